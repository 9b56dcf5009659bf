/*
 * Coroutine body that answers whether contact sync is allowed by delegating to
 * ContactSyncSettings.isSyncAllowed. It has no suspension points, so invoke creates an instance
 * and runs invokeSuspend straight through to the result.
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

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl$isContactSyncAllowed$2", f = "AddFriendExternalImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class IsContactSyncAllowedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public IsContactSyncAllowedCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Keeps no captured state, so a new instance with the given completion is all create
        // needs; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new IsContactSyncAllowedCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((IsContactSyncAllowedCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any setting is read.
        ResultKt.throwOnFailure(result);
        return ContactSyncSettings.isSyncAllowed();
    }
}
