/*
 * Renders ScheduledMessageTextData with ScheduledMessageTextKt.scheduledMessageText into a fresh
 * c1_2 and reads back the first entry of its drawn list. Text content is drawn as given, and
 * resource content as the string it names. Date-time content is formatted with a pattern read from
 * the context's resources, with separate forms for today, tomorrow and other days. The text states
 * change only the drawn colour, and a repeated call with unchanged data records no second drawing.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import d3.hh_2;

import j3.c1_2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

import jp.naver.line.androif.R;

import kotlin.NoWhenBranchMatchedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import q5.j0_2;

import scheduledmessagedata.ScheduledMessageTextData;
import scheduledmessagedata.ScheduledMessageTextData.Content;

import textstate.TextState;



@RunWith(RobolectricTestRunner.class)
public class ScheduledMessageTextKtTest {
    /**
     * This is the colour expected with no state set; the state cases below differ from it only in
     * the highest byte.
     */
    private static final long PRIMARY_TEXT = 0xFF1E1E2AL << 32;
    private static final ScheduledMessageTextData.Style STYLE = new ScheduledMessageTextData.Style(14L, new j0_2(700));

    private static c1_2 composer(Context context) {
        return new c1_2(context);
    }

    /**
     * The states go into Set.of, so their order is ignored, and passing the same state twice would
     * throw.
     */
    private static hh_2.Text draw(Context context, Content content, TextState... states) {
        c1_2 composer = composer(context);
        ScheduledMessageTextKt.scheduledMessageText(new ScheduledMessageTextData(STYLE, content, Set.of(states)), composer, 0);
        return composer.drawn.get(0);
    }

    private static String text(Content content) {
        return draw(RuntimeEnvironment.getApplication(), content).text();
    }

    @Test
    public void textAndResourceContentDrawWithTheStyle() {
        assertEquals(new hh_2.Text("Sends at noon", PRIMARY_TEXT, 14L, new j0_2(700)),
                draw(RuntimeEnvironment.getApplication(), new Content.Text("Sends at noon")));
        assertEquals("Messenger", text(new Content.Resource(R.string.app_name)));
        // Content of no known kind is refused.
        assertThrows(NoWhenBranchMatchedException.class, () -> text(new Content() {}));
    }

    @Test
    @Config(qualifiers = "de")
    public void dateTimeUsesTheTodayTomorrowOrFullPatternInTheLocale() {
        // Today and tomorrow depend on the real clock, so a date two days out is checked only by
        // its year and time.
        LocalDate today = LocalDate.now();
        assertEquals("Today at 9:05", text(new Content.DateTime(today.atTime(9, 5))));
        assertEquals("Tomorrow at 18:30", text(new Content.DateTime(today.plusDays(1).atTime(18, 30))));
        // A fixed date that is neither today nor tomorrow shows the weekday, date and year.
        assertEquals("Mo., Jan. 15, 2024 at 9:05", text(new Content.DateTime(LocalDateTime.of(2024, 1, 15, 9, 5))));
        LocalDateTime later = today.plusDays(2).atTime(7, 0);
        assertTrue(text(new Content.DateTime(later)).endsWith(", " + later.getYear() + " at 7:00"));
    }

    @Test
    public void aPatternThatIsInvalidOrCannotFormatFallsBackToIso() {
        // The first pattern has an unclosed quote and fails to parse. zzzz needs a time zone that
        // a LocalDateTime lacks, so it fails to format. Both must give the ISO text.
        for (String pattern : List.of("'at H:mm", "H:mm zzzz")) {
            Resources res = RuntimeEnvironment.getApplication().getResources();
            Context translated = new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public Resources getResources() {
                    // Every getString on these resources returns the pattern under test, so it
                    // replaces the date pattern the renderer reads.
                    return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                        @Override
                        public String getString(int id) {
                            return pattern;
                        }
                    };
                }
            };
            assertEquals("2024-01-15T09:05:00", draw(translated, new Content.DateTime(LocalDateTime.of(2024, 1, 15, 9, 5))).text());
        }
    }

    @Test
    public void colourComesFromTheStates() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x611E1E2AL << 32, draw(context, new Content.Text("x"), TextState.DISABLED).color());
        assertEquals(0x991E1E2AL << 32, draw(context, new Content.Text("x"), TextState.PRESSED).color());
        // With both states set, the colour equals the DISABLED colour alone, so disabled wins over
        // pressed.
        assertEquals(0x611E1E2AL << 32, draw(context, new Content.Text("x"), TextState.PRESSED, TextState.DISABLED).color());
    }

    @Test
    public void unchangedDataIsSkippedAndTheRestartRunsAgain() {
        c1_2 composer = composer(RuntimeEnvironment.getApplication());
        ScheduledMessageTextData data = new ScheduledMessageTextData(STYLE, new Content.Text("once"), Set.of());
        ScheduledMessageTextKt.scheduledMessageText(data, composer, 0);
        ScheduledMessageTextKt.scheduledMessageText(data, composer, 0);
        assertEquals(1, composer.drawn.size());
        // After composer.scope.d is invoked, the test expects the text to be drawn again, giving
        // two identical entries.
        composer.scope.d.invoke(composer, 0);
        assertEquals(List.of("once", "once"), composer.drawn.stream().map(hh_2.Text::text).toList());
    }
}
