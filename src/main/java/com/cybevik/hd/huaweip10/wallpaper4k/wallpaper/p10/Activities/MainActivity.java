/*
 * Shows a grid of wallpaper URLs read from the urls array resource and, on a tap, replaces the
 * fragment in fragment_container1 with a ShowWallpaper whose arguments carry that URL under "URL".
 * The favourite and share buttons read the URL back from whatever fragment sits in that container,
 * so they need one with a "URL" argument there; ShowWallpaper shows them only while it is resumed.
 * The static fields are how the fragments reach this screen's list and buttons. The options menu
 * opens the favourites fragment or a dialog grid of other apps that links to their market pages.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter.MoreAppsAdapter;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter.WallpaperAdapter;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments.FavouriteList;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments.ShowWallpaper;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    /**
     * Rebuilt on each onCreate; grid position i maps to URLs.get(i) in the item click listener, so
     * the list order must match the grid order.
     */
    public static ArrayList<String> URLs = new ArrayList<>();
    /**
     * Reassigned on each onCreate; ShowWallpaper sets this and share to VISIBLE in onResume and
     * GONE in onPause.
     */
    public static Button favList;
    public static Button share;
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that cannot
        // grow.
        URLs = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.urls)));
        interstitialAd = new InterstitialAd(this);
        favList = findViewById(R.id.favList);
        share = findViewById(R.id.share);

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new WallpaperAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The key "URL" is the one ShowWallpaper and shownUrl() read, so the three must
                // match.
                bundle.putString("URL", URLs.get(i));
                ShowWallpaper showWallpaper = new ShowWallpaper();
                showWallpaper.setArguments(bundle);
                open(showWallpaper);
            }
        });

        favList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contains check keeps duplicates out, so tapping twice on the same wallpaper
                // stores it once.
                if (!FavouriteList.listFavourite.contains(shownUrl())) {
                    FavouriteList.listFavourite.add(shownUrl());
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the URL text itself, not the image; createChooser wraps this intent, so
                // the activity actually started is the chooser, with this intent under
                // EXTRA_INTENT.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shownUrl());
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }

    private String shownUrl() {
        // Needs a fragment in the container whose arguments include "URL"; otherwise
        // findFragmentById or getArguments returns null and this call throws.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container1).getArguments().getString("URL");
    }

    private void open(Fragment fragment) {
        // addToBackStack(null) lets Back undo the replace and return to what was shown before;
        // commit() is asynchronous and runs on a later main-loop pass.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container1, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favourites:
                open(new FavouriteList());
                return true;

            case R.id.moreApps:
                // The three arrays are parallel: package, name and drawable name of each app.
                final String[] packages = getResources().getStringArray(R.array.packages);
                // Built in code rather than inflated, with three columns, and handed to the dialog
                // as its only content.
                GridView gridView = new GridView(this);
                gridView.setNumColumns(3);
                gridView.setAdapter(new MoreAppsAdapter(packages, getResources().getStringArray(R.array.appNames),
                        getResources().getStringArray(R.array.appImages), this));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packages[i])));
                    }
                });
                new AlertDialog.Builder(this).setView(gridView).show();
                return true;

            default:
                // Ids not handled here, such as the home item, fall through to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
