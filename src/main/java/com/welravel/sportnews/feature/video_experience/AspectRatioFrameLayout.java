/*
 * Keeps a frame layout's height tied to its width by a width-to-height ratio taken from XML
 * attributes. Every constructor passes its attributes and style arguments to applyAttributes,
 * which sets the ratio (16:9 when the attribute is absent). onMeasure first lets the frame measure
 * itself normally, then measures a second time with an exact height only when the result is more
 * than 1% away from that ratio.
 */
package com.welravel.sportnews.feature.video_experience;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.welravel.sportnews.R;

/** A {@link android.widget.FrameLayout} that resizes itself to match a specified aspect ratio.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

	/**
	 * The width : height ratio
	 */
	private float aspectRatio = 16f / 9f;

	public AspectRatioFrameLayout(Context context) {
		super(context);
		applyAttributes(null, 0, 0);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs, 0, 0);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs, defStyleAttr, 0);
	}

	@TargetApi(21)
	public AspectRatioFrameLayout(Context context,
								  AttributeSet attrs,
								  int defStyleAttr,
								  int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		applyAttributes(attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The normal pass comes first so that getMeasuredWidth and getMeasuredHeight have values
		// to compare; a ratio of zero or below turns the correction off entirely.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio <= 0) {
			return;
		}

		// The parent must be a View, because its left and right padding are subtracted from the
		// width when the new height is computed.
		View parent = (View) getParent();
		int padding = parent.getPaddingRight() + parent.getPaddingLeft();
		int width = getMeasuredWidth();
		float viewAspectRatio = (float) width / getMeasuredHeight();

		// With a 1080 wide, 600 high result the view ratio is 1.8, so 1.7778 / 1.8 - 1 is about
		// -0.0123. That is beyond the 0.01 tolerance, so the height is corrected. A measured
		// height of 0 gives an infinite or NaN view ratio, and that case also fails the check and
		// is corrected.
		float aspectDeformation = aspectRatio / viewAspectRatio - 1;
		if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
			return;
		}

		// Continuing the example with no parent padding, 1080 / 1.7778 truncates to 607, and that
		// becomes the new exact height.
		int newHeight = (int) ((width - padding) / aspectRatio);

		int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);

		// The width is kept exactly as first measured, so only the height changes and the children
		// are measured again to fit it.
		super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
	}



	/**
	 * Maximum relative deviation from the target aspect ratio that is tolerated without re-measuring
	 */
	private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

	/**
	 * Index 0 of the AspectRatioFrameLayout styleable holds the ratio, and its fallback is the
	 * same value as the field's initial 16/9. The TypedArray is recycled once the ratio has been
	 * read.
	 */
	private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
														   R.styleable.AspectRatioFrameLayout,
														   defStyleAttr, defStyleRes);
		aspectRatio = a.getFloat(0,
								 1.7777778f);
		a.recycle();
	}
}
