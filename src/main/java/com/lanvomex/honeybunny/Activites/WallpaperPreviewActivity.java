/*
 * Builds the full-screen preview: the pager receives a WallpaperPreviewAdapter over the intent's
 * wallpaper list, then moves to the requested page.
 */
package com.lanvomex.honeybunny.Activites;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lanvomex.honeybunny.Adapters.WallpaperPreviewAdapter;
import com.lanvomex.honeybunny.R;

/**
 * Full-screen pager over the "wallpapersList" extra, opened at "selected_index".
 */
public class WallpaperPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview);

        ViewPager wallpaperPager = findViewById(R.id.wallpaperPager);
        wallpaperPager.setAdapter(new WallpaperPreviewAdapter(this, getIntent().getStringArrayExtra("wallpapersList")));
        // The adapter has to be set first, because ViewPager clamps the item to the adapter's
        // count. A missing "selected_index" opens page 0.
        wallpaperPager.setCurrentItem(getIntent().getIntExtra("selected_index", 0));
    }
}
