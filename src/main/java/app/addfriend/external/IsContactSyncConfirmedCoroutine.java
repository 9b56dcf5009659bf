/*
 * Coroutine body that reports whether sending contacts has been confirmed, reading the stored flag
 * once and caching it in ContactSyncSettings. It shares confirmed and confirmedLoaded with
 * SetContactSyncConfirmedCoroutine, which writes both.
 */
package app.addfriend.external;

import contactsync.ContactSyncSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import settingkey.SettingKey;

import settingsdao.SettingsDao;

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl$isContactSyncConfirmed$2", f = "AddFriendExternalImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class IsContactSyncConfirmedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public IsContactSyncConfirmedCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new IsContactSyncConfirmedCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Runs the body immediately with Unit, since there is no earlier result to resume from.
        return ((IsContactSyncConfirmedCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The first call reads APP_CONFIRMED_SEND_CONTACT, defaulting to false when nothing is
        // stored; later calls skip the read and return the cached value.
        if (!ContactSyncSettings.confirmedLoaded) {
            ContactSyncSettings.confirmed = SettingsDao.getInstance().getBoolean(SettingKey.APP_CONFIRMED_SEND_CONTACT, false);
            // Set only after the read returns, so if getBoolean throws the flag stays false and
            // the next call reads again.
            ContactSyncSettings.confirmedLoaded = true;
        }
        return ContactSyncSettings.confirmed;
    }
}
