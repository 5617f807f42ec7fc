/*
 * Shows up to four recommendation items in a footer, each with an image, a disclosure icon, a
 * title, author text and a click area, under a header that appears once any item is shown. The
 * constructors inflate the layout and cache its child views in initViews, then read widgetId and
 * widgetIndex from XML attributes. Attaching the view to a window without a widgetId throws. The
 * image handler and the click listeners are read when they are used, so callers must set them
 * before setOutbrainFooter runs and before any tap. Item taps go to AdClickListener with a URL
 * taken from a_2.a, and reportWidgetClick passes widget clicks to the tracker.
 */
package com.welravel.outbrain_module.footer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.c;
import com.welravel.outbrain_module.R;
import com.welravel.outbrain_module.common.AdClickListener;
import com.welravel.outbrain_module.common.ImageLoadHandler;
import com.welravel.outbrain_module.common.LogoClickListener;
import com.welravel.outbrain_module.util.DisclosureBinder;
import com.outbrain.OBSDK.Viewability.OBTextView;
import com.outbrain.OBSDK.a.f;
import com.outbrain.OBSDK.a_2;

import java.util.List;

public class OutbrainFooter extends LinearLayout implements OutbrainFooterView {

    private AdClickListener adClickListener;
    private ImageLoadHandler imageLoadHandler;
    private LogoClickListener logoClickListener;
    private String widgetId;
    /**
     * Is -1 when the widgetIndex attribute is missing, and keeps the int default of 0 under the
     * Context-only constructor, which reads no attributes.
     */
    private int widgetIndex;

    /**
     * initViews creates it once, and every constructor calls initViews, so it is never null when
     * reportWidgetClick runs.
     */
    private OutbrainTracker tracker;
    /**
     * initViews sets this and setAttributes reads the theme through it, so every constructor has
     * to call initViews before setAttributes.
     */
    private Context context;

    private RelativeLayout header;
    private OBTextView headerTitle;

    private FrameLayout ad1;
    private ImageView ad1Image;
    private ImageView ad1Disclosure;
    private TextView ad1Title;
    private TextView ad1Author;
    private RelativeLayout ad1Clickable;

    private FrameLayout ad2;
    private ImageView ad2Image;
    private ImageView ad2Disclosure;
    private TextView ad2Title;
    private TextView ad2Author;
    private RelativeLayout ad2Clickable;

    private FrameLayout ad3;
    private ImageView ad3Image;
    private ImageView ad3Disclosure;
    private TextView ad3Title;
    private TextView ad3Author;
    private RelativeLayout ad3Clickable;

    private FrameLayout ad4;
    private ImageView ad4Image;
    private ImageView ad4Disclosure;
    private TextView ad4Title;
    private TextView ad4Author;
    private RelativeLayout ad4Clickable;
    /**
     * Starts as true and guards both reportWidgetClick and setOutbrainFooter; while it is false,
     * both methods return without doing anything.
     */
    private boolean enabled = true;

    /**
     * This constructor reads no attributes, so widgetId stays null and onAttachedToWindow will
     * throw once the view is attached.
     */
    public OutbrainFooter(Context context) {
        super(context);
        initViews(context);
    }

