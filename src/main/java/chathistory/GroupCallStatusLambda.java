/*
 * Runs manager.updateGroupCallStatus for one group ID and call status inside a coroutine block, so
 * coroutine code can launch or await the update. The block has no suspension point and completes
 * with Unit once the update returns.
 */
package chathistory;

import groupcall.GroupCallStatus;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager$setGroupCallStatus$2", f = "MessageDataManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GroupCallStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageDataManager manager;
    public final GroupCallStatus callStatus;
    public final String groupId;

    // The constructor order is manager, group ID, then status; create copies the same three
    // values, so a rerun applies the same update.
    public GroupCallStatusLambda(MessageDataManager manager, String groupId, GroupCallStatus status, Continuation<? super GroupCallStatusLambda> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
        this.groupId = groupId;
        this.callStatus = status;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GroupCallStatusLambda(this.manager, this.groupId, this.callStatus, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupCallStatusLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An exception from the update propagates out of invokeSuspend to the coroutine, and in
        // that case Unit is not returned.
        this.manager.updateGroupCallStatus(this.groupId, this.callStatus);
        return Unit.INSTANCE;
    }
}
