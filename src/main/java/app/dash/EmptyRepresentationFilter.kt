/*
 * A predicate that is true only for adaptation sets that hold no representations, for use with
 * filter calls.
 */
package app.dash

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.AdaptationSet

@UnstableApi
object EmptyRepresentationFilter : Function1<AdaptationSet, Boolean> {
    override fun invoke(set: AdaptationSet): Boolean = set.representations
        .isEmpty()
}
