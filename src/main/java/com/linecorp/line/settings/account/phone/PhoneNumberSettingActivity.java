/*
 * Gives a static factory for the intent that opens the phone-number settings screen. It puts the
 * source and flow in the extras named source and flow, which the screen reads back.
 */
package com.linecorp.line.settings.account.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import phonesetting.PhoneSettingFlow;
import phonesetting.PhoneSettingSource;

/** The phone-number settings screen. */
public class PhoneNumberSettingActivity extends Activity {
    public static final class Companion {
        private Companion() {
        }

        public static Intent createIntent(Context context, PhoneSettingSource source, PhoneSettingFlow flow) {
            return new Intent(context, PhoneNumberSettingActivity.class).putExtra("source", source).putExtra("flow", flow);
        }
    }
}
