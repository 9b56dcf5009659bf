/*
 * Handles NOTIFIED_REDIRECT only while the account is active and not restricted. A URL with one of
 * the two desktop-login prefixes is stored in PendingDesktopLogin together with its receipt time
 * and a request id from extraParam, and a DesktopLoginLauncher is then run on the background
 * executor. Any other URL is either queued in the application's pendingRedirectUrls while
 * deferRedirects is set, or opened at once as a deep link. Every path returns Success(false).
 */
package processors;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import account.AccountState;
import alerts.Notifier;
import deeplink.DeepLinkLauncher;
import deeplink.DeepLinkOrigin;
import desktoplogin.PendingDesktopLogin;

import jp.naver.line.androif.LineApplication;
import jp.naver.line.androif.util.AppExecutors;

import kotlin.coroutines.Continuation;

import numbers.NumberParsing;
import operation.OperationProcessor;
import operation.ProcessContext;
import talkservice.Operation;
import talkservice.OperationType;

public final class UrlRedirectHandler extends OperationProcessor {
    public final Context context;
    public final Notifier notifier;
    public final AccountState settings;

    public UrlRedirectHandler(Context context, Notifier notifier, AccountState settings) {
        super(OperationType.NOTIFIED_REDIRECT);
        this.context = context;
        this.notifier = notifier;
        this.settings = settings;
        // getClass() only checks that getInstance() returned non-null, so construction fails
        // otherwise.
        PendingDesktopLogin.getInstance().getClass();
    }

    @Override
    public final Object process(ProcessContext processContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        String url = operation.mainParam;
        String extraParam = operation.extraParam;
        if (this.settings.isActive() && !this.settings.isRestricted()) {
            // A null or empty url also takes this branch, and it is never queued.
            if (TextUtils.isEmpty(url) || (!url.startsWith("app://au/desktop/") && !url.startsWith("app://au/lgn/sqp/"))) {
                LineApplication application = LineApplication.Companion.from(this.context);
                // deferRedirects is read once, so the choice to queue and the choice to launch
                // always agree.
                boolean deferred = application.deferRedirects.get();
                // While redirects are deferred, remember the URL instead of opening it
                if (deferred && !TextUtils.isEmpty(url)) {
                    // The add holds the list's own lock, so any code that reads the list must take
                    // the same lock.
                    synchronized (application.pendingRedirectUrls) {
                        application.pendingRedirectUrls.add(url);
                    }
                }
                if (!deferred) {
                    try {
                        // Any exception from parsing or launching is swallowed, and the operation
                        // still succeeds.
                        DeepLinkLauncher.launch(this.context, Uri.parse(url), DeepLinkOrigin.Redirect.INSTANCE);
                    } catch (Exception unused) {
                    }
                }
            } else {
                long requestId = NumberParsing.toLongOrDefault(0L, extraParam);
                long currentTimeMillis = System.currentTimeMillis();
                // The three fields are written under the class lock, so a reader holding that lock
                // sees the url, time and id of one redirect together.
                synchronized (PendingDesktopLogin.class) {
                    PendingDesktopLogin.url = url;
                    PendingDesktopLogin.receivedAt = currentTimeMillis;
                    PendingDesktopLogin.requestId = requestId;
                }
                // The launcher is queued only after the pending state is stored, so the state is
                // already in place when it runs.
                AppExecutors.background.execute(new DesktopLoginLauncher(this));
            }
            return new OperationProcessor.Outcome.Success(false);
        }
        return new OperationProcessor.Outcome.Success(false);
    }
}
