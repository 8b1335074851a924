/*
 * Sets the opacity of the editor's static preview image from the seek bar. The touch start and
 * stop callbacks do nothing.
 */
package com.lanvalor.firetextphotoframe;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Edit_Photo_Sticker_Activity activity;

    AlphaSeekBarListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The float cast avoids integer division, so progress 40 of max 100 gives 0.4. Any
            // exception leaves the alpha unchanged.
            float alpha = (float) progress / seekBar.getMax();
            Edit_Photo_Sticker_Activity.previewImage.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
