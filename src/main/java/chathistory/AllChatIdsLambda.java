/*
 * Wraps one blocking read, the DAO's getAllChatIds() reached through the manager's chat repository
 * provider, as a two-argument coroutine block. invoke builds a fresh copy bound to the given
 * completion and runs it at once, so the query executes on whatever dispatcher calls the block.
 */
package chathistory;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager$getAllChatIds$2", f = "MessageDataManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class AllChatIdsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageDataManager manager;

    public AllChatIdsLambda(MessageDataManager messageDataManager, Continuation<? super AllChatIdsLambda> continuation) {
        super(2, (Continuation) continuation);
        this.manager = messageDataManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance carrying the same manager; the receiver argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new AllChatIdsLambda(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AllChatIdsLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the block was resumed with a failure; nothing suspends after this, so the
        // DAO result is returned directly.
        ResultKt.throwOnFailure(obj);
        return this.manager.chatRepositoryProvider.get().dao.getAllChatIds();
    }
}
