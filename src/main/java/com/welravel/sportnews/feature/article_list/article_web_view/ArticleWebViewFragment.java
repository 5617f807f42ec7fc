/*
 * Shows an article or linked page in a WebView inside a nested scroll view, with Outbrain drawer
 * and footer recommendations, and reports page views and exits. newInstance packs the arguments;
 * onCreate reads them, onCreateView injects dependencies, binds views and attaches the presenter,
 * and onViewCreated configures the WebView, its client and the key listener. The presenter drives
 * loading through the contract callbacks, while the WebViewClient reports page start, finish and
 * errors back to it. Outbrain content is requested at most once, after the page has finished and
 * while the fragment is visible in the pager with a share URL known.
 */
package com.welravel.sportnews.feature.article_list.article_web_view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.digitalcontentsdk.ratings.RatingsTracker;
import com.welravel.outbrain_module.common.AdClickListener;
import com.welravel.outbrain_module.common.BrowserLauncher;
import com.welravel.outbrain_module.common.CloseClickListener;
import com.welravel.outbrain_module.common.ImageLoadHandler;
import com.welravel.outbrain_module.common.LogoClickListener;
import com.welravel.outbrain_module.common.OutbrainWebActivity;
import com.welravel.outbrain_module.drawer.OutbrainDrawer;
import com.welravel.outbrain_module.footer.OutbrainFooter;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.feature.article_list.article_web_view.di.ArticleWebViewModule;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.utils.EntitlementsChecker;
import com.sdc.apps.analytics.Tracker;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.utils.AppUtils;
import com.sdc.apps.utils.NetworkChecker;

import io.reactivex.t;

