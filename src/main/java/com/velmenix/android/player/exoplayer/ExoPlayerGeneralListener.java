/*
 * Merges three library listener interfaces so one object can implement them all.
 */
package com.velmenix.android.player.exoplayer;

import com.google.android.exoplayer2.source.j;
import com.google.android.exoplayer2.text.k;

public interface ExoPlayerGeneralListener extends com.google.android.exoplayer2.source.a_2, j.a_2, k.a_2 {

}
