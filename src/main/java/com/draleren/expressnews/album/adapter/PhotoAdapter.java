/*
 * Places a camera tile at grid position 0 and each photo one position later, so grid position p
 * maps to photo index p − 1. Taps go to onCellClick. There, the camera tile and single-select mode
 * report onPhotoClick. In multi-select mode, a tap toggles the photo's path in the selection,
 * reports onPhotoAction and the new count, then redraws. Selection state lives only in the
 * selected list of paths.
 */
package com.draleren.expressnews.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvonor.android.R;
import com.draleren.expressnews.album.model.PhotoItem;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.core.internal.PhotoSelectCallback;

import java.util.ArrayList;

/**
 * The photo grid: the camera tile first (reported as index -1), then the photos. A tap reports
 * the photo; in multi-select a tap switches the photo's selection instead (up to max, none while
 * the caller has enough pictures already) and the selected count goes to the count callback.
 */
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<PhotoItem> photos;
    private final PhotoSelectCallback callback;
    /**
     * Photos are identified by path, so two items with the same path are selected or cleared
     * together.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private PhotoCountCallback countCallback;
    private boolean multiSelect;
    /**
     * This limit stays 0 until setMultiSelect sets it, and with a limit of 0 nothing can be added.
     */
    private int max;
    private boolean imagesEnough;

    public PhotoAdapter(Context context, ArrayList<PhotoItem> photos, PhotoSelectCallback callback) {
        this.context = context;
        this.photos = photos;
        this.callback = callback;
    }

    public void setImagesEnough(boolean imagesEnough) {
        this.imagesEnough = imagesEnough;
    }

    public void setMultiSelect(boolean multiSelect, int max) {
        this.multiSelect = multiSelect;
        this.max = max;
    }

    public void setSelectCountCallback(PhotoCountCallback countCallback) {
        this.countCallback = countCallback;
    }

    /**
     * Hands out a copy, so callers cannot change the selection through it.
     */
    public ArrayList<String> getSelectedPaths() {
        return new ArrayList<String>(selected);
    }

    /**
     * This only empties the selection and reports a count of 0. It does not call
     * notifyDataSetChanged.
     */
    public void clearSelected() {
        selected.clear();
        if (countCallback != null) {
            countCallback.onSelectedCountChanged(0);
        }
    }

    @Override
    public int getCount() {
        // The extra cell is the camera tile, so an empty photo list still gives a count of 1.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the camera tile and has no item.
        return position == 0 ? null : photos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_photo_item, parent, false);
        ImageView image = cell.findViewById(R.id.photo_image);
        View check = cell.findViewById(R.id.photo_check);
        // This gives -1 for the camera tile. For example, position 3 gives index 2, the third
        // photo.
        int index = position - 1;
        if (index < 0) {
            image.setImageResource(R.drawable.album_camera_tile);
            check.setVisibility(View.GONE);
        } else {
            String path = photos.get(index).getPath();
            ImageLoader.load(context, R.drawable.deal_placeholder, image, path);
            check.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
            // The check reflects the stored paths, so a recycled cell never shows a previous
            // photo's state.
            check.setSelected(selected.contains(path));
        }
        // The index is captured per call, so a recycled cell reports the position it currently
        // shows.
        cell.setOnClickListener(v -> onCellClick(index));
        return cell;
    }

    private void onCellClick(int index) {
        // The camera tile reports index -1 in either mode, and in single-select mode every tap is
        // a plain click.
        if (index < 0 || !multiSelect) {
            callback.onPhotoClick(index);
            return;
        }
        String path = photos.get(index).getPath();
        // Deselecting is always allowed, even once the caller has enough images.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (!imagesEnough && selected.size() < max) {
            selected.add(path);
        } else {
            // A refused add changes nothing and sends no callbacks.
            return;
        }
        // The action and count callbacks fire only after the selection has actually changed.
        callback.onPhotoAction(index);
        if (countCallback != null) {
            countCallback.onSelectedCountChanged(selected.size());
        }
        notifyDataSetChanged();
    }
}
