/*
 * Lifecycle task whose kind chooses between calling onStart and calling onResume on the object
 * that DeferredLifecycleHelper.zaa returns.
 */
package lifecycle.tasks;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

/** Runs when DeferredLifecycleHelper is starting or resuming its LifecycleDelegate. */
public final class StartResumeTask implements LifecycleTask {
  public final int kind;
  public final DeferredLifecycleHelper helper;

  public StartResumeTask(DeferredLifecycleHelper helper, int kind) {
    this.kind = kind;
    this.helper = helper;
  }

  @Override
  public final int getStage() {
    // Kind 0 reports stage 4 and starts; any other kind reports 5 and resumes, so both switches
    // must keep the same split.
    switch (this.kind) {
      case 0:
        {
          return 4;
        }
      default:
        {
          return 5;
        }
    }
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        {
          DeferredLifecycleHelper.zaa(helper).onStart();
          break;
        }
      default:
        {
          DeferredLifecycleHelper.zaa(helper).onResume();
        }
    }
  }
}
