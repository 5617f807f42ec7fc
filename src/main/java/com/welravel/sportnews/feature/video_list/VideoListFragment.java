/*
 * Shows the videos for one navigation element in a grid or list, with pull-to-refresh, a snackbar
 * and a ViewFlipper of error screens, and serves as the view for a presenter. onCreateView reads
 * the navigation element, injects dependencies and inflates the layout. onViewCreated then sets up
 * the layout manager, refresh listener, adapter and fixed texts. The LogInView callbacks switch
 * between the recycler/refresh pair and the error flipper. One snackbar reference is kept so that
 * reloads and new content dismiss it first.
 */
package com.welravel.sportnews.feature.video_list;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.Tracker;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.feature.article_list.network.ItemNotLoadedEvent;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.feature.video_list.injection.VideoListComponent;
import com.welravel.sportnews.feature.video_list.injection.VideoListModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.network.model.video.VideoMetadata;
import com.welravel.sportnews.utils.ErrorDialogs;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.snackbar.HostActivity;
import com.sdc.apps.ui.snackbar.SnackbarFactory;
import com.sdc.apps.utils.AppUtils;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class VideoListFragment extends BaseFragment implements VideoListContract.LogInView {

    public static final String TAG = "VideoListFragment";
    /**
     * The span lookup, onVideosLoaded and setupRefresh all use this adapter, so injection in
     * onCreateView must come before view setup.
     */
    @Inject
    protected AdController adapter;
    @Inject
    protected HostActivity activityHost;
    @Inject
    VideoListContract.LogInPresenter presenter;
    @Inject
    Tracker tracker;
    @Inject
    LoginManager loginManager;
    @Inject
    AppUtils connectivityMonitor;
    protected View rootView;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.reconnectButton)
    Button reconnectButton;
    @BindView(R.id.videos_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayoutVideos)
    SwipeRefreshLayout swipeRefreshLayoutVideos;
    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;
    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;
    @BindView(R.id.empty_view_heading)
    SkyTextView emptyViewHeading;

    private VideoListModule component;
    private NavigationElement navigationElement;
    private View appBarLayout;
    private View statusBarView;
    private View navigationBarView;

    /**
     * Set on each video click to the tapped item's image.
     */
    private ImageView thumbnailView;
    private Snackbar snackbar;

    /**
     * Stores the element under NAV_ELEMENT in the caller's bundle, which onCreateView reads back;
     * the bundle must be non-null and is changed in place.
     */
    public static VideoListFragment newInstance(NavigationElement navigationElement, Bundle bundle) {
        bundle.putSerializable("NAV_ELEMENT", navigationElement);
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setArguments(bundle);

        return videoListFragment;
    }

    /**
     * Dismisses any snackbar, then asks the presenter to reload.
     */
    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick() {
        dismissSnackbar();
        presenter.loadVideos(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These steps use the bound views and the adapter and presenter injected in onCreateView.
        setupLayoutManager();
        setupRefresh();
        setupBadDataMessage();
        setupProgressBar();
        setupEmptyView();

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold NAV_ELEMENT, as set by newInstance. The element is read before
        // getComponent so the module receives it.
        navigationElement = (NavigationElement) getArguments().get("NAV_ELEMENT");

        // Injection fills the adapter, presenter and other Inject fields; the next line already
        // needs the adapter.
        getComponent().inject(this);
        // Gives the adapter the same column count that setupLayoutManager uses for the grid.
        adapter.setColumnCount(getResources().getInteger(R.integer.video_grid_columns));

        inflater = getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark);

        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        // Only on Lollipop and later; on older versions these three views stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout = getActivity().findViewById(R.id.appbarlayout);
            statusBarView = getActivity().findViewById(android.R.id.statusBarBackground);
            navigationBarView = getActivity().findViewById(android.R.id.navigationBarBackground);
        }

        return rootView;
    }

    public void onResume() {
        super.onResume();
        presenter.onResume();
        ((BaseActivity) getActivity()).maybeShowRatings();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onReconnected() {
        super.onReconnected();
        // Reload when the network error screen is showing
        if (errorScreens != null && errorScreens.getDisplayedChild() == 3) {
            hideErrorScreens();
        }
    }

    protected VideoListComponent getComponent() {

        // The module is built once and reused, but plus is called on the application component
        // every time this method runs.
        if (this.component == null) {
            this.component = new VideoListModule(getActivity(), (HostActivity) getActivity(), this, navigationElement);
        }

        return ComponentProvider.get(getContext().getApplicationContext()).plus(this.component);
    }

    @Override
    public String getTitle() {
        if (navigationElement != null) {
            return navigationElement.getTitle();
        }
        // With no navigation element, the title is empty.
        return "";
    }

    @Override
    public void onVideoClicked(VideoMetadata video, ImageView imageView) {
        // The image is stored before the call is forwarded; the call is skipped while the
        // presenter is still null.
        thumbnailView = imageView;
        if (presenter != null) {
            presenter.onVideoSelected(video);
        }
    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(getContext(), messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(int messageId) {
        ErrorDialogs.show(getContext(), messageId);
    }

    private void hideErrorScreens() {
        // Selects the flipper's first child and reloads; the flipper stays visible until
        // showVideos or showContent hides it.
        errorScreens.setDisplayedChild(0);
        presenter.loadVideos(false);
    }

    @Override
    public void showVideos(List<? extends ArticleListItem> videos, VideoListDescriptor descriptor) {
        dismissSnackbar();

        swipeRefreshLayoutVideos.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        errorScreens.setVisibility(View.GONE);
        // The items are set first and the descriptor second.
        adapter.setItems(videos);
        adapter.setDescriptor(descriptor);
    }

    @Override
    public void onVideosLoaded(List<ArticleListItem> articles) {
        // Child 1 is shown only when the adapter has finished loading and holds nothing; otherwise
        // only the refresh spinner is stopped.
        if (adapter.isEmpty() && adapter.isLoaded()) {
            showErrorScreen(1);
        } else if (swipeRefreshLayoutVideos != null) {
            swipeRefreshLayoutVideos.setRefreshing(false);
        }
    }

    /**
     * The null checks let this run even when the views are not bound.
     */
    private void showErrorScreen(int screen) {
        if (errorScreens != null) {
            errorScreens.setVisibility(View.VISIBLE);
            errorScreens.setDisplayedChild(screen);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (swipeRefreshLayoutVideos != null) {
            swipeRefreshLayoutVideos.setVisibility(View.GONE);
            swipeRefreshLayoutVideos.setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        dismissSnackbar();

        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayoutVideos.setVisibility(View.VISIBLE);
        errorScreens.setVisibility(View.GONE);
        swipeRefreshLayoutVideos.setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
        errorScreens.setVisibility(View.VISIBLE);
        // Child 3 is the screen that onReconnected checks for.
        errorScreens.setDisplayedChild(3);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayoutVideos.setVisibility(View.GONE);
        swipeRefreshLayoutVideos.setRefreshing(false);
    }

    @Override
    public void showEmptyState() {
        errorScreens.setVisibility(View.VISIBLE);
        // Child 2 is the empty state, separate from child 1, which onVideosLoaded uses.
        errorScreens.setDisplayedChild(2);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayoutVideos.setVisibility(View.GONE);
        swipeRefreshLayoutVideos.setRefreshing(false);
    }

    @Override
    public void showSnackbar(SnackbarFactory factory) {
        swipeRefreshLayoutVideos.setRefreshing(false);
        // Kept so that dismissSnackbar can remove it on the next reload or content update.
        snackbar = activityHost.showSnackbar(factory);
    }

    @Override
    public void onDataRefreshed(ItemNotLoadedEvent itemNotLoadedEvent) {
        adapter.onItemNotLoaded();
    }

    private void setupLayoutManager() {
        Resources resources = getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float minWidth = resources.getDimension(R.dimen.video_grid_min_device_width);

        // Compares the screen width in pixels with a dimension resource, also in pixels; narrower
        // screens get a single-column linear list.
        if (displayMetrics.widthPixels >= minWidth) {
            final int columns = resources.getInteger(R.integer.video_grid_columns);
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);

            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final ArticleListItem article = adapter.getItem(position);
                    // Items that report they fill all columns take the whole row; null items and
                    // all others take one cell.
                    return article == null ? 1 : article.shouldFillAllArticleListColumns(adapter, position) ? columns : 1;
                }
            });

            float maxWidth = resources.getDimension(R.dimen.video_grid_width);
            int padding = (int) resources.getDimension(R.dimen.video_grid_header_padding);
            // Centers the grid by splitting the extra width. For example, a 1600 px screen with a
            // 1200 px maximum gets 200 px on each side, and a screen narrower than the maximum
            // gets 0.
            int paddingSides = (int) Math.max(0, (displayMetrics.widthPixels - maxWidth) / 2);

            recyclerView.setPadding(paddingSides, padding, paddingSides, padding);
            recyclerView.setLayoutManager(layoutManager);

        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    public void setupRefresh() {
        // A pull to refresh dismisses any snackbar and then reloads, the same as the reconnect
        // button.
        swipeRefreshLayoutVideos.setOnRefreshListener(() -> {
            dismissSnackbar();
            presenter.loadVideos(false);
        });

        recyclerView.setAdapter(adapter);
    }

    private void setupProgressBar() {
        // Tints only when the bar has an indeterminate drawable; SRC_ATOP keeps the drawable's
        // shape and replaces its color.
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setupBadDataMessage() {
        String message = getString(R.string.bad_data_videos_description);
        // Puts the videos description into the {content_name} placeholder of the generic bad-data
        // message.
        String subheading = getString(R.string.bad_data_msg).replace("{content_name}", message);
        badDataSubheading.setText(subheading);
    }

    private void setupEmptyView() {
        emptyViewHeading.setText(R.string.no_articles_message);
    }

    /**
     * Clearing the reference makes a later call do nothing.
     */
    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
}
