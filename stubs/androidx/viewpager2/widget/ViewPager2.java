/*
 * Stand-in for androidx.viewpager2.widget.ViewPager2 (androidx viewpager2 is not served from Maven
 * Central): a view group that can be inflated from a layout and pages nothing.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewPager2 extends ViewGroup {
    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
