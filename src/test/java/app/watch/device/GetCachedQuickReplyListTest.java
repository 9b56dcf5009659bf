/*
 * Checks how the watch device manager reads its cached quick-reply list from the general key-value
 * store. Nothing stored, or an empty string, gives an empty list. A JSON array of strings is
 * decoded in order. A truncated array reaches the caller as a SerializationException. The suspend
 * method is called from Java through runBlocking.
 */
package app.watch.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.linecorp.line.watch.WatchDeviceManager;

import java.util.Arrays;
import java.util.Collections;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.SerializationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetCachedQuickReplyListTest {
    private final WatchDeviceManager manager = new WatchDeviceManager();

    private Object cached() throws Exception {
        // The lambda passes runBlocking's continuation c straight to the suspend call, and the
        // decoded list comes back as Object.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> manager.getCachedQuickReplyList(c));
    }

    @Test
    public void storedQuickRepliesAreDecodedAndNoneGiveAnEmptyList() throws Exception {
        assertEquals(Collections.emptyList(), cached());
        GeneralKeyValueDao.putString(GeneralKey.SETTING_WEAR_OS_QUICK_REPLY_LIST, "[\"OK\",\"Later\"]");
        assertEquals(Arrays.asList("OK", "Later"), cached());
        GeneralKeyValueDao.putString(GeneralKey.SETTING_WEAR_OS_QUICK_REPLY_LIST, "");
        assertEquals(Collections.emptyList(), cached());
        // The closing bracket is missing, so decoding fails rather than returning a partial list.
        GeneralKeyValueDao.putString(GeneralKey.SETTING_WEAR_OS_QUICK_REPLY_LIST, "[\"OK\"");
        try {
            cached();
            fail("a broken list must reach the caller");
        } catch (SerializationException expected) {
        }
    }
}
