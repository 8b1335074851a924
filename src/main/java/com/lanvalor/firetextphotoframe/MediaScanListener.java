package com.lanvalor.firetextphotoframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan-completion callback of the editor's save; the path and uri are not used.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Edit_Photo_Sticker_Activity.SaveFrameTask task;

    MediaScanListener(Edit_Photo_Sticker_Activity.SaveFrameTask task) {
        this.task = task;
    }

    /**
     * Nothing runs after the scan finishes.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
