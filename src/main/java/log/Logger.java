package log;

/** The app's logger. Its call sites here only reach for the object (the log calls are stripped), so it has no members. */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }
}
