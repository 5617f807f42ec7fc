/*
 * A single animator listener shared by many unrelated widgets, with type choosing which target to
 * act on. The constructor stores the target as a plain Object, and each callback casts it to the
 * class its type expects. A target that does not match its type fails with ClassCastException when
 * that callback runs. Types 0 and 3 pair start with end work: a cache built at start is released
 * at end, and an overlay disabled at start is re-enabled at end or cancel. Types 5 to 7 act only
 * on repeat, and unmatched types fall back to the adapter's default.
 */
package ui.listeners;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.progressindicator.f_2;
import com.google.android.material.progressindicator.m;
import com.google.android.material.progressindicator.o;
import com.google.android.material.slider.e_2;
import com.google.android.material.textfield.i;
import com.google.android.material.tooltip.TooltipDrawable;
import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdFragment;
import com.urbanairship.iam.banner.BannerView;

import java.util.Iterator;

public final class AnimatorCallback extends android.animation.AnimatorListenerAdapter {
    /**
     * Cast in every branch to the class that the type value implies.
     */
    public final java.lang.Object target;
    /**
     * Set once; it decides which branch each callback takes, and values with no branch use the
     * adapter defaults.
     */
    public final int type;

    public AnimatorCallback(java.lang.Object obj, int i) {
        super();
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        // Only type 3 reacts to cancel, so the overlay is not left disabled when its animation
        // stops early.
        switch(this.type) {
            default: {
            	super.onAnimationCancel(animator);
            	break;
            }
            case 3: {
            	com.google.android.gms.ads.internal.overlay.zzs overlayView = (com.google.android.gms.ads.internal.overlay.zzs)this.target;
            	boolean enabled = true;
            	overlayView.setEnabled(enabled);
            	// The object returned by zza for this overlay is enabled too, matching what
            	// onAnimationStart turned off.
            	com.google.android.gms.ads.internal.overlay.zzs.zza(overlayView).setEnabled(enabled);
            	break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch(this.type) {
            case 0: {
            	com.google.android.material.circularreveal.CircularRevealWidget revealWidget = (com.google.android.material.circularreveal.CircularRevealWidget)this.target;
            	// Releases the reveal cache that onAnimationStart built for type 0.
            	revealWidget.destroyCircularRevealCache();
            	break;
            }
            case 1: {
            	androidx.transition.Transition transition = (androidx.transition.Transition)this.target;
            	transition.end();
            	// Detaches this listener after ending the transition, so this animator does not
            	// call back into it again.
            	animator.removeListener(this);
            	break;
            }
            case 2: {
            	com.google.android.material.transformation.ExpandableTransformationBehavior transformationBehavior = (com.google.android.material.transformation.ExpandableTransformationBehavior)this.target;
            	// Drops the behaviour's reference to the finished animation.
            	transformationBehavior.currentAnimation = null;
            	break;
            }
            case 3: {
            	com.google.android.gms.ads.internal.overlay.zzs overlayView = (com.google.android.gms.ads.internal.overlay.zzs)this.target;
            	boolean enabled = true;
            	overlayView.setEnabled(enabled);
            	com.google.android.gms.ads.internal.overlay.zzs.zza(overlayView).setEnabled(enabled);
            	break;
            }
            case 4: {
            	com.google.android.material.behavior.HideBottomViewOnScrollBehavior scrollBehavior = (com.google.android.material.behavior.HideBottomViewOnScrollBehavior)this.target;
            	// Clears the behaviour's current animator once it has finished.
            	scrollBehavior.currentAnimator = null;
            	break;
            }
            case 8: {
            	com.google.android.material.sidesheet.SideSheetBehavior sideSheetBehavior = (com.google.android.material.sidesheet.SideSheetBehavior)this.target;
            	// Sets internal state 5 first, then requests a layout only when viewRef exists and
            	// still yields a view.
            	sideSheetBehavior.setStateInternal(5);
            	if((sideSheetBehavior.viewRef) != null) {
            		Object view = sideSheetBehavior.viewRef.get();
            		if(view != null) {
            			Object sheetView = sideSheetBehavior.viewRef.get();
            			((View)sheetView).requestLayout();
            		}
            	}
            	break;
            }
            case 9: {
            	// Runs the adapter's default before removing every label tooltip from the content
            	// view overlay.
            	super.onAnimationEnd(animator);
            	com.google.android.material.internal.ViewOverlayImpl overlay = ViewUtils.getContentViewOverlay(((e_2)this.target));
            	Iterator iterator = (((e_2)this.target)).labels.iterator();
            	while (iterator.hasNext()) {
            		TooltipDrawable tooltipDrawable = (TooltipDrawable) iterator.next();
            		overlay.remove(tooltipDrawable);
            	}
            	break;
            }
            case 10: {
            	((i)this.target).q();
            	((i)this.target).r.start();
            	break;
            }
            case 11: {
            	// requireActivity throws IllegalStateException if the fragment is no longer
            	// attached when the animation ends.
            	androidx.fragment.app.FragmentActivity activity = ((ErrorMessageFragment)this.target).requireActivity();
            	activity.finish();
            	break;
            }
            case 12: {
            	// As with type 11, the hosting activity is closed once the animation ends, and a
            	// detached fragment makes requireActivity throw.
            	androidx.fragment.app.FragmentActivity activity = ((WhyThisAdFragment)this.target).requireActivity();
            	activity.finish();
            	break;
            }
            case 13: {
            	((BannerView)this.target).removeSelf();
            	break;
            }
            // Types 5, 6, 7 and any unlisted value do nothing beyond the adapter default on end.
            default: {
            	super.onAnimationEnd(animator);
            	break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
        switch(this.type) {
            default: {
            	super.onAnimationRepeat(animator);
            	break;
            }
            case 5: {
            	// The default runs first on every repeat, then the delegate's counter advances.
            	super.onAnimationRepeat(animator);
            	f_2 delegate = (f_2)this.target;
            	// Advances the index by 4 and wraps by the colour count. For example, index 2 with
            	// 3 colours gives (2 + 4) % 3 = 0.
            	delegate.h = (delegate.h + 4) % delegate.g.indicatorColors.length;
            	break;
            }
            case 6: {
            	super.onAnimationRepeat(animator);
            	m delegate = (m)this.target;
            	// Steps the index by 1 with wraparound. For example, 2 with 3 colours gives 0. A
            	// flag is then set on the same delegate.
            	delegate.g = (delegate.g + 1) % delegate.f.indicatorColors.length;
            	((m)this.target).h = true;
            	break;
            }
            case 7: {
            	super.onAnimationRepeat(animator);
            	o delegate = (o)this.target;
            	// Same stepping as type 6, but on o's fields h and i.
            	delegate.h = (delegate.h + 1) % delegate.g.indicatorColors.length;
            	((o)this.target).i = true;
            	break;
            }
        }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        switch(this.type) {
            case 0: {
            	com.google.android.material.circularreveal.CircularRevealWidget revealWidget = (com.google.android.material.circularreveal.CircularRevealWidget)this.target;
            	// Builds the cache that onAnimationEnd releases for type 0.
            	revealWidget.buildCircularRevealCache();
            	break;
            }
            case 3: {
            	com.google.android.gms.ads.internal.overlay.zzs overlayView = (com.google.android.gms.ads.internal.overlay.zzs)this.target;
            	// Disables the overlay and its zza object while the animation runs; end or cancel
            	// turns both back on.
            	boolean enabled = false;
            	overlayView.setEnabled(enabled);
            	com.google.android.gms.ads.internal.overlay.zzs.zza(overlayView).setEnabled(enabled);
            	break;
            }
            default: {
            	super.onAnimationStart(animator);
            	break;
            }
        }
    }
}
