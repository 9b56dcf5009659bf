/*
 * Removes one announcement from the server and then from the local database, as a suspend lambda
 * body that does not suspend. The owning FendeDexBo supplies both the client and the database. The
 * chat id and sequence are captured, copied into each new instance by create, and run through
 * invoke.
 */
package fendedex;

import announcementdb.FendeDexDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$removeAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RemoveAnnouncementSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // Serves both as the sequence sent to the server and as the id given to the local delete.
    public final long $seq;
    public final String $chatId;
    public final FendeDexBo this$0;

    public RemoveAnnouncementSuspend(FendeDexBo fendeDexBo, String chatId, long seq, Continuation<? super RemoveAnnouncementSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
        this.$seq = seq;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveAnnouncementSuspend(this.this$0, this.$chatId, this.$seq, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoveAnnouncementSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the server's exception, or null once the local copy is deleted as well.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // Arguments go in as seq, then chatId; the local delete below takes them in the
            // opposite order.
            this.this$0.client.removeAnnouncement(this.$seq, this.$chatId);
        } catch (org.apache.thrift.TException e) {
            // A Thrift failure is handed back as the result instead of being thrown, and the local
            // row is left in place. Local data therefore changes only after the server call
            // returns normally; other exceptions still propagate.
            return e;
        }
        FendeDexDao.deleteAnnouncement(this.this$0.getDatabase(), this.$chatId, this.$seq);
        return null;
    }
}
