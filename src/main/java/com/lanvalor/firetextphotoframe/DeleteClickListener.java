/*
 * Asks before deleting the row at its captured position, using a cancelable dialog. Both button
 * handlers get this listener, and the Yes handler reads the adapter and position from it.
 */
package com.lanvalor.firetextphotoframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CreationsAdapter adapter;
    final int position;

    DeleteClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder ab = new AlertDialog.Builder(adapter.context);
        ab.setTitle("Sure to Delete ?");
        ab.setCancelable(true);
        ab.setPositiveButton("Yes", new DeleteConfirmListener(this));
        ab.setNegativeButton("NO", new DeleteCancelListener(this));
        ab.create();
        ab.show();
    }
}
