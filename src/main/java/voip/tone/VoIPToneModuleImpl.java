/*
 * Tone-server questions go straight to withContext on the IO dispatcher with an action object,
 * while the four talk-service methods each build or reuse a continuation frame and share runOnIo
 * for their single suspension. The tone-server clients are built lazily from the constructor's
 * server client and profile provider, so nothing is created until first use.
 * ringbackToneResultToModel copies a talk-service setting field by field into a ToneDetail.
 */
package voip.tone;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import service.ServiceLocator;
import talkservice.RingbackToneSetting;
import tonemodel.ToneDetail;
import toneserver.ToneServerClient;
import tonestatus.ToneProfileProvider;
import tonestatus.ToneStatusClient;
import trackverify.TrackVerifyClient;
import runtime.ResultBoxing;

/**
 * The VoIP tone module: reads and clears the user's ring and ringback tones on the talk service
 * and asks the tone server about tones and tracks, each off the main thread. The talk-service
 * calls give their outcome as kotlin.Result (a failure instead of a thrown Exception).
 */
public final class VoIPToneModuleImpl {
    /**
     * The key this module is looked up by in ServiceLocator.
     */
    public static final ServiceLocator.Key<VoIPToneModuleImpl> KEY = new ServiceLocator.Key<>();

    public final Lazy<ToneStatusClient> toneStatusClientLazy;
    public final Lazy<TrackVerifyClient> trackVerifyClientLazy;

    public VoIPToneModuleImpl(ToneServerClient serverClient, ToneProfileProvider profileProvider) {
        // Both lazies capture the same server client and profile provider, and each client is
        // built only when its value is first read.
        toneStatusClientLazy = LazyKt.lazy(() -> new ToneStatusClient(serverClient, profileProvider));
        trackVerifyClientLazy = LazyKt.lazy(() -> new TrackVerifyClient(serverClient, profileProvider));
    }

    public static ToneDetail ringbackToneResultToModel(RingbackToneSetting setting) {
        return new ToneDetail(setting.toneId, setting.trackId, setting.title, setting.artist);
    }

    public Object checkToneAvailable(String toneId, String trackKey, Continuation<Object> completion) {
        // Runs the action on the IO dispatcher; the return is either the action's result or
        // COROUTINE_SUSPENDED when the caller has to wait.
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneAvailableAction(this, toneId, trackKey, null), completion);
    }

    public Object checkToneExpired(String toneId, String trackKey, Continuation<Object> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneExpiredAction(this, toneId, trackKey, null), completion);
    }

    public Object filterVerifiedTracks(Set<String> trackIds, Continuation<Object> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new FilterVerifiedTracksAction(this, trackIds, null), completion);
    }

    public Object getRingToneOnTalkServer(Continuation<Object> completion) {
        // The frame is reused only when the caller passes this method's own frame type with the
        // top bit of label set, which marks a resume of this call; any other continuation is
        // wrapped in a new frame.
        RingToneFetchContinuation frame = completion instanceof RingToneFetchContinuation
                && (((RingToneFetchContinuation) completion).label & Integer.MIN_VALUE) != 0
                ? (RingToneFetchContinuation) completion : new RingToneFetchContinuation(this, (ContinuationImpl) completion);
        // Clearing the top bit leaves the step number, for example Integer.MIN_VALUE | 1 gives 1,
        // and a new frame gives 0.
        int label = frame.label & Integer.MAX_VALUE;
        // The label is set before the work runs, so a later resume of this frame arrives as step
        // 1.
        frame.label = 1;
        // frame.result is the outcome delivered on resume; on a first call it is only checked for
        // a failure.
        return runOnIo(label, frame.result, new RingToneFetchRunner(null, this), frame);
    }

    public Object getRingbackToneOnTalkServer(Continuation<Object> completion) {
        RingbackToneFetchContinuation frame = completion instanceof RingbackToneFetchContinuation
                && (((RingbackToneFetchContinuation) completion).label & Integer.MIN_VALUE) != 0
                ? (RingbackToneFetchContinuation) completion : new RingbackToneFetchContinuation(this, (ContinuationImpl) completion);
        int label = frame.label & Integer.MAX_VALUE;
        frame.label = 1;
        return runOnIo(label, frame.result, new RingbackToneFetchRunner(null, this), frame);
    }

    public Object requestClearTalkServerRingTone(String toneId, Continuation<Object> completion) {
        ClearRingToneContinuation frame = completion instanceof ClearRingToneContinuation
                && (((ClearRingToneContinuation) completion).label & Integer.MIN_VALUE) != 0
                ? (ClearRingToneContinuation) completion : new ClearRingToneContinuation(this, (ContinuationImpl) completion);
        int label = frame.label & Integer.MAX_VALUE;
        frame.label = 1;
        // Only this runner takes an argument from the caller, the id of the ring tone to clear.
        return runOnIo(label, frame.result, new ClearRingToneRunner(toneId, null), frame);
    }

    public Object requestClearTalkServerRingbackTone(Continuation<Object> completion) {
        ClearRingbackToneContinuation frame = completion instanceof ClearRingbackToneContinuation
                && (((ClearRingbackToneContinuation) completion).label & Integer.MIN_VALUE) != 0
                ? (ClearRingbackToneContinuation) completion : new ClearRingbackToneContinuation(this, (ContinuationImpl) completion);
        int label = frame.label & Integer.MAX_VALUE;
        frame.label = 1;
        return runOnIo(label, frame.result, new ClearRingbackToneRunner(2, null), frame);
    }

    // The one suspension point of the four methods above: label 0 runs the runner on the IO
    // dispatcher, label 1 is the resume with its outcome. The runner's boxed Result is handed
    // back unboxed, as the frame boxes it again for its caller.
    private static Object runOnIo(int label, Object result, Function2 runner, ContinuationImpl frame) {
        if (label == 0) {
            // On a first call the frame must not already hold a failure; throwOnFailure rethrows
            // it if it does.
            ResultKt.throwOnFailure(result);
            result = BuildersKt.withContext(Dispatchers.getIO(), runner, frame);
            // If the IO work has not finished, COROUTINE_SUSPENDED is passed up so the caller
            // suspends, and the frame is later resumed with label 1.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (label == 1) {
            // On resume, a failed outcome is thrown here instead of being unboxed.
            ResultKt.throwOnFailure(result);
        } else {
            // Any other step means the frame was resumed in a state this method never sets.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ResultBoxing.unbox(result);
    }
}
