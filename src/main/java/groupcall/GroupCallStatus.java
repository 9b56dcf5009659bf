package groupcall;

/** Whether a group has a call going on. */
public enum GroupCallStatus {
    ONGOING
}
