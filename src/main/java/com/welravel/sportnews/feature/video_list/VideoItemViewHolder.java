/*
 * Holds the views of one video cell and fills them through setters called by other code, since
 * bind does nothing. Fields marked with BindView are assigned by VideoItemViewHolder_ViewBinding.
 * Those marked Nullable may be missing from a given item layout, and setHeadline and setDuration
 * skip a missing view.
 */
package com.welravel.sportnews.feature.video_list;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welravel.sportnews.common.BaseArticleListViewHolder;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class VideoItemViewHolder extends BaseArticleListViewHolder {
    @BindView(R.id.bottom_gradient)
    View bottomGradient;
    @BindView(R.id.locked_layout)
    View lockedLayout;
    @Nullable
    @BindView(R.id.video_headline)
    TextView videoHeadline;
    @Nullable
    @BindView(R.id.video_warning)
    SkyTextView videoWarning;
    @Nullable
    @BindView(R.id.video_duration)
    SkyTextView duration;
    @Nullable
    @BindView(R.id.video_image)
    ImageView videoImage;
    @Nullable
    @BindView(R.id.video_playhead)
    ImageView videoPlayHead;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        // Tints the play icon with a color state list, so its enabled state, switched by
        // showLocked and hideLocked, changes its color.
        AppUtils.applyColorStateList(videoPlayHead, R.color.video_play_state_list);
    }

    @Override
    public void bind(ArticleListItem article) {
        // do nothing
    }

    /**
     * A null headline, or a layout without a headline view, leaves the current text unchanged.
     */
    public void setHeadline(String headline) {
        if (videoHeadline != null && headline != null) {
            videoHeadline.setText(headline);
        }
    }

    /**
     * Shows the lock overlay and disables the play icon; hideLocked reverses both.
     */
    public void showLocked() {
        lockedLayout.setVisibility(View.VISIBLE);
        videoPlayHead.setEnabled(false);
    }

    public void hideLocked() {
        lockedLayout.setVisibility(View.GONE);
        videoPlayHead.setEnabled(true);
    }

    public void setWarning(String warning) {
        // An empty string hides the warning view and any other text shows it; the text is set
        // either way.
        videoWarning.setVisibility(warning.length() == 0 ? View.GONE : View.VISIBLE);
        videoWarning.setText(warning);
    }

    public void setDuration(String duration) {
        if (this.duration != null && duration != null) {
            // Shown only when non-empty and not the literal "0:00": "0:00" hides it and "1:45"
            // shows it. The text is still set in both cases.
            this.duration.setVisibility(duration.length() > 0 && !duration.equals("0:00") ? View.VISIBLE : View.GONE);
            this.duration.setText(duration);
        }
    }
}
