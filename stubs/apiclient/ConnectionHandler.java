// Stand-in for the GMS API client's connection handler that the callbacks are forwarded to.
package apiclient;

public interface ConnectionHandler {
    void onSuspended(int cause);

    void onConnected();
}
