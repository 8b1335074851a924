package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * The editor's "Fresh" look: colours made more vivid.
 */
public class SeventhCustomFilter extends GPUImageSaturationFilter {

    public SeventhCustomFilter(Context context) {
        super(1.5f);
    }
}
