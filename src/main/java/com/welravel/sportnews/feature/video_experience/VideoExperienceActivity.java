/*
 * Hosts a list of videos with one injected player view laid over it, and moves, hides or enlarges
 * that player as the list scrolls, rows are chosen or the device turns. Dependencies come from a
 * component built around the intent's "videos" extra, and onCreate passes the "VIDEO_INDEX" extra
 * to the presenter. The contract methods, called from outside this class, fill the list, install a
 * player for the chosen video, follow the scroll offset and enter or leave fullscreen. Scroll
 * events and row taps flow back to the presenter through onScrolled, onScrollStateChanged and
 * onItemSelected, which receives the row's screen y. While the player is visible, a landscape
 * configuration makes it fullscreen, and the fullscreen button and back key pin an orientation for
 * two seconds before handing control back to the sensor.
 */
package com.welravel.sportnews.feature.video_experience;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.video.velmenix.player.PlayerListener;
import com.welravel.digitalcontentsdk.video.velmenix.ui.buttons.FullscreenButton;
import com.welravel.digitalcontentsdk.video.velmenix.ui.buttons.TouchButton;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.video_experience.di.VideoExperienceComponent;
import com.welravel.sportnews.feature.video_experience.di.VideoExperienceModule;
import com.welravel.sportnews.network.model.video.Video;
import com.comscore.Analytics;

import it.sky.skysport.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This activity hosts a {@link VideoPlayerView} and coordinates it with a {@link RecyclerView}
 * of videos.
 *
 * Architecture:
 * --> Pass in recyclerview and relevant layout(s) to velmenix player
 * --> Pass in a list of videos
 *
 */
public class VideoExperienceActivity extends BaseActivity implements VideoExperienceContract.View {

	/**
	 * Created only in setupRecyclerView, so enterFullscreen and exitFullscreen rely on showVideos
	 * having run first.
	 */
	private CustomGridLayoutManager layoutManager;
	@Inject VideoPlayerView playerView;
	@Inject VideoExperienceAdapter adapter;

