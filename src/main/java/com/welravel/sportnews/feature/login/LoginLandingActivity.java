/*
 * Screen that offers either buying a subscription or logging in, and reacts to the outcome of
 * both. onCreate injects the presenter, builds and connects a purchase helper for a single
 * subscription SKU, and may start the purchase or login flow at once when a deep-link extra asks
 * for it. Product details loaded by the helper go to the presenter, which calls back into the show
 * methods to switch between the subscribe description, the subscribe button and the no-play
 * message. Results from the login screen (request 1) and from request code 10 come back in
 * onActivityResult, where a purchase token is passed to the presenter for validation.
 */
package com.welravel.sportnews.feature.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.inapppurchase.PurchaseFactory;
import com.welravel.inapppurchase.PurchaseListener;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.feature.login.di.LoginActivityModule;
import com.sdc.apps.ui.SkyButtonView;
import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class LoginLandingActivity extends BaseActivity implements PurchaseListener, LoginContract.LoginView {

    @Inject
    protected LoginContract.LoginPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.subscribe_button)
    SkyButtonView subscribeButton;
    @BindView(R.id.subscribe_desc)
    SkyTextView subscribeDesc;
    @BindView(R.id.subscribe_no_play)
    SkyTextView subscribeNoPlay;
    @BindView(R.id.terms_desc)
    SkyTextView termsDesc;

    private PurchaseFactory purchaseHelper;

    private NavigationElement navElement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter is already set when any later
        // callback here uses it.
        ComponentProvider.get(getApplicationContext()).plus(new LoginActivityModule(this)).inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in_landing);

        // setStatusBarColor exists only from Lollipop on; older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    R.color.login_activity_status_bar_color, null));
        }

        // navElement is null when the extra is absent, and setupToolbar then falls back to a fixed
        // title, so this read must come before setupToolbar.
        navElement = (NavigationElement) getIntent().getSerializableExtra("NAV_ELEMENT");

        setupToolbar();

        // This activity is the helper's listener, so onProductsLoaded is called back here; connect
        // must follow build, and the same SKU string is reused when validating in
        // onActivityResult.
        purchaseHelper = PurchaseFactory.builder(this)
                .testMode(false)
                .sku("it.sky.sport.abbonamentomensile")
                .subscription(true)
                .primaryColor(R.color.primary)
                .accentColor(R.color.accent)
                .title(getString(R.string.iap_subscribe_title))
                .listener(this)
                .build();
        purchaseHelper.connect();

        // Deep links are handled only after purchaseHelper exists, because subscribeOnClick uses
        // it; a missing or unrecognised action value does nothing.
        if (getIntent().getExtras() != null) {
            String ACTION = getIntent().getStringExtra("DEEP_LINK_IAP");
            if (ACTION != null) {
                if (ACTION.equals("DEEP_LINK_SUBSCRIBE")) {
                    subscribeOnClick();
                } else if (ACTION.equals("DEEP_LINK_LOGIN")) {
                    loginOnClick();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop are paired with the visible lifetime of the screen.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @OnClick(R.id.subscribe_button)
    public void subscribeOnClick() {
        purchaseHelper.launchPurchaseFlow();
    }

    @OnClick(R.id.login_button)
    public void loginOnClick() {
        // Request code 1 is matched in onActivityResult, where a result code of 1 from
        // LogInActivity also closes this screen.
        startActivityForResult(new Intent(this, LogInActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: the login screen returns result 1, so this screen finishes; any other result
        // keeps it open. Request 10 is ignored unless data carries extras with a non-null
        // PURCHASE_TOKEN.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        } else if (requestCode == 10 && data != null) {
            if (data.getExtras() != null) {
                String purchaseToken = data.getExtras().getString("PURCHASE_TOKEN");
                if (purchaseToken != null) {
                    presenter.validatePurchase(purchaseToken, "it.sky.sport.abbonamentomensile");
                }
            }
        }
    }

    /**
     * The title is navElement's title when one was passed, else the fixed string; the title calls
     * are skipped when o_() returns null, but screenNavigator still receives the toolbar.
     */
    public void setupToolbar() {
        a(toolbar);
        if (o_() != null) {
            o_().b(true);
            o_().a(true);

            if(navElement !=null){
                o_().a(navElement.getTitle());
            }else{
                o_().a(getString(R.string.watch_sky_sport_24));
            }
        }
        screenNavigator.setToolbar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.terms_desc)
    public void onClickTermsDesc() {
        // The terms page opens inside the app in WebViewActivity rather than in an external
        // browser.
        startActivity(WebViewActivity.createIntent(LoginLandingActivity.this, getString(R.string.terms_conditions), "https://cache.example/mobile/app/termsandconditions.html"));
    }


    @Override
    public void showSubscribePrompt(com.android.billingclient.api.j productDetails) {
        // The prompt is shown only when the presenter reports no active subscription; the
        // productDetails argument is not read, and the no-play message is hidden so only one state
        // shows.
        if (!presenter.isSubscribed()) {
            subscribeDesc.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeNoPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoPlayMessage(String sku) {
        // Only makes the message visible; the subscribe views keep whatever visibility they
        // already had.
        subscribeNoPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProductsLoaded(List<com.android.billingclient.api.h> productDetails) {
        presenter.handlePurchases(productDetails);
    }

    @Override
    public void showValidationError(int code) {
        // The button is hidden in both cases; code 0 shows the active-subscription text, any other
        // code shows it in an error message, e.g. code 3 shows "...error code: 3".
        subscribeButton.setVisibility(View.GONE);
        if (code != 0) {
            subscribeDesc.setText("Could not validate subscription error code: " + code);
        } else {
            subscribeDesc.setText(R.string.iap_active_subscription);
        }
        subscribeDesc.setVisibility(View.VISIBLE);
    }

}
