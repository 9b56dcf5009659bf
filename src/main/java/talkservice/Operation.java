package talkservice;

/** One operation of the talk service's operation log. */
public class Operation {
    public OperationType type;
    public long revision;
    public long createdTime;
    /** The sequence number of the request this operation answers, 0 when it answers none. */
    public int reqSeq;
    public String mainParam;
    public String extraParam;
    /** Where extraParam names a user, that user's display name. */
    public String thirdParam;
    /** The message of a message operation. */
    public Message message;
    /** Set by the server when the operation must not raise a notification. */
    public boolean silent;

    public Operation(OperationType type) {
        this.type = type;
    }
}
