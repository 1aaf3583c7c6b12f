/*
 * Routes dialog button clicks to static handlers on a dialog fragment, chosen by an integer code
 * set at construction. Code 0 goes to the confirm dialog's positive handler, code 1 to its
 * negative handler, and every other code to the message dialog's OK handler.
 */
package com.dramemex.stickerapp.activity;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final DialogFragment target;

    public DialogClickListener(DialogFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        DialogFragment target = this.target;

        switch (type) {
            case 0:
                ToolbarActivity.ConfirmDialogFragment.onPositiveClick((ToolbarActivity.ConfirmDialogFragment) target, dialog, which);
                break;
            case 1:
                ToolbarActivity.ConfirmDialogFragment.onNegativeClick((ToolbarActivity.ConfirmDialogFragment) target, dialog, which);
                break;
            // Every code other than 0 and 1 reaches this branch, so the target must be a
            // MessageDialogFragment or the cast throws.
            default:
                BaseActivity.MessageDialogFragment.onOkClick((BaseActivity.MessageDialogFragment) target, dialog, which);
                break;
        }
    }
}
