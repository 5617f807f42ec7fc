/*
 * Screen that sells one in-app purchase: onCreate styles the screen from intent extras and asks a
 * PurchasePresenter to connect. The presenter reports back through the PurchaseListener callbacks.
 * These enable the purchase button once details load, show a connection failure, or return a
 * result and close when a purchase arrives.
 */
package com.welravel.inapppurchase;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.h;
import com.android.billingclient.api.j;

import java.util.List;

public class InAppPurchaseActivity extends AppCompatActivity implements PurchaseListener {

    private PurchasePresenter presenter;
    private boolean testMode;
    private int accentTextColor;
    private String title;
    private int accentColor;
    private Button purchaseButton;
    private ProgressBar progressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);

        presenter = PurchaseFactory.create();
        presenter.setListener(this);

        // Without extras the colours stay 0, testMode stays false and title stays null;
        // getBooleanExtra would itself tolerate missing extras.
        if (getIntent().getExtras() != null) {
            accentColor = getIntent().getExtras().getInt("ACCENT_COLOR");
            accentTextColor = getIntent().getExtras().getInt("ACCENT_TEXT_COLOR");
            testMode = getIntent().getBooleanExtra("TEST_MODE", false);
            title = getIntent().getExtras().getString("TITLE");
        }

        // Test mode reveals a notice and a button that asks the presenter to consume the test
        // purchase.
        if (testMode) {
            ((TextView) findViewById(R.id.test_mode_text)).setVisibility(View.VISIBLE);
            Button consumeButton = (Button) findViewById(R.id.consume_test_button);
            consumeButton.setOnClickListener(v -> presenter.consumeTestPurchase());
            consumeButton.setVisibility(View.VISIBLE);
        }

        purchaseButton = (Button) findViewById(R.id.purchase_button);
        progressIndicator = (ProgressBar) findViewById(R.id.progress_indicator);
        purchaseButton.setTextColor(accentTextColor);
        purchaseButton.setOnClickListener(v -> presenter.purchase(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(accentTextColor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(accentColor));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // setStatusBarColor exists from API 21, and it only takes effect when the
        // translucent-status flag is cleared and the window draws the system bar backgrounds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(accentColor);
        }

        // Connect comes last so that the listener is registered, and purchaseButton and
        // progressIndicator are looked up, before any callback can touch them.
        presenter.connect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enables the button and fills the iap_purchase_button_text format with skuDetails.a(); the
     * progress indicator is null-checked because findViewById returns null when the layout lacks
     * that view.
     */
    @Override
    public void onSkuDetailsLoaded(j skuDetails) {
        purchaseButton.setEnabled(true);
        purchaseButton.setText(String.format(getString(R.string.iap_purchase_button_text), skuDetails.a()));
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionError(String errorMsg) {
        purchaseButton.setEnabled(false);
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        purchaseButton.setText(R.string.iap_failed_to_connect);
        // An empty message leaves the button text as the only feedback.
        if (!errorMsg.isEmpty()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchasesUpdated(List<h> purchases) {
        // An empty list leaves the screen open; otherwise only the first entry's b() is returned
        // to the caller, under the PURCHASE_TOKEN extra with result code 10.
        if (!purchases.isEmpty()) {
            Toast.makeText(this, R.string.purchase_success, Toast.LENGTH_SHORT).show();
            setResult(10, new Intent().putExtra("PURCHASE_TOKEN", purchases.get(0).b()));
            finish();
        }
    }
}
