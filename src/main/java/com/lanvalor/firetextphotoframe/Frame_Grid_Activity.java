/*
 * Builds one CardItem for each entry of AppConfig.frames, in that order, and shows them through
 * ImageCardAdapter in a grid.
 */
package com.lanvalor.firetextphotoframe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of every frame; a tap on one opens the editor with it.
 */
public class Frame_Grid_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_grid_activity);
        List<CardItem> items = new ArrayList<CardItem>();
        for (int frame : AppConfig.frames) {
            items.add(new CardItem(frame));
        }
        RecyclerView frameList = (RecyclerView) findViewById(R.id.frame_list);
        // A span count of 2 puts two cards in each row, so the four frames fill two rows.
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        frameList.setAdapter(new ImageCardAdapter(this, items));
    }
}
