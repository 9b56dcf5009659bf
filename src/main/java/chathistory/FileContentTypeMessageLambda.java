/*
 * Runs a message query filtered by file content type, starting from a time and capped by a limit,
 * and maps each row to message data through the searcher's row reader. The work runs in a
 * coroutine block with no suspension point, so the query executor's result comes back as soon as
 * invoke is called. create copies every captured value, so each run repeats the same query.
 */
package chathistory;

import messagequery.MessageQuery;
import messagequery.MessageRowMappers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataSearcher$getMessageDataWithFileContentType$2", f = "MessageDataSearcher.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FileContentTypeMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long startTime;
    public final String fileContentType;
    public final MessageDataSearcher searcher;
    public final int limit;

    // The constructor takes start time, limit and content type in that order, while
    // MessageQuery.ByFileContentType takes the limit first; keep the two orders apart when
    // editing.
    public FileContentTypeMessageLambda(long startTime, int limit, String fileContentType, MessageDataSearcher messageDataSearcher, Continuation<? super FileContentTypeMessageLambda> continuation) {
        super(2, (Continuation) continuation);
        this.startTime = startTime;
        this.limit = limit;
        this.fileContentType = fileContentType;
        this.searcher = messageDataSearcher;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FileContentTypeMessageLambda(this.startTime, this.limit, this.fileContentType, this.searcher, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileContentTypeMessageLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new mapper is built for each call around the searcher's shared row reader, and the
        // executor's return value is passed back unchanged.
        return this.searcher.queryExecutor.execute(new MessageQuery.ByFileContentType(this.limit, this.startTime, this.fileContentType), new MessageRowMappers.MessageDataMapper(this.searcher.rowReader));
    }
}
