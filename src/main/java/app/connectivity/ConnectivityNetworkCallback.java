/*
 * Relays system network callbacks to a ConnectivityProviderImpl, storing the state read back from
 * its getNetworkState in its networkState field and passing that state to dispatchChange.
 */
package app.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import com.conviva.platforms.android.connectivity.ConnectivityProviderImpl;

public final class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityProviderImpl provider;

    public ConnectivityNetworkCallback(ConnectivityProviderImpl connectivityProviderImpl) {
        this.provider = connectivityProviderImpl;
    }

    public final void onAvailable(Network network) {
        super.onAvailable(network);
        ConnectivityProviderImpl connectivityProviderImpl = this.provider;
        // Reference comparison: dispatch happens only when getNetworkState returns an object other
        // than the one already stored.
        if (connectivityProviderImpl.networkState != connectivityProviderImpl.getNetworkState()) {
            connectivityProviderImpl.networkState = connectivityProviderImpl.getNetworkState();
            connectivityProviderImpl.dispatchChange(connectivityProviderImpl.getNetworkState());
        }
    }

    /**
     * Unlike onAvailable, a lost network always overwrites the stored state and dispatches,
     * without comparing first.
     */
    public final void onLost(Network network) {
        super.onLost(network);
        ConnectivityProviderImpl connectivityProviderImpl = this.provider;
        connectivityProviderImpl.networkState = connectivityProviderImpl.getNetworkState();
        connectivityProviderImpl.dispatchChange(connectivityProviderImpl.getNetworkState());
    }
}
