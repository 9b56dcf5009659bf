/*
 * Exercises the message data manager against the square database under Robolectric. It covers
 * listing chat ids, updating announcement fields and group call status, deleting a chat together
 * with its messages and cached entry, and decrypting a message once its chat keys come from a
 * server backup. The static run helper wraps runBlocking so Java can call each suspend method, and
 * MessageDataSearcherTest reuses it. Rows are inserted with raw SQL and read back through column,
 * so the tests check stored values, not only return values.
 */
package chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import component.NotificationUtil;
import database.DatabaseManager;
import database.DatabaseType;
import groupcall.GroupCallStatus;

import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import messagecache.MessageCache;
import talkclient.TalkServiceClient;
import thrift.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDataManagerTest {
    /**
     * The raw Function2 type lets a lambda taking a scope and a continuation act as the suspend
     * block. The result comes back as Object, and callers cast it.
     */
    static Object run(Function2<CoroutineScope, Continuation<? super Object>, Object> body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    final Application app = RuntimeEnvironment.getApplication();
    final SQLiteDatabase db = DatabaseManager.getDatabase(DatabaseType.SQUARE);
    final MessageDataManager manager = (MessageDataManager) NotificationUtil.get(app, MessageDataManagerFactory.instance);

    /**
     * stringForQuery returns the first column of the first row as text, so numeric columns read
     * back as strings such as 2 or 7.
     */
    String column(String name, String chatId) {
        return DatabaseUtils.stringForQuery(db, "SELECT " + name + " FROM square_chat WHERE chat_id = ?", new String[]{chatId});
    }

    @Test
    public void chatsAreListedUpdatedAndDeleted() throws Exception {
        for (String id : new String[]{"m1", "m2", "t1"}) {
            db.execSQL("INSERT INTO square_chat (chat_id) VALUES (?)", new Object[]{id});
        }
        db.execSQL("INSERT INTO message (id, chat_id, created_time, content_type) VALUES ('a', 'm2', 1, 0)");
        // Chats without messages, m1 and t1, are listed as well as m2.
        assertEquals(List.of("m1", "m2", "t1"), run((s, c) -> manager.getAllChatIds(c)));

        assertEquals(Unit.INSTANCE, run((s, c) -> manager.updateAnnouncementViewStatus("m1", 2, c)));
        // The same call on t1 leaves its column at 0 while m1 gets 2, so not every chat takes the
        // status.
        run((s, c) -> manager.updateAnnouncementViewStatus("t1", 2, c));
        assertEquals("2", column("announcement_view_status", "m1"));
        assertEquals("0", column("announcement_view_status", "t1"));
        run((s, c) -> manager.updateLatestAnnouncementSeq("m1", 7L, c));
        assertEquals("7", column("latest_announcement_seq", "m1"));
        // The third broadcast the application sent carries the chat-updated action.
        assertEquals(ChatContextHandler.ACTION_CHAT_UPDATED, shadowOf(app).getBroadcastIntents().get(2).getAction());

        run((s, c) -> manager.setGroupCallStatus("m2", GroupCallStatus.ONGOING, c));
        assertEquals("ONGOING", column("group_call_status", "m2"));

        // An entry is planted in the message cache so the delete can be seen removing it.
        MessageCache.getInstance().messages.put("m2", List.of());
        run((s, c) -> manager.deleteChat("m2", c));
        assertEquals(List.of("m1", "t1"), run((s, c) -> manager.getAllChatIds(c)));
        // Deleting m2 also removes its one message row, leaving the message table empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "message"));
        assertFalse(MessageCache.getInstance().messages.containsKey("m2"));
    }

    @Test
    public void messageIsDecryptedAfterItsChatKeysAreRestored() throws Exception {
        // A 16-byte key gives AES-128. With PKCS5 padding, the five-byte text encrypts into one
        // 16-byte block.
        byte[] key = "0123456789abcdef".getBytes();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        Message message = new Message();
        // keyId 41 is the id the restored key map must contain for the message to open.
        message.keyId = 41;
        message.chunks = cipher.doFinal("hello".getBytes());
        // The server keeps no keys of this chat: still undecryptable.
        assertNull(run((s, c) -> manager.tryDecryptMessageWithRestoreE2eeKeys(message, "no-backup", c)));
        // The backup for chat backed-up maps id 41 to the encrypting key, so the restored key
        // matches the message's keyId and the text decrypts.
        TalkServiceClient.getInstance().e2eeKeyBackup.put("backed-up", Map.of(41, key));
        Message opened = (Message) run((s, c) -> manager.tryDecryptMessageWithRestoreE2eeKeys(message, "backed-up", c));
        assertEquals("hello", opened.text);
    }
}
