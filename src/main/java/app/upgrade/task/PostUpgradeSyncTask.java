/*
 * Upgrade step whose only work happens after the app upgrade: onPostUpgradeApp launches a
 * coroutine on an IO-dispatched scope and returns at once, while the pre-upgrade and database
 * hooks do nothing. The coroutine looks up SubscriptionManager through ComponentLocator and, when
 * no subscription is active and the premium sticker status is not a failure, resets the
 * auto-suggestion showcase sync time in SettingsStore to zero. The nested coroutine reaches that
 * store through the task it was created with.
 */
package app.upgrade.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import di.ComponentLocator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import product.ProductType;

import settings.SettingKey;

import settingsstore.SettingsStore;

import subscription.SubscriptionManager;

import upgrade.AppUpgradeTask;

public final class PostUpgradeSyncTask implements AppUpgradeTask {
    public final CoroutineScope scope;
    public final SettingsStore settings;

    public PostUpgradeSyncTask() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The one coroutine this task launches runs on Dispatchers.IO through this scope.
        CoroutineScope contextScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
        SettingsStore settingsStore = SettingsStore.getInstance();
        this.scope = contextScope;
        this.settings = settingsStore;
    }

    @Override
    public final void onPreUpgradeApp(Context context) {
    }

    @Override
    public final void onPostUpgradeApp(Context context) {
        // The launched body runs later, so this hook returns before the reset may have happened.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoSuggestionSyncCoroutine(context, this, null));
    }

    @Override
    public final void onUpgradeDatabase(Context context, SQLiteDatabase database) {
    }

    @DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV14_4_0$onPostUpgradeApp$1", f = "AppUpgradeTaskV14_4_0.kt", l = {}, m = "invokeSuspend", v = 2)
    final class AutoSuggestionSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Context context;
        // Link back to the enclosing task, used only to reach its settings store.
        final PostUpgradeSyncTask task;

        AutoSuggestionSyncCoroutine(Context context, PostUpgradeSyncTask task, Continuation<? super AutoSuggestionSyncCoroutine> continuation) {
            super(2, (Continuation)continuation);
            this.task = task;
            this.context = context;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            SubscriptionManager subscriptionManager = ComponentLocator.get(this.context, SubscriptionManager.KEY);
            // With an active subscription nothing is read or reset.
            if (!subscriptionManager.isActive()) {
                Object productStatus = subscriptionManager.getProductStatus(ProductType.STICKERS_PREMIUM);
                // Any premium sticker status other than kotlin.Result.Failure leads to the reset.
                if (!(productStatus instanceof kotlin.Result.Failure)) {
                    SettingsStore settingsStore = this.task.settings;
                    SettingKey key = SettingKey.AUTO_SUGGESTION_SHOWCASE_LAST_SYNCED_TIME;
                    // The time is set to 0 rather than removed.
                    settingsStore.putLong(key, 0L);
                }
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each create gives a new coroutine object sharing the same context and task.
            return (Continuation)new AutoSuggestionSyncCoroutine(this.context, this.task, (Continuation)continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // invoke creates and runs the body directly with Unit as its first result.
            return ((AutoSuggestionSyncCoroutine)(Object)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
