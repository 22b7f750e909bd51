/*
 * Feeds the main wallpaper grid from the shared MainActivity.URLs list. Each cell is bound to a
 * Picasso thumbnail load and shows a progress bar until the load succeeds or fails. The adapter
 * holds no data of its own, so changes to that list must be followed by notifyDataSetChanged.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Activities.MainActivity;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

public class WallpaperAdapter extends BaseAdapter {

    private Context context;


    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        // Read live from MainActivity.URLs on each call, so the grid size follows that list at
        // layout time.
        return MainActivity.URLs.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new cell is inflated only when there is no recycled cell; a reused cell is reset
            // just below.
            view = inflater.inflate(R.layout.grid_item, null);
        }

        final ImageView imagePreview = view.findViewById(R.id.imageViewFull);
        final ProgressBar progressBar = view.findViewById(R.id.progressBarItem);

        // Each bind starts with the image hidden and the spinner visible, so a reused cell does
        // not flash its previous image.
        imagePreview.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        try {


            // Requests a 200x200 thumbnail with a black placeholder, and a failed load falls back
            // to the oops drawable.
            Picasso.with(context)
                    .load(MainActivity.URLs.get(i))
                    .placeholder(R.color.colorBlack)
                    .resize(200, 200)
                    .error(R.drawable.oops)
                    .into(imagePreview, new Callback() {
                        @Override
                        public void onSuccess() {

                            imagePreview.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            imagePreview.setScaleType(ImageView.ScaleType.FIT_XY);


                        }

                        @Override
                        public void onError() {


                            imagePreview.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            imagePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        }
                    });



        } catch (Exception e) {


            // An exception while building the request, such as an index outside URLs, is logged,
            // and the cell is returned still in its loading state.
            Log.e("ErrorAdapter", e.getLocalizedMessage());

            e.printStackTrace();

        }


        return view;
    }
}
