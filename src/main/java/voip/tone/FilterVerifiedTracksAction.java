/*
 * Asks the tone server which tracks are verified for the current profile. The module's lazy verify
 * client provides the profile's user id and the HTTP executor. Each input id becomes an "id" query
 * parameter on a GET, and the "trackIds" array inside the body's "result" object is collected into
 * a set. create copies the captured module and ids into a fresh instance that invoke runs at once
 * with Unit.
 */
package voip.tone;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import toneserver.ToneHttpExecutor;
import toneserver.ToneServerClient;
import trackverify.TrackVerifyClient;
import trackverify.VerifiedTracksResult;

/**
 * Suspend block that asks the server which of the given track ids are verified for the current
 * profile. It returns the server's ids as a set (CollectionsKt.toSet), or null for empty input, a
 * missing user id, a failed request or an unreadable body.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$filterVerifiedTracks$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FilterVerifiedTracksAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    // Ids to ask about; only their count and values are sent, and the returned set is not
    // intersected with them in this code.
    public final Set<String> trackIds;

    public FilterVerifiedTracksAction(VoIPToneModuleImpl module, Set<String> trackIds, Continuation<? super FilterVerifiedTracksAction> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.trackIds = trackIds;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FilterVerifiedTracksAction(module, trackIds, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterVerifiedTracksAction) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed kotlin.Result passed in on resume is rethrown before any request.
        ResultKt.throwOnFailure(result);
        TrackVerifyClient client = (TrackVerifyClient) module.trackVerifyClientLazy.getValue();
        // Copies the set into an array in its iteration order, which fixes the order of query
        // parameters.
        String[] ids = trackIds.toArray(new String[0]);
        String userId = client.profileProvider.getProfile().userId;
        ToneServerClient serverClient = client.serverClient;
        VerifiedTracksResult verified;
        // An empty set or a missing or empty user id returns null without a network call.
        if (ids.length != 0 && userId != null && userId.length() != 0) {
            ToneHttpExecutor executor = serverClient.executor;
            // The user id fills both the first and the third path segment.
            List path = CollectionsKt.listOf(new String[]{userId, "v2", userId, "verifyTracks"});
            // Repeats the same key once per id; for example, {"a", "b"} sends id=a and id=b.
            ArrayList<Pair<String, String>> params = new ArrayList<>(ids.length);
            for (String id : ids) {
                params.add(new Pair<>("id", id));
            }
            ToneHttpExecutor.Response response = executor.execute(new ToneHttpExecutor.Request.Get(params, path));
            if (response instanceof ToneHttpExecutor.Response.Success) {
                String body = ((ToneHttpExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    // Both "result" and "trackIds" must be present; if either is missing the
                    // method returns null, not an empty set.
                    if (jsonObject != null && jsonObject.has("trackIds")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("trackIds");
                        int count = jsonArray.length();
                        String[] verifiedIds = new String[count];
                        for (int i = 0; i < count; i++) {
                            // getString throws on an out-of-range index or a value that cannot be
                            // read as a string, and the catch below turns that into null.
                            verifiedIds[i] = jsonArray.getString(i);
                        }
                        Iterable iterable = (Iterable) ArraysKt.asList(verifiedIds);
                        verified = new VerifiedTracksResult(iterable);
                    } else {
                        verified = null;
                    }
                } catch (Throwable e) {
                    verified = null;
                }
            } else {
                verified = null;
            }
        } else {
            verified = null;
        }
        // toSet drops duplicates, so ["a", "a", "b"] from the server becomes {"a", "b"}.
        return verified != null ? CollectionsKt.toSet(verified.trackIds) : null;
    }
}
