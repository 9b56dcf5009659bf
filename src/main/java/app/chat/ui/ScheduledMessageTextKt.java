/*
 * Builds the text for one scheduled-message entry from ScheduledMessageTextData and hands it, with
 * a colour and the style's font size and weight, to hh_2.c. The content is literal text, a
 * resource id, or a LocalDateTime formatted with one of three patterns chosen by how many days it
 * lies from today. Each of the three handled branches pairs scoped.q under its own key with
 * scoped.X(false). When scoped.Z returns a scope, this function is stored on it so it can be run
 * again with the same viewData.
 */
package app.chat.ui;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.linecorp.line.compose.theme.ThemeColorResolver;

import composedate.ComposeDates;

import composelocale.LocaleLocals;

import d3.hh_2;

import f3.a3_2;

import h5.h_2;

import j3.c1_2;
import j3.n3_2;
import j3.q_2;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Set;

import jp.naver.line.androif.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q5.j0_2;

import scheduledmessagedata.ScheduledMessageTextData;

import textstate.TextState;

import themelocals.ColorPaletteLocals;

import themepalette.ColorPalette;

public final class ScheduledMessageTextKt {
    public static final void scheduledMessageText(final ScheduledMessageTextData viewData, q_2 composer, final int changed) {
        final ScheduledMessageTextData.Style textStyle = viewData.style;
        c1_2 scoped = composer.x(250486025);
        // dirty gets bit 4 when scoped.p(viewData) is true and bit 2 otherwise, merged with
        // changed; the body runs only if scoped.A, given dirty & 1 and whether the low two bits
        // differ from 2, returns true.
        int dirty = (scoped.p(viewData) ? 4 : 2) | changed;
        if (scoped.A(dirty & 1, (dirty & 3) != 2)) {
            ScheduledMessageTextData.Content content = viewData.content;
            String messageTime;
            if (content instanceof ScheduledMessageTextData.Content.Text) {
                scoped.q(676605370);
                scoped.X(false);
                messageTime = ((ScheduledMessageTextData.Content.Text) content).text;
            } else if (content instanceof ScheduledMessageTextData.Content.Resource) {
                scoped.q(676606439);
                messageTime = h_2.d(scoped, ((ScheduledMessageTextData.Content.Resource) content).resId);
                scoped.X(false);
            } else {
                if (!(content instanceof ScheduledMessageTextData.Content.DateTime)) {
                    // Any Content subtype beyond these three ends in the exception from a3_2.a.
                    throw a3_2.a(scoped, 676604354, false);
                }
                scoped.q(676608103);
                LocalDateTime dateTime = ((ScheduledMessageTextData.Content.DateTime) content).dateTime;
                LocalDate today = ComposeDates.today(scoped);
                LocalDate targetDate = dateTime.toLocalDate();
                // Counts whole calendar days and ignores the time: if today is the 10th, the 10th
                // gives 0, the 11th gives 1, and the 9th or the 12th use the general date-time
                // pattern.
                long daysBetween = ChronoUnit.DAYS.between(today, targetDate);
                String pattern = h_2.d(scoped,
                        daysBetween == 0L ? R.string.chat_scheduledmessages_desc_messagetoday
                        : daysBetween == 1L ? R.string.chat_scheduledmessages_desc_messagetomorrow
                        : R.string.chat_scheduledmessages_desc_messagedatetime);
                Locale locale = LocaleLocals.currentLocale(AndroidCompositionLocals_androidKt.a_7, scoped);
                DateTimeFormatter fallbackFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
                // Falls back to the ISO format when the localized pattern is invalid or cannot format the value.
                DateTimeFormatter formatter;
                try {
                    // ofPattern throws IllegalArgumentException for a malformed resource string,
                    // which the RuntimeException catch turns into the ISO formatter.
                    formatter = DateTimeFormatter.ofPattern(pattern, locale);
                }
                catch (RuntimeException e) {
                    formatter = fallbackFormatter;
                }
                try {
                    // A valid pattern may still ask for a field LocalDateTime lacks, such as a
                    // zone, and format then throws DateTimeException.
                    messageTime = formatter.format(dateTime);
                }
                catch (DateTimeException e) {
                    messageTime = fallbackFormatter.format(dateTime);
                }
                scoped.X(false);
            }
            long fontSize = textStyle.getFontSize_XSAIIZE();
            final j0_2 fontWeight = textStyle.getFontWeight();
            final Set<TextState> states = viewData.states;
            hh_2.c(messageTime, null, ThemeColorResolver.resolve(states, ((ColorPalette) scoped.K(ColorPaletteLocals.LOCAL_PALETTE)).getColor(R.color.primaryText), scoped, 0), null, fontSize,
                    fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, scoped, 0, 24960, 241578);
        } else {
            scoped.l();
        }
        final n3_2 scope = scoped.Z();
        if (scope != null) {
            // The stored function re-runs this method with the captured viewData and the composer
            // it receives, adding bit 1 to the original flags.
            scope.d = new Function2<q_2, Integer, Unit>() {
                @Override
                public Unit invoke(q_2 restartComposer, Integer ignoredChanged) {
                    scheduledMessageText(viewData, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
