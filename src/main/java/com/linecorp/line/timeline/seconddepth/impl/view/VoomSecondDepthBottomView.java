package com.linecorp.line.timeline.seconddepth.impl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bottom area of a VOOM second-depth screen. */
public class VoomSecondDepthBottomView extends FrameLayout {
    public VoomSecondDepthBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
