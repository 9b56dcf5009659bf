package com.linecorp.line.settings.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import settingsentry.SettingsEntry;

/** The settings screen: the main settings, or the entry named in its intent. */
public class LineUserSettingsFragmentActivity extends Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The settings screen opened at entry, or at the main settings when entry is null. */
        public Intent createIntent(Context context, SettingsEntry entry) {
            return new Intent(context, LineUserSettingsFragmentActivity.class).putExtra("entry", entry);
        }

        public static Intent createEntryIntent(Context context, boolean fromDeepLink, SettingsEntry entry) {
            return companion.createIntent(context, entry).putExtra("fromDeepLink", fromDeepLink);
        }
    }
}
