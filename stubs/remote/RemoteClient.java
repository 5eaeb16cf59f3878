// Stand-in for the play services' remote client: it is connected or disconnected, with the reason.
package remote;

public class RemoteClient {
    public boolean connected;
    public String disconnectReason;

    public void connect() {
        connected = true;
        disconnectReason = null;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
