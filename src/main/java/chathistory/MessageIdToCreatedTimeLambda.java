/*
 * Queries one chat for a mapping from message IDs to creation times over a range of message
 * positions, using the searcher's query executor and row reader. Before the query runs, the
 * position range is widened into one inclusive long range. All of this happens in a coroutine
 * block with no suspension point.
 */
package chathistory;

import messagequery.MessageQuery;
import messagequery.MessageRowMappers;

import ordering.MessageOrder;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.LongRange;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataSearcher$getMessageIdToCreatedTimeMap$2", f = "MessageDataSearcher.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MessageIdToCreatedTimeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    // Start and end are positions, not timestamps; only their bounds reach the query.
    public final ClosedRange<MessageOrder.Position> range;
    public final MessageDataSearcher searcher;

    public MessageIdToCreatedTimeLambda(MessageDataSearcher messageDataSearcher, String chatId, ClosedRange<MessageOrder.Position> positions, Continuation<? super MessageIdToCreatedTimeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.searcher = messageDataSearcher;
        this.chatId = chatId;
        this.range = positions;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MessageIdToCreatedTimeLambda(this.searcher, this.chatId, this.range, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MessageIdToCreatedTimeLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The range runs from the start position's lowerBound() to the end position's
        // upperBound(). If those return 100 and 399, the query covers 100..399 inclusive; an upper
        // bound below the lower one gives an empty LongRange.
        return this.searcher.queryExecutor.execute(new MessageQuery.IdToCreatedTimeInRange(this.chatId, new LongRange(this.range.getStart().lowerBound(), this.range.getEndInclusive().upperBound())), new MessageRowMappers.IdToCreatedTimeMapper(this.searcher.rowReader));
    }
}
