package deeplink;

/** Where a deep link came from; it goes with the link's intent. */
public abstract class DeepLinkOrigin {
    public final String name;

    private DeepLinkOrigin(String name) {
        this.name = name;
    }

    /** A URL the server sent in a NOTIFIED_REDIRECT operation. */
    public static final class Redirect extends DeepLinkOrigin {
        public static final Redirect INSTANCE = new Redirect();

        private Redirect() {
            super("redirect");
        }
    }
}
