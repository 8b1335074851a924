package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Positive button of the delete dialog; it removes the file's media entry, then the list entry.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteOwner;

    DeleteConfirmListener(DeleteClickListener deleteOwner) {
        this.deleteOwner = deleteOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The path is read by the position captured at bind time, so the list must not have
            // shifted since.
            File file = new File(deleteOwner.adapter.paths.get(deleteOwner.position));
            if (file.exists()) {
                deleteOwner.adapter.deleteFile(deleteOwner.adapter.context.getContentResolver(), new File(deleteOwner.adapter.paths.get(deleteOwner.position)));
                Toast.makeText(deleteOwner.adapter.context, "Image deleted", Toast.LENGTH_SHORT).show();
            }
            // Removing from the list by position must come after the path is read for
            // deletion. A picture already gone from storage loses its row too.
            deleteOwner.adapter.paths.remove(deleteOwner.position);
            deleteOwner.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure, including a bad index, is logged and told, and the dialog still closes.
            e.printStackTrace();
            Toast.makeText(deleteOwner.adapter.context, "Image not deleted", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
