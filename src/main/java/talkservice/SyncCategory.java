package talkservice;

/** What a forced sync refreshes, by its wire value. */
public enum SyncCategory {
    CONTACT(3);

    private final int value;

    SyncCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The category with this wire value, or null if none has it. */
    public static SyncCategory findByValue(int value) {
        for (SyncCategory category : values()) {
            if (category.value == value) {
                return category;
            }
        }
        return null;
    }
}
