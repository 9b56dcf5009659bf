/*
 * Pages through one chat's messages of selected content types, starting next to an anchor message
 * and moving in a given direction. invokeSuspend resolves the anchor ID to message data and turns
 * it into a timestamp-and-ID boundary. When there is no usable anchor, it uses the direction's
 * infinity boundary instead. It then converts the content types to Thrift types and runs the query
 * through the searcher's executor, with rows mapped to message data.
 */
package chathistory;

import chatcontent.ChatContentType;

import contenttype.ContentTypeConverter;

import messagedata.MessageData;
import messagedata.MessageKey;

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

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataSearcher$getMessagesWithSpecificContentTypes$2", f = "MessageDataSearcher.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SpecificContentTypesMessagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // A null or empty value means no anchor, and the query then starts from the direction's
    // infinity boundary.
    public final String anchorId;
    public final MessageDataSearcher searcher;
    public final MessageQuery.BySpecificContentTypes.Direction direction;
    public final String chatId;
    public final EnumSet<ChatContentType> contentTypes;

    public SpecificContentTypesMessagesLambda(String anchorId, MessageDataSearcher messageDataSearcher, MessageQuery.BySpecificContentTypes.Direction direction, String chatId, EnumSet<ChatContentType> contentTypes, Continuation<? super SpecificContentTypesMessagesLambda> continuation) {
        super(2, (Continuation) continuation);
        this.anchorId = anchorId;
        this.searcher = messageDataSearcher;
        this.direction = direction;
        this.chatId = chatId;
        this.contentTypes = contentTypes;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SpecificContentTypesMessagesLambda(this.anchorId, this.searcher, this.direction, this.chatId, this.contentTypes, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SpecificContentTypesMessagesLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MessageQuery.BySpecificContentTypes.Boundary boundary;
        ResultKt.throwOnFailure(obj);
        MessageDataSearcher messageDataSearcher = this.searcher;
        String anchorId = this.anchorId;
        // A null or empty anchor skips the lookup and uses MessageData.EMPTY directly; otherwise
        // the message is fetched by ID through the same searcher.
        MessageData baseMessage = ((anchorId == null || anchorId.length() == 0) ? MessageData.EMPTY : messageDataSearcher.getMessageData(new MessageKey.ById(anchorId)));
        // Throws NullPointerException if the lookup returned null; the check on direction below
        // does the same for a null direction.
        baseMessage.getClass();
        MessageQuery.BySpecificContentTypes.Direction direction = this.direction;
        direction.getClass();
        // A found anchor bounds the query by both its timestamp and its ID; e.g. a message with
        // timestamp 1000 and ID "m5" becomes the boundary (1000, "m5").
        if (!baseMessage.equals(MessageData.EMPTY)) {
            boundary = new MessageQuery.BySpecificContentTypes.Boundary(baseMessage.timestamp, baseMessage.id);
        } else {
            boundary = null;
        }
        // Reached both for an empty anchor ID and for an anchor whose lookup equals
        // MessageData.EMPTY; e.g. anchorId "" gives the direction's infinity boundary.
        if (boundary == null) {
            boundary = direction.getInfinityBoundary();
        }
        // Convert the requested content types to their Thrift counterparts
        Iterable<ChatContentType> types = this.contentTypes;
        EnumSet<ContentType> set = EnumSet.noneOf(ContentType.class);
        ArrayList<ContentType> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (ChatContentType type : types) {
            list.add(ContentTypeConverter.toThrift(type));
        }
        // Duplicate Thrift types collapse in the EnumSet, and an empty type set is passed on
        // unchanged.
        set.addAll(list);
        return this.searcher.queryExecutor.execute(new MessageQuery.BySpecificContentTypes(this.chatId, set, boundary, direction), new MessageRowMappers.MessageDataMapper(this.searcher.rowReader));
    }
}
