/*
 * Routes the result of OVP download calls to a completable, with the mode choosing how the single
 * untyped argument is read. Modes 0, 2, 4, 6 and 8 expect a String id; modes 1, 3, 5, 7 and every
 * other value expect an OvpException, and a wrong type makes the cast throw before anything else
 * runs. Modes 0, 1 and 6 to 9 log when CvsdkLog is enabled and then pass the argument straight
 * through. Modes 2 to 5 always complete with item.id instead, so failures in modes 3 and 5 never
 * reach onError.
 */
package com.sky.core.player.sdk.downloads

import android.util.Log
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.logging.CvsdkLog

internal class OvpDownloadCallbackLambda(
    private val manager: DownloadManagerImpl,
    private val completable: Completable<String, OvpException>,
    private val item: DownloadItem,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Only reorders the arguments; it builds the same state as the primary constructor.
     */
    constructor(completable: Completable<String, OvpException>, item: DownloadItem, manager: DownloadManagerImpl, mode: Int) :
        this(manager, completable, item, mode)

    /**
     * Another argument order for the same state, so call sites can pass manager, item and
     * completable in this sequence.
     */
    constructor(manager: DownloadManagerImpl, item: DownloadItem, completable: Completable<String, OvpException>, mode: Int) :
        this(manager, completable, item, mode)

    override fun invoke(p: Any?) {
        // Any mode outside 0 to 8, including negative values, takes the last branch and is treated
        // as a finalise failure.
        when (mode) {
            // mode 0: cancelOvpDownload succeeded
            0 -> {
                val id = p as String
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.INFO, manager.log, null, "cancelOvpDownload (${item.id}) => success")
                }
                // Completes with the string that was passed in, not with item.id, which only
                // appears in the log line.
                completable.onComplete(id)
            }
            // mode 1: cancelOvpDownload failed
            1 -> {
                val e = p as OvpException
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.ERROR, manager.log, e, "cancelOvpDownload (${item.id}) => failed")
                }
                completable.onError(e)
            }
            // mode 2: remove the download state, then complete with the item id
            2 -> {
                val id = p as String
                // State removal runs first, so if it throws, the completable is never completed.
                manager.removeDownloadState(item)
                completable?.onComplete?.invoke(item.id)
            }
            // mode 3: complete with the item id, then drop the local download on a 4xx error
            3 -> {
                val e = p as OvpException
                // The completable completes with item.id even though the call failed, and the 4xx
                // check runs only after that; if the check throws, completion has already
                // happened.
                completable?.onComplete?.invoke(item.id)
                manager.removeLocalDownloadOn4xxException(e, item)
            }
            // mode 4: remove the download state, then complete with the item id
            4 -> {
                val id = p as String
                // Same steps and order as mode 2.
                manager.removeDownloadState(item)
                completable?.onComplete?.invoke(item.id)
            }
            // mode 5: complete with the item id, then drop the local download on a 4xx error
            5 -> {
                val e = p as OvpException
                // Same steps and order as mode 3.
                completable?.onComplete?.invoke(item.id)
                manager.removeLocalDownloadOn4xxException(e, item)
            }
            // mode 6: deleteOvpDownload succeeded
            6 -> {
                val id = p as String
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.INFO, manager.log, null, "deleteOvpDownload (${item.id}) => success")
                }
                completable.onComplete(id)
            }
            // mode 7: deleteOvpDownload failed
            7 -> {
                val e = p as OvpException
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.ERROR, manager.log, e, "deleteOvpDownload (${item.id}) => failed")
                }
                completable.onError(e)
            }
            // mode 8: finaliseOvpDownload succeeded
            8 -> {
                val id = p as String
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.INFO, manager.log, null, "finaliseOvpDownload (${item.id}) => success")
                }
                completable.onComplete(id)
            }
            // mode 9: finaliseOvpDownload failed
            else -> {
                val e = p as OvpException
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.ERROR, manager.log, e, "finaliseOvpDownload (${item.id}) => failed")
                }
                completable.onError(e)
            }
        }
    }
}
