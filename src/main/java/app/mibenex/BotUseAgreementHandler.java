package app.mibenex;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Finishes the bot-use agreement that the user answered on a page shown in a custom tab: the
 * tab's callback URI carries the answer (agreed=true), which is sent to the server.
 */
public class BotUseAgreementHandler {
    final MibeNexBo mibeNexBo;

    public BotUseAgreementHandler(MibeNexBo mibeNexBo) {
        this.mibeNexBo = mibeNexBo;
    }

    public Object onCustomTabCallback(Uri callbackUri, Continuation<? super Unit> continuation) {
        return onCustomTabCallback$suspendImpl(this, callbackUri, continuation);
    }

    static Object onCustomTabCallback$suspendImpl(BotUseAgreementHandler handler, Uri callbackUri, Continuation<? super Unit> continuation) {
        OnCustomTabCallbackContinuation frame;
        if (continuation instanceof OnCustomTabCallbackContinuation
                && (((OnCustomTabCallbackContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (OnCustomTabCallbackContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new OnCustomTabCallbackContinuation(handler, (ContinuationImpl) continuation);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeValue);
                // A callback without the answer (the tab was closed) counts as not agreed.
                boolean agreed = callbackUri != null && "true".equals(callbackUri.getQueryParameter("agreed"));
                frame.state = 1;
                if (handler.mibeNexBo.setBotUseAgreement(agreed, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.resumeValue);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
