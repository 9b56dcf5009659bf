/*
 * Stand-in under a minified name of kotlinx.serialization's Json: d is the default instance and
 * e(text, deserializer) hands on to the real Json.decodeFromString.
 */
package xt8;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class b_2 {
    public static final b_2 d = new b_2(Json.Default);

    private final Json json;

    private b_2(Json json) {
        this.json = json;
    }

    public Object e(String text, DeserializationStrategy<?> deserializer) {
        return json.decodeFromString(deserializer, text);
    }
}
