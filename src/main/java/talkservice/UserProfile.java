package talkservice;

/** The account's profile as the server returns it. */
public class UserProfile {
    public String userId;
    public long revision;

    public boolean isSetUserId() {
        return userId != null;
    }
}
