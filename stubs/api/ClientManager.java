// Stand-in for the play services' API client manager; nothing of it is called here.
package api;

public class ClientManager {
}
