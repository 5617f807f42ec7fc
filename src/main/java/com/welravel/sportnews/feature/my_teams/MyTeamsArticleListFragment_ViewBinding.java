/*
 * Binds the view fields of MyTeamsArticleListFragment on top of the article list binding. It also
 * wires the choose button to onChooseButtonClicked through a DebouncingOnClickListener. The
 * constructor keeps its own reference to that button, so unbind can pass a null listener for it
 * after the fragment's field is nulled. unbind then hands over to the superclass.
 */
package com.welravel.sportnews.feature.my_teams;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.sportnews.feature.article_list.ArticleListFragment_ViewBinding;

import it.sky.skysport.R;

public class MyTeamsArticleListFragment_ViewBinding extends ArticleListFragment_ViewBinding {
    private MyTeamsArticleListFragment target;

    private View chooseButtonView;

    public MyTeamsArticleListFragment_ViewBinding(final MyTeamsArticleListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.noTeamsMessageLayout = Utils.findRequiredViewAsType(source, R.id.my_teams_message, "field 'noTeamsMessageLayout'", NestedScrollView.class);
        target.newsContentLayout = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContentLayout'", FrameLayout.class);
        View view;
        // The description names both the field and the click method, so an error for a missing
        // view mentions both.
        view = Utils.findRequiredView(source, R.id.choose_button, "field 'chooseButton' and method 'onChooseButtonClicked'");
        target.chooseButton = view;
        // Kept separately because unbind nulls target.chooseButton before the listener is cleared.
        chooseButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it handled, so a
        // double tap opens the chooser once.
        com.appdynamics.eumagent.runtime.c.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChooseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyTeamsArticleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noTeamsMessageLayout = null;
        target.newsContentLayout = null;
        target.chooseButton = null;

        // Uses the saved chooseButtonView because target.chooseButton is already null at this
        // point.
        com.appdynamics.eumagent.runtime.c.a(chooseButtonView, (View.OnClickListener) null);
        chooseButtonView = null;

        super.unbind();
    }
}
