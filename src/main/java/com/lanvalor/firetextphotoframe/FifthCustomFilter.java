package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The editor's "Lomo" look: corners darkened towards black.
 */
public class FifthCustomFilter extends GPUImageVignetteFilter {

    public FifthCustomFilter(Context context) {
        super();
    }
}
