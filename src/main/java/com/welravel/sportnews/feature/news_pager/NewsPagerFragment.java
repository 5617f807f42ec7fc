/*
 * Shows a swipeable pager of articles, opens it at the article id given in the arguments, and
 * keeps a share action and analytics tracking in step with the visible page. newInstance packs the
 * id, presenter type and navigation element into the arguments. onCreateView injects dependencies
 * through a component built from that element, and onViewCreated picks the presenter for the type
 * from the injected map. The presenter drives the view through showArticles, showNoInternet,
 * showBadDataWarning and hideShareButton, and it is resumed and paused with the fragment. Each
 * page change, whether from a swipe or from the initial selection, records the id, rebuilds the
 * share intent, tracks the article and tells cached pages whether they are shown or hidden.
 */
package com.welravel.sportnews.feature.news_pager;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.feature.article_list.article_web_view.ArticleFragment;
import com.welravel.sportnews.feature.article_list.article_web_view.ArticleWebViewFragment;
import com.welravel.sportnews.feature.article_list.article_web_view.LiveArticleFragmentFactory;
import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.welravel.sportnews.feature.article_list.network.models.ArticleType;
import com.welravel.sportnews.feature.login.LoginManager;
import com.welravel.sportnews.feature.news_pager.injection.NewsPagerComponent;
import com.welravel.sportnews.feature.news_pager.injection.NewsPagerModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.utils.ShareIntentBroadcastReceiver;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.utils.AppUtils;

