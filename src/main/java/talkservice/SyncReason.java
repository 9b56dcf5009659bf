package talkservice;

/** Why the app asks the server for data. */
public enum SyncReason {
    OPERATION
}
