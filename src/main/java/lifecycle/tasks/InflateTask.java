/*
 * Lifecycle task that passes the activity, saved state and extras to onInflate on the object that
 * DeferredLifecycleHelper.zaa returns for its helper.
 */
package lifecycle.tasks;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

/** Runs when DeferredLifecycleHelper is inflating its LifecycleDelegate. */
public final class InflateTask implements LifecycleTask {
  public final DeferredLifecycleHelper helper;
  public final Activity activity;
  public final Bundle savedState;
  public final Bundle extras;

  public InflateTask(
      DeferredLifecycleHelper helper, Activity activity, Bundle savedState, Bundle extras) {
    this.helper = helper;
    this.activity = activity;
    this.savedState = savedState;
    this.extras = extras;
  }

  @Override
  public final int getStage() {
    // Stage 0 is the lowest value among these tasks' stages.
    return 0;
  }

  @Override
  public final void run() {
    DeferredLifecycleHelper.zaa(helper).onInflate(activity, savedState, extras);
  }
}
