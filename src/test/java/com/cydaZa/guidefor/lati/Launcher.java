/*
 * Builds MainActivity through Robolectric's whole start-up and prints the text of each tile in its
 * grid for a person to read; it asserts nothing, so it passes whatever the screen shows.
 */
package com.cydaZa.guidefor.lati;

import android.widget.GridView;
import android.widget.TextView;

import com.lati.farm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from MainActivity and prints the tiles that the home screen
 * shows: mvn -B -q test -Dtest=Launcher (see README.md). Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridbuttons);
        System.out.println("Home screen tiles (" + grid.getChildCount() + "):");
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every grid child is cast to TextView, so a tile built from any other view type would
            // throw ClassCastException here.
            System.out.println("  " + ((TextView) grid.getChildAt(i)).getText());
        }
    }
}
