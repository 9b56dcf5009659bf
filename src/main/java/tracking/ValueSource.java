package tracking;

/** Gives a value's current reading. */
public interface ValueSource {
    long read();
}
