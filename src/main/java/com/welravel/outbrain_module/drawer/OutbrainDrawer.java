/*
 * A bottom drawer inside a CoordinatorLayout that shows up to two sponsored recommendations.
 * Construction inflates the outbrain_drawer layout, caches its views and wires the logo and close
 * buttons, and the XML attributes then supply the widget id, index, colours and light mode.
 * Attaching to a window installs a DrawerBehavior, which the hide, collapse, reset and click paths
 * drive, while a DrawerState field records the last normal, hidden or ad-clicked transition.
 * getOutbrainDrawerAds starts an AdsLoader and queues a message for DrawerHandler, and
 * setOutbrainDrawer binds delivered ads to the two slots.
 */
package com.welravel.outbrain_module.drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.outbrain_module.R;
import com.welravel.outbrain_module.common.AdClickListener;
import com.welravel.outbrain_module.common.CloseClickListener;
import com.welravel.outbrain_module.common.ImageLoadHandler;
import com.welravel.outbrain_module.common.LogoClickListener;
import com.welravel.outbrain_module.util.DisclosureBinder;
import com.outbrain.OBSDK.Viewability.OBTextView;
import com.outbrain.OBSDK.a.f;

import java.lang.ref.WeakReference;
import java.util.List;

public class OutbrainDrawer extends RelativeLayout implements OutbrainDrawerView {

    private ConstraintLayout rootLayout;
    private OBTextView outbrainTextView;
    private View advertContainer1;
    private ImageView advertImage1;
    private TextView advertText1;
    private TextView advertAuthor1;
    private ImageView disclosureImage1;
    private View advertContainer2;
    private ImageView advertImage2;
    private TextView advertText2;
    private TextView advertAuthor2;
    private ImageView disclosureImage2;
    private ImageView logoImage;
    private ImageButton closeButton;

    /**
     * NORMAL after construction and reset, HIDDEN after hide, AD_CLICKED after any ad click;
     * collapse and the close button leave it unchanged.
     */
    private DrawerState state;
    private String widgetId;
    private int widgetIndex;
    private Handler messageHandler;
    /**
     * Exists only while attached: it is created in onAttachedToWindow and cleared in
     * onDetachedFromWindow, which is why most callers check it for null.
     */
    private DrawerBehavior drawerBehavior;
    private AdsLoader adsLoader;
    private AdClickListener adClickListener;
    private LogoClickListener logoClickListener;
    private CloseClickListener closeClickListener;
    private ImageLoadHandler imageLoadHandler;
    private String adsUrl;
    private Context context;

    /**
     * This constructor never reads attributes, and widgetId is assigned only in setAttributes, so
     * attaching a drawer built this way always throws in onAttachedToWindow.
     */
    public OutbrainDrawer(Context context) {
        super(context);
        initView(context);
    }

