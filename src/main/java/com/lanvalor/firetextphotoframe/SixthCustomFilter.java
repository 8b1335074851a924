package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * The editor's "Autumn" look: brown sepia tones.
 */
public class SixthCustomFilter extends GPUImageSepiaToneFilter {

    public SixthCustomFilter(Context context) {
        super();
    }
}
