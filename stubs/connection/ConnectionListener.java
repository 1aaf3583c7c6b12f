// Stand-in for the GMS API client's connection callbacks.
package connection;

public interface ConnectionListener {
    void onSuspended(int cause);

    void onConnected();
}
