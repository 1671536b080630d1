/*
 * Stand-in for the tag-cloud view library (me.next.tagview, a fork of TagCloudView), not served
 * on Maven Central: the items as TextView tags flowing in rows, at most "lines" rows (-1: all);
 * when tags are left out, a last "…" tag reports position -1 to the click listener.
 */
package me.next.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BelvonorTagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private final int gap;
    private OnBindViewDataListener<Object> bindListener;
    private OnTagClickListener clickListener;
    private int lines = 2;
    private final TextView moreTag;
    private final List<int[]> positions = new ArrayList<>();

    public BelvonorTagView(Context context) {
        this(context, null);
    }

    public BelvonorTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
        moreTag = newTag(-1);
        moreTag.setText("…");
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnBindViewDataListener(OnBindViewDataListener<T> listener) {
        bindListener = (OnBindViewDataListener<Object>) listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    public void setLines(int lines) {
        this.lines = lines;
        requestLayout();
    }

    public void setTags(List<?> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = newTag(i);
            if (bindListener != null) {
                bindListener.onBindViewData(tag, tags.get(i));
            }
            addView(tag);
        }
        addView(moreTag);
    }

    private TextView newTag(final int position) {
        TextView tag = new TextView(getContext());
        tag.setPadding(gap, gap / 2, gap, gap / 2);
        tag.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTagClick(position);
            }
        });
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int max = width - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        positions.clear();
        int x = 0;
        int y = 0;
        int row = 0;
        int rowHeight = 0;
        boolean cut = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, unspecified);
            if (child == moreTag) {
                positions.add(cut ? new int[]{x, y} : null);
            } else if (!cut && x > 0 && x + child.getMeasuredWidth() > max && lines > 0 && row + 1 >= lines) {
                cut = true;
                positions.add(null);
            } else if (!cut) {
                if (x > 0 && x + child.getMeasuredWidth() > max) {
                    row++;
                    y += rowHeight + gap;
                    x = 0;
                    rowHeight = 0;
                }
                positions.add(new int[]{x, y});
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            } else {
                positions.add(null);
            }
        }
        setMeasuredDimension(width, y + rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < positions.size(); i++) {
            View child = getChildAt(i);
            int[] at = positions.get(i);
            child.setVisibility(at == null ? GONE : VISIBLE);
            if (at != null) {
                int left = getPaddingLeft() + at[0];
                int top = getPaddingTop() + at[1];
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
