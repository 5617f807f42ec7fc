/*
 * Login prompt screen that shows an image, title, message, register button label and an optional
 * footnote, all taken from intent extras, and enters with a shared-element transition. When extras
 * are present, the enter transition is postponed until Glide reports the image as loaded or failed
 * through this class's RequestListener callbacks, either of which resumes it. Back and the home
 * arrow both close the screen through finishWithTransition, which reverses the transition only
 * when the activity was not recreated from saved state.
 */
package com.welravel.sportnews.feature.login_prompt;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.common.BaseActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sdc.apps.images.Tracker;
import com.sdc.apps.ui.SkyButtonView;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.utils.AppUtils;
import com.sdc.apps.utils.ImageSizeProvider;

import it.sky.skysport.R;

import javax.inject.Inject;

@SuppressLint("Registered")
public class LoginPromptActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_prompt_image)
    ImageView loginPromptImage;
    @BindView(R.id.login_prompt_title)
    SkyTextView loginPromptTitle;
    @BindView(R.id.login_prompt_message)
    SkyTextView loginPromptMessage;
    @BindView(R.id.login_prompt_register_btn)
    SkyButtonView loginPromptRegisterBtn;
    @BindView(R.id.login_prompt_footnote)
    SkyTextView loginPromptFootnote;

    @Inject
    Tracker imageLoader;
    @Inject
    AppUtils deviceHelper;
    @Inject
    ImageSizeProvider imageSizeProvider;

    /**
     * Set only when onCreate runs without saved state; after a recreation the screen closes with a
     * plain finish.
     */
    private boolean firstLaunch = false;
    View navigationBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so imageLoader, deviceHelper and imageSizeProvider
        // are set before they are used below.
        ComponentProvider.get(getApplicationContext()).inject(this);

        super.onCreate(savedInstanceState);
        setContentView(it.sky.skysport.R.layout.activity_login_prompt);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    it.sky.skysport.R.color.login_activity_status_bar_color, null));
        }
        // bind must follow setContentView so the views exist, and must precede setupToolbar, which
        // uses toolbar.
        ButterKnife.bind(this);
        setupToolbar();

        if (savedInstanceState == null) {
            firstLaunch = true;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The postponed transition is resumed only in onLoadFailed or onResourceReady; without
            // extras it is never postponed.
            supportPostponeEnterTransition();
            String url = bundle.getString("video_url");
            // The literal "{width}x{height}" in the url is replaced with whatever string
            // getImageSize returns; a missing or empty url becomes "", and the load is still
            // issued so the request goes through this listener.
            if (url != null && !url.equals("")) {
                url = url.replace("{width}x{height}", imageSizeProvider.getImageSize(this));
            } else {
                url = "";
            }

            imageLoader.load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .placeholder(it.sky.skysport.R.drawable.img_placeholder_16x9)
                    .centerCrop()
                    .listener(this)
                    .into(loginPromptImage);

            // A missing title, message or label extra gives null, which leaves that text empty.
            loginPromptTitle.setText(bundle.getString("title"));
            loginPromptMessage.setText(bundle.getString("message"));
            loginPromptRegisterBtn.setText(bundle.getString("register_btn_txt"));

            String footnote = bundle.getString("footnote");
            // Without a footnote extra, the footnote keeps the visibility set in the layout.
            if (footnote != null) {
                loginPromptFootnote.setVisibility(View.VISIBLE);
                loginPromptFootnote.setText(footnote);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // These transition names must match the ones set by the launching screen for the
                // shared elements to animate between them.
                appBar.setTransitionName("appBar");
                navigationBarView = findViewById(android.R.id.navigationBarBackground);
                if (navigationBarView != null) {
                    navigationBarView.setTransitionName("android:navigation:background");
                }
                // The image's transition name comes from the caller so it pairs with the image the
                // user tapped there.
                loginPromptImage.setTransitionName(bundle.getString("video_image_transisition_name"));
                android.transition.Slide slide;
                // Tablets slide in from the end edge resolved for the layout direction, which is
                // the right edge in left-to-right layouts and the left edge in right-to-left ones;
                // phones slide up from the bottom.
                if (deviceHelper.isTablet(this)) {
                    int layout = getResources().getConfiguration().getLayoutDirection();
                    slide = new android.transition.Slide(GravityCompat.getAbsoluteGravity(Gravity.END, layout));
                } else {
                    slide = new android.transition.Slide(Gravity.BOTTOM);
                }
                getWindow().setEnterTransition(slide);
            }
        }
    }

    /**
     * The title is the fixed log-in string; from Lollipop on the toolbar takes the same colour as
     * the status bar set in onCreate.
     */
    public void setupToolbar() {
        a(toolbar);
        o_().a(getString(it.sky.skysport.R.string.log_in));
        o_().b(true);

        screenNavigator.setToolbar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                    it.sky.skysport.R.color.login_activity_status_bar_color, null));
        }
    }

    private void finishWithTransition() {
        // Only on first launch does the screen close with the reversed shared-element transition.
        if (firstLaunch) {
            supportFinishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide still apply its own handling; the only added step is resuming
        // the postponed transition.
        supportStartPostponedEnterTransition();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                   boolean isFirstResource) {
        supportStartPostponedEnterTransition();
        return false;
    }
}
