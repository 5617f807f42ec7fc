package com.welravel.sportnews.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list row that binds whatever item its adapter hands it. */
public abstract class BaseViewHolder3 extends RecyclerView.ViewHolder {

    public BaseViewHolder3(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
