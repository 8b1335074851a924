/*
 * Handles the NO button of the delete confirmation by only dismissing the dialog, so the file and
 * the list stay as they were.
 */
package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteOwner;

    DeleteCancelListener(DeleteClickListener deleteOwner) {
        this.deleteOwner = deleteOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
