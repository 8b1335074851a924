/*
 * Declares a no-argument constructor and a getter typed to return a ColorDrawable.
 */
package com.lanvalor.firetextphotoframe;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawableSource {

    public ColorDrawableSource() {
    }

    public ColorDrawable getColorDrawable() {
        throw null;
    }
}
