/*
 * Loads the cached quick-reply list, stored as a JSON string in the general key-value store, and
 * decodes it into a list of strings. It is a coroutine body that never suspends: invoke builds a
 * fresh instance through create and runs invokeSuspend at once, which returns the list directly.
 */
package app.watch.device;

import android.database.SQLException;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

@DebugMetadata(c = "com.linecorp.line.watch.WatchDeviceManager$getCachedQuickReplyList$2", f = "WatchDeviceManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetCachedQuickReplyList extends SuspendLambda implements Function2<Object, Object, Object> {
    // Uses arity 2 to match the two-argument invoke, with no completion to resume.
    public GetCachedQuickReplyList() {
        super(2, null);
    }

    public GetCachedQuickReplyList(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetCachedQuickReplyList(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetCachedQuickReplyList) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String quickReplyJson = null;
        try {
            // A SQLException here leaves quickReplyJson null, so a read failure yields an empty
            // list instead of an error.
            quickReplyJson = GeneralKeyValueDao.getString(GeneralKey.SETTING_WEAR_OS_QUICK_REPLY_LIST);
        } catch (SQLException e) {
        }
        // Null and empty strings both return the shared empty list without reaching the decoder.
        if (quickReplyJson == null || quickReplyJson.length() == 0) {
            return EmptyList.INSTANCE;
        }
        Json json = Json.Default;
        // Decodes a JSON array of strings, so ["OK","Later"] becomes a two-element list; nothing
        // here catches what this call throws, so it reaches the caller.
        return json.decodeFromString(new ArrayListSerializer<>(StringSerializer.INSTANCE), quickReplyJson);
    }
}
