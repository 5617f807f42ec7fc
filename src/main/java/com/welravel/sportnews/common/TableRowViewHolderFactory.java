package com.welravel.sportnews.common;

import android.view.ViewGroup;

import com.welravel.sportnews.feature.tables.TableRowRenderer;

/** Builds a table row holder for a parent and the renderer that lays out its columns. */
public interface TableRowViewHolderFactory {
    BaseViewHolder3 create(ViewGroup parent, TableRowRenderer renderer);
}
