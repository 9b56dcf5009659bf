package com.linecorp.line.settings.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import settingspane.SettingsPane;

/** The two-pane settings screen, opened at a pane. */
public class LineUserSettingsTwoPaneFragmentActivity extends Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Intent newIntent(Context context, SettingsPane pane, Bundle paneArguments) {
            Intent intent = new Intent(context, LineUserSettingsTwoPaneFragmentActivity.class).putExtra("pane", pane);
            return paneArguments == null ? intent : intent.putExtra("paneArguments", paneArguments);
        }

        /**
         * newIntent with Kotlin's default-argument convention: bit 2 of defaultsMask set leaves the
         * pane arguments at their default (none).
         */
        public static Intent newIntent(Companion companion, Context context, SettingsPane pane, Bundle paneArguments, int defaultsMask) {
            return companion.newIntent(context, pane, (defaultsMask & 4) != 0 ? null : paneArguments);
        }
    }
}
