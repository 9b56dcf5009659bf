/*
 * Stand-in for the app's accessor of the service clients: the talk server can't be had here, so
 * the talk client is the in-memory talk-service stand-in.
 */
package clients;

import talkclient.TalkServiceClient;

public final class ServiceClients {
    private ServiceClients() {
    }

    public static TalkServiceClient getTalkClient() {
        return TalkServiceClient.getInstance();
    }
}