import it.sky.skysport.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsPagerFragment extends BaseFragment implements ArticleFragment.ArticleWebViewListener, NewsPagerContract.View2 {
    /**
     * Matched in onActivityResult to recognise the result of the pre-Lollipop-MR1 app picker.
     */
    private static final int SHARE_REQUEST_CODE = 31117;
    public static final String TAG = "NewsPagerFragment";

    @Inject
    protected AppUtils utils;

    @Inject
    protected LoginManager analytics;

    @BindView(R.id.no_internet)
    protected View noInternetView;

    @BindView(R.id.bad_data_warning)
    protected View badDataWarning;

    @BindView(R.id.reconnectButton)
    protected Button noInternetReconnectButton;

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    protected ArticlePagerAdapter pagerAdapter;

    /**
     * Also called directly by selectArticle for position 0, because ViewPager does not report a
     * selection of the page it is already on.
     */
    protected final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;

            articleId = pagerAdapter.getArticleId(position);
            // Storing the id in the arguments means a recreated fragment reopens at the last page
            // viewed instead of the one it was launched with.
            getArguments().putString("id", articleId);

            updateShareIntent(currentPosition);
            // track initial article if they swiped
            trackArticle(currentPosition);

            // Only pages cached in the adapter are notified: the selected one gets onPageShown if
            // it is not already visible, and every other visible one gets onPageHidden.
            BaseFragment selectedFragment = (BaseFragment) pagerAdapter.getFragment(currentPosition);
            SparseArray<ArticleFragment> fragments = pagerAdapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                ArticleFragment fragment = fragments.get(fragments.keyAt(i));
                if (selectedFragment == fragment && !fragment.isVisibleInPager()) {
                    fragment.onPageShown();
                } else if (selectedFragment != fragment && fragment.isVisibleInPager()) {
                    fragment.onPageHidden();
                }
            }
        }
    };
    protected NavigationElement navElement;

    @Inject
    public AnalyticsTracker presenter;
    @Inject
    SparseArray<NewsPagerContract.Presenter> presenters;

    private NewsPagerContract.Presenter currentPresenter;
    private Intent shareIntent;
    private MenuItem shareMenuItem;
    private NewsPagerModule module;
    private int currentPosition;
    private String articleId;

    /**
     * The articleId attribute is cast to String; a missing attribute gives a null id, which
     * onViewCreated rejects.
     */
    public static NewsPagerFragment newInstance(NavigationElement navElement, final int presenterType) {
        String articleId = (String) navElement.getAttributes()
                .get("articleId");

        NewsPagerFragment fragment = new NewsPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", articleId);
        arguments.putInt("presenterType", presenterType);
        arguments.putSerializable("NAV_ELEMENT", navElement);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before injection because getComponent builds the module from navElement.
        navElement = (NavigationElement) getArguments().get("NAV_ELEMENT");
        getComponent().inject(this);

        inflater = themedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark);
        return inflater.inflate(R.layout.fragment_news_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extras = getArguments();
        //Applying content description to mark off no internet modal
        noInternetView.setContentDescription("News Pager No Internet Dialog");
        ((FrameLayout.LayoutParams) noInternetView.getLayoutParams()).bottomMargin = 0;

        articleId = extras.getString("id");
        // SparseArray.get returns null for an unknown type, which the check below turns into an
        // exception.
        currentPresenter = presenters.get(extras.getInt("presenterType", 0));

        if (articleId == null) {
            throw new IllegalArgumentException("No article id provided");
        }

        if (currentPresenter == null) {
            throw new IllegalArgumentException("No presenter type provided");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPresenter.resume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news_pager, menu);
        // The menu can be created before or after the articles load, so the share item's
        // visibility is set here as well; with no adapter yet, updateShareIntent returns early.
        shareMenuItem = menu.findItem(R.id.menu_item_share);
        super.onCreateOptionsMenu(menu, inflater);

        updateShareIntent(currentPosition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            shareArticle();
        }

        // The super result is returned even after the share item has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPresenter.pause();
    }

    /**
     * The module is created once and reused, but a new component is built on every call.
     */
    protected NewsPagerComponent getComponent() {
        if (module == null) {
            module = new NewsPagerModule(this, navElement);
        }

        return ComponentProvider.from(getContext().getApplicationContext()).buildComponent(module);
    }

    /**
     * The first call creates the adapter and adds the page listener; later calls only swap the
     * list, so the listener is never added twice.
     */
    protected void setArticles(List<Article> articles) {
        if (viewPager.getAdapter() == null) {
            pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager());
            pagerAdapter.setArticles(articles);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setArticles(articles);
        }
    }

    @Override
    public void showArticles(List<Article> articles) {
        noInternetView.setVisibility(View.GONE);
        badDataWarning.setVisibility(View.GONE);
        setArticles(articles);
        selectArticle(articles);
    }

    @Override
    public void showNoInternet() {
        if (noInternetView != null) {
            noInternetView.setVisibility(View.VISIBLE);
            // The reconnect button's click lambda asks the current presenter to retry.
            com.appdynamics.eumagent.runtime.c.a(noInternetReconnectButton,
                    (View.OnClickListener) onClick -> currentPresenter.retry());
        }
    }

    /**
     * Returns the index of the first article whose item id equals articleId, or 0 when none
     * matches; e.g. ids [a, b, c] with "b" give 1, and "z" gives 0.
     */
    private int findPosition(List<Article> articles, String articleId) {
        int position = 0;

        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getItemId().equals(articleId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Empty lists are skipped, since the lookups below index into the list.
     */
    protected void selectArticle(List<Article> articles) {
        if (articles.isEmpty()) {
            return;
        }
        currentPosition = findPosition(articles, articleId);
        // Calling getItem caches the page's fragment, so updateShareIntent can ask it whether it
        // is ready.
        pagerAdapter.getItem(currentPosition);
        viewPager.setCurrentItem(currentPosition);
        updateShareIntent(currentPosition);

        if (currentPosition == 0) {
            pageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Does nothing until both the adapter and the share menu item exist; otherwise it rebuilds the
     * intent for the article at position and shows or hides the item.
     */
    public void updateShareIntent(int position) {
        if (pagerAdapter == null || shareMenuItem == null) {
            return;
        }

        Article article = pagerAdapter.articles.get(position);
        String shareURL = article.getShareURL();
        String title = article.getTitle();

        ArticleFragment fragment = pagerAdapter.getFragment(position);
        // A position with no cached page counts as ready.
        boolean hasContent = fragment != null ? fragment.isPresenterReady() : true;

        // share only when there is a share url and the page is ready
        if (shareURL != null && hasContent) {
            // E.g. title Goal and share URL U give the text 'Goal', a blank line, then U.
            String intentBody = "'" + title + "'\n\n" + shareURL;
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, intentBody);
            shareMenuItem.setVisible(true);
        } else {
            shareMenuItem.setVisible(false);
        }

    }

    /**
     * Tracks the article at the given position.
     */
    public void trackArticle(int position) {
        // Expects a valid position; the article is passed to the injected tracker.
        Article article = pagerAdapter.articles.get(position);
        presenter.track(article);
    }

    private void shareArticle() {
        // A no-op until updateShareIntent has built an intent.
        if (shareIntent != null) {
            // the chooser reports the picked app to ShareIntentBroadcastReceiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent intent = new Intent(getContext(), ShareIntentBroadcastReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // share.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // The three-argument createChooser, which reports the chosen component through the
                // IntentSender, needs API 22.
                startActivity(Intent.createChooser(shareIntent,
                        getString(R.string.share_with), pendingIntent.getIntentSender()));
            }
            // older versions pick the app first and get it back in onActivityResult
            else {
                Intent chooseIntent = new Intent();
                chooseIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
                chooseIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_with));
                chooseIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
                startActivityForResult(chooseIntent, SHARE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the picker is cancelled; the result code itself is not checked.
        if (data != null && requestCode == SHARE_REQUEST_CODE) {
            // The picker returns the share intent with the chosen component set; its package name
            // is resolved for tracking, then the intent is launched.
            String packageName = data.getComponent().getPackageName();
            String appName = ShareIntentBroadcastReceiver.resolveAppName(getContext(), packageName);
            presenter.track(appName);
            startActivity(data);
        }

    }

    @Override
    public void hideShareButton() {
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(false);
        }
    }

    @Override
    public void showBadDataWarning() {
        if (badDataWarning != null) {
            badDataWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStateChanged(BaseFragment page, boolean state) {
        // Any page's state change refreshes the share intent for the current page, not for the
        // page that changed.
        updateShareIntent(currentPosition);
    }



    /**
     * A state-saving pager adapter that also keeps its own position-to-fragment map of live pages,
     * so the host can notify pages and check readiness.
     */
    public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
        protected List<Article> articles = new ArrayList<>();
        protected SparseArray<ArticleFragment> fragments = new SparseArray<>();

        public ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        ArticleFragment getFragment(int position) {
            return fragments.get(position);
        }

        public SparseArray<ArticleFragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment instead of building a second one for the same position.
            if (fragments.get(position) != null) {
                return (Fragment) fragments.get(position);
            }

            String itemId = articles.get(position).getItemId();
            String sportKey = articles.get(position).getSport();
            String shareURL = articles.get(position).getShareURL();

            ArticleFragment articleFragment;

            // SAP-type articles open in a web fragment built from the score-centre template; every
            // other type opens in a live-article fragment. The item id is formatted into the
            // chosen URL template.
            if (articles.get(position).getArticleType() == ArticleType.MyArticleType.ARTICLE_TYPE_SAP) {
                // get url for article
                String url = String.format("http://scores.example/api/score-centre/v2/article/%s", itemId);
                articleFragment = createWebFragment(itemId, sportKey, url);
            } else {
                String url = String.format("http://news.example/ipad/liveArticle/%s", itemId);
                articleFragment = LiveArticleFragmentFactory.create(getString(R.string.news), url, true, true, shareURL);
            }

            // Registers this fragment as the page's host listener before the page is cached and
            // returned.
            articleFragment.setHostListener(NewsPagerFragment.this);
            fragments.put(position, articleFragment);

            return (Fragment) articleFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class can hand back a fragment restored from saved state without calling
            // getItem, so caching here keeps the map complete.
            Object fragment = super.instantiateItem(container, position);
            fragments.put(position, (ArticleFragment) fragment);

            return fragment;
        }

        protected ArticleWebViewFragment createWebFragment(String itemId, String sportKey, String url) {
            return ArticleWebViewFragment.newInstance(getString(R.string.news), url, true, true, true, itemId, sportKey, navElement);
        }

        public void setArticles(List<Article> articles) {
            // Clearing the cache and notifying, together with POSITION_NONE below, makes the pager
            // destroy and rebuild every page for the new list.
            this.articles = articles;
            fragments.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every existing page count as removed whenever the data set
            // changes.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry keeps the map limited to pages the pager still holds; deleting an
            // absent key does nothing.
            fragments.delete(position);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        public String getArticleId(int position) {
            return articles.get(position).getItemId();
        }
    }
}
