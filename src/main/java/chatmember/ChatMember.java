/*
 * Holds a chat member's user id and display name, both fixed at construction.
 */
package chatmember;

/** A member of a chat. */
public class ChatMember {
    public final String userId;
    public final String displayName;

    public ChatMember(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }
}
