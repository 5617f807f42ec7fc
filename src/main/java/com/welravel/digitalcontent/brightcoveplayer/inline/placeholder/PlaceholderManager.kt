/*
 * Shows a placeholder image in an ImageView. The provider's drawable is set at once, and then a
 * bitmap is loaded off the main thread and replaces the drawable if one arrives. fetchPlaceholder
 * turns the blocking load into a Single that always succeeds, and loadPlaceholder runs it on the
 * io scheduler and applies the result on the main thread.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.placeholder

import android.graphics.Bitmap
import android.widget.ImageView

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlaceholderManager {

    /**
     * Keeps every pending load so that clear() can stop results arriving afterwards from being
     * applied to their views.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun fetchPlaceholder(imageLoader: PlaceholderProvider): Single<Placeholder> =
        Single.create { emitter: SingleEmitter<Placeholder> ->
            // Any failure while loading the image falls back to an empty placeholder
            val iconBitmap: Bitmap? = try {
                imageLoader.loadPlaceholderFromNetwork()
            } catch (e: Exception) {
                null
            }
            if (iconBitmap == null) {
                emitter.onSuccess(Placeholder(null))
            } else {
                emitter.onSuccess(Placeholder(iconBitmap))
            }
        }

    /**
     * Disposes pending loads but leaves the container usable, so loadPlaceholder may be called
     * again afterwards.
     */
    fun clear() {
        compositeDisposable.clear()
    }

    fun loadPlaceholder(
        imageLoader: PlaceholderProvider,
        placeholderImageView: ImageView
    ) {
        // This is set synchronously before the load starts, so the view shows the fallback
        // drawable until a bitmap arrives, and keeps it for good if none does.
        placeholderImageView.setImageResource(imageLoader.fallbackPlaceholderDrawableId)

        val observable = fetchPlaceholder(imageLoader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            observable.subscribe(
                { result: Placeholder ->
                    result.bitmap?.let { bitmap ->
                        placeholderImageView.setImageBitmap(bitmap)
                    }
                },
                { _: Throwable ->
                }
            )
        )
    }
}
