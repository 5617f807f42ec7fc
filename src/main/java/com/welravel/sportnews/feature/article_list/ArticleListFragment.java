/*
 * Shows a scrollable list of articles for one navigation element and routes taps on them. On view
 * creation it injects dependencies through a component built from ArticleListModule, picks a
 * presenter from an injected SparseArray by the presenterType argument, and registers on the event
 * bus. The presenter then drives the fragment through the ArticleListView callbacks. A ViewFlipper
 * switches between its first child and the error screens. Pull-to-refresh and the reconnect button
 * both go through loadArticles, and load events from the event bus reset the adapter and move the
 * parallax header.
 */
package com.welravel.sportnews.feature.article_list;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.core.events.EventDispatcher;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.article_list.di.ArticleListComponent;
import com.welravel.sportnews.feature.article_list.di.ArticleListModule;
import com.welravel.sportnews.feature.article_list.network.ItemLoadedEvent;
import com.welravel.sportnews.feature.article_list.network.ItemNotLoadedEvent;
import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.welravel.sportnews.feature.article_list.presenter.ArticleListPresenter;
import com.welravel.sportnews.feature.article_list.presenter.ArticleListView;
import com.welravel.sportnews.feature.article_list.view_holders.ParallaxViewHolder;
import com.welravel.sportnews.feature.live_event_tile.network.models.LiveEventTileArticle;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.feature.news_pager.NewsPagerActivity;
import com.welravel.sportnews.feature.sap_articles.ArticleActivity;
import com.sdc.apps.config.Settings;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.DialogBuilder;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;
import com.sdc.apps.ui.snackbar.HostActivity;
import com.sdc.apps.ui.snackbar.SnackbarFactory;
import com.sdc.apps.utils.AppUtils;
import com.sdc.apps.utils.NetworkHelper;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListFragment extends BaseFragment implements ArticleListView {

    public static final String TAG = "ArticleListFragment";
    @BindView(R.id.swipeRefreshLayoutNews)
    protected SwipeRefreshLayout swipeRefreshLayoutNews;
    @BindView(R.id.latest_news_recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Injected under the name dialogFactory; this TypefaceProvider is handed to DialogBuilder in
     * showLockedDialog.
     */
    @Inject
    protected TypefaceProvider dialogFactory;
    @Inject
    protected ArticleListAdapter adapter;
    @Inject
    protected LoginManager loginManager;
    @Inject
    protected HostActivity snackbarProvider;
    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;
    @BindView(R.id.reconnectButton)
    Button reconnectButton;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.empty_view_heading)
    SkyTextView emptyViewHeading;
    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;
    /**
     * Used only for its isTv and isTablet checks when deciding whether the phone list gets a
     * parallax listener.
     */
    @Inject
    AppUtils connectivityChecker;
    @Inject
    Settings settings;
    protected NavigationElement navigationElement;
    /**
     * True when the parent navigation element's sap2 attribute parses as true. Taps on articles
     * with no external link then open ArticleActivity.
     */
    protected boolean sapArticles;
    /**
     * Presenters keyed by presenter type; onCreateView keeps only the one named in the arguments.
     */
    @Inject
    protected SparseArray<ArticleListPresenter> presenters;
    protected ArticleListPresenter presenter;
    /**
     * Set only on the single-column phone layout and left null for grid, TV and tablet layouts,
     * which is why scrollHeaderBy checks it.
     */
    protected ParallaxScrollListener scrollListener;
    /**
     * At most one snackbar is tracked: showMessage skips new messages while this is non-null, and
     * dismissSnackbar clears it.
     */
    private Snackbar snackbar;
    @Inject
    NetworkHelper networkHelper;

    @Inject
    EventDispatcher eventBus;
    @Inject
    LiveEventLauncher liveEventLauncher;

    /**
     * Created on the first getComponent call and reused after that, so every component built for
     * this fragment shares one module.
     */
    protected ArticleListModule presenterModule;

    /**
     * Writes the navigation element and presenter type into the caller's bundle and makes that
     * bundle the fragment's arguments, so the bundle passed in is changed in place. The presenter
     * type is stored as a boxed Integer, which getInt reads back later.
     */
    public static ArticleListFragment newInstance(NavigationElement navigationElement, Bundle bundle, int presenterType) {
        bundle.putSerializable("NAV_ELEMENT", navigationElement);
        bundle.putSerializable("presenterType", presenterType);

        ArticleListFragment articleListFragment = new ArticleListFragment();
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before injection, because getComponent passes this element to ArticleListModule.
        navigationElement = (NavigationElement) getArguments().get("NAV_ELEMENT");

        getComponent().inject(this);

        // Inflates through getThemedInflater, which is given the light and dark article list
        // styles.
        inflater = getThemedInflater(inflater, R.style.ArticleList, R.style.ArticleListDark);
        // Paired with unregister in onDestroyView, so the @Subscribe handlers follow the view's
        // lifetime.
        eventBus.register(this);

        // Uses key 0 when no presenterType argument is present.
        presenter = presenters.get(getArguments().getInt("presenterType", 0));

        if (navigationElement.getParent() != null) {
            // The attribute is cast to String and parsed; a missing attribute gives null, which
            // Boolean.parseBoolean turns into false.
            sapArticles = Boolean.parseBoolean((String) navigationElement.getParent().getAttributes().get("sap2"));
        }

        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Builds the article list subcomponent by adding the module to the application component. The
     * host activity must implement HostActivity, or the cast throws ClassCastException.
     */
    protected ArticleListComponent getComponent() {
        if (presenterModule == null) {
            presenterModule = new ArticleListModule(getActivity(), (HostActivity) getActivity(), this, navigationElement);
        }

        return ComponentProvider.get(requireContext().getApplicationContext())
                .plus(presenterModule);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupRecyclerView sets the layout manager and any grid column count before
        // setupSwipeRefresh attaches the adapter.
        setupRecyclerView();

        setupSwipeRefresh();

        // On a first launch savedInstanceState is null, and it is passed to the adapter anyway.
        adapter.restoreState(savedInstanceState);

        setupProgressBar();

        setupReconnectButton();

        setupBadDataText();

        setupEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with presenter.pause in onPause.
        presenter.resume();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // getActivity can return null once the fragment is detached, so it is checked before
        // asking for the ratings prompt.
        if (baseActivity != null) {
            baseActivity.maybeShowRatings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any visible snackbar is dismissed before the presenter pauses.
        dismissSnackbar();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released and the event bus subscription made in onCreateView ends along
        // with the view.
        adapter.release();
        eventBus.unregister(this);
    }

    @Override
    public void onConnectivityRestored() {
        super.onConnectivityRestored();
        // Reloads only while the flipper shows child 3, the screen that showServerError selects;
        // every other state is left alone.
        if (errorScreens != null && errorScreens.getDisplayedChild() == 3) {
            loadArticles(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The adapter writes its state before the superclass saves, and onViewCreated hands it
        // back through restoreState.
        adapter.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    private void setupProgressBar() {
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            // Tints the indeterminate spinner with the progress bar color; SRC_ATOP keeps the
            // drawable's own shape.
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setupEmptyView() {
        emptyViewHeading.setText(R.string.no_articles_message);
    }

    private void setupBadDataText() {
        String content = getString(R.string.bad_data_news_description);
        // Puts the news description in place of the {content_name} placeholder in the generic
        // bad-data message.
        String bodyMessage = getString(R.string.bad_data_msg).replace("{content_name}", content);
        badDataSubheading.setText(bodyMessage);
    }

    private void setupReconnectButton() {
        // The reconnect button reloads with the pull-to-refresh flag off.
        com.appdynamics.eumagent.runtime.c.a(reconnectButton, (View.OnClickListener) v -> loadArticles(false));
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh reloads with the flag set to true, and that flag is passed on to
        // presenter.load.
        swipeRefreshLayoutNews.setOnRefreshListener(() -> loadArticles(true));

        recyclerView.setContentDescription(navigationElement.getTitle());
        // Attached here, after setupRecyclerView has set the layout manager and column count.
        recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // getDimension returns pixels, so it compares directly with widthPixels: a screen at least
        // this wide gets a grid, and narrower ones get a single-column list.
        float newsGridMinDeviceWidth = resources.getDimension(R.dimen.news_grid_min_device_width);

        if (metrics.widthPixels >= newsGridMinDeviceWidth) {
            final int columns = resources.getInteger(R.integer.news_grid_columns);
            // The adapter gets the column count so its items can decide whether they span all
            // columns.
            adapter.setColumnCount(columns);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns) {
                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    // Reports a fixed 1000 pixels of extra layout space, so the grid lays out
                    // items beyond the visible area.
                    return 1000;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // An item spans every column when shouldFillAllArticleListColumns says so, and
                    // every other or missing item takes one column. With 3 columns, a full-width
                    // item returns 3 and the rest return 1.
                    ArticleListItem article = adapter.getItem(position);
                    if (article != null) {
                        if (article.shouldFillAllArticleListColumns(adapter, position)) {
                            return columns;
                        }
                        return 1;
                    }
                    return 1;
                }
            });
            float newsGridWidth = resources.getDimension(R.dimen.news_grid_width);
            // Centers the grid with half the leftover width on each side; the cast happens before
            // the integer division. For example, a 1201 px screen and a 1000 px grid give 201 / 2
            // = 100 px per side.
            int padding = (int) (metrics.widthPixels - newsGridWidth) / 2;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // The parallax listener is added only when the device is neither a TV nor a tablet.
            if (!(connectivityChecker.isTv(requireContext())
                    || connectivityChecker.isTablet(getContext()))) {
                scrollListener = new ParallaxScrollListener();
                recyclerView.a(scrollListener);
            }
        }

    }

    /**
     * Dismisses any snackbar and flips back to child 0 before the presenter loads, so an error
     * screen does not stay visible during a reload.
     */
    private void loadArticles(boolean fromPullToRefresh) {
        dismissSnackbar();

        if (errorScreens != null) {
            errorScreens.setDisplayedChild(0);
        }
        presenter.load(fromPullToRefresh);
    }

    @Override
    public void showArticles(List<? extends ArticleListItem> articles) {
        // Clears any message snackbar before the adapter receives the new items.
        dismissSnackbar();
        if (adapter != null) {
            adapter.setItems(articles);
        }
    }

    @Override
    public void onArticlesRefreshed(List<ArticleListItem> articles) {
        updateViewState();
    }

    @Override
    public void onLoadingStateChanged(boolean loadingInProgress) {
        // The snackbar is dismissed only after loading ends, but the view state is refreshed in
        // both cases.
        if (!loadingInProgress) {
            dismissSnackbar();
        }

        updateViewState();
    }

    /**
     * Error screen 1 appears only when the adapter is both empty and failed. Otherwise the list
     * and refresh layout are shown, the spinner stops, the flipper is hidden and pending items are
     * refreshed. An empty adapter that has not failed still shows the list.
     */
    public void updateViewState() {
        if (adapter.isEmpty() && adapter.hasFailed()) {
            showErrorScreen(1);
        } else {
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            if (errorScreens != null) errorScreens.setVisibility(View.GONE);
            if (swipeRefreshLayoutNews != null) {
                swipeRefreshLayoutNews.setVisibility(View.VISIBLE);
                swipeRefreshLayoutNews.setRefreshing(false);
            }
            clearPendingItems();
        }
    }

    private void clearPendingItems() {
        // Refreshes each position that the adapter still reports as pending.
        for (Integer i : adapter.getPendingPositions()) {
            adapter.refreshItem(i);
        }
    }

    private void dismissSnackbar() {
        // Nulling the field lets showMessage show the next snackbar.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void onArticleClicked(Article article, List<ArticleListItem> allArticles) {
        // Taps are ignored unless canNavigate allows them.
        if (canNavigate()) {
            // Checks run in order and the first match wins: locked content shows a dialog; with
            // sap2 on and no external link, ArticleActivity opens with the full list; type 50 goes
            // to the live event launcher; a non-empty external link on any type other than 4444
            // opens a web view; anything else opens the news pager. A locked article with an
            // external link therefore only shows the dialog.
            if (article.isLockedContent()) {
                showLockedDialog();
            } else if (sapArticles && (article.getExternalLink() == null || article.getExternalLink().isEmpty())) {
                startActivity(ArticleActivity.Companion.createIntent(requireContext(), allArticles, article.getId(), navigationElement));
            } else if (article.getArticleTypeId() == 50) {
                if (liveEventLauncher != null) {
                    // Articles of type 50 must be LiveEventTileArticle instances for this cast to
                    // succeed.
                    liveEventLauncher.launch(getActivity(), (LiveEventTileArticle) article);
                }
            } else if (!(article.getArticleTypeId() == 4444) && (article.getExternalLink() != null && !article.getExternalLink().isEmpty())) {
                openWebView(article.getTitle(), article.getExternalLink());
            } else {
                openNewsPager(article.getItemId(), article.getTag());
            }
        }
    }

    protected void openWebView(String articleTitle, String link) {
        Intent intent = WebViewActivity.createIntent(getContext(), articleTitle, link);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // For sliding animation
            // The host window slides out toward the start edge, resolved for right-to-left
            // layouts, and the status bar background is left out of the slide. Older versions
            // start the intent without a transition.
            Window window = requireActivity().getWindow();
            int gravity = GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection());
            Slide slide = new Slide(gravity);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            window.setExitTransition(slide);
            startActivity(intent);
        } else {
            launchIntent(intent);
        }
    }

    protected void showLockedDialog() {
        prepareForDialog();

        new DialogBuilder(dialogFactory, networkHelper, getContext())
                .setTitle(R.string.locked_sky_sports_sub_content_title)
                .setMessage(R.string.locked_sky_sports_sub_content_message)
                .setPositiveButton(R.string.ok, null)
                .create().show();
    }

    @Override
    public void showServerError() {
        showErrorScreen(3);
    }

    @Override
    public void showNoData() {
        showErrorScreen(2);
    }

    /**
     * Shows the flipper at the given child, hides the list and refresh layout, and stops the
     * spinner. The children in use are 0 from loadArticles, 1 from updateViewState, 2 from
     * showNoData and 3 from showServerError.
     */
    private void showErrorScreen(int errorType) {
        if (errorScreens != null) {
            errorScreens.setVisibility(View.VISIBLE);
            errorScreens.setDisplayedChild(errorType);
        }
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        if (swipeRefreshLayoutNews != null) {
            swipeRefreshLayoutNews.setVisibility(View.GONE);
            swipeRefreshLayoutNews.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(SnackbarFactory snackbarFactory) {
        // Stops the refresh spinner even when the message is skipped because a snackbar is already
        // showing.
        if (swipeRefreshLayoutNews != null) {
            swipeRefreshLayoutNews.setRefreshing(false);
        }

        if (snackbar == null) {
            // The host activity builds the snackbar, and the returned one is kept so that
            // dismissSnackbar can close it later.
            snackbar = snackbarProvider.showSnackbar(snackbarFactory);
        }
    }

    protected void openNewsPager(String newsId, String articleTitle) {
        // Writes the article id and tag into this fragment's navigation element, which is then put
        // into the NewsPagerActivity intent; each tap overwrites the previous values.
        navigationElement.getAttributes().put("articleId", newsId);
        navigationElement.getAttributes().put("mySkySportsTag", articleTitle);

        Intent newsPagerIntent = new Intent(getContext(), NewsPagerActivity.class);
        newsPagerIntent.putExtra("presenterType", getArguments().getInt("presenterType"));
        newsPagerIntent.putExtra("NAV_ELEMENT", navigationElement);

        String sportColor = null;
        if (navigationElement.getParent() != null) {
            sportColor = (String) navigationElement.getParent().getAttributes().get("sportColor");
        }

        // The status bar color extra is added only when the parent element has a sportColor
        // attribute.
        if (sportColor != null) {
            newsPagerIntent.putExtra("status_bar_color", sportColor);
        }

        startActivity(newsPagerIntent);
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Feeds the negated offset to the parallax listener as a vertical scroll, so an offset of 40
     * is applied as dy -40. Does nothing when no listener exists.
     */
    private void scrollHeaderBy(int offset) {
        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, 0, -offset);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemNotLoaded(ItemNotLoadedEvent event) {
        // Resets the adapter before moving the header.
        resetAdapter(event);
        scrollHeaderBy(event.getOffset());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemLoaded(ItemLoadedEvent event) {
        scrollHeaderBy(event.getOffset());
    }

    /**
     * The event's contents are ignored, and the whole adapter is reset.
     */
    public void resetAdapter(ItemNotLoadedEvent event) {
        adapter.reset();
    }

    /**
     * Subclasses can override this to inflate a different layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    /**
     * Keeps a running vertical scroll offset and passes it to a ParallaxViewHolder taken from the
     * list, when one is present.
     */
    public static class ParallaxScrollListener extends RecyclerView.OnScrollListener {

        private int scrollOffset;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The offset never goes below zero, because a scroll that would make it negative
            // resets it to 0. For example, offset 30 with dy -50 gives -20, so it becomes 0, while
            // offset 30 with dy 20 gives 50.
            if (hasScrolledUp(scrollOffset, dy)) {
                scrollOffset = 0;
            } else {
                scrollOffset += dy;
            }
            if (recyclerView.c(0) instanceof ParallaxViewHolder) {
                final ParallaxViewHolder headerHolder = (ParallaxViewHolder) recyclerView.c(0);

                // The header receives the running total, not the latest dy.
                if (headerHolder != null) headerHolder.applyScrollOffset(scrollOffset);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        private boolean hasScrolledUp(int oldScrollOffset, int dy) {
            return oldScrollOffset + dy < 0;
        }

    }
}
