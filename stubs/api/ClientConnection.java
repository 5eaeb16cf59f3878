// Stand-in for the play services' API client connection: process() connects its client.
package api;

import remote.RemoteClient;

public class ClientConnection {
    public final RemoteClient client;

    public ClientConnection(RemoteClient client) {
        this.client = client;
    }

    public void process() {
        client.connect();
    }
}
