/*
 * Robolectric tests that drive MainActivity through its wallpaper grid, the wallpaper screen, the
 * favourites screen and the more-apps dialog. start() clears the shared favourites and waits for
 * every grid thumbnail to finish loading before each test. shown() idles the main looper so
 * pending fragment commits run before the container is read. The tests depend on the shipped
 * resources, including a packages array whose second entry is com.example.apptwo, shown as "App
 * Two".
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Activities.MainActivity;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments.FavouriteList;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments.ShowWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Recreated for every test in start(), along with the grid below.
     */
    private MainActivity activity;
    private GridView grid;

    @Before
    public void start() throws Exception {
        // The favourites list is static and outlives the activity, so it is emptied to keep one
        // test's favourites out of the next.
        FavouriteList.listFavourite.clear();
        activity = Robolectric.setupActivity(MainActivity.class);
        grid = activity.findViewById(R.id.gridView);
        // A Picasso load still running when Robolectric resets for the next test is lost, and later
        // loads of the same image join it, so every test lets the grid's loads finish.
        waitFor(() -> {
            // A cell counts as loaded once its progress bar is GONE, which happens on both success
            // and error.
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i).findViewById(R.id.progressBarItem).getVisibility() != View.GONE) return false;
            }
            return true;
        });
    }

    /** Picasso hands results to the main thread after a delay on Robolectric's clock. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 1000 rounds, each advancing the looper by 50 ms of Robolectric time and sleeping
        // 10 ms of real time so Picasso's background threads can progress; that caps the wait near
        // 50 s of virtual time and 10 s of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private Fragment shown() {
        // Running queued main-thread work lets the asynchronous fragment commit happen before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
    }

    @Test
    public void startShowsEveryShippedWallpaper() throws Exception {
        // Expects one laid-out cell per URL in the array.
        assertEquals(activity.getResources().getStringArray(R.array.urls).length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.imageViewFull);
            assertEquals(ImageView.ScaleType.FIT_XY, thumbnail.getScaleType());
        }
        final ImageView cell = grid.getChildAt(0).findViewById(R.id.imageViewFull);

        // Pointing the first URL at an asset that does not load makes Picasso fall back to the
        // oops drawable once the adapter rebinds the cell.
        MainActivity.URLs.set(0, "file:///android_asset/none.png");
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        // The switch to CENTER_INSIDE is the sign the test waits for before checking which
        // drawable the cell holds.
        waitFor(() -> cell.getScaleType() == ImageView.ScaleType.CENTER_INSIDE);
        assertEquals(R.drawable.oops, shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensWallpaperToFavouriteAndShare() throws Exception {
        String url = MainActivity.URLs.get(1);
        // Position 1 reaches the activity's listener, which opens URLs.get(1).
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(url, shown().getArguments().getString("URL"));
        assertTrue(ShowWallpaper.inShowWallpaper);
        View progressBar = activity.findViewById(R.id.fragment_container1).findViewById(R.id.progressBarItem);
        // Waiting for the full-size load keeps it from carrying over into the next test.
        waitFor(() -> progressBar.getVisibility() == View.GONE);

        MainActivity.favList.performClick();
        MainActivity.favList.performClick();
        // Two clicks but a single entry, because the activity skips URLs already in the list.
        assertEquals(Arrays.asList(url), FavouriteList.listFavourite);

        MainActivity.share.performClick();
        // The started activity is the chooser; the send intent sits inside it under EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(url, sent.getStringExtra(Intent.EXTRA_TEXT));

        // Back pops the ShowWallpaper transaction, leaving the container empty, and its onPause
        // hides the buttons.
        activity.onBackPressed();
        assertNull(shown());
        assertEquals(View.GONE, MainActivity.favList.getVisibility());
    }

    @Test
    public void favouritesScreenListsAndOpensFavourites() {
        shadowOf(activity).clickMenuItem(R.id.favourites);
        assertTrue(shown() instanceof FavouriteList);
        // With no favourites the status view shows and the grid stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listStatus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gridViewFav).getVisibility());
        // The home item pops the favourites screen, leaving the container empty again.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertNull(shown());

        // A null view is enough here, since the activity's listener uses only the position.
        grid.performItemClick(null, 0, 0);
        shown();
        MainActivity.favList.performClick();
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.favourites);
        shown();
        GridView favourites = activity.findViewById(R.id.gridViewFav);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getAdapter().getCount());
        // Share stays hidden on the favourites screen because no ShowWallpaper is resumed.
        assertEquals(View.GONE, MainActivity.share.getVisibility());

        favourites.performItemClick(null, 0, 0);
        assertEquals(MainActivity.URLs.get(0), shown().getArguments().getString("URL"));
        activity.onBackPressed();
        // Opening a favourite stacks a new transaction above FavouriteList, so Back returns to the
        // list.
        assertTrue(shown() instanceof FavouriteList);
    }

    @Test
    public void moreAppsOpensTheirMarketPage() {
        shadowOf(activity).clickMenuItem(R.id.moreApps);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An AlertDialog places a view set with setView inside the appcompat custom frame, whose
        // first child is the GridView.
        GridView apps = (GridView) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(activity.getResources().getStringArray(R.array.packages).length, apps.getChildCount());
        View cell = apps.getChildAt(1);
        // Second cell, so it shows the second entry of the names and images arrays.
        assertEquals("App Two", ((TextView) cell.findViewById(R.id.appNameText)).getText().toString());
        assertEquals(R.drawable.app_two, shadowOf(((ImageView) cell.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        apps.performItemClick(cell, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Position 1 yields the market URI for packages[1].
        assertEquals("market://details?id=com.example.apptwo", intent.getDataString());
    }
}