    public OutbrainDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setAttributes(attrs);
    }

    public OutbrainDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        setAttributes(attrs);
    }

    @TargetApi(21)
    public OutbrainDrawer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        setAttributes(attrs);
    }

    /**
     * Read when the logo is tapped, so it must be set before any tap.
     */
    public void setOutbrainLogoClickListener(LogoClickListener clickListener) {
        this.logoClickListener = clickListener;
    }

    /**
     * setOutbrainDrawer uses this for both the ad images and the disclosure images, so it must be
     * set before ads are delivered.
     */
    public void setOutbrainImageLoadHandler(final ImageLoadHandler imageLoadHandler) {
        this.imageLoadHandler = imageLoadHandler;
    }

    public void setOutbrainCloseClickListener(CloseClickListener clickListener) {
        this.closeClickListener = clickListener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The widget id comes only from the Outbrain_widgetId XML attribute, so a missing
        // attribute fails here at attach time.
        if (widgetId == null) {
            throw new UnsupportedOperationException("OutbrainDrawer has no widgetId set");
        }

        // The cast requires the drawer to be a direct child of a CoordinatorLayout; layout params
        // of any other type throw ClassCastException.
        CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams) getLayoutParams();
        // hook in the drawer behavior...
        drawerBehavior = new DrawerBehavior(this);
        lp.setBehavior(drawerBehavior);
        // Bottom gravity plus the translation from onSizeChanged keep the drawer just below its
        // bottom-anchored slot; requestLayout applies the new behaviour and gravity.
        lp.gravity = Gravity.BOTTOM;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawerBehavior = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Translating by the full new height moves the drawer entirely below its laid-out
        // position, e.g. a 300 px tall drawer is shifted down 300 px, so every resize starts it
        // out of view.
        setTranslationY(h);
    }

    private void setAttributes(AttributeSet attrs) {
        // Relies on initView having already set context and the child views, which every
        // constructor does first.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Outbrain, 0, 0);

        try {
            widgetId = a.getString(R.styleable.Outbrain_widgetId);

            widgetIndex = a.getInt(R.styleable.Outbrain_widgetIndex, -1);

            // -1 serves as the unset marker, so an attribute value of -1 (0xFFFFFFFF, opaque
            // white) counts as absent and the layout's own colour is kept; the text colour below
            // works the same way.
            int backgroundColor = a.getInteger(R.styleable.Outbrain_backgroundColour, -1);
            if (backgroundColor != -1)
                rootLayout.setBackgroundColor(backgroundColor);

            int textColor = a.getInteger(R.styleable.Outbrain_drawerTextColour, -1);
            if (textColor != -1) {
                outbrainTextView.setTextColor(textColor);
                advertText1.setTextColor(textColor);
                advertAuthor1.setTextColor(textColor);
                advertText2.setTextColor(textColor);
                advertAuthor2.setTextColor(textColor);
            }

            boolean lightMode = a.getBoolean(R.styleable.Outbrain_lightMode, false);
            // Light mode swaps in the dark logo and the light close icon; without it the layout's
            // own images stay.
            if (lightMode) {
                logoImage.setImageResource(R.drawable.logo_outbrain_dark);
                closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_light));
            }
        } finally {
            a.recycle();
        }
    }

    private void initView(Context context) {
        this.context = context;

        // Passing this as root attaches the inflated layout to the drawer, so view is the drawer
        // itself and the lookups below search its new children.
        View view = inflate(getContext(), R.layout.outbrain_drawer, this);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.outbrain_drawer_root);
        outbrainTextView = (OBTextView) view.findViewById(R.id.outbrain_drawer_recommended_text);

        advertContainer1 = view.findViewById(R.id.outbrainAdvert1);
        advertImage1 = (ImageView) view.findViewById(R.id.outbrain_drawer_advert_image_1);
        advertText1 = (TextView) view.findViewById(R.id.outbrain_drawer_advert_text_1);
        advertAuthor1 = (TextView) view.findViewById(R.id.outbrain_drawer_advert_author_1);
        disclosureImage1 = (ImageView) view.findViewById(R.id.outbrain_disclosure_image_view1);

        advertContainer2 = view.findViewById(R.id.outbrainAdvert2);
        advertImage2 = (ImageView) view.findViewById(R.id.outbrain_drawer_advert_image_2);
        advertText2 = (TextView) view.findViewById(R.id.outbrain_drawer_advert_text_2);
        advertAuthor2 = (TextView) view.findViewById(R.id.outbrain_drawer_advert_author_2);
        disclosureImage2 = (ImageView) view.findViewById(R.id.outbrain_disclosure_image_view2);

        logoImage = (ImageView) view.findViewById(R.id.outbrain_drawer_logo);
        com.appdynamics.eumagent.runtime.c.a(logoImage, (View.OnClickListener) view1 -> logoClickListener.onLogoClick());

        closeButton = (ImageButton) view.findViewById(R.id.outbrain_drawer_close_button);
        // Notifies the listener first, then slides the drawer to its height and calls prepare; it
        // assumes the drawer is attached, since drawerBehavior exists only then.
        com.appdynamics.eumagent.runtime.c.a(closeButton, (View.OnClickListener) v -> {
            closeClickListener.onCloseClick();
            drawerBehavior.slideTo(getHeight(), false);
            drawerBehavior.prepare();
        });

        adsLoader = new AdsLoader(this);

        state = DrawerState.NORMAL;
        // The Handler is created on the constructing thread, and that thread's looper later runs
        // DrawerHandler.handleMessage.
        messageHandler = new DrawerHandler(this);
    }

    public OBTextView getOutbrainTextView() {
        return outbrainTextView;
    }

    public String getDrawerWidgetId() {
        return widgetId;
    }

    public String getOutbrainAdsUrl() {
        return adsUrl;
    }

    @Override
    public void setOutbrainDrawer(List<f> ads) {
        // With no ads the drawer collapses. With one ad only the first slot is filled and the
        // second keeps whatever it showed before, and ads beyond the second are ignored.
        if (ads.size() > 0) {
            rootLayout.setVisibility(VISIBLE);

            loadImage(ads.get(0).b().a(), advertImage1);
            DisclosureBinder.bind(ads.get(0), disclosureImage1, imageLoadHandler);
            advertText1.setText(ads.get(0).c());
            advertAuthor1.setText(ads.get(0).d());
            com.appdynamics.eumagent.runtime.c.a(advertContainer1, createClickListener(ads.get(0)));

            if (ads.size() > 1) {
                loadImage(ads.get(1).b().a(), advertImage2);
                DisclosureBinder.bind(ads.get(1), disclosureImage2, imageLoadHandler);
                advertText2.setText(ads.get(1).c());
                advertAuthor2.setText(ads.get(1).d());
                com.appdynamics.eumagent.runtime.c.a(advertContainer2, createClickListener(ads.get(1)));
            }

            // The behaviour is refreshed only while attached; ads delivered while detached are
            // bound but not refreshed.
            if (drawerBehavior != null) {
                drawerBehavior.refresh();
            }

        } else {
            this.collapse();
        }
    }

    void show() {
        rootLayout.setVisibility(VISIBLE);
    }

    public void setOutbrainDrawerAdsUrl(String url) {
        adsUrl = url;
    }

    boolean getOutbrainDrawerAds() {
        // Returns false without loading when no URL was set or it is empty.
        if (adsUrl == null || adsUrl.length() == 0) {
            return false;
        } else {
            adsLoader.load(adsUrl, widgetId, widgetIndex);
            // The empty message is queued rather than handled inline, so DrawerHandler registers
            // the text view on the handler's thread after this call returns.
            messageHandler.sendMessage(new Message());
            return true;
        }
    }

    public void setOnOutbrainDrawerAdClickListener(AdClickListener clickListener) {
        adClickListener = clickListener;
    }

    public void reset() {
        if (drawerBehavior != null) {
            drawerBehavior.reset();
        }
        this.state = DrawerState.NORMAL;
    }

    /**
     * Here prepare runs before the slide, whereas the close button and onAdClicked slide first;
     * the state becomes HIDDEN even when detached and nothing moves.
     */
    public void hide() {
        if (drawerBehavior != null) {
            drawerBehavior.prepare();
            drawerBehavior.slideTo(getHeight(), true);
        }
        this.state = DrawerState.HIDDEN;
    }

    @Override
    public void collapse() {
        if (drawerBehavior != null) {
            drawerBehavior.slideTo(getHeight(), false);
        }
    }

    public void onAdClicked() {
        this.collapse();
        if (drawerBehavior != null) {
            drawerBehavior.prepare();
        }
        state = DrawerState.AD_CLICKED;
    }

    /**
     * Unlike the other controls this reads drawerBehavior directly, so it requires the drawer to
     * be attached.
     */
    public void setHidden(boolean hidden) {
        drawerBehavior.setHidden(hidden);
    }

    public boolean isOpen() {
        return drawerBehavior != null && drawerBehavior.isOpen();
    }

    public DrawerState getOutbrainDrawerState() {
        return state;
    }

    private View.OnClickListener createClickListener(final f ad) {
        return view -> {
            // The ad's a() flag picks which listener callback runs, and both paths then collapse
            // the drawer and record AD_CLICKED.
            if (ad.a()) {
                onAdLinkClick(ad);
            } else {
                onAdClick(ad);
            }
        };
    }

    private void onAdClick(final f ad) {
        String adUrl = com.outbrain.OBSDK.a_2.a(ad);
        adClickListener.onAdClick(ad, adUrl);
        onAdClicked();
    }

    private void onAdLinkClick(final f ad) {
        String adUrl = com.outbrain.OBSDK.a_2.a(ad);
        adClickListener.onAdLinkClick(ad, adUrl);
        onAdClicked();
    }

    private void loadImage(final String imageUrl, final ImageView imageView) {
        imageLoadHandler.load(imageUrl, imageView);
    }

    // Registers the recommendation text view with the Outbrain SDK on the main thread.
    static class DrawerHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a discarded drawer in memory; if
         * the drawer has been collected, the message does nothing.
         */
        private final WeakReference<OutbrainDrawer> drawerRef;

        DrawerHandler(OutbrainDrawer drawer) {
            drawerRef = new WeakReference<>(drawer);
        }

        @Override
        public void handleMessage(Message task) {
            OutbrainDrawer drawer = drawerRef.get();
            if (drawer != null) {
                com.outbrain.OBSDK.a_2.a(drawer.getOutbrainTextView(), drawer.getDrawerWidgetId(), drawer.getOutbrainAdsUrl());
            }
        }
    }
}
