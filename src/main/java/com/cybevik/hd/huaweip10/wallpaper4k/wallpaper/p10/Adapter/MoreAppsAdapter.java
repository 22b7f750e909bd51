/*
 * Builds a grid of other apps from three parallel arrays. Each cell shows a name and an icon
 * looked up by its drawable resource name.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.R;

public class MoreAppsAdapter extends BaseAdapter {
    ImageView img;
    String[] packages;
    String[] images;
    String[] appName;
    TextView textView;
    Context context;

    public MoreAppsAdapter(String[] packages, String[] appName, String[] images ,Context context){
        this.packages=packages;
        this.appName=appName;
        this.images=images;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The count comes from packages, so appName and images must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException.
        return packages.length;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new cell is inflated on every call, and the recycled view argument is not used.
        View gridView = inflater.inflate(R.layout.item, viewGroup, false);
        img = gridView.findViewById(R.id.image);
        textView = gridView.findViewById(R.id.appNameText);
        textView.setText(appName[position]);
        // Looks up the icon by name among this app's drawables. getIdentifier returns 0 when no
        // drawable has that name.
        int id = context.getResources().getIdentifier(images[position], "drawable", context.getPackageName());
        img.setImageResource(id);

        return gridView;
    }
}
