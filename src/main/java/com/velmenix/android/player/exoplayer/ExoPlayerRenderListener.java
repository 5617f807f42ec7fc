package com.velmenix.android.player.exoplayer;

import com.google.android.exoplayer2.audio.d;
import com.google.android.exoplayer2.d.h;
import com.google.android.exoplayer2.metadata.f;

/**
 * Collections of the listeners that will be passed to the renderers that must be notified regarding
 * the events that we're interested in.
 */
interface ExoPlayerRenderListener extends d, h, f.a_2 {
}
