/*
 * Loads the image named by the "URL" argument into a full-size ImageView with Picasso, showing the
 * oops drawable on failure and hiding the progress bar on either outcome. While resumed it sets
 * inShowWallpaper and shows MainActivity's favourite and share buttons; onPause hides them again,
 * so the buttons follow this fragment on and off the screen.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Activities.MainActivity;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

/**
 * One wallpaper, full size, from the URL passed under the key "URL". The main screen's favourite
 * and share buttons show while it is resumed.
 */
public class ShowWallpaper extends Fragment {
    /**
     * True only between onResume and onPause of the most recent instance.
     */
    public static Boolean inShowWallpaper = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_show_wallpaper, container, false);
        final ProgressBar progressBar = rootView.findViewById(R.id.progressBarItem);

        // Expects arguments carrying "URL", as set by MainActivity before the fragment is opened.
        Picasso.with(getActivity()).load(getArguments().getString("URL"))
                .error(R.drawable.oops)
                .into(rootView.findViewById(R.id.imageViewFull), new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // Hidden on error too, so the spinner stops while the oops image is shown.
                        progressBar.setVisibility(View.GONE);
                    }
                });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        inShowWallpaper = true;
        // Uses the buttons assigned in MainActivity.onCreate, so the fragment must be hosted after
        // that has run.
        MainActivity.favList.setVisibility(View.VISIBLE);
        MainActivity.share.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        inShowWallpaper = false;
        MainActivity.favList.setVisibility(View.GONE);
        MainActivity.share.setVisibility(View.GONE);
    }
}
