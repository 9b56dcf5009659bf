/*
 * Coroutine body that records that sending contacts was confirmed: it updates the static cache in
 * ContactSyncSettings, writes the flag through SettingsDao, and returns Unit without suspending.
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

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl$setContactSyncConfirmed$2", f = "AddFriendExternalImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SetContactSyncConfirmedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetContactSyncConfirmedCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetContactSyncConfirmedCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((SetContactSyncConfirmedCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Setting both cache fields marks the value as loaded, so IsContactSyncConfirmedCoroutine
        // returns true afterwards without reading the store again.
        ContactSyncSettings.confirmed = true;
        ContactSyncSettings.confirmedLoaded = true;
        // The cache is set first, so if this write throws the process still sees true while the
        // stored value is unchanged; the flag is stored as the string "true" from String.valueOf.
        SettingsDao.getInstance().put(null, SettingKey.APP_CONFIRMED_SEND_CONTACT, String.valueOf(true));
        return Unit.INSTANCE;
    }
}
