package providers;

/** A value handed to the parts of a screen below the one that provides it. */
public final class ProvidedValue {
    public final Object value;

    public ProvidedValue(Object value) {
        this.value = value;
    }
}
