/* Stand-in for androidx.work's Data (the work library isn't served): the key-value input of a task request. */
package androidx.work;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Data {
    private final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        /** Puts value under key. */
        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(new LinkedHashMap<>(values));
        }
    }
}
