/*
 * Shows the saved favourite wallpapers in a grid and opens the tapped one in ShowWallpaper. The
 * URLs live in the static listFavourite, which FavouriteList_Adapter reads directly. The static
 * views and adapter let other code refresh this screen, but favouriteListCheck works only after
 * onCreateView has assigned them. While this screen is active, it hides MainActivity's favourite
 * and share controls.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Activities.MainActivity;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter.FavouriteList_Adapter;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

import java.util.ArrayList;

public class FavouriteList extends Fragment {
    View rootView;
    static TextView favStatus;
    static GridView gridViewFav;
    public static FavouriteList_Adapter favouriteList_adapter;
    public static Boolean isFavoriteListActive = false;
    /**
     * Shared store of favourite image URLs, read by position both in the adapter and in the click
     * handler below.
     */
    public static ArrayList<String> listFavourite = new ArrayList<>();

    public FavouriteList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_favourite_list, container, false);
        ShowWallpaper.inShowWallpaper = false;

        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        gridViewFav = rootView.findViewById(R.id.gridViewFav);
        favStatus = rootView.findViewById(R.id.listStatus);
        MainActivity.favList.setVisibility(View.GONE);
        MainActivity.share.setVisibility(View.GONE);


        favouriteList_adapter = new FavouriteList_Adapter(getActivity());
        gridViewFav.setAdapter(favouriteList_adapter);
        favouriteList_adapter.notifyDataSetChanged();

        // Must come after gridViewFav and favStatus are assigned above, because this static method
        // uses them.
        favouriteListCheck();

        gridViewFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Bundle bundle = new Bundle();
                // The tapped position indexes listFavourite directly, and that URL is passed to
                // ShowWallpaper under the key "URL".
                bundle.putString("URL", listFavourite.get(i));
                ShowWallpaper showWallpaper = new ShowWallpaper();
                showWallpaper.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fragment_container1, showWallpaper).addToBackStack(null).commit();
                MainActivity.interstitialAd.show();

            }
        });


        return rootView;
    }

    /**
     * Shows the empty-list message when there are no favourites, and shows the grid otherwise.
     */
    public static void favouriteListCheck() {

        if (listFavourite.isEmpty()) {

            favStatus.setVisibility(View.VISIBLE);
            gridViewFav.setVisibility(View.GONE);


        } else {
            gridViewFav.setVisibility(View.VISIBLE);
            favStatus.setVisibility(View.GONE);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads listFavourite on every resume, so the grid and the empty message match its
        // current contents.
        favouriteList_adapter.notifyDataSetChanged();
        favouriteListCheck();
        ShowWallpaper.inShowWallpaper = false;
        isFavoriteListActive = true;
        MainActivity.favList.setVisibility(View.GONE);
        MainActivity.share.setVisibility(View.GONE);
        // The interstitial is shown on every resume, as well as on each tap in the grid.
        MainActivity.interstitialAd.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up pops the back stack when it has entries, and otherwise falls back to the
                // activity's back handling.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else getActivity().onBackPressed();


                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }


}
