/*
 * Runs the message searcher's queries against eight seeded messages in the square database. Four
 * are files, three pdf and one zip, with one pdf in chat s2. Four are media messages in chat s1
 * with created times from 110 to 130. It reuses MessageDataManagerTest.run to call the suspend
 * methods, and ids reduces each returned list to message ids in returned order, so ordering is
 * part of each check. The media set is the type filter for the anchored searches.
 */
package chathistory;

import static chathistory.MessageDataManagerTest.run;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import chatcontent.ChatContentType;
import component.NotificationUtil;
import database.DatabaseManager;
import database.DatabaseType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import kotlin.ranges.RangesKt;
import messagedata.MessageData;
import messagedata.MessageKey;
import messagequery.MessageQuery.BySpecificContentTypes.Direction;
import ordering.MessageOrder.Position;
import registry.LegacyComponentKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDataSearcherTest {
    final MessageDataSearcher searcher = NotificationUtil.get(RuntimeEnvironment.getApplication(), LegacyComponentKeys.MESSAGE_STORE);
    final EnumSet<ChatContentType> media = EnumSet.of(ChatContentType.IMAGE, ChatContentType.ANIMATED_IMAGE, ChatContentType.VIDEO, ChatContentType.AUDIO);

    @Before
    public void messages() {
        SQLiteDatabase db = DatabaseManager.getDatabase(DatabaseType.SQUARE);
        // The columns are id, chat id, created time, content type and file content type. v1 and i2
        // share time 120, so their relative order comes from the searcher, not from time.
        Object[][] rows = {{"f1", "s1", 100, 4, "pdf"}, {"f2", "s1", 200, 4, "pdf"}, {"f3", "s2", 300, 4, "pdf"}, {"f4", "s1", 250, 4, "zip"},
                {"i1", "s1", 110, 1, null}, {"v1", "s1", 120, 2, null}, {"i2", "s1", 120, 1, null}, {"a1", "s1", 130, 3, null}};
        for (Object[] row : rows) {
            db.execSQL("INSERT INTO message (id, chat_id, created_time, content_type, file_content_type) VALUES (?, ?, ?, ?, ?)", row);
        }
    }

    static List<String> ids(Object messages) {
        List<String> ids = new ArrayList<>();
        for (Object message : (List<?>) messages) {
            ids.add(((MessageData) message).id);
        }
        return ids;
    }

    @Test
    public void searchesFindTheirMessages() throws Exception {
        // Limit 1 from time 150: the arguments would find f1 too if the limit and time were swapped.
        assertEquals(List.of("f2"), ids(run((s, c) -> searcher.getMessageDataWithFileContentType(150, 1, "pdf", c))));
        // After time 115, the three types match v1 and i2 at 120 within the limit of 2, and they
        // come back in that order.
        assertEquals(List.of("v1", "i2"), ids(run((s, c) -> searcher.getRecentMessagesWithSpecificContentTypes("s1", 115, 2, EnumSet.of(ChatContentType.IMAGE, ChatContentType.ANIMATED_IMAGE, ChatContentType.VIDEO), c))));
        // The range 110..120 is inclusive at both ends, so i1 at 110 and both messages at 120 are
        // mapped, while a1 at 130 and the files at 100 and 200 are not.
        assertEquals(Map.of("i1", 110L, "i2", 120L, "v1", 120L), run((s, c) -> searcher.getMessageIdToCreatedTimeMap("s1", RangesKt.rangeTo(new Position(110), new Position(120)), c)));
        MessageData a1 = (MessageData) run((s, c) -> searcher.getMessageData(new MessageKey.ById("a1"), c));
        // The stored row comes back with its two trailing fields null.
        assertEquals(new MessageData("a1", "s1", 130, 3, null, null), a1);
    }

    @Test
    public void anchoredSearchGoesEitherWayAndFallsBackWithoutAKnownAnchor() throws Exception {
        // Around anchor i2, BEFORE gives only i1 and AFTER gives v1 then a1, so v1 counts as after
        // i2 despite the equal time of 120.
        assertEquals(List.of("i1"), ids(run((s, c) -> searcher.getMessagesWithSpecificContentTypes("s1", media, "i2", Direction.BEFORE, c))));
        assertEquals(List.of("v1", "a1"), ids(run((s, c) -> searcher.getMessagesWithSpecificContentTypes("s1", media, "i2", Direction.AFTER, c))));
        // An anchor that is not found, or a null one, returns every media message of s1: newest
        // first for BEFORE and oldest first for AFTER.
        assertEquals(List.of("a1", "v1", "i2", "i1"), ids(run((s, c) -> searcher.getMessagesWithSpecificContentTypes("s1", media, "unknown", Direction.BEFORE, c))));
        assertEquals(List.of("i1", "i2", "v1", "a1"), ids(run((s, c) -> searcher.getMessagesWithSpecificContentTypes("s1", media, null, Direction.AFTER, c))));
    }
}
