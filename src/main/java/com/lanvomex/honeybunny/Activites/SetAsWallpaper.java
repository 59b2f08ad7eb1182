/*
 * Screen activity whose onCreate only runs AppCompatActivity's own creation step and sets no
 * layout.
 */
package com.lanvomex.honeybunny.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SetAsWallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
