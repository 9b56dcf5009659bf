/*
 * Marks a batch of announcements as already read in the local database, as a suspend lambda body
 * that completes without suspending. The list and the owning FendeDexBo are captured in that
 * constructor order, and create passes them on to each new instance. invokeSuspend writes each
 * element back through FendeDexDao.updateStatus.
 */
package fendedex;

import announcementdb.FendeDexDao;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$updateStatusToAlreadyRead$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class UpdateStatusToAlreadyReadSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<FendeDex> $announcements;
    public final FendeDexBo this$0;

    public UpdateStatusToAlreadyReadSuspend(ArrayList<FendeDex> list, FendeDexBo fendeDexBo, Continuation continuation) {
        super(2, continuation);
        this.$announcements = list;
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateStatusToAlreadyReadSuspend(this.$announcements, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateStatusToAlreadyReadSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        for (FendeDex withStatus : this.$announcements) {
            // Each element gets its own update with no shared transaction, so an exception partway
            // leaves the earlier rows written. An empty list makes no writes and still returns
            // Unit.
            FendeDexDao.updateStatus(this.this$0.getDatabase(), FendeDex.withStatus(withStatus, FendeDex.AnnouncementStatus.ALREADY_READ.getValue()));
        }
        return Unit.INSTANCE;
    }
}