    public OutbrainFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setAttributes(attrs);
    }

    public OutbrainFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setAttributes(attrs);
    }

    @TargetApi(21)
    public OutbrainFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        setAttributes(attrs);
    }

    public void setOutbrainLogoClickListener(LogoClickListener listener) {
        this.logoClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setAttributes is the only place that assigns widgetId, so this check turns a missing XML
        // attribute into an UnsupportedOperationException as soon as the view is attached.
        if (widgetId == null) {
            throw new UnsupportedOperationException("OutbrainFooter has no widgetId set");
        }
    }

    private void setAttributes(AttributeSet attrs) {
        // Reads the Outbrain styleable with no default style attribute or resource; the finally
        // block recycles the TypedArray even if a read throws.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.Outbrain, 0, 0);
        try {
            widgetId = ta.getString(R.styleable.Outbrain_widgetId);
            widgetIndex = ta.getInteger(R.styleable.Outbrain_widgetIndex, -1);
        } finally {
            ta.recycle();
        }
    }

    private void initViews(Context context) {
        this.context = context;
        // Passing this view as root attaches the inflated children to it, and the call returns
        // this view itself.
        View view = inflate(getContext(), R.layout.outbrain_footer, this);
        header = (RelativeLayout) view.findViewById(R.id.outbrain_footer_header);
        headerTitle = (OBTextView) header.findViewById(R.id.outbrain_footer_header_title_text);

        ad1 = (FrameLayout) view.findViewById(R.id.outbrain_footer_ad_1);
        // All four slots use the same child ids, so each lookup is scoped to its own slot
        // FrameLayout. A search from the root would return the first slot's child every time.
        ad1Image = (ImageView) ad1.findViewById(R.id.outbrain_footer_ad_image_view);
        ad1Disclosure = (ImageView) ad1.findViewById(R.id.outbrain_disclosure_image_view);
        ad1Title = (TextView) ad1.findViewById(R.id.outbrain_footer_ad_title);
        ad1Author = (TextView) ad1.findViewById(R.id.outbrain_footer_ad_author);
        ad1Clickable = (RelativeLayout) ad1.findViewById(R.id.outbrain_footer_ad_clickable_area);

        ad2 = (FrameLayout) view.findViewById(R.id.outbrain_footer_ad_2);
        ad2Image = (ImageView) ad2.findViewById(R.id.outbrain_footer_ad_image_view);
        ad2Disclosure = (ImageView) ad2.findViewById(R.id.outbrain_disclosure_image_view);
        ad2Title = (TextView) ad2.findViewById(R.id.outbrain_footer_ad_title);
        ad2Author = (TextView) ad2.findViewById(R.id.outbrain_footer_ad_author);
        ad2Clickable = (RelativeLayout) ad2.findViewById(R.id.outbrain_footer_ad_clickable_area);

        ad3 = (FrameLayout) view.findViewById(R.id.outbrain_footer_ad_3);
        ad3Image = (ImageView) ad3.findViewById(R.id.outbrain_footer_ad_image_view);
        ad3Disclosure = (ImageView) ad3.findViewById(R.id.outbrain_disclosure_image_view);
        ad3Title = (TextView) ad3.findViewById(R.id.outbrain_footer_ad_title);
        ad3Author = (TextView) ad3.findViewById(R.id.outbrain_footer_ad_author);
        ad3Clickable = (RelativeLayout) ad3.findViewById(R.id.outbrain_footer_ad_clickable_area);

        ad4 = (FrameLayout) view.findViewById(R.id.outbrain_footer_ad_4);
        ad4Image = (ImageView) ad4.findViewById(R.id.outbrain_footer_ad_image_view);
        ad4Disclosure = (ImageView) ad4.findViewById(R.id.outbrain_disclosure_image_view);
        ad4Title = (TextView) ad4.findViewById(R.id.outbrain_footer_ad_title);
        ad4Author = (TextView) ad4.findViewById(R.id.outbrain_footer_ad_author);
        ad4Clickable = (RelativeLayout) ad4.findViewById(R.id.outbrain_footer_ad_clickable_area);

        LinearLayout recommendedBy = (LinearLayout) view.findViewById(R.id.recommended_by_wrapper);
        // The lambda reads logoClickListener only when the wrapper is clicked and does no null
        // check, so setOutbrainLogoClickListener can be called after construction but must be
        // called before the first click.
        c.a(recommendedBy, (View.OnClickListener) view1 -> logoClickListener.onLogoClick());

        tracker = new OutbrainTracker(this);
    }


    /**
     * Passes the URL with this view's widgetId and widgetIndex to the tracker, then hands
     * headerTitle, widgetId and the URL to a_2.a.
     */
    public void reportWidgetClick(String clickUrl) {
        if (enabled) {
            tracker.trackClick(clickUrl, widgetId, widgetIndex);
            a_2.a(headerTitle, widgetId, clickUrl);
        }
    }


    @Override
    public void setOutbrainFooter(List<f> outbrainFooter) {
        if (enabled) {
            if (outbrainFooter.size() > 0) {
                header.setVisibility(View.VISIBLE);
                loadImage(outbrainFooter.get(0).b().a(), ad1Image);
                DisclosureBinder.bind(outbrainFooter.get(0), ad1Disclosure, imageLoadHandler);
                ad1Title.setText(outbrainFooter.get(0).c());
                ad1Author.setText(outbrainFooter.get(0).d());
                c.a(ad1Clickable, createAdClickListener(outbrainFooter.get(0)));
                ad1.setVisibility(View.VISIBLE);
            }
            if (outbrainFooter.size() > 1) {
                loadImage(outbrainFooter.get(1).b().a(), ad2Image);
                DisclosureBinder.bind(outbrainFooter.get(1), ad2Disclosure, imageLoadHandler);
                ad2Title.setText(outbrainFooter.get(1).c());
                ad2Author.setText(outbrainFooter.get(1).d());
                c.a(ad2Clickable, createAdClickListener(outbrainFooter.get(1)));
                ad2.setVisibility(View.VISIBLE);
            }
            if (outbrainFooter.size() > 2) {
                loadImage(outbrainFooter.get(2).b().a(), ad3Image);
                DisclosureBinder.bind(outbrainFooter.get(2), ad3Disclosure, imageLoadHandler);
                ad3Title.setText(outbrainFooter.get(2).c());
                ad3Author.setText(outbrainFooter.get(2).d());
                c.a(ad3Clickable, createAdClickListener(outbrainFooter.get(2)));
                ad3.setVisibility(View.VISIBLE);
            }
            if (outbrainFooter.size() > 3) {
                loadImage(outbrainFooter.get(3).b().a(), ad4Image);
                DisclosureBinder.bind(outbrainFooter.get(3), ad4Disclosure, imageLoadHandler);
                ad4Title.setText(outbrainFooter.get(3).c());
                ad4Author.setText(outbrainFooter.get(3).d());
                c.a(ad4Clickable, createAdClickListener(outbrainFooter.get(3)));
                ad4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener keeps the given item. At click time, a true ad.a() goes to dispatchAdOpen and a
     * false one to dispatchAdClick; both call adClickListener without a null check, so it must be
     * set before any tap.
     */
    private OnClickListener createAdClickListener(final f ad) {
        return view -> {
            if (ad.a()) {
                dispatchAdOpen(ad);
            } else {
                dispatchAdClick(ad);
            }
        };
    }

    public void setOutbrainImageLoadHandler(ImageLoadHandler imageLoadHandler) {
        this.imageLoadHandler = imageLoadHandler;
    }

    public void setOnOutbrainFooterAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * Passes the item and the string from a_2.a(ad) to onAdClick; dispatchAdOpen does the same but
     * calls onAdOpen.
     */
    private void dispatchAdClick(f ad) {
        String clickUrl = a_2.a(ad);
        adClickListener.onAdClick(ad, clickUrl);
    }

    private void dispatchAdOpen(f ad) {
        String openUrl = a_2.a(ad);
        adClickListener.onAdOpen(ad, openUrl);
    }

    private void loadImage(String url, ImageView view) {
        imageLoadHandler.loadImage(url, view);
    }

}
