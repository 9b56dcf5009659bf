/*
 * Holds the suspended state of RestoreCombinationStickerIdUseCase.execute, and on resume it
 * re-enters that method and hands its outcome back to the caller.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import runtime.ResultBoxing;
import sticker.StickerInfo;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.RestoreCombinationStickerIdUseCase", f = "RestoreCombinationStickerIdUseCase.kt", l = {28, 33, 35}, m = "execute-0E7RQCE", v = 2)
public final class RestoreCombinationStickerIdExecuteContinuation extends ContinuationImpl {
    // flag, sticker and savedValue keep execute's working values across its suspension points.
    public boolean flag;
    public StickerInfo sticker;
    public Object savedValue;
    public Object result;
    public int label;
    public final RestoreCombinationStickerIdUseCase useCase;

    public RestoreCombinationStickerIdExecuteContinuation(RestoreCombinationStickerIdUseCase useCase, ContinuationImpl frame) {
        super(frame);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result keeps the value delivered on resume, and the top bit of label tells execute that
        // it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.useCase.execute(null, this, false);
        // A suspension marker passes through unchanged so the caller suspends too. Any other
        // outcome is wrapped in a Result before it is returned from execute-0E7RQCE.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return ResultBoxing.box(outcome);
    }
}
