/*
 * A WebView that shows ad HTML and talks to the page's window.mraid object by running JavaScript
 * through executeJavascript. It can lift itself out of its layout into a dimmed overlay placed
 * over the activity's content view, and later put itself back. insertPlaceholder records the
 * parent slot in placeholder, childIndex and originalLayoutParams, and restoreFromOverlay reads
 * them, so a restore must follow a showOverlay or showOverlayAgain. Window focus and visibility
 * changes are forwarded to an AdController that drives ad refresh. That controller exists only
 * after loadAd, and until then the pause, resume and refresh calls do nothing.
 */
package com.telvoto.adagiosdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Extends WebView object to display HTML content
 */

public class AdAgioADView extends WebView {
	/**
	 * Ad sizes in dp, used by setDimension to size the view.
	 */
	public enum AdSize {
		BANNER, INTERSTITIAL;
		
		/**
		 * Width in dp: BANNER gives 320 and INTERSTITIAL gives 1. super.name() is the constant's
		 * declared name from Enum.
		 */
		public int getWidth2() {
			if (super.name().equals("BANNER")) {
				return 320; 
			} else if(super.name().equals("INTERSTITIAL")){
					return 1;
				}
			return -1;
		}
		
		/**
		 * Height in dp: BANNER gives 50 and INTERSTITIAL gives 1.
		 */
		public int  getHeight2() {
			if (super.name().equals("BANNER")) {
				return 50; 
			} else if(super.name().equals("INTERSTITIAL")){
					return 1;
			 }
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	};
	
	/**
	 * These two flags gate the forwarding in onWindowVisibilityChanged and onWindowFocusChanged.
	 */
	private boolean visibilityListening = true;
	private boolean focusListening = true;
	
	/**
	 * Null until loadAd creates it, so every refresh or pause call checks for null first.
	 */
	private AdController controller;
	private Animation showAnimation;
	private Animation hideAnimation;
	private boolean windowVisible = true;
	private ImageView closeButton;
	private FrameLayout contentLayout;
	/**
	 * Set by setDimension, then replaced by insertPlaceholder with the params the view had in its
	 * parent; restoreFromOverlay re-adds the view with them.
	 */
	private ViewGroup.LayoutParams originalLayoutParams;
	FrameLayout placeholder;
	/**
	 * The view's index in its parent at the moment it was swapped for the placeholder.
	 */
	private int childIndex;

	/**
	 * Read by loadAd to decide whether refresh starts right away.
	 */
	private boolean interstitial;
	
	public AdAgioADView(Context context) {
		super(context);
		initialize();
	}
	
	public AdAgioADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public AdAgioADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	/**
	 * setDimension runs before initialize and casts the context to Activity, so this constructor
	 * needs an Activity context.
	 */
	public AdAgioADView(Context context,final AdSize adSize ) {
		super(context);
		setDimension(adSize);
		initialize();
	}
	
	protected void setDimension(AdSize adSize){
		// The dp value becomes pixels with the screen density, e.g. 320 dp at density 2.0 gives
		// 640 px.
		int layoutWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , adSize.getWidth2(), this.getResources().getDisplayMetrics());
		// The screen width is compared against the raw dp value; for example, with a 1080 px
		// screen and BANNER, 1080 > 320, so the width becomes MATCH_PARENT.
		if(AdAgioHelper.getScreenSize((Activity)getContext()).x > adSize.getWidth2()){
			layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		// For example, 50 dp at density 3.0 gives 150 px.
		int layoutHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , adSize.getHeight2(), this.getResources().getDisplayMetrics());
		originalLayoutParams = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
		setLayoutParams(originalLayoutParams);
	}
	private void initialize() {
		// An id is given only when none is set; the overlay views use ids 101 and 102.
		if (getId() == ViewGroup.NO_ID) {
			setId(100);
		}
		
		initShowAnimation();
		initHideAnimation();
		disableScrolling();
	}

	protected void setInterstitial(boolean is) {
		interstitial = is;
	}

	protected boolean getInterstitial() {
		return interstitial;
	}

