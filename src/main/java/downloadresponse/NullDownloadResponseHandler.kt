/*
 * Supplies one shared handler for InitiateDownloadResponse that ignores its argument and returns
 * null, for use wherever a Function1 callback is required.
 */
package downloadresponse

import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse

public class NullDownloadResponseHandler : Function1<InitiateDownloadResponse, Any?> {
    override fun invoke(response: InitiateDownloadResponse): Any? {
        return null
    }
    public companion object {
        val instance: NullDownloadResponseHandler = NullDownloadResponseHandler()
    }
}
