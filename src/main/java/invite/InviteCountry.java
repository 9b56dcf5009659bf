package invite;

/** The country the app is run for; invitations inside it are not offered for sharing. */
public final class InviteCountry {
    public static final String CODE = "JP";

    private InviteCountry() {
    }
}
