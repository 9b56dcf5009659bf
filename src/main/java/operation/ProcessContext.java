package operation;

/** What the dispatcher hands along with each operation it processes. */
public final class ProcessContext {
}