	private void initShowAnimation() {
		showAnimation = new AlphaAnimation(0f, 1f);
		showAnimation.setInterpolator(new AccelerateInterpolator());
		showAnimation.setDuration(1000);
	}

	Animation getAdvShowAnimation(){
		return this.showAnimation;
	}
	
	private void initHideAnimation() {
		hideAnimation = new AlphaAnimation(1f, 0f);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setDuration(1000);
	}
	
	/**
	 * Shows the overlay with the ad box filling the content area in both directions.
	 */
	synchronized void showFullscreen(boolean animate,boolean hideCloseButton) {
		showOverlayAgain(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,hideCloseButton);
	}
	
	synchronized void show(boolean animate) {
		// The view is made visible before the fade-in starts, so the animation is seen.
		setVisibility(VISIBLE);
		
		if (animate) {
			setAnimation(showAnimation);
			showAnimation.startNow();
		}
	}

	/**
	 * The fade-out is started first, then the view is set to GONE.
	 */
	synchronized void hide(boolean animate) {
		if (animate) {
			setAnimation(hideAnimation);
			hideAnimation.startNow();
		}
		setVisibility(GONE);
	}
	
	boolean isWindowVisible() {
		return windowVisible;
	}
	
	/**
	 * Stores the flag, then tells the page about the visibility change.
	 */
	void setWindowVisibility(boolean windowVisible) {
		this.windowVisible = windowVisible;
		fireVisibilityChangeEvent("visibilityChange");
	}

