/*
 * Packs one of eleven two-operand static calls into a Callable so it can be handed to an executor
 * or future. The constructor stores a selector, a target and an argument, and call() casts both to
 * the types the chosen branch expects and returns that helper's result. The kind must match the
 * runtime types of target and argument, or call() throws ClassCastException. Nothing is cached, so
 * each call() invokes the helper again.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adobe.marketing.mobile.WrapperType;
import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.store.DownloadRequestSet;
import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.InAppMessageManager;

import java.util.List;
import java.util.concurrent.Callable;

public final class DispatchingCallable implements Callable {

	// Selects which call call() forwards to.
	public final int kind;

	/**
	 * First operand of the chosen call, such as a loader, hub or manager instance, typed Object so
	 * one class serves every branch.
	 */
	public final Object target;
	/**
	 * Second operand, such as a Uri, Intent, list or nested Callable, cast only when call() runs.
	 */
	public final Object argument;

	public DispatchingCallable(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final Object call() throws Exception {
		// Kinds 0 to 9 each map to one helper; any other value, negatives included, falls to the
		// io.opentelemetry Context branch.
		switch (kind) {
			case 0:
				return DataSourceBitmapLoader.a((DataSourceBitmapLoader) target, (Uri) argument);
			case 1:
				return EventHub.p((EventHub) target, (WrapperType) argument);
			case 2:
				return DownloadManager.d((DownloadManager) target, (DownloadRequestSet) argument);
			case 3:
				return Callables.c((Supplier) target, (Callable) argument);
			case 4:
				return UserMetadata.a((UserMetadata) target, (List) argument);
			case 5:
				return FcmBroadcastProcessor.b((Context) target, (Intent) argument);
			case 6:
				return FirebaseRemoteConfig.a((FirebaseRemoteConfig) target, (FirebaseRemoteConfigSettings) argument);
			case 7:
				return ConfigCacheClient.b((ConfigCacheClient) target, (ConfigContainer) argument);
			case 8:
				// Same shape as kind 0, but for the media3 loader, a distinct class from the
				// exoplayer2 one.
				return androidx.media3.datasource.DataSourceBitmapLoader.c((androidx.media3.datasource.DataSourceBitmapLoader) target, (Uri) argument);
			case 9:
				return InAppMessageManager.b((InAppMessageManager) target, (InAppMessage) argument);
			default:
				return io.opentelemetry.context.Context.d((io.opentelemetry.context.Context) target, (Callable) argument);

		}
	}

}
