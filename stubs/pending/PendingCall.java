// Stand-in for the play services' pending API call; nothing of it is called here.
package pending;

public class PendingCall {
}
