/*
 * Scan-completion callback for the media scanner, tied to a text art ImageSaver. It receives the
 * scanned path and Uri and does nothing with them.
 */
package com.lanvalor.firetextphotoframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    final Add_Text_Art_Photo_Activity.ImageSaver saver;

    MediaScanListener2(Add_Text_Art_Photo_Activity.ImageSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
