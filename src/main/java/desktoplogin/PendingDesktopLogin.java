package desktoplogin;

/**
 * The desktop-login request the server redirected to and the app has not handled yet. Its fields
 * are read and written under the class lock.
 */
public final class PendingDesktopLogin {
    private static final PendingDesktopLogin INSTANCE = new PendingDesktopLogin();
    public static String url;
    public static long receivedAt;
    public static long requestId;

    private PendingDesktopLogin() {
    }

    public static PendingDesktopLogin getInstance() {
        return INSTANCE;
    }
}
