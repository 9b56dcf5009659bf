package tracking;

/** Keeps the last reading taken from its source. */
public final class ValueTracker {
    public ValueSource source;
    public long snapshot;
}
