/*
 * Relays network-type changes to a bandwidth meter: kind 0 forwards them to a
 * DefaultBandwidthMeter helper and any other kind to an ExperimentalBandwidthMeter helper.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.experimental.ExperimentalBandwidthMeter;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
	
	public final int kind;
	public final Object target;
	
	/**
	 * Parameters go target then kind, and the target must be the meter type that kind selects, or
	 * the cast in onNetworkTypeChanged fails.
	 */
	public NetworkTypeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onNetworkTypeChanged(int networkType) {
		switch (kind) {
			case 0:
				DefaultBandwidthMeter.a((DefaultBandwidthMeter) target, networkType);
				return;
			default:
				ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) target, networkType);
				return;
		}
	}
	
}
