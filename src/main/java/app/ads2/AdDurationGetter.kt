/*
 * Holds two separate instances of one function object, each of which returns the given AdData's
 * duration typed as Any?.
 */
package app.ads2

import com.sky.core.player.addon.common.ads.AdData

class AdDurationGetter private constructor() : (AdData) -> Any? {

  override fun invoke(ad: AdData): Any? {
    return ad.duration
  }

  companion object {
    @JvmField
    val durationFirst = durationFunction()

    private fun durationFunction(): AdDurationGetter {
      return AdDurationGetter()
    }

    /**
     * A distinct second instance that behaves exactly like durationFirst.
     */
    @JvmField
    val durationSecond = durationFunction()
  }

}
