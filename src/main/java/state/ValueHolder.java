/*
 * Wraps one value that cannot change after construction; null is accepted as the value.
 */
package state;

/** Holds one value. */
public final class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
