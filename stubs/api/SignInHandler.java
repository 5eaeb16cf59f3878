// Stand-in for the play services' sign-in handler: it hands connection statuses to its listener.
package api;

import status.ConnectionStatus;

public class SignInHandler {
    public interface Listener {
        void report(ConnectionStatus status);
    }

    public final Listener listener;

    public SignInHandler(Listener listener) {
        this.listener = listener;
    }
}
