package processors;

import android.net.Uri;

import deeplink.DeepLinkLauncher;
import deeplink.DeepLinkOrigin;
import desktoplogin.PendingDesktopLogin;

/** Opens the desktop-login URL parked in PendingDesktopLogin; the screen it opens reads the parked request. */
final class DesktopLoginLauncher implements Runnable {
    private final UrlRedirectHandler handler;

    DesktopLoginLauncher(UrlRedirectHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        String url;
        synchronized (PendingDesktopLogin.class) {
            url = PendingDesktopLogin.url;
        }
        DeepLinkLauncher.launch(handler.context, Uri.parse(url), DeepLinkOrigin.Redirect.INSTANCE);
    }
}
