/*
 * Wraps a data source's authorization Single so that outcomes are reported and errors are
 * normalized. Subclasses supply the two reporting hooks. On success reportAuthRequestOk is called;
 * any error is mapped by AuthErrorMapper, reported with its code and then re-emitted as an
 * AuthException.
 */
package com.welravel.digitalcontent.videoauth.repository

import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import com.welravel.digitalcontent.videoauth.AuthErrorMapper
import com.welravel.digitalcontent.videoauth.datasource.network.VideoAuthDataSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

abstract class VideoAuthRepositoryImpl<R> (private val networkDataSource: VideoAuthDataSource<R>, private val authErrorMapper:AuthErrorMapper): VideoAuthRepository<R> {
    private val compositeDisposable = CompositeDisposable()

    abstract fun reportAuthRequestFailed(errorCode:String)

    abstract fun reportAuthRequestOk()

    private fun onErrorReceived(throwable: Throwable): Single<R> {
        val exceptionToReturn = authErrorMapper.getExceptionToReturn(throwable)
        reportAuthRequestFailed(exceptionToReturn.errorCode)
        return Single.error(exceptionToReturn)
    }

    override fun clearRequests() {
        compositeDisposable.clear()
    }

    override fun requestAuthorization(requestParams: VideoAuthRequestParams): Single<R> {

        // Nothing runs until the Single is subscribed. The success hook fires before the value
        // reaches the subscriber, and an exception thrown by that hook also flows into
        // onErrorReceived.
        return networkDataSource.requestVideoAuthorization(requestParams).doOnSuccess {
            reportAuthRequestOk()
        }.onErrorResumeNext { throwable -> onErrorReceived(throwable) }

    }


}
