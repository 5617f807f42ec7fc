/*
 * Builds a connectivity state from a connectivity broadcast for a ConnectivityProviderLegacyImpl,
 * combining the active network's info from ConnectivityManager with the info carried in the
 * intent, then stores it on the provider and dispatches it.
 */
package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.conviva.platforms.android.connectivity.ConnectivityProviderLegacyImpl;
import com.conviva.platforms.android.connectivity.base.ConnectivityProvider;

public final class LegacyNetworkReceiver extends BroadcastReceiver {
    public final ConnectivityProviderLegacyImpl provider;

    public LegacyNetworkReceiver(ConnectivityProviderLegacyImpl connectivityProviderLegacyImpl) {
        this.provider = connectivityProviderLegacyImpl;
    }

    public final void onReceive(Context context, Intent intent) {
        ConnectivityProvider.NetworkState networkState;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        // An active network that is connected or connecting wins outright.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            networkState = new ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(activeNetworkInfo);
        } else if (activeNetworkInfo == null || networkInfo == null || activeNetworkInfo.isConnectedOrConnecting() == networkInfo.isConnectedOrConnecting()) {
            // Reached when either info is null or both report the same connecting flag; the active
            // info is used if present, else the intent's, so ConnectedLegacy can wrap a network
            // that is not connecting, and only both null gives NotConnectedState.
            if (activeNetworkInfo != null) {
                networkInfo = activeNetworkInfo;
            }
            if (networkInfo != null) {
                networkState = new ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(networkInfo);
            } else {
                networkState = new ConnectivityProvider.NetworkState.NotConnectedState();
            }
        } else {
            // Both infos exist, the active one is not connecting and the intent's one is, so the
            // intent's info is wrapped.
            networkState = new ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(networkInfo);
        }
        ConnectivityProviderLegacyImpl connectivityProviderLegacyImpl = this.provider;
        // Every branch above builds a new object, so this reference check passes on each broadcast
        // and dispatchChange runs every time.
        if (networkState != connectivityProviderLegacyImpl.networkState) {
            connectivityProviderLegacyImpl.networkState = networkState;
            connectivityProviderLegacyImpl.dispatchChange(networkState);
        }
    }
}
