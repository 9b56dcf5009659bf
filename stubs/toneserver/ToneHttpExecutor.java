/*
 * Stand-in for the tone server's HTTP executor: the tone server can't be had here. It routes a
 * GET's path segments to its in-memory table of users, tones and tracks (which a run fills) and
 * answers a JSON body computed from it; an unknown user, tone, track or path answers NotFound.
 */
package toneserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONObject;

public class ToneHttpExecutor {
    /** A track of a tone as the server keeps it. */
    public static final class Track {
        public final boolean available;
        public final String popupType;
        public final String landingUrl;
        public final boolean expired;
        public final String expiredLandingUrl;

        public Track(boolean available, String popupType, String landingUrl, boolean expired, String expiredLandingUrl) {
            this.available = available;
            this.popupType = popupType;
            this.landingUrl = landingUrl;
            this.expired = expired;
            this.expiredLandingUrl = expiredLandingUrl;
        }
    }

    /** userId -> ids of the tracks verified for that user. */
    public final Map<String, Set<String>> users = new HashMap<>();
    /** toneId -> track key -> track. */
    public final Map<String, Map<String, Track>> tones = new HashMap<>();

    public abstract static class Request {
        public static final class Get extends Request {
            public final List<Pair<String, String>> params;
            public final List<String> path;

            public Get(List<Pair<String, String>> params, List<String> path) {
                this.params = params;
                this.path = path;
            }
        }
    }

    public abstract static class Response {
        public static final class Success extends Response {
            public final String body;

            public Success(String body) {
                this.body = body;
            }
        }

        public static final class NotFound extends Response {
        }
    }

    public Response execute(Request.Get request) {
        List<String> path = request.path;
        if (path.size() < 4 || !users.containsKey(path.get(0))) {
            return new Response.NotFound();
        }
        // {user}/v2/{user}/verifyTracks?id=..: the asked ids that are verified for the user.
        if (path.size() == 4 && path.get(1).equals("v2") && path.get(3).equals("verifyTracks") && users.containsKey(path.get(2))) {
            List<String> ids = new ArrayList<>();
            for (Pair<String, String> param : request.params) {
                if (param.getFirst().equals("id") && users.get(path.get(2)).contains(param.getSecond())) {
                    ids.add(param.getSecond());
                }
            }
            return answer(Map.of("trackIds", ids));
        }
        // {user}/v3/{tone}/isAvailable/{track} and {user}/v3/{tone}/{track}/expiredTrack
        Map<String, Track> tracks = path.size() == 5 && path.get(1).equals("v3") ? tones.get(path.get(2)) : null;
        if (tracks != null && path.get(3).equals("isAvailable") && tracks.containsKey(path.get(4))) {
            Track track = tracks.get(path.get(4));
            return answer(Map.of("available", track.available, "popupType", track.popupType, "landingUrl", track.landingUrl));
        }
        if (tracks != null && path.get(4).equals("expiredTrack") && tracks.containsKey(path.get(3))) {
            Track track = tracks.get(path.get(3));
            return answer(Map.of("expired", track.expired, "landingUrl", track.expiredLandingUrl));
        }
        return new Response.NotFound();
    }

    private static Response answer(Map<String, ?> result) {
        return new Response.Success(new JSONObject(Map.of("result", new JSONObject(result))).toString());
    }
}
