package talkservice;

/** How a forced sync treats its category, by its wire value. */
public enum SyncActionType {
    SYNC(1);

    private final int value;

    SyncActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The action with this wire value, or null if none has it. */
    public static SyncActionType findByValue(int value) {
        for (SyncActionType action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return null;
    }
}
