/*
 * Stand-in for the talk service's client provider: hands out the one talk-service stand-in.
 */
package talkclient;

public final class TalkServiceProvider {
    public static TalkServiceClient get() {
        return TalkServiceClient.getInstance();
    }
}
