package app.mibenex;

import concurrency.CoroutineScope;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import coroutines.CoroutineMarker;

import functions.Function2;

import kotlin.coroutines.Continuation;

import runtime.Results;
import runtime.Unit;

/**
 * Loads pending agreements once and turns the outcome into a boolean instead of throwing.
 */
@DebugMetadata(c = "jp.naver.line.androif.mibenex.MibeNexBo$asyncPendingAgreements$2", f = "MibeNexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class AsyncPendingAgreementsAction extends SuspendLambda implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        return ((AsyncPendingAgreementsAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // Any failure while loading is reported as false.
        boolean succeeded = false;
        try {
            MibeNexBo.loadPendingAgreements(this.mibeNexBo);
            succeeded = true;
        } catch (Throwable e) {}
        // The value is returned as a boxed Boolean, the coroutine's result.
        return succeeded;
    }
}
