package com.linecorp.line.profile;

import android.app.Activity;

/** A user's profile screen. */
public class ProfileActivity extends Activity {
}
