package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Part of the Pangle ad SDK stand-in: an ad shows as a Dialog whose content is a view naming its
 * code ID, and tells its subclass of showing, clicks on the view and dismissal.
 */
abstract class StubAd implements View.OnClickListener, DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {
    final AdSlot slot;
    final TextView view;
    Dialog dialog;

    StubAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setText("Ad " + slot.codeId);
        view.setOnClickListener(this);
    }

    void open(Activity activity) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.setOnShowListener(this);
            dialog.setOnDismissListener(this);
        }
        dialog.show();
    }
}
