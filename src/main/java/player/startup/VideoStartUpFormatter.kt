/*
 * Turns a startup-time entry into one line of text: its group, a colon, then the duration as
 * toHMSMS formats it.
 */
package player.startup

import com.sky.core.player.addon.common.internal.util.toHMSMS
import com.sky.core.player.addon.common.logging.VideoStartUpTime

class VideoStartUpFormatter : (VideoStartUpTime) -> String {


   override operator fun invoke(input: VideoStartUpTime): String {
       return "${input.group} : ${input.duration.toHMSMS()}"
    }


    companion object {

      /**
       * Shared instance, exposed as a static field for Java callers.
       */
      @JvmField
      val DEFAULT_FORMATTER = VideoStartUpFormatter()
    }

}
