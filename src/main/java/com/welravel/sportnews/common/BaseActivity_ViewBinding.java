/*
 * Binds BaseActivity.appBar to the appbarlayout view inside the given source, and unbind sets it
 * back to null. A second unbind throws IllegalStateException because the first one drops the
 * target.
 */
package com.welravel.sportnews.common;

import android.view.View;

import butterknife.Unbinder;

import it.sky.skysport.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.appBar = source.findViewById(R.id.appbarlayout);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
    }
}
