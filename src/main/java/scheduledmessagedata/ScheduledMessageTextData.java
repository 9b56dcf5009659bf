/*
 * Describes one line of scheduled-message text as a style, a content and a set of TextState flags.
 * Content comes in three nested kinds: literal text, a string resource id, or a LocalDateTime.
 * Whatever draws the line has to choose by subclass.
 */
package scheduledmessagedata;

import java.time.LocalDateTime;
import java.util.Set;

import q5.j0_2;

import textstate.TextState;

/** What one line of scheduled-message text shows, and how. */
public final class ScheduledMessageTextData {
    public final Style style;
    public final Content content;
    /**
     * The caller's set is stored as given, not copied, so later changes to it show here.
     */
    public final Set<TextState> states;

    public ScheduledMessageTextData(Style style, Content content, Set<TextState> states) {
        this.style = style;
        this.content = content;
        this.states = states;
    }

    /** Font size (a Compose TextUnit) and weight. */
    public static final class Style {
        /**
         * Holds a Compose TextUnit in its packed long form, so the raw number is not a size in sp
         * and must be read back as a TextUnit.
         */
        private final long fontSize;
        private final j0_2 fontWeight;

        public Style(long fontSize, j0_2 fontWeight) {
            this.fontSize = fontSize;
            this.fontWeight = fontWeight;
        }

        public long getFontSize_XSAIIZE() {
            return fontSize;
        }

        public j0_2 getFontWeight() {
            return fontWeight;
        }
    }

    /** Literal text, a string resource, or a date-time shown relative to today. */
    public abstract static class Content {
        public static final class Text extends Content {
            public final String text;

            public Text(String text) {
                this.text = text;
            }
        }

        public static final class Resource extends Content {
            /**
             * A string resource id, to be resolved against the app's resources when drawn.
             */
            public final int resId;

            public Resource(int resId) {
                this.resId = resId;
            }
        }

        public static final class DateTime extends Content {
            /**
             * Holds an absolute date-time; it is turned into a relative form only when shown.
             */
            public final LocalDateTime dateTime;

            public DateTime(LocalDateTime dateTime) {
                this.dateTime = dateTime;
            }
        }
    }
}
