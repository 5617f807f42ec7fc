/*
 * Lifecycle task that builds a view through the object returned by DeferredLifecycleHelper.zaa and
 * makes it the container's only child.
 */
package lifecycle.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

/** Runs when DeferredLifecycleHelper is creating the view of its LifecycleDelegate. */
public final class CreateViewTask implements LifecycleTask {
  public final DeferredLifecycleHelper helper;
  public final FrameLayout container;
  public final LayoutInflater inflater;
  public final ViewGroup parent;
  public final Bundle savedState;

  public CreateViewTask(
      DeferredLifecycleHelper helper,
      FrameLayout container,
      LayoutInflater inflater,
      ViewGroup parent,
      Bundle savedState) {
    this.helper = helper;
    this.container = container;
    this.inflater = inflater;
    this.parent = parent;
    this.savedState = savedState;
  }

  @Override
  public final int getStage() {
    // Stage 2 follows CreateTask's 1.
    return 2;
  }

  @Override
  public final void run() {
    // Clearing first keeps a repeated run from leaving the old view beside the newly created one
    // in the FrameLayout.
    container.removeAllViews();
    container.addView(
        DeferredLifecycleHelper.zaa(helper).onCreateView(inflater, parent, savedState));
  }
}
