/*
 * Turns a list of Video items into one row type for a RecyclerView. Each row binds a title, a
 * teaser image, an overlay fade and visibility flags, and taps on a newly chosen row are reported
 * to the activity. Every row view carries its holder as a tag under view_holder, so the single
 * shared click listener can find the holder. The activity has to call setActivity and setVideos
 * before rows are bound or tapped, and selectedPosition makes repeat taps on the current row do
 * nothing.
 */
package com.welravel.sportnews.feature.video_experience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.network.model.video.Video;
import com.welravel.sportnews.utils.AppUtils;
import com.sdc.apps.images.Tracker;

import it.sky.skysport.R;

import java.util.List;

import junit.framework.Assert;

public class VideoExperienceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private final Tracker imageLoader;
	private List<Video> videos;
	private VideoExperienceActivity activity;
	private int selectedPosition;

	public VideoExperienceAdapter(Tracker imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be attached before setVideos is
		// called.
		return videos != null ? videos.size() : 0;
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindVideo((VideoViewHolder) holder, position);
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createVideoViewHolder(parent, viewType);
	}

	/**
	 * The adapter itself is the click listener for every row, and the tag set here is how onClick
	 * gets back to the holder.
	 */
	public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
		View view = inflateItemView(parent, viewType);
		VideoViewHolder holder = new VideoViewHolder(view, imageLoader);
		view.setTag(R.id.view_holder, holder);
		view.setOnClickListener(this);
		return holder;
	}

	/**
	 * Both branches set visibility, so a recycled row never keeps a previous video's hidden state.
	 * INVISIBLE still takes up layout space, so row heights stay the same.
	 */
	public void bindVideo(final VideoViewHolder holder, final int position) {
		Video video = videos.get(position);
		holder.setVideo(video);
		holder.setTitle(video.getHeadline().getFull());
		holder.loadTeaserImage(video.getImage());
		holder.updateOverlay();

		if (video.isHideVideoImageSet()) {
			holder.getVideoImage().setVisibility(View.INVISIBLE);
			holder.getVideoPlayHead().setVisibility(View.INVISIBLE);
		} else {
			holder.getVideoImage().setVisibility(View.VISIBLE);
			holder.getVideoPlayHead().setVisibility(View.VISIBLE);
		}
	}

	@Override public void onClick(View v) {
		int position = ((VideoViewHolder) v.getTag(R.id.view_holder)).g();
		// A new position is stored before the holder goes to the activity, which reports the row's
		// screen y to the presenter.
		if (position != selectedPosition) {
			selectedPosition = position;

			activity.notifyItemPosition((VideoExperienceAdapter.VideoViewHolder) v.getTag(R.id.view_holder), position);
		}
	}

	public void setActivity(VideoExperienceActivity activity) {
		this.activity = activity;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}

	private View inflateItemView(ViewGroup parent, int itemViewType) {
		LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Assert.assertNotNull("LayoutInflater not found.", layoutInflater);
		// The view type is the layout resource id itself. The row is inflated without attaching,
		// because the RecyclerView attaches it.
		return layoutInflater.inflate(itemViewType, parent, false);
	}

	@Override public int getItemViewType(int position) {
		return R.layout.row_item_video_experience;
	}

	public static class VideoViewHolder extends RecyclerView.ViewHolder {
		private final Tracker imageLoader;
		private Video video;

		@BindView(R.id.video_text) TextView videoTitle;
		@BindView(R.id.video_teaser_image) ImageView videoImage;
		@BindView(R.id.videoOverlay) ImageView videoOverlay;
		@BindView(R.id.video_playhead) ImageView videoPlayHead;
		@BindView(R.id.video_teaser_image_layout) View videoImageLayout;

		public VideoViewHolder(View itemView, Tracker imageLoader) {
			super(itemView);
			this.imageLoader = imageLoader;
			ButterKnife.bind(this, itemView);
		}

		public void setVideo(Video video) {
			this.video = video;
		}

		/**
		 * The "{width}" placeholder in the URL is replaced with the width from AppUtils. During
		 * loading a placeholder shows, a failure shows the 4x3 fallback, and a null URL shows that
		 * fallback straight away.
		 */
		public void loadTeaserImage(String imageUrl) {
			if (imageUrl != null) {
				String width = AppUtils.getImageWidth(videoImage.getContext());
				imageUrl = imageUrl.replace("{width}", width);
				imageLoader.load(imageUrl)
						.placeholder(R.drawable.placeholder)
						.error(R.drawable.img_placeholder_4x3)
						.fit()
						.into(videoImage);
			} else {
				videoImage.setImageResource(R.drawable.img_placeholder_4x3);
			}
		}

		public void updateOverlay() {
			// The overlay fades over 250 ms by changing alpha, so it keeps its place in the layout
			// either way.
			if (video.isOverlayHidden()) {
				hideOverlay();
			} else {
				showOverlay();
			}
		}

		public void hideOverlay() {
			videoOverlay.animate().alpha(0).setDuration(250).start();
		}

		public void showOverlay() {
			videoOverlay.animate().alpha(1).setDuration(250).start();
		}

		public void setTitle(String title) {
			videoTitle.setText(title);
		}

		public View getVideoImageLayout() {
			return videoImageLayout;
		}

		public ImageView getVideoPlayHead() {
			return videoPlayHead;
		}

		public ImageView getVideoImage() {
			return videoImage;
		}
	}
}
