package textstate;

/** A state of a piece of text that changes the colour it is drawn in. */
public enum TextState {
    PRESSED,
    DISABLED,
}
