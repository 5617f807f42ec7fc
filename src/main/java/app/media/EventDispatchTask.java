/*
 * Freezes a target, a window index and two long values so one report can be posted later as a
 * Runnable to one of four static dispatcher helpers chosen by kind. The target must be the
 * dispatcher type that kind selects. The values never change after construction, so each run()
 * repeats the same report.
 */
package app.media;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class EventDispatchTask implements Runnable {
	
	// Selects which dispatcher call run() forwards to.
	public final int kind;

	public final long bytesLoaded;
	public final long elapsedMs;
	public final Object target;
	public final int windowIndex;

	/**
	 * kind comes last in the parameter list, and the two longs go bytesLoaded then elapsedMs;
	 * swapping them at a call site would still compile.
	 */
	public EventDispatchTask(Object target, int windowIndex, long bytesLoaded, long elapsedMs, int kind) {
		this.kind = kind;
		this.target = target;
		this.windowIndex = windowIndex;
		this.bytesLoaded = bytesLoaded;
		this.elapsedMs = elapsedMs;
	}

	@Override
	public final void run() {
		// Kinds 0 to 2 are explicit; any other value takes the media3 bandwidth-dispatcher branch.
		switch (kind) {
			case 0:
				BandwidthMeter.EventListener.EventDispatcher.a((com.google.android.exoplayer2.upstream.a_2) target, windowIndex, bytesLoaded, elapsedMs);
				return;
			case 1:
				AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) target, windowIndex, bytesLoaded, elapsedMs);
				return;
			case 2:
				com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, windowIndex, bytesLoaded, elapsedMs);
				return;
			default:
				androidx.media3.exoplayer.upstream.BandwidthMeter.EventListener.EventDispatcher.a((androidx.media3.exoplayer.upstream.a_2) target, windowIndex, bytesLoaded, elapsedMs);
				return;
		}
	}
}
