/*
 * Checks IxleFenRemoteClientImpl against the shared IxleFenServer, with one client per user and
 * each suspending call run through await or failureOf. Those helpers hand the call a continuation
 * inside runBlocking and require it to resume with a Result, then return its value or its
 * exception. A call that returns without resuming fails with an error. Rooms are opened on the
 * server first. The steps in the first test run in a fixed order because the event log fetched at
 * its end lists them in turn.
 */
package app.ixlefen.continuation;

import static app.ixlefen.continuation.Await.await;
import static app.ixlefen.continuation.Await.failureOf;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ixlefenserver.IxleFenServer;
import java.util.Collections;
import kotlin.Pair;
import kotlin.Unit;
import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxleFenRemoteClientImplTest {
    private final IxleFenServer server = IxleFenServer.getInstance();

    @Test
    public void roomStepsShowInTheEvents() {
        server.openRoom("chatA", "sqA", "host", asList("host", "bob", "carol"));
        IxleFenRemoteClientImpl host = new IxleFenRemoteClientImpl(server, "host");
        IxleFenRemoteClientImpl bob = new IxleFenRemoteClientImpl(server, "bob");
        IxleFenRemoteClientImpl carol = new IxleFenRemoteClientImpl(server, "carol");
        IxleFenRemoteClientImpl eve = new IxleFenRemoteClientImpl(server, "eve");
        // Bob's join passes 2 and gets back two events: his join and his request to speak.
        assertEquals(asList("JOIN:bob", "REQUEST_TO_SPEAK:bob"), await(c -> bob.joinIxleFen("chatA", true, 2, c)));
        await(c -> carol.joinIxleFen("chatA", true, 0, c));
        await(c -> eve.joinIxleFen("chatA", false, 0, c));
        // bob asked and becomes a speaker, eve is invited, "nobody" is not in the room
        assertEquals(asList("bob", "eve"), await(c -> host.inviteToSpeak("chatA", asList("bob", "eve", "nobody"), c)));
        await(c -> eve.rejectToSpeak("chatA", "host", c));
        await(c -> host.inviteToListen("chatA", asList("bob"), c));
        await(c -> host.inviteToChangeRole("chatA", asList("carol"), "SPEAKER", c));
        await(c -> carol.cancelToSpeak("chatA", c));
        await(c -> bob.joinIxleFen("chatA", true, 0, c));
        await(c -> host.rejectSpeakers("chatA", asList("bob"), c));
        await(c -> host.kickOut("chatA", asList("carol"), c));
        await(c -> host.kicOutNonMembers("chatA", c));
        assertEquals(Unit.INSTANCE, await(c -> bob.removeIxleFenSubscription("chatA", c)));
        // From position "6" on, the log holds eve's invitation and the events after it. These
        // include bob's rejoin and a kick-out for eve, who is not among the members the room was
        // opened with.
        assertEquals(asList("INVITE_TO_SPEAK:eve", "REJECT_TO_SPEAK:eve:host", "LISTENER:bob", "ROLE:carol:SPEAKER",
                        "CANCEL_TO_SPEAK:carol", "JOIN:bob", "REQUEST_TO_SPEAK:bob", "REJECT_SPEAKER:bob",
                        "KICK_OUT:carol", "KICK_OUT:eve", "UNSUBSCRIBE:bob"),
                await(c -> host.fetchIxleFenEvents("chatA", "6", 0, c)));
        assertEquals(asList("JOIN:bob", "REQUEST_TO_SPEAK:bob"), await(c -> host.fetchIxleFenEvents("chatA", null, 2, c)));
    }

    @Test
    public void nonMemberViewsAndInvitations() {
        server.openRoom("chatB", "sqB", "ann", asList("ann"));
        IxleFenRemoteClientImpl ann = new IxleFenRemoteClientImpl(server, "ann");
        IxleFenRemoteClientImpl dan = new IxleFenRemoteClientImpl(server, "dan");
        await(c -> dan.joinIxleFen("chatB", true, 0, c));
        await(c -> ann.inviteToSpeak("chatB", Collections.singletonList("dan"), c));
        assertEquals(asList("ann", "dan"), await(c -> dan.getIxleFenSpeakersForNonMember("chatB", null, c)));
        // A given list narrows the answer to the speakers in it, so zed is dropped.
        assertEquals(asList("dan"), await(c -> dan.getIxleFenSpeakersForNonMember("chatB", asList("dan", "zed"), c)));
        assertEquals(new Pair<>("chatB", "sqB"), await(c -> dan.getSquareInfoByChatMid("chatB", c)));
        String url = (String) await(c -> ann.getIxleFenInvitationUrl("chatB", c));
        String roomId = url.substring(url.lastIndexOf('/') + 1);
        // The ticket starts with the last path segment of the invitation url, followed by the role
        // and the caller.
        assertEquals(roomId + ".LISTENER.ann.3", await(c -> ann.getIxleFenInvitationTicket("chatB", "LISTENER", c)));
    }

    @Test
    public void unknownRoomGivesFailureResult() {
        IxleFenRemoteClientImpl client = new IxleFenRemoteClientImpl(server, "x");
        // The unopened chat resumes the call with a TException, which failureOf returns instead of
        // throwing.
        assertTrue(failureOf(c -> client.joinIxleFen("noSuchChat", false, 0, c)) instanceof TException);
    }
}
