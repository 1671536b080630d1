/*
 * Shows the post editor's photos as a draggable grid, with an "add" cell after them. The adapter
 * works on the caller's own images list and reorders that list in place during a drag. Cell taps
 * and delete taps go to the Listener, which must be set before the first bind. Moves go to the
 * OnItemMoveListener passed to the constructor.
 */
package com.draleren.expressnews.moonshow.compose.post;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.moonshow.tipview.TipImage;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;

/**
 * The photo strip of the post editor: a cell per photo (tap: its tags; "×": delete) and, while
 * there are fewer than 9, an "add" cell last. A long press drags a photo to another place; the
 * list is reordered and the move handed to the OnItemMoveListener.
 */
public class PostImagesAdapter extends RecyclerView.Adapter<PostImagesAdapter.Holder>
        implements DraggableItemAdapter<PostImagesAdapter.Holder> {

    public interface Listener {
        void onImageClick(TipImage tipImage, int position);

        void onAddPhotoClick();

        void onTipDeleteRequested(TipImage tipImage, int position);
    }

    public interface OnItemMoveListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    /**
     * Limit on photos. At MAX the "add" cell is no longer counted or shown.
     */
    private static final int MAX = 9;
    private final Context context;
    private final ArrayList<TipImage> images;
    private final OnItemMoveListener moveListener;
    private Listener listener;

    public PostImagesAdapter(Context context, ArrayList<TipImage> images, OnItemMoveListener moveListener) {
        this.context = context;
        this.images = images;
        this.moveListener = moveListener;
        // With stable ids from getItemId, each photo keeps its cell identity while the drag
        // reorders the list.
        setHasStableIds(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean isAddCell(int position) {
        // Only the one position after the last photo matches. With 9 photos the count is 9, so no
        // position reaches 9 and there is no add cell.
        return position == images.size();
    }

    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 items (the add cell at 3), and 9 photos give 9 items.
        return images.size() < MAX ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int position) {
        // Every photo's getId must differ from the others and from -1, which is reserved for the
        // add cell.
        return isAddCell(position) ? -1 : images.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80 dp converted to pixels. At density 2.0 this gives 160 px cells and a 40 px "×" mark.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        mark.setText(viewType == 1 ? "+" : "×");
        // On the add cell, "+" covers the whole cell. On a photo, "×" is a quarter-size box in the
        // top end corner.
        cell.addView(mark, viewType == 1 ? new FrameLayout.LayoutParams(size, size)
                : new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
        return new Holder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (isAddCell(position)) {
            holder.itemView.setOnClickListener(v -> listener.onAddPhotoClick());
            // The add cell loads no image and gives its mark no listener of its own, so taps on it
            // fall through to the cell.
            return;
        }
        TipImage tip = images.get(position);
        ImageLoader.load(context, R.drawable.deal_placeholder, holder.image, tip.getImagePath());
        // The index is looked up when the tap happens rather than taken from the bound position,
        // so a photo moved by a drag reports where it is now.
        holder.itemView.setOnClickListener(v -> listener.onImageClick(tip, images.indexOf(tip)));
        holder.mark.setOnClickListener(v -> listener.onTipDeleteRequested(tip, images.indexOf(tip)));
    }

    @Override
    public boolean onCheckCanStartDrag(Holder holder, int position, int x, int y) {
        return !isAddCell(position);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(Holder holder, int position) {
        // The range ends at the last photo, so a dragged photo can never pass into the add cell's
        // slot.
        return new ItemDraggableRange(0, images.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Removing first and then inserting moves one photo. For example, [A,B,C] from 0 to 2
            // gives [B,C] and then [B,C,A]. The listener gets the same two positions.
            images.add(toPosition, images.remove(fromPosition));
            moveListener.onItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return !isAddCell(dropPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Both the start and the end of a drag redraw every cell.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    /**
     * Keeps the cell's image and mark views, so each bind reaches them without a lookup.
     */
    static class Holder extends AbstractDraggableItemViewHolder {
        final ImageView image;
        final TextView mark;

        Holder(FrameLayout cell, ImageView image, TextView mark) {
            super(cell);
            this.image = image;
            this.mark = mark;
        }
    }
}
