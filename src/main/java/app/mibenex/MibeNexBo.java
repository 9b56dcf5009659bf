package app.mibenex;

import java.util.Collections;
import java.util.List;

import clients.ServiceClients;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.apache.thrift.TException;

import talkclient.TalkServiceClient;

/**
 * The user's agreements with the service: the agreements still pending, the ad-tracking opt-in,
 * the bot-use agreement and the list of EEA countries. The talk-service calls run off the main
 * thread.
 */
public final class MibeNexBo {
    /** The agreements the server still awaits, as last loaded. */
    public volatile List<String> pendingAgreements = Collections.emptyList();

    static void loadPendingAgreements(MibeNexBo mibeNexBo) throws TException {
        mibeNexBo.pendingAgreements = ServiceClients.getTalkClient().getPendingAgreements();
    }

    /** Loads the pending agreements; gives true, or false when the load failed. */
    public Object asyncPendingAgreements(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new AsyncPendingAgreementsAction(this, null), continuation);
    }

    /** Fetches and stores the EEA countries; gives true, or false when the fetch failed. */
    public Object maybeUpdateEeaCountries(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new MaybeUpdateEeaCountriesAction(this, null), continuation);
    }

    /** Opts the user in to ad tracking on the server; a failed call throws its TException. */
    public Object optInMidAdTrackingSetting(Continuation<? super Unit> continuation) {
        OptInMidAdTrackingContinuation frame;
        if (continuation instanceof OptInMidAdTrackingContinuation
                && (((OptInMidAdTrackingContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (OptInMidAdTrackingContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new OptInMidAdTrackingContinuation(this, (ContinuationImpl) continuation);
        }
        Object value;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeValue);
                frame.state = 1;
                value = onIo(client -> {
                    client.optInMidAdTracking();
                    return Unit.INSTANCE;
                }, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                value = frame.resumeValue;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(value);
        return Unit.INSTANCE;
    }

    /** Sends whether the user agreed to the use of bots. */
    public Object setBotUseAgreement(boolean agreed, Continuation<? super Unit> continuation) {
        SetBotUseAgreementContinuation frame;
        if (continuation instanceof SetBotUseAgreementContinuation
                && (((SetBotUseAgreementContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SetBotUseAgreementContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SetBotUseAgreementContinuation(this, (ContinuationImpl) continuation);
        }
        Object value;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeValue);
                frame.state = 1;
                value = onIo(client -> {
                    client.setBotUseAgreement(agreed);
                    return Unit.INSTANCE;
                }, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                value = frame.resumeValue;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(value);
        return Unit.INSTANCE;
    }

    /** A call to the talk service. */
    interface TalkCall {
        Object run(TalkServiceClient client) throws TException;
    }

    /**
     * Runs a talk-service call on the IO dispatcher. A TException comes back as a failure result,
     * which the caller rethrows with ResultKt.throwOnFailure.
     */
    static Object onIo(TalkCall call, Continuation<?> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
            try {
                return call.run(ServiceClients.getTalkClient());
            } catch (TException e) {
                return ResultKt.createFailure(e);
            }
        }, (Continuation<Object>) continuation);
    }
}
