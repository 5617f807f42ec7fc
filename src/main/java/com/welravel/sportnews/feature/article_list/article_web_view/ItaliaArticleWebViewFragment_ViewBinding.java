/*
 * Binds the banner ad view of ItaliaArticleWebViewFragment on top of the base article bindings.
 * The constructor calls the parent first, so the shared views are bound before the banner. unbind
 * clears the banner field and then calls the parent's unbind, and both throw if unbind runs a
 * second time.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.view.View;

import butterknife.internal.Utils;

import com.telvoto.adagiosdk.AdAgioADView;

import it.sky.skysport.R;

public class ItaliaArticleWebViewFragment_ViewBinding extends ArticleWebViewFragment_ViewBinding {
    private ItaliaArticleWebViewFragment target;

    public ItaliaArticleWebViewFragment_ViewBinding(ItaliaArticleWebViewFragment target, View source) {
        super(target, source);

        this.target = target;

        target.adgioBannerView = Utils.findRequiredViewAsType(source, R.id.adgio_banner_ad, "field 'adgioBannerView'", AdAgioADView.class);
    }

    @Override
    public void unbind() {
        ItaliaArticleWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adgioBannerView = null;

        super.unbind();
    }
}
