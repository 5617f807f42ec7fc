package com.welravel.sportnews.common;

import android.view.ViewGroup;

import com.sdc.apps.ui.TypefaceProvider;

/** Builds a row holder for a parent and the typeface provider its texts use. */
public interface ViewHolderFactory3 {
    BaseViewHolder3 create(ViewGroup parent, TypefaceProvider typefaceProvider);
}
