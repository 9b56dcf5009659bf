/*
 * Tests FendeDexBo, which syncs announcements from the AnnouncementServiceClient singleton into a
 * local store and lists, deletes, truncates, marks and removes them per chat. Its suspend methods
 * are called from Java by passing runBlocking's continuation as their last argument. Each test
 * uses its own chat ids because the server instance is shared. The last test drives the three
 * cases of FendeDexLambda.
 */
package fendedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import announcementclient.AnnouncementServiceClient;

import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity;

import fendedex.FendeDex.AnnouncementPermission;

import j3.m2_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.naver.line.androif.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FendeDexBoTest {
    private final FendeDexBo bo = new FendeDexBo();
    /**
     * A process-wide instance, so announcements posted in one test stay visible to the others;
     * distinct chat ids keep them apart.
     */
    private final AnnouncementServiceClient server = AnnouncementServiceClient.getInstance();

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<Object, Object, Object> block) throws InterruptedException {
        // runBlocking expects a suspend block of type Function2<CoroutineScope, Continuation,
        // Object>, so the raw cast lets a Java lambda stand in for it. Its second argument is the
        // continuation the suspend method needs. If the method suspends, runBlocking waits until
        // it resumes. The unchecked cast to T defers any type mismatch to a ClassCastException at
        // the caller.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    /** Posts count announcements on the server and syncs them into the chat database. */
    private ArrayList<FendeDex> stored(String chatId, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            // Every announcement is posted with ANYONE_IN_CHAT permission, so later list and
            // delete steps are not affected by permission.
            server.addAnnouncement(chatId, AnnouncementPermission.ANYONE_IN_CHAT.getValue());
        }
        // The list this returns is the reference the tests compare against. Index 0 holds the
        // highest sequence, so it is ordered newest first.
        return run((s, c) -> bo.getAnnouncements(chatId, (Continuation) c));
    }

    private ArrayList<FendeDex> list(String chatId) throws InterruptedException {
        return run((s, c) -> bo.getLatestAnnouncementList(chatId, (Continuation) c));
    }

    /**
     * Reduces the announcements to their sequence numbers, so lists from separate fetches compare
     * by value.
     */
    private static List<Long> sequences(List<FendeDex> list) {
        List<Long> out = new ArrayList<>();
        for (FendeDex a : list) {
            out.add(a.sequence);
        }
        return out;
    }

    @Test
    public void listDeleteOneAndDeleteAllOfAChat() throws Exception {
        ArrayList<FendeDex> a = stored("list-a", 3);
        // A second chat shows that deletes in list-a leave other chats alone.
        stored("list-b", 1);
        assertEquals(sequences(a), sequences(list("list-a")));
        assertTrue(a.get(0).sequence > a.get(1).sequence);
        // Deletes the middle one of three. The method finishes with Unit, not a value.
        Object unit = run((s, c) -> bo.deleteAnAnnouncement("list-a", a.get(1).sequence, (Continuation) c));
        assertSame(Unit.INSTANCE, unit);
        // An id the chat doesn't have deletes nothing.
        run((s, c) -> bo.deleteAnAnnouncement("list-b", a.get(0).sequence, (Continuation) c));
        // The newest and oldest remain, in their original order.
        assertEquals(Arrays.asList(a.get(0).sequence, a.get(2).sequence), sequences(list("list-a")));
        run((s, c) -> bo.deleteAllAnnouncementIn("list-a", (Continuation) c));
        assertTrue(list("list-a").isEmpty());
        // deleteAllAnnouncementIn clears only the named chat. The one announcement of list-b
        // survives.
        assertEquals(1, list("list-b").size());
    }

    @Test
    public void truncateCutsFromTheFifthNewestAndLeavesFewerThanFive() throws Exception {
        ArrayList<FendeDex> six = stored("trunc-6", 6);
        // With six stored, indices 0 to 3 are kept and the fifth and sixth newest are dropped.
        // Unit signals that rows were cut.
        assertSame(Unit.INSTANCE, run((s, c) -> bo.truncateOldAnnouncement("trunc-6", (Continuation) c)));
        assertEquals(sequences(six.subList(0, 4)), sequences(list("trunc-6")));
        stored("trunc-4", 4);
        // With four stored, nothing is cut and the result is null.
        assertNull(run((s, c) -> bo.truncateOldAnnouncement("trunc-4", (Continuation) c)));
        assertEquals(4, list("trunc-4").size());
    }

    @Test
    public void markingAListAlreadyReadLeavesTheOthersUnread() throws Exception {
        ArrayList<FendeDex> a = stored("read", 3);
        // Copied into an ArrayList because subList returns a view and updateStatusToAlreadyRead
        // takes an ArrayList.
        ArrayList<FendeDex> older = new ArrayList<>(a.subList(1, 3));
        run((s, c) -> bo.updateStatusToAlreadyRead(older, (Continuation) c));
        int read = FendeDex.AnnouncementStatus.ALREADY_READ.getValue();
        ArrayList<FendeDex> now = list("read");
        // Only the two older ones carry ALREADY_READ. The newest keeps status 0.
        assertEquals(Arrays.asList(0, read, read), Arrays.asList(now.get(0).status, now.get(1).status, now.get(2).status));
    }

    @Test
    public void removeGoesToTheServerThenLocallyAndAServerFailureKeepsTheLocalCopy() throws Exception {
        ArrayList<FendeDex> a = stored("remove", 2);
        ArrayList<FendeDex> fromServer = run((s, c) -> bo.getLatestAnnouncementsFromServer("remove", (Continuation) c));
        assertEquals(sequences(a), sequences(fromServer));
        // On success the result is null, and the announcement is gone both on the server and
        // locally.
        assertNull(run((s, c) -> bo.removeAnnouncement("remove", a.get(0).sequence, (Continuation) c)));
        assertEquals(Arrays.asList(a.get(1).sequence), sequences(server.getLatestAnnouncements("remove")));
        assertEquals(Arrays.asList(a.get(1).sequence), sequences(list("remove")));
        // Removed on the server from elsewhere: the server refuses, the local copy stays.
        server.removeAnnouncement(a.get(1).sequence, "remove");
        Object failure = run((s, c) -> bo.removeAnnouncement("remove", a.get(1).sequence, (Continuation) c));
        // The server's refusal comes back as a TException value rather than being thrown, and the
        // local row is not deleted.
        assertTrue(failure instanceof TException);
        assertEquals(Arrays.asList(a.get(1).sequence), sequences(list("remove")));
    }

    @Test
    public void viewStatusLatestSequenceAndSyncedFlagThroughTheirFrames() throws Exception {
        // Before any sync the chat reports not synced, latest sequence 0 and a null view status.
        assertEquals(Boolean.FALSE, run((s, c) -> bo.isAlreadyAnnouncementsSynced("frames", (Continuation) c)));
        assertEquals(Long.valueOf(0), run((s, c) -> bo.getLatestAnnouncementSeq("frames", (Continuation) c)));
        assertNull(run((s, c) -> bo.getAnnouncementViewStatus("frames", (Continuation) c)));
        ArrayList<FendeDex> a = stored("frames", 2);
        assertEquals(2, a.size());
        assertEquals(Boolean.TRUE, run((s, c) -> bo.isAlreadyAnnouncementsSynced("frames", (Continuation) c)));
        // The latest sequence is that of the first, newest, announcement returned by the sync.
        assertEquals(Long.valueOf(a.get(0).sequence), run((s, c) -> bo.getLatestAnnouncementSeq("frames", (Continuation) c)));
        run((s, c) -> bo.updateStatusToAlreadyRead(new ArrayList<>(a.subList(0, 1)), (Continuation) c));
        // Once the newest announcement is marked read, the view status becomes 1.
        assertEquals(Integer.valueOf(1), run((s, c) -> bo.getAnnouncementViewStatus("frames", (Continuation) c)));
    }

    @Test
    public void lambdasMapPermissionSetStateAndFindTheLandingWebView() {
        int[] values = {1, 2, 3, 42};
        AnnouncementPermission[] expected = {AnnouncementPermission.ANYONE_IN_CHAT, AnnouncementPermission.CREATOR_ONLY,
            AnnouncementPermission.NO_ONE, AnnouncementPermission.UNKNOWN};
        for (int i = 0; i < values.length; i++) {
            // Case 0 maps the third constructor argument to a permission: 1, 2 and 3 give
            // ANYONE_IN_CHAT, CREATOR_ONLY and NO_ONE, and any other value, such as 42, gives
            // UNKNOWN.
            assertEquals(expected[i], new FendeDexLambda(new FendeDex("perm", 1, values[i], 0), 0).invoke());
        }
        m2_2 state = new m2_2();
        // Case 1 sets the given state's value to TRUE and returns Unit.
        assertSame(Unit.INSTANCE, new FendeDexLambda(state, 1).invoke());
        assertEquals(Boolean.TRUE, state.getValue());
        LadVideoLinkActivity activity = Robolectric.buildActivity(LadVideoLinkActivity.class).setup().get();
        // Case 2 returns the activity's landing WebView, found by its id and already attached to a
        // parent.
        WebView web = (WebView) new FendeDexLambda(activity, 2).invoke();
        assertEquals(R.id.ad_video_landing_web, web.getId());
        assertFalse(web.getParent() == null);
    }
}
