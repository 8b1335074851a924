package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * The editor's "B&W" look: shades of grey.
 */
public class FourthCustomFilter extends GPUImageGrayscaleFilter {

    public FourthCustomFilter(Context context) {
        super();
    }
}