	@SuppressLint("NewApi")
	protected void executeJavascript(final String js) {
		if (js != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				super.loadUrl("javascript:" + js);				

			} else {
				super.evaluateJavascript(js, null);
			}
		}
	}
	
	/**
	 * Wraps options in braces, so "width:10" runs window.mraid.fireChangeEvent({width:10});. A
	 * null options throws NullPointerException on toString.
	 */
	protected void fireChangeEvent(final String options) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(options.toString());
		sb.append("}");
		executeJavascript("window.mraid.fireChangeEvent(" + sb.toString() + ");");
	}

	/**
	 * The script is fixed, and options does not appear in it; the same holds for the next two
	 * methods.
	 */
	protected void fireReadyEvent(final String options) {
		executeJavascript("window.mraid.fireReadyEvent();");
	}

	protected void fireVisibilityChangeEvent(final String options) {
		executeJavascript("window.mraid.fireVisibilityChangeEvent();");
	}

	protected void fireReturnFromModal(final String options) {
		executeJavascript("window.mraid.adagioReturnFromModal()");
	}
	
	float getDensity() {
		return getContext().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * The order matters: find the content layout, swap this view out for a placeholder, wrap it in
	 * the overlay, and add that over the content. The close-button lookup for id 102 works only
	 * after the overlay is added.
	 */
	public void showOverlay(int width, int height, boolean isCloseButtonHidden) {
		contentLayout = (FrameLayout)getRootView().findViewById(android.R.id.content);
		insertPlaceholder();
		
		ViewGroup container = createOverlayContainer(this, width, height);
		contentLayout.addView(container, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		setCloseButtonEnabled(!isCloseButtonHidden);
	}
	
	/**
	 * Same steps as showOverlay; showFullscreen calls this with MATCH_PARENT sizes.
	 */
	public void showOverlayAgain(int width, int height, boolean isCloseButtonHidden) {
		contentLayout = (FrameLayout)getRootView().findViewById(android.R.id.content);
		insertPlaceholder();
		
		ViewGroup container = createOverlayContainer(this, width, height);
		contentLayout.addView(container, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		setCloseButtonEnabled(!isCloseButtonHidden);
		
	}
	
	// Replaces this view in its parent with an empty placeholder of the same size
	private void insertPlaceholder() {
		ViewGroup viewParent = (ViewGroup) getParent();
		// With no parent nothing is swapped, and placeholder and childIndex keep their previous
		// values.
		if (viewParent == null) {
			return;
		}
		
		placeholder = new FrameLayout(getContext());

		int childCount = viewParent.getChildCount();
		int i;
		// The parent is non-null here, so this view is among its children and the loop stops at
		// its index.
		for (i = 0; i < childCount; i++) {
			if (viewParent.getChildAt(i) == this) {
				originalLayoutParams = viewParent.getChildAt(i).getLayoutParams();
				break;
			}
		}
		childIndex = i;
		// The placeholder is inserted at the same index before the view is removed, so the
		// siblings keep their positions. For example, if the view is at index 2, the placeholder
		// takes 2, the view shifts to 3, and then it is removed.
		viewParent.addView(placeholder,childIndex,new ViewGroup.LayoutParams(getWidth(), getHeight()));
		viewParent.removeView(this);
	}

	protected void setCloseButtonEnabled(boolean enabled) {
		// Nothing happens before an overlay has set contentLayout.
		if (contentLayout == null)
			return;
		
		FrameLayout layout = (FrameLayout)contentLayout.findViewById(102);
		if (enabled) {
			// The button is built once and reused across overlays.
			if (closeButton == null)
				closeButton = createCloseButton();
		
			// A 10 dp margin in pixels, e.g. 20 px at density 2; the button itself is 50×50 raw
			// pixels at the top right.
			int margin = (int) (10 * getDensity());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50, Gravity.RIGHT);
			params.setMargins(0, margin, margin, 0);
			// ViewGroup.addView throws IllegalStateException if closeButton still has a parent, so
			// enabling twice without removing it in between fails.
			layout.addView(closeButton, params);

		} else {
			layout.removeView(closeButton);
		}
	}
	
	/**
	 * Builds a RelativeLayout with id 101 that holds a full-size translucent backdrop and a
	 * FrameLayout with id 102. The FrameLayout holds the ad and is centered at width × height.
	 */
	private ViewGroup createOverlayContainer(AdAgioADView view, int width, int height) {
		RelativeLayout container = new RelativeLayout(getContext());
		container.setId(101);
		
		View transparentBackground = new View(getContext());
		// ARGB colour: alpha 0x99 over a light grey.
		transparentBackground.setBackgroundColor(0x99AAAAAA);
		transparentBackground.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the content under the overlay cannot be
				// tapped.
				return true;
			}
		});
		
		container.addView(transparentBackground, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		FrameLayout adContainer = new FrameLayout(getContext());
		adContainer.setId(102);
		adContainer.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adContainer.setBackgroundColor(0x99AAAAAA);
		
		RelativeLayout.LayoutParams paramsContainer = new RelativeLayout.LayoutParams(width, height);
		paramsContainer.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		container.addView(adContainer, paramsContainer);
		return container;
	}

	/**
	 * Draws a 50×50 bitmap: a shadowed dark rounded square, a gradient fill inset by one pixel,
	 * and two light diagonal strokes forming an X.
	 */
	private ImageView createCloseButton() {
		int imageWidth = 50;
		int imageHeight = 50;
		Bitmap output = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		Canvas canvas = new Canvas(output);
		
		int roundRect = 10;
		int color = Color.DKGRAY;
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setShadowLayer(4, 2, 2, color);
		canvas.drawRoundRect(new RectF(2,2,imageWidth - 7,imageHeight - 7), roundRect, roundRect, paint);
		
		// Gradient fill
		paint.reset();
		paint.setDither(true);
		// A vertical gradient running from y=40 up to y=4, mirrored outside that band.
		paint.setShader(new LinearGradient(0, imageHeight - 10,0,4,0xFF131313, 0xFF616261,Shader.TileMode.MIRROR));
		canvas.drawRoundRect(new RectF(3,3,imageWidth - 8,imageHeight - 8), roundRect, roundRect, paint);
		
		// Cross mark
		paint.reset();
		paint.setColor(0xFFDDDDDD);
		paint.setStrokeWidth(5);
		canvas.drawLine(10, 10, imageWidth - 15, imageHeight - 15, paint);
		canvas.drawLine(imageWidth - 15, 10, 10, imageHeight - 15, paint);
		
		ImageView closeBtn = new ImageView(getContext());
		closeBtn.setImageBitmap(output);
		closeBtn.setClickable(true);
		// The listener's onClick runs window.mraid.close() in the page and leaves closing to the
		// ad's script.
		com.appdynamics.eumagent.runtime.c.a(closeBtn,new View.OnClickListener() {
			public void onClick(View v) {
				executeJavascript("window.mraid.close();");
			}
		});
		return closeBtn;
	}
	
	/**
	 * Undoes showOverlay: it empties the ad box, removes the overlay, re-inserts this view at
	 * childIndex with originalLayoutParams, then drops the placeholder. If id 102 is not found,
	 * nothing changes.
	 */
	public void restoreFromOverlay() {
		
		FrameLayout container = (FrameLayout)contentLayout.findViewById(102);
		RelativeLayout layout = (RelativeLayout)contentLayout.findViewById(101);
		if (container != null) {
			// This detaches this view from the ad box so it can be added to its old parent again.
			container.removeAllViewsInLayout();
			
			contentLayout.removeView(layout);
			requestLayout();
			
			ViewGroup parent = (ViewGroup) placeholder.getParent();
			// Adding at childIndex pushes the placeholder to childIndex + 1 before it is removed.
			parent.addView(AdAgioADView.this, childIndex, originalLayoutParams);

			parent.removeView(placeholder);
		}
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// invalidate on every draw schedules another draw, so the view redraws continuously.
		invalidate();
		super.onDraw(canvas);
	}
	
	protected ImageView getCloseButton() {
		return closeButton;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (focusListening && controller != null) {
			if (hasWindowFocus) {
				controller.onWindowFocusGained();
			} else {
				controller.onWindowFocusLost();
			}
		}
	}
	
	@Override
	public void onWindowVisibilityChanged(final int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibilityListening) {
			setWindowVisibility(visibility == VISIBLE);
			handleVisibilityChange(visibility);
		}
	}
	
	/**
	 * Starts refresh when the view becomes visible and is not refreshing, and stops it when hidden
	 * while refreshing. refreshSuspended blocks both.
	 */
	protected void handleVisibilityChange(int visibility) {
		if (controller != null) {
			if (visibility == VISIBLE && !controller.isRefreshing() && !controller.refreshSuspended) {
				controller.startRefresh(controller.new AdRequest());
			} else if (visibility != VISIBLE && controller.isRefreshing() && !controller.refreshSuspended) {
				controller.stopRefresh();
			}
		}
	}
	
	@Override
	protected void onDisplayHint(int hint) {
		super.onDisplayHint(hint);
	}
	
	private void disableScrolling() {
		final AdAgioADView curView = this;
		// Posted to the view's message queue, so it runs on the UI thread after the constructor.
		post(new Runnable() {
			@Override
			public void run() {
				curView.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// Only ACTION_MOVE is consumed, so the WebView cannot scroll but still
						// receives taps.
						return (event.getAction() == MotionEvent.ACTION_MOVE);
					}
				});
				
				curView.setVerticalScrollBarEnabled(false);
				curView.setHorizontalScrollBarEnabled(false);
			}
		});
	}

	/**
	 * For a non-interstitial view, a new controller starts refreshing at once. For an interstitial
	 * view with interstitial > 0, a new controller is created with refresh stopped. For an
	 * interstitial view with interstitial ≤ 0, the existing controller is kept.
	 */
	void loadAd(AdConfig config, int interstitial, int width, int height, int reloadInterval) {
		if(!this.interstitial) {
			controller = new AdController(config, interstitial, width, height, reloadInterval);
			controller.startRefresh(controller.new AdRequest());
		} else if (this.interstitial && (interstitial > 0)) {
			controller = new AdController(config, interstitial, width, height, reloadInterval);
			controller.stopRefresh();
		}
	}
	
	void reloadAd() {
		if (controller != null) {
			// Refresh is stopped before reload.
			controller.stopRefresh();
			controller.reload();
		}
	}
	
	public boolean isShownOnScreen() {
		return isShown();
	}
	
	protected void pauseAd() {
		if(controller != null) {
			controller.pause();
			}
	}
	
	public void resumeAd() {
		if(controller != null) {
			controller.resume();
		}
	}
}
