/*
 * Dialog click listener whose kind chooses between dismissing the rate-app flow and opening a
 * fixed ads help page.
 */
package app.actions;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzu;
import com.urbanairship.actions.RateAppActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    // 0: target is a RateAppActivity, otherwise an ads helper holding a context
    public final int kind;
    public final Object target;

    public RateDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // Kind 0 acts like a cancel: the dialog closes and the RateAppActivity finishes,
                // whichever button was pressed.
                dialog.cancel();
                ((RateAppActivity) this.target).finish();
                return;
            default:
                zzu.zzp();
                // Any other kind opens the help page using the context held in the target's a
                // field; which and dialog are not used.
                zzt.zzU(((com.google.android.gms.ads.internal.util.b) this.target).a, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
        }
    }
}
