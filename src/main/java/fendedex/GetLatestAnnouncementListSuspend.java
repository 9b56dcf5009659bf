/*
 * Reads the latest stored announcements of one chat, as a suspend lambda body that completes
 * without suspending. The owning FendeDexBo and the chat id are captured at construction, and
 * create makes a fresh instance with both. invoke runs that instance, and invokeSuspend returns
 * the ArrayList that FendeDexDao.getLatestAnnouncementList builds from the owner's database.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementdb.FendeDexDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$getLatestAnnouncementList$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetLatestAnnouncementListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public GetLatestAnnouncementListSuspend(FendeDexBo fendeDexBo, String chatId, Continuation<? super GetLatestAnnouncementListSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetLatestAnnouncementListSuspend(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetLatestAnnouncementListSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, so no query runs in that case.
        ResultKt.throwOnFailure(obj);
        FendeDexDao fendeDexDao = this.this$0.dao;
        SQLiteDatabase chatDatabase = this.this$0.getDatabase();
        // The list goes back unchanged as the lambda's result; its size and order are whatever the
        // DAO gives. TruncateOldAnnouncementSuspend reads the same list.
        return FendeDexDao.getLatestAnnouncementList(chatDatabase, this.$chatId);
    }
}
