/*
 * Deletes one announcement of one chat by id, as a Kotlin suspend lambda whose body runs without
 * suspending. The chat id and announcement id are captured together with the owning FendeDexBo.
 * create rebuilds an instance from the same three values, and invoke runs it through
 * invokeSuspend, which hands the work to FendeDexDao.deleteAnnouncement.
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

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$deleteAnAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class DeleteAnAnnouncementSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $announcementId;
    public final String $chatId;
    public final FendeDexBo this$0;

    public DeleteAnAnnouncementSuspend(FendeDexBo fendeDexBo, String chatId, long announcementId, Continuation<? super DeleteAnAnnouncementSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
        this.$announcementId = announcementId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAnAnnouncementSuspend(this.this$0, this.$chatId, this.$announcementId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteAnAnnouncementSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown here, before any database work.
        ResultKt.throwOnFailure(obj);
        // The database is fetched from the owner on each run rather than held by this object. The
        // DAO receives the chat id before the announcement id.
        FendeDexDao.deleteAnnouncement(this.this$0.getDatabase(), this.$chatId, this.$announcementId);
        return Unit.INSTANCE;
    }
}
