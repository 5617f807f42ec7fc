/*
 * Lifecycle task that replays onCreate with the saved state on the object that
 * DeferredLifecycleHelper.zaa returns for its helper.
 */
package lifecycle.tasks;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

/** Runs when DeferredLifecycleHelper is setting up its initial LifecycleDelegate. */
public final class CreateTask implements LifecycleTask {
  public final DeferredLifecycleHelper helper;
  public final Bundle savedState;

  public CreateTask(DeferredLifecycleHelper helper, Bundle savedState) {
    this.helper = helper;
    this.savedState = savedState;
  }

  @Override
  public final int getStage() {
    // Stage 1 sits between InflateTask's 0 and CreateViewTask's 2.
    return 1;
  }

  @Override
  public final void run() {
    DeferredLifecycleHelper.zaa(helper).onCreate(savedState);
  }
}
