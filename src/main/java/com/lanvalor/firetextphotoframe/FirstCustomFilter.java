package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The editor's "Tropic" look: greens and yellows lifted, blues held back.
 */
public class FirstCustomFilter extends GPUImageColorMatrixFilter {

    public FirstCustomFilter(Context context) {
        super(1.0f, new float[]{
                1.1f, 0f, 0f, 0f,
                0f, 1.15f, 0f, 0f,
                0f, 0f, 0.85f, 0f,
                0f, 0f, 0f, 1f});
    }
}