import it.sky.skysport.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ArticleWebViewFragment extends BaseFragment implements AdClickListener, CloseClickListener, ImageLoadHandler, LogoClickListener, ArticleWebViewContract.ArticleWebViewContractView, ArticleFragment {

  private static final String INITIAL_URL = "initialUrl";
  private static final String TITLE = "title";
  private static final String SHOW_TOOLBAR = "should_init_toolbar";
  private static final String LAZY_ENTITLEMENTS_CHECKER = "lazy_entitlements_check";
  private static final String ARTICLE_ID = "articleId";
  private static final String ARTICLE_SPORT_TYPE = "article_sport_type";
  /**
   * Public so hosts can tag and look up this fragment in transactions.
   */
  public static final String TAG = ArticleWebViewFragment.class.getSimpleName();
  private static final String VISIBLE_IN_PAGER = "visibleInPager";
  private static final String SHARE_URL = "shareURL";
  protected static final String BASE_URL = "baseURL";
  private static final String IS_OUTBRAIN_DRAWER_DISMISSED = "isOutbrainDrawerDismissed";

  private String articleId;
  protected String sportType;

  @BindView(R.id.nested_scroll_view)
  NestedScrollView nestedScrollView;

  @BindView(R.id.outbrain_drawer) protected OutbrainDrawer outbrainDrawer;

  @BindView(R.id.outbrain_footer) protected OutbrainFooter outbrainFooter;

  @BindView(R.id.no_internet) protected View noInternetView;

  @BindView(R.id.reconnectButton) protected Button reconnectButton;

  protected WebViewClient webViewClient;

  @BindView(R.id.progressBar) protected ProgressBar progressBar;

  @BindView(R.id.bad_data_warning) protected View badDataView;

  @BindView(R.id.bad_data_subheading) protected SkyTextView badDataSubheading;

  @BindView(R.id.web_container_webview) protected WebView webView;
  @BindView(R.id.webViewLayout) protected LinearLayout webViewLayout;
  @Inject LoginManager loginManager;
  @Inject protected ArticleWebViewContract.ArticleWebViewPresenter presenter;
  @Inject ArticleLinkHandler linkHandler;
  @Inject protected t subscribeScheduler;
  @Inject protected t observeScheduler;
  @Inject protected Tracker analyticsTracker;
  @Inject protected RatingsTracker ratingsTracker;
  @Inject protected NetworkChecker connectivityChecker;
  @Inject protected AppUtils networkUtils;

  @Inject EntitlementsChecker entitlementsChecker;
  protected NavigationElement navigationElement;
  public FragmentActivity activity;
  private String url;
  protected String articleTitle;
  /**
   * Last URL the WebView started loading, other than about:blank. onResume resets it to the
   * initial URL, and isCurrentUrlArticle compares against it.
   */
  private String currentUrl;
  /**
   * Base URL for loadHtml and for the article check. Starts empty, and the shown code changes it
   * only when restoring saved state.
   */
  private String baseUrl = "";
  private String shareUrl;
  private boolean lazyEntitlementsCheck;
  private boolean shouldInitToolbar;
  private boolean visibleInPager;
  private ArticleWebViewListener listener;
  /**
   * Set on the first onPageFinished and never reset, so it later tells onPageShown that the page
   * is ready for Outbrain.
   */
  private boolean pageFinished = false;
  private boolean outbrainDrawerDismissed = false;
  /**
   * Bundle kept from onViewStateRestored so that onResume can restore the WebView history from it.
   */
  private Bundle savedState;
  private boolean backPressed;
  /**
   * Makes sure the ratings event is registered only once per fragment instance.
   */
  private boolean hasScrolled;
  /**
   * Set before the Outbrain request starts, so later calls to loadOutbrainIfNeeded do nothing.
   */
  private boolean outbrainLoaded = false;

  /**
   * Delegates to the full factory, taking the title and initial URL from the navigation element
   * and storing the element itself as well.
   */
  public static ArticleWebViewFragment newInstance(NavigationElement navEl, boolean shouldInitToolbar, boolean lazyEntitlementsCheck, String articleId, String sportType) {
    return newInstance(navEl.getTitle(), navEl.getLink(), shouldInitToolbar, true, lazyEntitlementsCheck, articleId, sportType, navEl);
  }

  /**
   * Arguments go into a Bundle so they survive fragment recreation; readArguments reads them back
   * by the same keys.
   */
  public static ArticleWebViewFragment newInstance(String title, String initialUrl, boolean shouldInitToolbar, boolean lazyEntitlementsCheck, boolean isArticle, String articleId, String sportType, NavigationElement navigationElement) {
    ArticleWebViewFragment fragment = new ArticleWebViewFragment();
    Bundle args = new Bundle();
    args.putString(TITLE, title);
    args.putString(INITIAL_URL, initialUrl);
    args.putBoolean(SHOW_TOOLBAR, shouldInitToolbar);
    args.putBoolean(LAZY_ENTITLEMENTS_CHECKER, lazyEntitlementsCheck);
    args.putBoolean("is_article", isArticle);
    args.putString(ARTICLE_ID, articleId);
    args.putString(ARTICLE_SPORT_TYPE, sportType);
    args.putSerializable("article_navigation_element", navigationElement);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments must be read first, because the toolbar flag below and the URL used in
    // onResume both come from them.
    readArguments();
    activity = getActivity();

    // The options menu is requested only with a toolbar, so onOptionsItemSelected sees home
    // presses only in that case.
    if (shouldInitToolbar) {
      setHasOptionsMenu(true);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Injection happens here, not in onCreate, so the presenter and the other @Inject fields are
    // null until the view is being created.
    ComponentProvider.get(getContext().getApplicationContext())
            .plus(new ArticleWebViewModule(this))
            .inject(this);

    LayoutInflater wrappedInflater = getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark);
    View view = wrappedInflater.inflate(R.layout.fragment_article_webview, container, false);

    bindViews(view);

    // These keys exist only if onSaveInstanceState ran while the fragment was visible in the
    // pager; otherwise the defaults stay.
    if (savedInstanceState != null) {
      visibleInPager = savedInstanceState.getBoolean(VISIBLE_IN_PAGER, false);
      shareUrl = savedInstanceState.getString(SHARE_URL, shareUrl);
      baseUrl = savedInstanceState.getString(BASE_URL, baseUrl);
      outbrainDrawerDismissed = savedInstanceState.getBoolean(IS_OUTBRAIN_DRAWER_DISMISSED, false);
    }

    // Exactly one of the WebView and the offline view is shown, based on connectivity at creation
    // time.
    updateWebViewVisibility();
    setBadDataMessage();

    // The presenter is attached only after the views are bound, because its callbacks touch them.
    presenter.attachView(this);
    setupScrollListener();
    setupOutbrain();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    configureWebSettings();
    setupWebViewClient();
    setupKeyListener();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // State is saved only while visible in the pager. A fragment recreated after being off screen
    // therefore starts with no WebView history, no share URL and an empty base URL.
    if (isVisibleInPager()) {
      webView.saveState(outState);
      outState.putBoolean(VISIBLE_IN_PAGER, true);
      outState.putString(SHARE_URL, shareUrl);
      outState.putString(BASE_URL, baseUrl);
      outState.putBoolean(IS_OUTBRAIN_DRAWER_DISMISSED, outbrainDrawerDismissed);
    }
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    savedState = savedInstanceState;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Example: with history [about:blank, article] and current index 1, the previous index 0 is
    // about:blank, so the activity finishes. At index 0 the previous index is -1, which also
    // finishes. Any other case lets the presenter step back.
    if (item.getItemId() == android.R.id.home) {

      WebBackForwardList backForwardList = webView.copyBackForwardList();
      int previousItemIndex = backForwardList.getCurrentIndex() - 1;

      if (previousItemIndex < 0 || backForwardList.getItemAtIndex(previousItemIndex).getUrl().equals("about:blank")) {
        ActivityCompat.finishAfterTransition(getActivity());
      } else {
        presenter.handleBack();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  public void setupScrollListener() {
    nestedScrollView.setContentDescription(getArguments().getString(INITIAL_URL));
    ViewTreeObserver vto = nestedScrollView.getViewTreeObserver();
    if (vto != null) {
      // A weak reference is used so the listener on the tree observer does not keep the fragment
      // alive; once the fragment is collected, the callback does nothing.
      final WeakReference<ArticleWebViewFragment> wr = new WeakReference<>(this);
      vto.addOnScrollChangedListener(() -> {
        ArticleWebViewFragment f = wr.get();
        if (f != null) {
          f.onScrollChanged();
        }
      });
    }
  }

  /**
   * Registers this fragment as image loader, ad click handler and logo click handler on both
   * Outbrain widgets, and as close listener on the drawer.
   */
  public void setupOutbrain() {
    setImageLoadHandlers();
    setOutbrainAdListeners();
    setOutbrainLogoListeners();
    setImageLoadHandlers();
    outbrainDrawer.setOutbrainCloseClickListener(this);
  }

  public void setImageLoadHandlers() {
    outbrainDrawer.setOutbrainImageLoadHandler(this);
    outbrainFooter.setOutbrainImageLoadHandler(this);
  }

  /**
   * If the page already finished, Outbrain loads now; otherwise onPageFinished does it. The page
   * view is tracked here only if the share URL is known, and setShareUrl covers the other order.
   */
  @Override
  public void onPageShown() {
    visibleInPager = true;
    if (pageFinished) {
      loadOutbrainIfNeeded();
    }
    if (shareUrl != null) {
      presenter.trackPageView(shareUrl, articleTitle, getSportType(), 0, 0, 0, 0);
    }
  }

  @Override
  public void onPageHidden() {
    // The earlier value is captured so that an exit is tracked only on a visible-to-hidden change;
    // hiding twice records one exit.
    Boolean visibleInPager = this.visibleInPager;
    this.visibleInPager = false;
    if (shareUrl != null && visibleInPager) {
      presenter.trackPageExit(shareUrl);
    }
  }

  @Override
  public boolean isVisibleInPager() {
    return visibleInPager;
  }

  public void setOutbrainLogoListeners() {
    outbrainDrawer.setOutbrainLogoClickListener(this);
    outbrainFooter.setOutbrainLogoClickListener(this);
  }

  @Override
  public void openOutbrainWhatIs() {
    getContext().startActivity(WebViewActivity.createIntent(getContext(), "", "http://www.outbrain.com/what-is/default/en-mobile"));
  }

  public void setOutbrainAdListeners() {
    outbrainFooter.setOnOutbrainFooterAdClickListener(this);
    outbrainDrawer.setOnOutbrainDrawerAdClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The article is requested again on every resume, using the initial URL and article id.
    presenter.onResume();
    presenter.loadArticle(url, articleId);

    if (webView != null) {
      webView.onResume();
      // A reload is asked for when nothing was restored, when the current entry is missing or
      // about:blank, or when the WebView has no URL. This includes the about:blank page left
      // behind by onPause.
      WebBackForwardList webpageHistory = webView.restoreState(savedState);
      if (webpageHistory == null ||
              webpageHistory.getCurrentItem() == null ||
              webpageHistory.getCurrentItem().getUrl() == null ||
              webpageHistory.getCurrentItem().getUrl().equals("about:blank") ||
              webView.getUrl() == null) { //webpage failed to load
        presenter.reload();
      }
    }
    // The current URL is reset to the initial URL, so isCurrentUrlArticle counts the page as the
    // article again.
    currentUrl = url;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null) {
      // The page is blanked while paused; onResume notices about:blank and has the presenter
      // reload.
      webView.loadUrl("about:blank");
      webView.onPause();
    }

    if (presenter != null) {
      // An exit is not tracked during a configuration change such as rotation, so recreating the
      // activity does not count as leaving the page.
      if (visibleInPager && shareUrl != null && !getActivity().isChangingConfigurations()) {
        presenter.trackPageExit(shareUrl);
      }
      presenter.onPause();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    if (webView != null)
      webView.stopLoading();
  }

  @OnClick(R.id.reconnectButton)
  public void onReconnectButtonClick() {
    // The offline view is hidden before reloading, so the presenter's result decides what shows
    // next.
    noInternetView.setVisibility(View.GONE);
    presenter.reload();
  }

  @Override
  public void setHostListener(ArticleWebViewListener listener) {
    this.listener = listener;
  }

  protected void bindViews(View view) {
    ButterKnife.bind(this, view);
  }

  public void updateWebViewVisibility() {
    boolean hasNetwork = connectivityChecker.isConnected();
    webView.setVisibility(hasNetwork ? View.VISIBLE : View.GONE);
    noInternetView.setVisibility(!hasNetwork ? View.VISIBLE : View.GONE);
  }

  protected void setBadDataMessage() {
    String description = getString(R.string.bad_data_article_description);
    // The {content_name} placeholder in the bad-data message is replaced with the article
    // description string.
    String message = getString(R.string.bad_data_msg).replace("{content_name}", description);
    badDataSubheading.setText(message);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Runs only once the fragment is both added and visible, so a pager swipe back to this page
    // retries a load that failed while offline.
    if (isVisible() && isVisibleToUser) {
      reloadIfConnected();
    }
  }

  private void reloadIfConnected() {
    // The null check covers calls that arrive before views are bound. A reload happens only when
    // the offline view is showing and the network is now back.
    if (noInternetView != null && noInternetView.getVisibility() == View.VISIBLE && connectivityChecker.isConnected()) {
      noInternetView.setVisibility(View.GONE);
      badDataView.setVisibility(View.GONE);
      presenter.reload();
    }
  }

  private void readArguments() {
    Bundle arguments = getArguments();

    if (arguments != null) {
      navigationElement = (NavigationElement) arguments.getSerializable("article_navigation_element");
      articleTitle = arguments.getString(TITLE);
      url = arguments.getString(INITIAL_URL);
      shouldInitToolbar = arguments.getBoolean(SHOW_TOOLBAR);
      lazyEntitlementsCheck = arguments.getBoolean(LAZY_ENTITLEMENTS_CHECKER, false);
      articleId = arguments.getString(ARTICLE_ID);
      sportType = arguments.getString(ARTICLE_SPORT_TYPE);
    }
  }

  private void setupWebViewClient() {
    webViewClient = new WebViewClient() {
      // URLs that the link handler claims are consumed here; all others get the default WebView
      // handling.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (linkHandler.handleUrl(getActivity(), url)) {
          return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        presenter.onPageError(errorCode);
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Entitlements are refreshed both here and on finish. The scroll resets to the top for
        // each new page.
        if (entitlementsChecker != null) {
          entitlementsChecker.refresh();
        }
        nestedScrollView.scrollTo(0, 0);
        // about:blank is skipped so that the blanking in onPause does not overwrite the real URL
        // passed to the presenter.
        if (!"about:blank".equals(url)) {
          currentUrl = url;
        }
        presenter.onPageStarted(currentUrl);

        // Non-article pages lose the footer, and the drawer is hidden whenever the presenter
        // disables it.
        if (!presenter.isArticle()) {
          hideOutbrainFooter();
        }

        if (!presenter.isOutbrainDrawerEnabled()) {
          hideOutbrainDrawer();
        }

        notifyPageState();
      }

      @Override public void onPageFinished(WebView view, String url) {
        // The flag is set before the visibility check, so if the fragment is not visible yet,
        // onPageShown loads Outbrain later.
        pageFinished = true;
        presenter.onPageFinished(url);
        if (presenter.isArticle()) {
          notifyPageState();
        }
        if (entitlementsChecker != null) {
          entitlementsChecker.refresh();
        }
        if (isVisibleInPager()) {
          loadOutbrainIfNeeded();
        }
      }

      @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so such pages never render.
        handler.cancel();
      }
    };
    webView.setWebViewClient(webViewClient);
    // The chrome client only mirrors load progress into the progress bar.
    webView.setWebChromeClient(new ProgressChromeClient());
  }

  private void loadOutbrainIfNeeded() {
    // Outbrain content is requested only once per fragment
    if (shareUrl != null && !outbrainLoaded) {
      outbrainLoaded = true;
      // The drawer is shown only on the article page itself, not on pages reached from it.
      if (outbrainDrawer != null && isCurrentUrlArticle()) {
        showOutbrainDrawerIfOnline();
      }
      if (outbrainDrawer != null && outbrainFooter != null) {
        loadOutbrainAds();
      }
    }
  }

  private void notifyPageState() {
    if (listener != null) {
      // Tells the host whether the page currently showing is an article, as judged by the
      // presenter.
      listener.onArticleStateChanged(this, presenter.isArticle());
    }
  }

  public void loadOutbrainAds() {
    // Both widgets receive the share URL; the drawer uses it as its ads URL.
    outbrainDrawer.setOutbrainDrawerAdsUrl(shareUrl);
    outbrainFooter.reportWidgetClick(shareUrl);
  }

  public void hideOutbrainFooter() {
    outbrainFooter.setVisibility(View.GONE);
  }

  public void hideOutbrainDrawer() {
    outbrainDrawer.hide();
  }

  public void showOutbrainDrawerIfOnline() {
    // The drawer opens only when an activity is attached, the user has not dismissed it, the
    // device is online and not roaming, and the presenter enables it; in every other case it is
    // hidden.
    if (getActivity() != null &&
            !outbrainDrawerDismissed &&
            !networkUtils.isOffline(getActivity().getApplicationContext()) &&
            !networkUtils.isRoaming(getActivity().getApplicationContext()) &&
            presenter.isOutbrainDrawerEnabled()) {
      outbrainDrawer.reset();
    } else {
      outbrainDrawer.hide();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void configureWebSettings() {
    WebSettings webSettings = webView.getSettings();
    // DOM storage and JavaScript are enabled for page content and for the entitlements checker
    // that gets this WebView.
    webSettings.setDomStorageEnabled(true);
    webSettings.setJavaScriptEnabled(true);
  }

  @Override
  public EntitlementsChecker getEntitlementsChecker() {
    // Each call initialises the checker again with this view, the WebView, the initial URL and the
    // lazy flag before returning it.
    entitlementsChecker.init(this, webView, url, lazyEntitlementsCheck);
    return entitlementsChecker;
  }

  protected View.OnKeyListener createKeyListener() {
    return (view, i, keyEvent) -> {
      // Only a back key-down counts. Key-up events and other keys return false, and back is
      // consumed only when the presenter's handleBack returns true.
      backPressed = i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
      return backPressed && presenter.handleBack();
    };
  }

  private void setupKeyListener() {
    webView.setOnKeyListener(createKeyListener());
  }

  @Override
  public void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showNoInternet() {
    // INVISIBLE, not GONE, so the WebView and footer keep their layout space while the offline
    // view covers them.
    webView.setVisibility(View.INVISIBLE);
    outbrainFooter.setVisibility(View.INVISIBLE);
    noInternetView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showBadData() {
    // Same INVISIBLE handling as the offline case, but the bad-data view is shown instead.
    webView.setVisibility(View.INVISIBLE);
    outbrainFooter.setVisibility(View.INVISIBLE);
    badDataView.setVisibility(View.VISIBLE);
  }

  @Override
  public void setShareUrl(String url) {
    // Together with onPageShown, this tracks a view whether the URL arrives before or after the
    // page becomes visible.
    this.shareUrl = url;
    if (isVisibleInPager() && url != null) {
      presenter.trackPageView(url, articleTitle, getSportType(), 0, 0, 0, 0);
    }
  }

  @Override public void loadHtml(String html) {
    // Relative links resolve against baseUrl, which is empty unless it was restored from saved
    // state; the history URL is null.
    webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
  }

  /**
   * An empty Outbrain result needs no handling here.
   */
  @Override public void onOutbrainDataEmpty() {

  }

  public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  @Override
  public void showWebView() {
    webView.setVisibility(View.VISIBLE);
  }

  @Override public void goBack() {
    webView.goBack();
  }

  @Override public boolean canGoBack() {
    return webView.canGoBack();
  }

  @Override public boolean isPresenterReady() {
    // Reports ready while no presenter is injected; after that it depends on whether the presenter
    // treats the page as an article.
    return presenter == null || presenter.isArticle();
  }

  @Override
  public void loadOutbrainImage(String url, ImageView imageView) {
    // Images go through the injected Tracker's load, fit and into chain, so each picture is fitted
    // to its target view.
    analyticsTracker
      .load(url)
      .fit()
      .into(imageView);
  }

  @Override
  public void onRecommendationClicked(com.outbrain.OBSDK.a.f recommendation, String url) {
    // A drawer recommendation opens inside this WebView, and the drawer is told a click happened.
    loadUrl(url);
    outbrainDrawer.onAdClicked();
  }

  @Override
  public void onOutbrainItemClicked(com.outbrain.OBSDK.a.f recommendation, String url) {
    // When e() on the recommendation is true the URL opens in an external browser; otherwise it
    // opens in OutbrainWebActivity. Either way the drawer is notified.
    if (recommendation.e()) {
      BrowserLauncher.open(getContext(), url);
    } else {
      getActivity().startActivity(OutbrainWebActivity.createIntent(getContext(), url));
    }

    outbrainDrawer.onAdClicked();
  }

  private void onScrollChanged() {
    // Scrolls are ignored while the page is off screen in the pager.
    if (visibleInPager) {
      if (shareUrl != null) {
        presenter.onScroll();
      }

      int scrollY = nestedScrollView.getScrollY();
      // The first scroll past 0 registers one ratings event; hasScrolled stops any more.
      if (!hasScrolled && scrollY > 0) {
        hasScrolled = true;
        ratingsTracker.registerEvent();
      }

      // Scrolling collapses a visible, open drawer.
      if (outbrainDrawer != null && (outbrainDrawer.getVisibility() == View.VISIBLE && outbrainDrawer.isOpen())) {
        outbrainDrawer.setHidden(true);
      }

      // On the article page, the drawer is hidden as soon as any part of the footer is inside the
      // scroll view's visible area.
      if (isCurrentUrlArticle()) {
        Rect scrollBounds = new Rect();
        nestedScrollView.getHitRect(scrollBounds);
        if (outbrainDrawer != null &&
                outbrainFooter != null &&
                outbrainFooter.getLocalVisibleRect(scrollBounds)) {
          outbrainDrawer.hide();
        }
      }
    }
  }

  private boolean isCurrentUrlArticle() {
    // Example: after onResume, currentUrl equals url, so this returns true. After a linked page
    // starts loading, currentUrl changes and this returns false, unless that URL equals baseUrl.
    return currentUrl != null && (currentUrl.equals(baseUrl) || currentUrl.equals(url));
  }

  public String getSportType() {
    return sportType;
  }

  /**
   * Copies WebView load progress, 0 to 100, into the progress bar.
   */
  private class ProgressChromeClient extends WebChromeClient {

    @Override public void onProgressChanged(WebView view, int newProgress) {
      progressBar.setProgress(newProgress);
      super.onProgressChanged(view, newProgress);
    }
  }

  @Override
  public String getBaseUrl() {
    return baseUrl;
  }

  @Override
  public boolean isPageVisible() {
    // Returns the same pager-visibility flag that isVisibleInPager returns.
    return visibleInPager;
  }

  @Override
  public void onDrawerDismissed() {
    // The dismissal is kept in saved state while visible, and it stops showOutbrainDrawerIfOnline
    // from reopening the drawer.
    outbrainDrawerDismissed = true;
  }
}
