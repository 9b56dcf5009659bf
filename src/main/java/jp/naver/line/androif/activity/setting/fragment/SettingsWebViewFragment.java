/*
 * Builds the Intent that shows this web view inside the settings activity.
 */
package jp.naver.line.androif.activity.setting.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.line.settings.base.LineUserSettingsFragmentActivity;

/** The settings web view; shown inside the settings screen, which its intent opens. */
public class SettingsWebViewFragment extends Fragment {
    public static Intent createIntent(Context context, Uri uri, int titleRes, boolean showShare, boolean showClose, boolean allowZoom, boolean keepHistory) {
        // The target is the settings activity, and the "fragment" extra names this class. The four
        // flags go as one boolean array in the order share, close, zoom, history, and the reading
        // side must index them in that order.
        return new Intent(context, LineUserSettingsFragmentActivity.class)
                .setData(uri)
                .putExtra("fragment", SettingsWebViewFragment.class.getName())
                .putExtra("titleRes", titleRes)
                .putExtra("options", new boolean[] {showShare, showClose, allowZoom, keepHistory});
    }
}
