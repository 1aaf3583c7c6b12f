/*
 * Click listener that closes the dialog that fired it, whichever button was pressed.
 */
package com.dramemex.stickerapp.activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
