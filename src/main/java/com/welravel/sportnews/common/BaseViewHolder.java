package com.welravel.sportnews.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list row that binds whatever item its adapter hands it and shows or hides its divider. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);

    public abstract void hideDivider();

    public abstract void showDivider();
}
