/*
 * Stand-in for the tone server's client: the tone server can't be had here. It hands requests to
 * its executor, the in-memory stand-in for the server (ToneHttpExecutor).
 */
package toneserver;

public final class ToneServerClient {
    public final ToneHttpExecutor executor;

    public ToneServerClient(ToneHttpExecutor executor) {
        this.executor = executor;
    }
}
