/*
 * Lists the .png and .jpg files, matched without regard to case, in the external-storage folder
 * named by AppConfig.folderName. Their absolute paths are sorted and handed to CreationsAdapter,
 * with this activity as its action listener. Share callbacks give a row position that indexes the
 * same paths list.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the saved pictures, each with its size, a share and a delete button.
 */
public class My_Creation_Activity extends AppCompatActivity implements CreationsAdapter.ItemActionListener {
    private final ArrayList<String> paths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation_activity);
        // listFiles returns null when the folder does not exist yet. In that case the list stays
        // empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".png") || name.endsWith(".jpg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // The sort is alphabetical by path, not by the time each file was saved.
        Collections.sort(paths);
        RecyclerView creationList = (RecyclerView) findViewById(R.id.creation_list);
        creationList.setLayoutManager(new LinearLayoutManager(this));
        creationList.setAdapter(new CreationsAdapter(this, this, paths));
    }

    @Override
    public void onShareRequested(int pos) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The authority must match the file provider declared in the manifest. The read-permission
        // flag lets the receiving app open the content uri.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.lanvalor.firetextphotoframe.provider", new File(paths.get(pos))));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);
    }

    @Override
    public void onDeleteRequested(int pos) {
    }
}
