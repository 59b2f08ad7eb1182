/*
 * Launcher screen that routes taps on the category grid and the options menu to other activities.
 * CategoriesAdapter draws the grid cells, while the click listener uses the same position to pick
 * an array from categoriesWallpapers and sends it on. The two menu items start MoreAppsActivity
 * and RateAppActivity; any other item goes to the base class.
 */
package com.lanvomex.honeybunny.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanvomex.honeybunny.Adapters.CategoriesAdapter;
import com.lanvomex.honeybunny.Entities.Images;
import com.lanvomex.honeybunny.R;

/**
 * Launcher screen: the category grid. Category i opens ImagesListActivity over Images.Page(i+1)_Wallpapers.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The click position indexes this array directly, so entry i must belong to grid cell i as
     * drawn by CategoriesAdapter. A position of 5 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final String[][] categoriesWallpapers = {
            Images.Page1_Wallpapers,
            Images.Page2_Wallpapers,
            Images.Page3_Wallpapers,
            Images.Page4_Wallpapers,
            Images.Page5_Wallpapers
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView categoriesGrid = findViewById(R.id.categoriesGrid);
        categoriesGrid.setAdapter(new CategoriesAdapter(this));
        categoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent imagesListIntent = new Intent(MainActivity.this, ImagesListActivity.class);
                // The whole array travels under the "wallpapersList" key that ImagesListActivity
                // reads back; tapping cell 2, for example, sends Images.Page3_Wallpapers.
                imagesListIntent.putExtra("wallpapersList", categoriesWallpapers[position]);
                startActivity(imagesListIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more_apps:
                startActivity(new Intent(this, MoreAppsActivity.class));
                return true;
            case R.id.rate_app:
                startActivity(new Intent(this, RateAppActivity.class));
                return true;
        }
        // Items not matched above, such as system ones, get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
