/*
 * Shows one onboarding page. onCreateView reads a layout, image, title and subtitle resource id
 * from the arguments and inflates that layout, then onViewCreated fills the bound image and text
 * views from those ids. A title or subtitle id of -1 leaves that text view as the layout defines
 * it.
 */
package com.welravel.sportnews.feature.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class BasicOnboardingFragment extends BaseFragment {
    @BindView(R.id.onboardingImage)
    ImageView image;
    @BindView(R.id.onboardingTitle)
    SkyTextView title;
    @BindView(R.id.onboardingSubtitle)
    SkyTextView subtitle;

    /**
     * These ids are copied from the arguments in onCreateView, and showContent reads them later,
     * so they must be set before onViewCreated runs.
     */
    private int titleResId;
    private int subtitleResId;
    private int imageResId;

    public BasicOnboardingFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null and hold these keys, because a missing int key reads as
        // 0.
        int layoutResId = getArguments().getInt("layoutId");
        imageResId = getArguments().getInt("imageId");
        titleResId = getArguments().getInt("titleId");
        subtitleResId = getArguments().getInt("subtitleId");
        return inflater.inflate(layoutResId, container, false);
    }

    public void showContent() {
        image.setImageResource(imageResId);
        if (titleResId != -1) {
            title.setText(titleResId);
        }
        if (subtitleResId != -1) {
            subtitle.setText(subtitleResId);
        }
    }
}
