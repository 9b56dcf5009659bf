/*
 * Deletes every stored announcement row of one chat, as a Kotlin suspend lambda body that finishes
 * without suspending. The owning FendeDexBo supplies the database through getDatabase and the chat
 * id is captured at construction. create copies both into a new instance for each run, and invoke
 * chains create with invokeSuspend.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementdb.AnnouncementContract;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$deleteAllAnnouncementIn$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class DeleteAllAnnouncementsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public DeleteAllAnnouncementsSuspend(FendeDexBo fendeDexBo, String chatId, Continuation<? super DeleteAllAnnouncementsSuspend> continuation) {
        // Arity 2 matches the Function2 it implements: a scope and a completion continuation.
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAllAnnouncementsSuspend(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteAllAnnouncementsSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the delete only runs on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        SQLiteDatabase db = this.this$0.getDatabase();
        // The chat id is bound as the argument of the CHAT_ID = ? clause, not spliced into the
        // SQL. A chat with no rows deletes nothing, and the count of deleted rows is dropped.
        db.delete(AnnouncementContract.TABLE.name, AnnouncementContract.CHAT_ID.name.concat(" = ?"), new String[]{this.$chatId});
        return Unit.INSTANCE;
    }
}
