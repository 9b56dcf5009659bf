/*
 * Finds a combination sticker by key in the sticker store and returns its id, asking the server
 * only when the caller allows it and no id is stored. A fetched id is written onto the sticker and
 * saved before it is returned, so later calls find it locally. execute is a resumable state
 * machine that keeps askServer, the found sticker and the fetched id in its frame, so they survive
 * a suspension between steps. Failures are returned as raw Result failure objects instead of being
 * thrown.
 */
package processors;

import java.util.NoSuchElementException;

import jp.naver.line.androif.util.Io;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sticker.StickerInfo;
import sticker.StickerStore;
import talkclient.TalkServiceClient;

/** Restores a combination sticker's id from the local sticker store, or from the server when allowed. */
public final class RestoreCombinationStickerIdUseCase {
    private final StickerStore stickers;

    public RestoreCombinationStickerIdUseCase(StickerStore stickers) {
        this.stickers = stickers;
    }

    /**
     * A Result (returned raw, as Kotlin returns a Result): the sticker's id, or a failure when the
     * key is unknown or its id is neither stored nor, with askServer, known to the server.
     */
    public Object execute(String stickerKey, Continuation<Object> completion, boolean askServer) {
        // A resumed frame is recognised by label's sign bit; clearing it restores the step, while
        // any other completion gets a new frame.
        RestoreCombinationStickerIdExecuteContinuation frame;
        if (completion instanceof RestoreCombinationStickerIdExecuteContinuation && (((RestoreCombinationStickerIdExecuteContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RestoreCombinationStickerIdExecuteContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RestoreCombinationStickerIdExecuteContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                // askServer is read from the frame after find resumes, so it is stored before the
                // first suspension.
                frame.flag = askServer;
                frame.label = 1;
                result = stickers.find(stickerKey, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // There are three failure cases: an unknown key here, an id that is not stored
                // while the server may not be asked, and an id the server lacks.
                if (result == null) {
                    return ResultKt.createFailure(new NoSuchElementException("unknown combination sticker"));
                }
                frame.sticker = (StickerInfo) result;
                // A stored id returns at once, without a server call or a save.
                if (frame.sticker.id != null) {
                    return frame.sticker.id;
                }
                if (!frame.flag) {
                    return ResultKt.createFailure(new NoSuchElementException("combination sticker id not stored"));
                }
                String key = frame.sticker.key;
                frame.label = 2;
                // The lookup uses the sticker's own stored key, not the stickerKey argument.
                result = Io.onIo(() -> TalkServiceClient.getInstance().getCombinationStickerId(key), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                if (result == null) {
                    return ResultKt.createFailure(new NoSuchElementException("combination sticker id unknown to the server"));
                }
                // The id is kept in the frame because save's return value replaces result, and
                // case 3 must still return the id.
                frame.savedValue = result;
                frame.sticker.id = (String) result;
                frame.label = 3;
                // Saving happens before returning, so the next execute for this key returns the id
                // from the store.
                result = stickers.save(frame.sticker, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 3:
                return frame.savedValue;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
