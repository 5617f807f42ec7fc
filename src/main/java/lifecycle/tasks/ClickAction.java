/*
 * Click listener with two modes chosen by its constructor: it either launches an activity from an
 * intent, or forwards the click and the footer to a modal activity.
 */
package lifecycle.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.urbanairship.iam.modal.ModalActivity;
import com.urbanairship.iam.modal.ModalDisplayContent;

public final class ClickAction implements View.OnClickListener {
  public final int kind;

  public final Object intent;

  public final Object context;

  public ClickAction(Context context, Intent intent) {
    this.kind = 0;
    this.context = context;
    this.intent = intent;
  }

  public ClickAction(
      ModalActivity modalActivity, ModalDisplayContent modalDisplayContent) {
    this.kind = 1;
    // In this mode the intent field holds the ModalActivity and the context field holds the
    // display content, and onClick casts them that way.
    this.intent = modalActivity;
    this.context = modalDisplayContent;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0:
        try {
          ((Context) this.context).startActivity((Intent) this.intent);
        } catch (
            ActivityNotFoundException ex) {
          // No activity can handle the intent; ignore the click.
        }
        break;
      // Any kind other than 0 takes this branch.
      default:
        ((ModalActivity) this.intent)
              .onButtonClicked(v, ((ModalDisplayContent) this.context).getFooter());
    }
  }
}
