/*
 * Shows a strip of shared-user avatars. It inflates a layout that holds a RecyclerView, takes the
 * layout manager and a UserHeaderRecyclerAdapter from the caller, and sizes the RecyclerView to
 * 36dp per adapter item, never wider than this view. updateLayout runs when an adapter is set and
 * again on every global layout pass, once the measured width is known. A touch listener on the
 * RecyclerView flips the public needFlingLeft flag on press and release.
 */
package com.draleren.expressnews.moonshow.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.belvonor.android.R;

import java.util.ArrayList;

public class DmUserSharedView extends LinearLayout implements View.OnTouchListener {
    /**
     * Display density scale, read in init; updateLayout multiplies dp sizes by it to get pixels.
     */
    float density = 1;

    protected View contentView;

    public Context context;

    private ArrayList<Object> items = new ArrayList<Object>();
    private UserHeaderRecyclerAdapter adapter = null;

    /**
     * Measured width of this view, refreshed by the global layout listener; it stays 0 until the
     * first layout pass.
     */
    int viewWidth;
    int screenWidth;

    private LinearLayout sharedLayout = null;
    private RecyclerView recyclerView = null;
    /**
     * Cleared on ACTION_DOWN and set on ACTION_UP by onTouch; setIsNeedFlingLeft can also set it
     * directly.
     */
    public boolean needFlingLeft;

    public DmUserSharedView(Context context) {
        super(context);
        init();
    }

    public DmUserSharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DmUserSharedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {

        context = getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth= dm.widthPixels;
        // Inflated without a parent, so the content is attached to this view only later, in
        // onFinishInflate; the child lookups below work on the still-detached tree.
        contentView = View.inflate(context, R.layout.belvonor_user_shared_view, null);
        sharedLayout = (LinearLayout)(contentView.findViewById(R.id.my_user_shared_layout));
        recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView_shared);
        recyclerView.setOnTouchListener(this);
        // The listener is never removed, so updateLayout reruns after every layout pass and picks
        // up width changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = getMeasuredWidth();
                DmUserSharedView.this.updateLayout();
            }

        });
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // onFinishInflate runs only when this view is inflated from XML, so that is the only path
        // by which this class attaches contentView.
        addView(contentView);
    }

    /**
     * Only the three listed manager families are applied; any other LayoutManager is ignored and
     * the RecyclerView keeps whatever manager it already had.
     */
    public void setRecyclerViewLayoutManager(RecyclerView.LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) {
            recyclerView.setLayoutManager((LinearLayoutManager) layout);
        } else if (layout instanceof GridLayoutManager) {
            recyclerView.setLayoutManager((GridLayoutManager) layout);
        } else if (layout instanceof StaggeredGridLayoutManager) {
            recyclerView.setLayoutManager((StaggeredGridLayoutManager) layout);
        }
    }

    public void setRecyclerViewAdapter(UserHeaderRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
        // Resizes right away; if no layout has happened yet, viewWidth is still 0, and the global
        // layout listener sets the width again once the view is measured.
        updateLayout();
    }

    public UserHeaderRecyclerAdapter getRecyclerViewAdapter() {
        return this.adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void updateLayout() {

        // With no adapter set, visibility and width are both left untouched.
        if(adapter!=null){
            int itemCount = adapter.getItemCount();
            // An empty adapter hides the whole shared section, not just the list.
            if(itemCount>0){
                sharedLayout.setVisibility(View.VISIBLE);
            }else {
                sharedLayout.setVisibility(View.GONE);
            }
            LayoutParams linkParams = (LayoutParams)recyclerView.getLayoutParams();
            if(linkParams!=null){
                // 36dp per item, capped at the measured width of this view
                float totalWidth = itemCount*36;
                // Example: 5 items give 180dp, which is 360px at density 2, so a 300px-wide view
                // caps the RecyclerView at 300px, while a 400px-wide view gives it 360px. While
                // viewWidth is 0, any non-empty adapter gets width 0.
                if(totalWidth*density>viewWidth){
                    linkParams.width = viewWidth;
                }else{
                    linkParams.width = (int)(totalWidth*density);
                }
                recyclerView.setLayoutParams(linkParams);
            }
        }
    }


    public void setIsNeedFlingLeft(boolean isNeedFlingLeft) {
        this.needFlingLeft = isNeedFlingLeft;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                needFlingLeft = false;
                break;
            case MotionEvent.ACTION_UP:
                needFlingLeft = true;
                break;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still receives it and
        // scrolls as usual.
        return false;
    }

}
