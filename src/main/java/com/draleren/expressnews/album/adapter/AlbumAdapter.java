/*
 * Shows one row per folder in the list it was given. Each getView call refills a recycled or new
 * row with the folder's cover, the last part of its path and its picture count.
 */
package com.draleren.expressnews.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.album.model.AlbumItem;
import com.draleren.expressnews.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/** The picture folders to choose from: cover, folder name and picture count. */
public class AlbumAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list, used as is; changes made to it appear after notifyDataSetChanged.
     */
    private final ArrayList<AlbumItem> albums;

    public AlbumAdapter(Context context, ArrayList<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list order is.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when possible, and all three views are overwritten so no old folder's
        // data remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
        // The name shown is only the final path segment, so "/sdcard/DCIM/Camera" shows "Camera".
        // A label with no separator shows unchanged.
        AlbumItem album = albums.get(position);
        ImageLoader.load(context, R.drawable.deal_placeholder, (ImageView) row.findViewById(R.id.album_cover), album.getCover());
        ((TextView) row.findViewById(R.id.album_name)).setText(new File(album.getPath()).getName());
        ((TextView) row.findViewById(R.id.album_count)).setText(String.valueOf(album.getCount()));
        return row;
    }
}
