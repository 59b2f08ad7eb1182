/*
 * onCreate inflates the layout, gives the RecyclerView a two-column GridLayoutManager, then
 * attaches an ImagesListAdapter built from the intent's String array and this activity.
 */
package com.lanvomex.honeybunny.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanvomex.honeybunny.Adapters.ImagesListAdapter;
import com.lanvomex.honeybunny.R;

/**
 * One category's wallpapers, given as the "wallpapersList" extra, in a two-column grid.
 */
public class ImagesListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_list);

        RecyclerView imagesList = findViewById(R.id.imagesList);
        imagesList.setLayoutManager(new GridLayoutManager(this, 2));
        // If the intent carries no "wallpapersList" extra, getStringArrayExtra returns null, and
        // that null is what the adapter receives.
        imagesList.setAdapter(new ImagesListAdapter(getIntent().getStringArrayExtra("wallpapersList"), this));
    }
}
