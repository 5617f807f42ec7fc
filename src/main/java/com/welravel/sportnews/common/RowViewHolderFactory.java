package com.welravel.sportnews.common;

import android.view.ViewGroup;

import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.TypefaceProvider;

/** Builds a schedule row holder for a parent, the image loader and the typeface provider. */
public interface RowViewHolderFactory {
    BaseViewHolder3 create(ViewGroup parent, Tracker requestManager, TypefaceProvider typefaceProvider);
}
