package logging;

/** The app's log; its calls are stripped from this build, only the delegate stays. */
public final class AppLog {
    public static final AppLog delegate = new AppLog();

    private AppLog() {
    }
}