	@Inject public VideoExperiencePresenter presenter;

	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.player_view_layout) View playerViewLayout;

	/**
	 * Saved by enterFullscreen and put back by exitFullscreen. It stays null until the first
	 * enterFullscreen, which is why exitFullscreen checks it before restoring.
	 */
	private RelativeLayout.LayoutParams inlineLayoutParams;
	private RelativeLayout.LayoutParams fullscreenLayoutParams;

	private VideoExperienceModule module;
	private ArrayList<Video> videos;

	/**
	 * Set in showVideos before the layout manager exists, so every onLayoutCompleted divides by
	 * the current count.
	 */
	private int videoCount;

	/**
	 * The module is built once and cached, so later calls reuse the same video list read from the
	 * intent.
	 */
	protected VideoExperienceComponent buildComponent() {
		if (module == null) {
			module = new VideoExperienceModule(this, getIntent().getParcelableArrayListExtra("videos"));
		}
		return ComponentProvider.get(getApplicationContext()).plus(module);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_video_experience);
		//Set portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Injection has to come before the player view is added and before the presenter is used
		// below.
		buildComponent().inject(this);

		((FrameLayout) playerViewLayout).addView(playerView);

		fullscreenLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The intent must carry extras. A missing "VIDEO_INDEX" reads as 0, which selects the
		// first video.
		presenter.selectVideo(getIntent().getExtras().getInt("VIDEO_INDEX"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player is paused before the presenter, and analytics is told the user is inactive.
		playerView.pause();
		presenter.pause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		Analytics.notifyUxInactive();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the player paused in onPause when the activity comes back from the stopped
		// state.
		playerView.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		presenter.stop();
	}

	/**
	 * Releases the player's resources.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		playerView.release();
	}

	@Override
	public void onBackPressed() {
		// In landscape, Back returns the screen to portrait instead of leaving. Sensor control
		// comes back two seconds later through setOrientationTemporarily.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//Set portrait orientation
			setOrientationTemporarily(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void showVideos(ArrayList<Video> videos, int selectedIndex) {
		// The adapter gets the activity and the list before setupRecyclerView attaches it. The
		// selected index is set after the data-change notice. Bottom padding is computed last,
		// from the new count.
		this.videos = videos;
		this.videoCount = this.videos.size();
		adapter.setActivity(this);
		adapter.setVideos(this.videos);
		setupRecyclerView();
		adapter.notifyDataSetChanged();
		adapter.setSelectedPosition(selectedIndex);
		recyclerView.a(selectedIndex);
		updateBottomPadding(videoCount);
	}

	@Override
	public void onVideoSelected(PlayerListener playerListener) {
		// The old player is paused and released before setupPlayer installs a fresh factory and
		// listener, so the previous video is stopped before the next one is shown.
		playerView.pause();
		playerView.release();
		setupPlayer(playerListener);
		playerView.show();
	}

	@Override
	public void onScrollOffsetChanged(int offset) {
		// The player container moves with the list. With a 400 high player, an offset of -450
		// gives -50, so the player has scrolled fully above the top and is hidden. An offset
		// greater than the list's height hides it below the bottom. Neither branch shows the
		// player again.
		playerViewLayout.setTranslationY(offset);
		if (playerView.getHeight() + offset < 0) {
			playerView.hide();
			Analytics.notifyUxInactive();
		} else if (offset > recyclerView.getHeight()) {
			playerView.hide();
			Analytics.notifyUxInactive();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Only a visible player follows the rotation into or out of fullscreen.
		boolean visible = (playerView.getVisibility() == View.VISIBLE);
		if (visible) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				playerView.setFullscreen(true);
			} else {
				playerView.setFullscreen(false);
			}
		}
	}

	@Override
	public void enterFullscreen() {
		// The inline layout params are saved before they are replaced, so exitFullscreen can
		// restore them. The list is hidden and scrolling stopped, and the translation is reset
		// because fullscreen params fill the parent.
		inlineLayoutParams = (RelativeLayout.LayoutParams) playerViewLayout.getLayoutParams();

		recyclerView.setVisibility(View.GONE);
		layoutManager.setScrollEnabled(false);

		playerViewLayout.setTranslationY(0);
		playerViewLayout.setLayoutParams(fullscreenLayoutParams);
		playerView.setDelegateTouchEvents(false);
	}

	@Override
	public void exitFullscreen(int position, boolean reposition) {
		// When repositioning, the presenter's selected index is reset to 0.
		if (reposition) {
			recyclerView.a(position);
			presenter.setSelectedIndex(0); // Pass in first index
		}

		recyclerView.setVisibility(View.VISIBLE);
		layoutManager.setScrollEnabled(true);

		// The container goes back to the translation the presenter reports and to the saved inline
		// params, and touch delegation is turned back on.
		playerViewLayout.setTranslationY(presenter.getTranslationY());
		if (inlineLayoutParams != null) {
			playerViewLayout.setLayoutParams(inlineLayoutParams);
		}

		playerView.setDelegateTouchEvents(true);
	}

	@Override
	public void playVideoAt(int indexToPlay) {
		// An index of -1 clears the selection. If no holder comes back for the index, the
		// selection is cleared as well.
		if (indexToPlay != -1) {
			RecyclerView.ViewHolder viewHolder = recyclerView.c(indexToPlay);
			if (viewHolder != null) {
				VideoExperienceAdapter.VideoViewHolder itemHolder = (VideoExperienceAdapter.VideoViewHolder) viewHolder;
				// Portrait is forced, the row is marked selected, and its on-screen y is reported
				// to the presenter through notifyItemPosition.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				adapter.setSelectedPosition(indexToPlay);
				notifyItemPosition(itemHolder, indexToPlay);
			} else {
				adapter.setSelectedPosition(-1);
			}
		} else {
			adapter.setSelectedPosition(-1);
		}

	}

	@Override
	public void enableSensorOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public void resetOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public void setOrientationTemporarily(int screenOrientationLandscape) {
		//Temporarily disable sensor orientation
		setRequestedOrientation(screenOrientationLandscape);
		// After 2000 ms the orientation reverts to sensor on the main thread. Earlier pending
		// reverts are not cancelled, so each one fires two seconds after its own call.
		Handler handler = new Handler(getMainLooper());

		handler.postDelayed(() -> {
			//Enable sensor orientation again
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}, 2 * 1000);
	}

	/**
	 * Adds padding to the bottom of the recyclerview so that the lower rows can be
	 * scrolled up to the top of the screen.
	 */
	private void updateBottomPadding(int videoCount) {
		// The row height is the total scroll range divided by the row count. For example, 3000 /
		// 10 gives 300, and on a 1920 high display the bottom padding is 1620, enough to scroll
		// the last row to the top. The display height is used, not the list's own height.
		int rowHeight = recyclerView.computeVerticalScrollRange() / videoCount;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int viewportHeight = dm.heightPixels;

		int calculatedMargin = viewportHeight - rowHeight;
		recyclerView.setPadding(0, 0, 0, calculatedMargin);
		recyclerView.setClipToPadding(false);
	}

	private void setupPlayer(PlayerListener playerListener) {
		// The mini-player button is hidden. The fullscreen button asks for sensor landscape for
		// two seconds, and the resulting configuration change makes the player fullscreen.
		playerView.setPlayerFactory(new PlayerFactory());
		playerView.setPlayerListener(playerListener);

		TouchButton miniPlayer = (TouchButton) playerView.findViewById(R.id.custom_inline_controls_mini_player_button);
		if (miniPlayer != null) miniPlayer.setVisibility(View.GONE);

		FullscreenButton fullscreenButton = (FullscreenButton) playerView.findViewById(R.id.custom_inline_controls_full_screen_button);
		if (fullscreenButton != null) {
			fullscreenButton.setOnClickListener(view -> setOrientationTemporarily(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
		}
	}

	@Override
	public void notifyItemChanged(int selectedItemIndex) {
		adapter.d(selectedItemIndex);
	}

	public void setupRecyclerView() {
		// Runs on every showVideos, so each call creates a new layout manager. Scroll deltas go to
		// presenter.onScrolled, and state changes go to the presenter together with this layout
		// manager.
		layoutManager = new CustomGridLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(adapter);

		recyclerView.a(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				//Called when scroll has changed
				presenter.onScrolled(dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//Called when the scroll state of the recyclerview changes
				presenter.onScrollStateChanged(recyclerView, layoutManager);
			}
		});
		recyclerView.setHasFixedSize(true);
		// A null item animator means row changes apply without animation.
		recyclerView.setItemAnimator(null);

		playerView.setDelegatedView(recyclerView);
		playerView.setDelegateTouchEvents(true);
	}

	public void notifyItemPosition(VideoExperienceAdapter.VideoViewHolder videoViewHolder, int position) {
		// location[1] is the screen y of the row's image area, and it is passed with the row
		// position to presenter.onItemSelected.
		int[] location = new int[2];
		videoViewHolder.getVideoImageLayout().getLocationOnScreen(location);
		int y = location[1];
		presenter.onItemSelected(y, position);
	}

	/**
	 * A linear layout manager whose f() returns a flag that setScrollEnabled toggles. As an inner
	 * class it can call the activity's updateBottomPadding with the current videoCount after every
	 * completed layout.
	 */
	public class CustomGridLayoutManager extends LinearLayoutManager {

		private boolean scrollEnabled = true;

		public CustomGridLayoutManager(Context context) {
			super(context);
		}

		public void setScrollEnabled(boolean scrollEnabled) {
			this.scrollEnabled = scrollEnabled;
		}

		@Override
		public boolean f() {
			return this.scrollEnabled;
		}

		@Override
		public void onLayoutCompleted(RecyclerView.State state) {
			super.onLayoutCompleted(state);

			//Update bottom padding after layout has completed
			updateBottomPadding(videoCount);
		}
	}
}
