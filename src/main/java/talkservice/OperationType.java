package talkservice;

/** Kinds of talk-service operations. */
public enum OperationType {
    NOTIFIED_FORCE_SYNC,
    NOTIFIED_FRIEND_REQUEST,
    NOTIFIED_REDIRECT,
    REGISTER_USERID
}
