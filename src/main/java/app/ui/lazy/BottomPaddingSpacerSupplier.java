/*
 * Function0 that does one of two jobs chosen by id: 0 looks up the bottom padding spacer view in a
 * ViewContainer, and any other id refreshes a ValueTracker's snapshot and returns Unit. target
 * must have the type its id expects, or the cast throws ClassCastException.
 */
package app.ui.lazy;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tracking.ValueSource;
import tracking.ValueTracker;

public final class BottomPaddingSpacerSupplier implements Function0 {

    // Selects which value this instance produces.
    public final int id;

    public final Object target;

    public BottomPaddingSpacerSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                View findViewById = ((ViewContainer) this.target).view.findViewById(jp.naver.line.androif.R.id.voom_bottom_padding_spacer);
                return findViewById;
            default:
                ValueTracker tracker = (ValueTracker) this.target;
                ValueSource source = tracker.source;
                // A tracker with no source gets a snapshot of 0.
                tracker.snapshot = source != null ? source.read() : 0L;
                return Unit.INSTANCE;
        }
    }
}
