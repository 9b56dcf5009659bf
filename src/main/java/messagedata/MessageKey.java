/*
 * Pairs a column name with a value, which MessageQuery.ByKey turns into "column = ?".
 */
package messagedata;

/** Finds one message by a column's value. */
public abstract class MessageKey {
    public final String column;
    public final String value;

    /**
     * Package-private, so the key kinds are fixed in this package.
     */
    MessageKey(String column, String value) {
        this.column = column;
        this.value = value;
    }

    public static final class ById extends MessageKey {
        public ById(String id) {
            // Matches the message's id column.
            super("id", id);
        }
    }
}
