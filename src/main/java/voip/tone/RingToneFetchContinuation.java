package voip.tone;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Holds the state for resuming getRingToneOnTalkServer, and invokeSuspend re-enters it with this
 * object. A suspension marker is passed straight up, and any other value is wrapped in kotlin.Result.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl", f = "VoIPToneModuleImpl.kt", l = 264, m = "getRingToneOnTalkServer-IoAF18A", v = 2)
public final class RingToneFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VoIPToneModuleImpl module;

    public RingToneFetchContinuation(VoIPToneModuleImpl module, ContinuationImpl completion) {
        super(completion);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Object value = this.module.getRingToneOnTalkServer(this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBoxing.box(value);
    }
}
