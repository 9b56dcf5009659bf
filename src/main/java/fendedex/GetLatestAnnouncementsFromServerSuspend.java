/*
 * Fetches a chat's latest announcements from the server through the owning FendeDexBo's client, as
 * a suspend lambda body. The chat id and owner are captured, create copies them into a new
 * instance, and invoke runs that instance. invokeSuspend returns the client's answer unchanged and
 * touches no local database.
 */
package fendedex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo$getLatestAnnouncementsFromServer$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetLatestAnnouncementsFromServerSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public GetLatestAnnouncementsFromServerSuspend(FendeDexBo fendeDexBo, String chatId, Continuation<? super GetLatestAnnouncementsFromServerSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetLatestAnnouncementsFromServerSuspend(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetLatestAnnouncementsFromServerSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure the coroutine was resumed with is rethrown before any server call is made.
        ResultKt.throwOnFailure(obj);
        // Nothing is caught here, unlike in RemoveAnnouncementSuspend, so any exception from the
        // client leaves invokeSuspend and fails the call.
        return this.this$0.client.getLatestAnnouncements(this.$chatId);
    }
}
