/*
 * Feeds the favourites grid: each cell shows the image at the same index of
 * FavouriteList.listFavourite, loaded by Picasso, with a progress bar until the load ends. The
 * adapter keeps no data of its own, so the grid follows that shared static list only when
 * notifyDataSetChanged is called.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Fragments.FavouriteList;
import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

public class FavouriteList_Adapter extends BaseAdapter {

    Context context;

    public FavouriteList_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        // The count is read live from the shared list, so a removal must be followed by
        // notifyDataSetChanged, or the grid may ask for an index that no longer exists.
        return FavouriteList.listFavourite.size();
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
            // A new cell is inflated only when no recycled view is passed in; a reused cell is
            // reset below.
            view = inflater.inflate(R.layout.grid_item, null);
        }

        final ImageView imagePreview = view.findViewById(R.id.imageViewFull);
        final ProgressBar progressBar = view.findViewById(R.id.progressBarItem);

        // Every bind hides the image and shows the spinner, so a reused cell does not keep showing
        // its previous picture.
        imagePreview.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);


        // Loads a 200x200 thumbnail. On success it is stretched to fill the cell, and on failure
        // the oops drawable is centred inside the cell.
        Picasso.with(context).load(FavouriteList.listFavourite.get(i))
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

        return view;
    }

}
