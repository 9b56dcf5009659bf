/*
 * Robolectric tests of the VoIPToneModuleImpl that ServiceLocator hands out, driving its suspend
 * methods from Java by passing the coroutine continuation by hand. Ring and ringback tone reads
 * and clears go to the TalkServiceClient singleton, which each test seeds. Availability, expiry
 * and verified-track checks go to the tone server executor that the @Before method fills for user
 * u1 and tone t9. Two helpers run the calls. call sets the current profile, then runs the method
 * under runBlocking. outcome forces a real suspension and unwraps the kotlin.Result that the
 * resumed frame returns.
 */
package voip.tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Set;

import android.content.Context;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import profilemodel.Profile;
import service.ServiceLocator;
import talkclient.TalkServiceClient;
import talkservice.RingToneSetting;
import talkservice.RingbackToneSetting;
import talkservice.ServerException;
import tonemodel.ToneAvailability;
import tonemodel.ToneDetail;
import tonemodel.ToneExpired;
import toneserver.ToneHttpExecutor;
import toneserver.ToneServerClient;
import tonestatus.ToneProfileProvider;
import userprofile.ProfileProvider;
import runtime.ResultBoxing;

@RunWith(RobolectricTestRunner.class)
public class VoIPToneModuleImplTest {
    /**
     * Matches how Java sees a Kotlin suspend function: a trailing Continuation parameter and an
     * Object result that is either the value or COROUTINE_SUSPENDED.
     */
    interface Call {
        Object run(VoIPToneModuleImpl module, Continuation<Object> c);
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /** The module the app registers at start. */
    private final VoIPToneModuleImpl module = ServiceLocator.get(app, VoIPToneModuleImpl.KEY);
    /**
     * Hand-built modules in later tests reuse this profile provider, so they see the same current
     * user as the shared module.
     */
    private final ToneProfileProvider profiles = module.toneStatusClientLazy.getValue().profileProvider;

    @Before
    public void fillTheToneServer() {
        // Calling getValue creates the lazy client if needed. The seeded data is user u1 with
        // verified tracks a and c, and tone t9 with track k2 (all fields set) and track k3 (false
        // flags, empty strings).
        ToneHttpExecutor server = module.toneStatusClientLazy.getValue().serverClient.executor;
        server.users.put("u1", Set.of("a", "c"));
        server.tones.put("t9", Map.of(
                "k2", new ToneHttpExecutor.Track(true, "buy", "https://tones.test/t9", true, "https://tones.test/renew"),
                "k3", new ToneHttpExecutor.Track(false, "", "", false, "")));
    }

    private Object call(String userId, Call call) throws InterruptedException {
        return call(module, userId, call);
    }

    private Object call(VoIPToneModuleImpl module, String userId, Call call) throws InterruptedException {
        // The profile set here is the user the tone-server calls run for, as the u5 and empty-id
        // cases below show.
        ServiceLocator.get(app, ProfileProvider.KEY).setProfile(new Profile(userId));
        // The block's own continuation goes straight to the suspend method, so whatever the method
        // completes with becomes the result of runBlocking.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run(module, (Continuation<Object>) c));
    }

