package usersetting;

/** A setting of the user kept by the user-settings repository under its key. */
public final class UserSetting {
    public static final UserSetting SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB = new UserSetting("shouldShowEntryGreenDotInChatTab");
    public static final UserSetting SQUARE_NEW_CHAT_BADGE = new UserSetting("squareNewChatBadge");
    public static final UserSetting SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME = new UserSetting("squareLastChatroomEmbeddedAdShownTime");
    public static final UserSetting SQUARE_NOTE_NOTIFICATION = new UserSetting("squareNoteNotification");

    public final String key;

    public UserSetting(String key) {
        this.key = key;
    }

    /** The value of an on/off setting. */
    public enum BooleanState {
        ON, OFF
    }
}
