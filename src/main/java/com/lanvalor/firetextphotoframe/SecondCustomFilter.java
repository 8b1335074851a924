/*
 * Applies a fixed colour matrix at full intensity 1.0. Red is scaled by 1.08, green by 0.98 and
 * blue by 0.85, alpha is kept, and red and green are cross-mixed slightly.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The editor's "Valencia" look: warm and slightly faded.
 */
public class SecondCustomFilter extends GPUImageColorMatrixFilter {

    public SecondCustomFilter(Context context) {
        super(1.0f, new float[]{
                1.08f, 0.05f, 0f, 0f,
                0.08f, 0.98f, 0f, 0f,
                0f, 0f, 0.85f, 0f,
                0f, 0f, 0f, 1f});
    }
}
