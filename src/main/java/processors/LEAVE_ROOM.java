/*
 * Handles LEAVE_ROOM by deleting the room named in mainParam from ChatStore, reporting changed
 * only if a room was found. process hands runSteps two steps. deleteRoom and innerDeleteRoom are
 * resumable state machines over Continuation: each keeps its progress in a frame, so it can stop
 * at any ChatStore call that suspends and pick up there.
 */
package processors;

import chatdata.ChatStore;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkservice.Operation;
import talkservice.OperationType;

/** Removes a room the user left from the local store. */
public final class LEAVE_ROOM extends OperationProcessor {
    private final ChatStore store;

    public LEAVE_ROOM(ChatStore store) {
        super(OperationType.LEAVE_ROOM);
        this.store = store;
    }

    /** Deletes the room mainParam names. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        // The first step ignores its null input. The second wraps deleteRoom's Boolean, so a
        // missing room yields Success(false) rather than a failure.
        return ProcessSteps.runSteps(continuation,
                (none, c) -> deleteRoom(operation.mainParam, c),
                (deleted, c) -> new Outcome.Success((Boolean) deleted));
    }

    /** Deletes the room and its members; false if there was no such room. */
    public Object deleteRoom(String roomId, Continuation<? super Boolean> completion) {
        DeleteRoomContinuation frame;
        // A completion that is already this method's frame, with the sign bit of label set, marks
        // a re-entry: the bit is cleared and the switch resumes at the stored label. Any other
        // completion gets a fresh frame wrapping it.
        if (completion instanceof DeleteRoomContinuation && (((DeleteRoomContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (DeleteRoomContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DeleteRoomContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        // result holds what the awaited call resumed with; if that call failed, its exception is
        // rethrown here instead of being read as a value.
        ResultKt.throwOnFailure(result);
        // Cases fall through: when a call returns without suspending, execution goes straight into
        // the next case with that value in result.
        switch (frame.label) {
            case 0:
                frame.label = 1;
                result = innerDeleteRoom(roomId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // No entry came back, so members are left untouched and the answer is false.
                if (result == null) {
                    return false;
                }
                frame.label = 2;
                // Members are deleted by the chatId of the returned entry, not by the roomId
                // argument.
                result = store.deleteMembers(((ChatStore.Entry) result).chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                return true;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Deletes the room's messages, then the room with its chat-list row; returns the room, or null. */
    public Object innerDeleteRoom(String roomId, Continuation<? super ChatStore.Entry> completion) {
        InnerDeleteRoomContinuation frame;
        if (completion instanceof InnerDeleteRoomContinuation && (((InnerDeleteRoomContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InnerDeleteRoomContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InnerDeleteRoomContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.roomId = roomId;
                frame.label = 1;
                // Messages are deleted for roomId even when no such room exists; the room's
                // absence shows only in store.delete's result.
                result = store.deleteMessages(roomId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                frame.label = 2;
                // Reads frame.roomId, saved in case 0, because this point is also reached on
                // re-entry. The result, the room's entry or null, is returned unchanged.
                result = store.delete(frame.roomId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
