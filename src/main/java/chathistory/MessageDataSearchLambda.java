/*
 * Runs one message lookup by key as coroutine code: invokeSuspend calls the searcher's
 * getMessageData with the stored key and returns its result as is. create and invoke make a fresh
 * block with the same searcher and key for each run.
 */
package chathistory;

import messagedata.MessageKey;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataSearcher$getMessageData$2", f = "MessageDataSearcher.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MessageDataSearchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The key is handed unchanged to getMessageData; this block does not inspect it.
    public final MessageKey query;
    public final MessageDataSearcher searcher;

    public MessageDataSearchLambda(MessageDataSearcher messageDataSearcher, MessageKey key, Continuation<? super MessageDataSearchLambda> continuation) {
        super(2, (Continuation) continuation);
        this.searcher = messageDataSearcher;
        this.query = key;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MessageDataSearchLambda(this.searcher, this.query, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MessageDataSearchLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing suspends after this failure check, so the lookup runs on the calling dispatcher.
        ResultKt.throwOnFailure(obj);
        return this.searcher.getMessageData(this.query);
    }
}
