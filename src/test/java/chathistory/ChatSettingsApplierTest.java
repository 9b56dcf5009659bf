/*
 * Checks that the applier writes a message's content to a per-chat file only when the message has
 * a non-empty id and a known content type. The file goes to contents/<chatId>/<messageId>.file
 * under the app's files directory and holds the content text; the call itself returns Unit.
 */
package chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import chatdata.MessageRecord;

import java.io.File;
import java.nio.file.Files;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsApplierTest {
    @Test
    public void contentIsHandedOnExceptForEmptyIdsAndUnknownTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatSettingsApplier applier = new ChatSettingsApplier(app);
        assertEquals(Unit.INSTANCE, applier.invoke(new MessageRecord("c1", "m1", 4, "report.pdf")));
        applier.invoke(new MessageRecord("c1", "", 4, "empty id"));
        applier.invoke(new MessageRecord("c1", "m3", 99, "unknown type"));
        File dir = new File(app.getFilesDir(), "contents/c1");
        // Only m1.file exists, so the empty id and type 99 produced no file.
        assertArrayEquals(new String[]{"m1.file"}, dir.list());
        assertEquals("report.pdf", Files.readString(new File(dir, "m1.file").toPath()));
    }
}
