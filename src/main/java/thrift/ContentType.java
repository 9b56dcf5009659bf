package thrift;

/** Content types of messages as the talk protocol numbers them. */
public enum ContentType {
    IMAGE(1),
    VIDEO(2),
    AUDIO(3),
    FILE(4);

    private final int value;

    ContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Returns null for a value no type has. */
    public static ContentType findByValue(int value) {
        for (ContentType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
