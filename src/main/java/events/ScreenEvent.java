package events;

/** Events a screen sends to its view model. */
public abstract class ScreenEvent {
    private ScreenEvent() {
    }

    /** The screen asks for its content. */
    public static final class Requested extends ScreenEvent {
        public static final Requested INSTANCE = new Requested();

        private Requested() {
        }
    }
}
