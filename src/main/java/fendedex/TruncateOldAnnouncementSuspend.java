/*
 * Trims a chat's stored announcements, as a suspend lambda body that runs without suspending. It
 * reads the chat's latest list from FendeDexDao. When that list has at least five entries, it
 * passes the sequence of the element at index 4 to FendeDexDao.truncateOldAnnouncement as the
 * cutoff. The owner FendeDexBo supplies the database, and the chat id is captured.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementdb.FendeDexDao;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$truncateOldAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class TruncateOldAnnouncementSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public TruncateOldAnnouncementSuspend(FendeDexBo fendeDexBo, String chatId, Continuation<? super TruncateOldAnnouncementSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TruncateOldAnnouncementSuspend(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TruncateOldAnnouncementSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FendeDexBo fendeDexBo = this.this$0;
        SQLiteDatabase database = fendeDexBo.getDatabase();
        ArrayList<FendeDex> latest = FendeDexDao.getLatestAnnouncementList(database, this.$chatId);
        // With fewer than five entries there is no index 4 to read, so the list is dropped and
        // nothing is truncated. With seven entries, for example, get(4) picks the fifth and the
        // call goes ahead.
        if (latest.size() < 5) {
            latest = null;
        }
        if (latest != null) {
            FendeDexDao.truncateOldAnnouncement(fendeDexBo.getDatabase(), this.$chatId, latest.get(4).sequence);
            return Unit.INSTANCE;
        }
        // Null rather than Unit tells the caller that no truncation ran.
        return null;
    }
}
