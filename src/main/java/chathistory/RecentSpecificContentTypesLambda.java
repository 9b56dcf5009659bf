/*
 * Fetches the recent messages of one chat whose content type is in a requested set, starting at a
 * given time and limited to a count. invokeSuspend converts each ChatContentType to its Thrift
 * ContentType and collects them into an EnumSet. It then hands chat ID, start time, count and that
 * set to the query executor, which maps rows to message data through the searcher's row reader.
 */
package chathistory;

import chatcontent.ChatContentType;

import contenttype.ContentTypeConverter;

import messagequery.MessageQuery;
import messagequery.MessageRowMappers;

import kotlinx.coroutines.CoroutineScope;

import thrift.ContentType;

import java.util.ArrayList;
import java.util.EnumSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataSearcher$getRecentMessagesWithSpecificContentTypes$2", f = "MessageDataSearcher.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RecentSpecificContentTypesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public final int count;
    public final MessageDataSearcher searcher;
    public final long startTime;
    // Read only when the block runs; the constructor stores the caller's set reference without
    // copying it.
    public final EnumSet<ChatContentType> contentTypes;

    public RecentSpecificContentTypesLambda(MessageDataSearcher messageDataSearcher, String chatId, long startTime, int count, EnumSet<ChatContentType> contentTypes, Continuation<? super RecentSpecificContentTypesLambda> continuation) {
        super(2, (Continuation) continuation);
        this.searcher = messageDataSearcher;
        this.chatId = chatId;
        this.startTime = startTime;
        this.count = count;
        this.contentTypes = contentTypes;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecentSpecificContentTypesLambda(this.searcher, this.chatId, this.startTime, this.count, this.contentTypes, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecentSpecificContentTypesLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Convert the requested content types to their Thrift counterparts
        EnumSet<ContentType> set = EnumSet.noneOf(ContentType.class);
        Iterable<ChatContentType> types = this.contentTypes;
        // Pre-sized to the input's size, because an EnumSet is a Collection; the default of 10
        // applies only to iterables that are not collections.
        ArrayList<ContentType> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (ChatContentType type : types) {
            list.add(ContentTypeConverter.toThrift(type));
        }
        // The EnumSet drops duplicates: if two chat content types convert to the same Thrift type,
        // the query gets a one-element set. An empty input gives an empty set, which is passed to
        // the query as is.
        set.addAll(list);
        // The query takes chat ID, start time, count, then the type set, in that order.
        return this.searcher.queryExecutor.execute(new MessageQuery.RecentBySpecificContentTypes(this.chatId, this.startTime, this.count, set), new MessageRowMappers.MessageDataMapper(this.searcher.rowReader));
    }
}
