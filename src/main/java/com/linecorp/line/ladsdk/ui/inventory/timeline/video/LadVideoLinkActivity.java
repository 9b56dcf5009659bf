package com.linecorp.line.ladsdk.ui.inventory.timeline.video;

import android.app.Activity;
import android.os.Bundle;

import jp.naver.line.androif.R;

/** Landing page of a timeline video ad's link: a web view. */
public class LadVideoLinkActivity extends Activity {
    public static int staticMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lad_video_link);
    }
}
