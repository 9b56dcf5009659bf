/*
 * Asks the tone server whether one tone track has expired for the current profile, and returns a
 * ToneExpired or null. The module's lazy status client provides the executor and the profile whose
 * user id begins the GET path. Only a successful response whose JSON holds a "result" object with
 * an "expired" flag produces a value. Empty ids, a missing user id, a failed request or an
 * unreadable body each give null, and no exception escapes.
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

import tonemodel.ToneExpired;
import toneserver.ToneHttpExecutor;
import toneserver.ToneServerClient;
import tonestatus.ToneExpirationResult;
import tonestatus.ToneStatusClient;

@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$checkToneExpired$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CheckToneExpiredAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the lazy status client, which create copies into every new instance.
    public final VoIPToneModuleImpl module;
    public final String toneId;
    public final String trackKey;

    public CheckToneExpiredAction(VoIPToneModuleImpl module, String toneId, String trackKey, Continuation<? super CheckToneExpiredAction> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.toneId = toneId;
        this.trackKey = trackKey;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckToneExpiredAction(module, toneId, trackKey, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckToneExpiredAction) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed kotlin.Result passed in on resume is rethrown here.
        ResultKt.throwOnFailure(result);
        ToneStatusClient client = (ToneStatusClient) module.toneStatusClientLazy.getValue();
        ToneServerClient serverClient = client.serverClient;
        String userId = client.profileProvider.getProfile().userId;
        ToneExpired expiration = null;
        ToneExpirationResult expirationResult;
        // Every id must be non-empty; for example, a trackKey of "" returns null without any
        // network call.
        if (toneId.length() != 0 && trackKey.length() != 0 && userId != null && userId.length() != 0) {
            ToneHttpExecutor executor = serverClient.executor;
            // Unlike the availability check, trackKey comes before the final "expiredTrack"
            // segment.
            List path = CollectionsKt.listOf(new String[]{userId, "v3", toneId, trackKey, "expiredTrack"});
            // No query parameters are sent, only the path segments.
            ToneHttpExecutor.Response response = executor.execute(new ToneHttpExecutor.Request.Get(CollectionsKt.emptyList(), path));
            if (response instanceof ToneHttpExecutor.Response.Success) {
                String body = ((ToneHttpExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    // Without a "result" key the result stays null instead of getJSONObject
                    // raising.
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        // A missing "expired" key makes getBoolean throw, which the catch turns
                        // into null.
                        boolean expired = jsonObject.getBoolean("expired");
                        String landingUrl = jsonObject.optString("landingUrl");
                        // An empty landing URL is reported as no URL
                        String landingUrlOrNull = landingUrl.length() <= 0 ? null : landingUrl;
                        expirationResult = new ToneExpirationResult(expired, landingUrlOrNull);
                    } else {
                        expirationResult = null;
                    }
                } catch (Throwable e) {
                    expirationResult = null;
                }
            } else {
                expirationResult = null;
            }
        } else {
            expirationResult = null;
        }
        if (expirationResult != null) {
            expiration = new ToneExpired(expirationResult.expired, expirationResult.landingUrl);
        }
        return expiration;
    }
}