    // Calls a method whose outcome is a kotlin.Result. The talk-service stand-in is held while the
    // call starts, so its IO work can't end first: the call suspends and its frame resumes, handing
    // on a real boxed Result. Gives the success value or the failure.
    private Object outcome(Call call) throws InterruptedException {
        Deferred<Object> deferred;
        // With CoroutineStart.UNDISPATCHED, the lambda runs on this thread up to its first
        // suspension before async returns, and all of that happens while the monitor is held.
        synchronized (TalkServiceClient.getInstance()) {
            deferred = BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (scope, c) -> {
                Object value = call.run(module, (Continuation<Object>) c);
                // A method that finished without suspending fails the test here, instead of
                // passing on an unboxed value.
                assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, value);
                return value;
            });
        }
        // The await happens only after the monitor is released, so the held-back work can take the
        // lock and finish.
        Object boxed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> deferred.await(c));
        assertTrue(boxed instanceof Result);
        // unbox gives the success value as it is, or a Result.Failure, which failure() casts to
        // read the exception message.
        return ResultBoxing.unbox(boxed);
    }

    private String failure(Call call) throws InterruptedException {
        // A call that succeeded makes this cast throw ClassCastException, which fails the test.
        return ((Result.Failure) outcome(call)).exception.getMessage();
    }

    @Test
    public void ringToneIsReadAndClearedOnTheTalkService() throws Exception {
        TalkServiceClient.getInstance().ringTone = new RingToneSetting("rt1", "tr1", "Morning", "Band");
        ToneDetail tone = (ToneDetail) outcome((m, c) -> m.getRingToneOnTalkServer(c));
        // The four fields are joined with spaces, so rt1, tr1, Morning and Band must arrive in
        // that order.
        assertEquals("rt1 tr1 Morning Band", tone.toneId + " " + tone.trackId + " " + tone.title + " " + tone.artist);
        // Clearing another tone than the one set is refused, and the refusal comes back as a failure.
        assertEquals("no ring tone rt2", failure((m, c) -> m.requestClearTalkServerRingTone("rt2", c)));
        assertSame(Unit.INSTANCE, outcome((m, c) -> m.requestClearTalkServerRingTone("rt1", c)));
        // Once rt1 has been cleared, reading the ring tone again fails.
        assertEquals("tone is null", failure((m, c) -> m.getRingToneOnTalkServer(c)));
    }

    @Test
    public void ringbackToneIsReadAndClearedOnTheTalkService() throws Exception {
        TalkServiceClient.getInstance().ringbackTone = new RingbackToneSetting("rb1", "tr7", "Evening", "Duo");
        ToneDetail tone = (ToneDetail) outcome((m, c) -> m.getRingbackToneOnTalkServer(c));
        assertEquals("rb1 tr7 Evening Duo", tone.toneId + " " + tone.trackId + " " + tone.title + " " + tone.artist);
        // A server error comes back as a failure.
        TalkServiceClient.getInstance().failures.add(new ServerException("tone service busy"));
        assertEquals("tone service busy", failure((m, c) -> m.requestClearTalkServerRingbackTone(c)));
        assertSame(Unit.INSTANCE, outcome((m, c) -> m.requestClearTalkServerRingbackTone(c)));
        assertEquals("tone is null", failure((m, c) -> m.getRingbackToneOnTalkServer(c)));
    }

    @Test
    public void availabilityAndExpiryComeFromTheToneServer() throws Exception {
        ToneAvailability available = (ToneAvailability) call("u1", (m, c) -> m.checkToneAvailable("t9", "k2", c));
        // For u1 and t9/k2, the seeded Track gives available true, popupType "buy" and the t9
        // landing URL.
        assertEquals("true buy https://tones.test/t9", available.available + " " + available.popupType + " " + available.landingUrl);
        ToneExpired expired = (ToneExpired) call("u1", (m, c) -> m.checkToneExpired("t9", "k2", c));
        assertTrue(expired.expired);
        assertEquals("https://tones.test/renew", expired.landingUrl);
        // An empty landing URL is reported as none.
        expired = (ToneExpired) call("u1", (m, c) -> m.checkToneExpired("t9", "k3", c));
        assertFalse(expired.expired);
        assertNull(expired.landingUrl);
        // An empty track key, an unknown user (a failing request) and an empty user id give null.
        assertNull(call("u1", (m, c) -> m.checkToneAvailable("t9", "", c)));
        assertNull(call("u5", (m, c) -> m.checkToneAvailable("t9", "k2", c)));
        assertNull(call("", (m, c) -> m.checkToneExpired("t9", "k2", c)));
        // Tone t8 is not seeded, so an unknown tone also gives null.
        assertNull(call("u1", (m, c) -> m.checkToneExpired("t8", "k2", c)));
    }

    @Test
    public void verifiedTracksComeFromTheToneServer() throws Exception {
        // Of the requested a, b and c, only a and c are verified for u1.
        assertEquals(Set.of("a", "c"), call("u1", (m, c) -> m.filterVerifiedTracks(Set.of("a", "b", "c"), c)));
        // An empty set asks nothing: a server that fails every request is never reached.
        assertNull(call(new VoIPToneModuleImpl(null, profiles), "u1", (m, c) -> m.filterVerifiedTracks(Set.of(), c)));
        assertEquals(Set.of(), call("u1", (m, c) -> m.filterVerifiedTracks(Set.of("b"), c)));
    }

    @Test
    public void unreadableBodiesGiveNull() throws Exception {
        // The three bodies are an error object, a result missing most fields, and text that is not
        // JSON. Each is served as a successful response to every request.
        for (String body : new String[] {"{\"error\":\"busy\"}", "{\"result\":{\"popupType\":\"buy\"}}", "not json"}) {
            ToneHttpExecutor server = new ToneHttpExecutor() {
                @Override
                public Response execute(Request.Get request) {
                    return new Response.Success(body);
                }
            };
            // Each check gets a fresh module around the fixed-body executor, sharing the same
            // profile provider.
            assertNull(call(new VoIPToneModuleImpl(new ToneServerClient(server), profiles), "u1", (m, c) -> m.checkToneAvailable("t9", "k2", c)));
            assertNull(call(new VoIPToneModuleImpl(new ToneServerClient(server), profiles), "u1", (m, c) -> m.checkToneExpired("t9", "k2", c)));
            assertNull(call(new VoIPToneModuleImpl(new ToneServerClient(server), profiles), "u1", (m, c) -> m.filterVerifiedTracks(Set.of("a"), c)));
        }
    }
}
