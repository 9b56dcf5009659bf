/*
 * Asks the tone server whether one tone track is available to the current profile, and returns a
 * ToneAvailability or null. The status client comes from the module's lazy holder and supplies
 * both the HTTP executor and the profile whose user id starts the request path. A successful body
 * is parsed as JSON, and its "result" object is read. An empty id, a missing user id, a
 * non-success response, a missing "result" or a parse error each end in null instead of an
 * exception.
 */
package voip.tone;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import tonemodel.ToneAvailability;
import toneserver.ToneHttpExecutor;
import toneserver.ToneServerClient;
import tonestatus.ToneAvailabilityResult;
import tonestatus.ToneStatusClient;

@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$checkToneAvailable$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CheckToneAvailableAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the lazily built status client; create passes it unchanged into each new copy.
    public final VoIPToneModuleImpl module;
    public final String toneId;
    public final String trackKey;

    // The arity of 2 matches Function2's (scope, continuation) arguments.
    public CheckToneAvailableAction(VoIPToneModuleImpl module, String toneId, String trackKey, Continuation<? super CheckToneAvailableAction> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.toneId = toneId;
        this.trackKey = trackKey;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckToneAvailableAction(module, toneId, trackKey, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckToneAvailableAction) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a kotlin.Result failure, this throws it before any
        // work starts.
        ResultKt.throwOnFailure(result);
        ToneStatusClient client = (ToneStatusClient) module.toneStatusClientLazy.getValue();
        ToneServerClient serverClient = client.serverClient;
        String userId = client.profileProvider.getProfile().userId;
        ToneAvailability availability = null;
        ToneAvailabilityResult availabilityResult;
        // All three ids must be non-empty, so a toneId of "" skips the request and the method
        // returns null.
        if (toneId.length() != 0 && trackKey.length() != 0 && userId != null && userId.length() != 0) {
            ToneHttpExecutor executor = serverClient.executor;
            // The request path is userId, "v3", toneId, "isAvailable", trackKey, in that order.
            List path = CollectionsKt.listOf(new String[]{userId, "v3", toneId, "isAvailable", trackKey});
            ToneHttpExecutor.Response response = executor.execute(new ToneHttpExecutor.Request.Get(CollectionsKt.emptyList(), path));
            if (response instanceof ToneHttpExecutor.Response.Success) {
                String body = ((ToneHttpExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    // The has check turns a body without "result" into null rather than relying on
                    // getJSONObject to throw.
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        // getBoolean throws when "available" is absent, and the catch below then
                        // yields null; optString gives "" for a missing key, so popupType and
                        // landingUrl are never null.
                        boolean available = jsonObject.getBoolean("available");
                        String popupType = jsonObject.optString("popupType");
                        String landingUrl = jsonObject.optString("landingUrl");
                        availabilityResult = new ToneAvailabilityResult(available, popupType, landingUrl);
                    } else {
                        availabilityResult = null;
                    }
                } catch (Throwable e) {
                    availabilityResult = null;
                }
            } else {
                availabilityResult = null;
            }
        } else {
            availabilityResult = null;
        }
        if (availabilityResult != null) {
            availability = new ToneAvailability(availabilityResult.available, availabilityResult.popupType, availabilityResult.landingUrl);
        }
        return availability;
    }
}
