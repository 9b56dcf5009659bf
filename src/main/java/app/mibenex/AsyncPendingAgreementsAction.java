/*
 * Coroutine body that loads the pending agreements of a given MibeNexBo and reports the outcome as
 * a boxed Boolean. create copies the captured MibeNexBo into a fresh instance bound to the new
 * continuation, and invoke chains create with invokeSuspend, which does all of its work without
 * suspending.
 */
package app.mibenex;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.MibeNexBo$asyncPendingAgreements$2", f = "MibeNexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class AsyncPendingAgreementsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owner whose pending agreements are loaded; create hands it on to each new instance.
    public final MibeNexBo mibeNexBo;

    public AsyncPendingAgreementsAction(MibeNexBo mibeNexBo, Continuation<? super AsyncPendingAgreementsAction> continuation) {
        super(2, (Continuation) continuation);
        this.mibeNexBo = mibeNexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AsyncPendingAgreementsAction(this.mibeNexBo, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AsyncPendingAgreementsAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming value carries a failure, before any loading starts.
        ResultKt.throwOnFailure(obj);
        // Any failure while loading is reported as false.
        boolean succeeded = false;
        try {
            MibeNexBo.loadPendingAgreements(this.mibeNexBo);
            succeeded = true;
        } catch (Throwable e) {}
        // Boxed on return, so the caller receives Boolean true only when loadPendingAgreements
        // returned normally.
        return succeeded;
    }
}
