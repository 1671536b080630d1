/*
 * Supplies at most one footer row to a vlayout DelegateAdapter, picked by an integer footer state.
 * State 0 shows an empty-comments footer with a write-comment button. Any state above 5 shows a
 * load-more footer, and the other states show no row. The caller sets the state and the click
 * listener, and the adapter reads both whenever it counts, types and binds its row. Clicks on the
 * footer's button or text go to the listener with the bound position. The layout helper passed to
 * the constructor is handed back unchanged to the layout manager.
 */
package com.draleren.expressnews.local.detail;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.crashlytics.android.Crashlytics;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.viewholder.BaseSubViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtFooterEmptyViewHolder;
import com.draleren.expressnews.viewholder.comment.CmtFooterMoreViewHolder;

public class NanOrMoreSubAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected Context context ;
    protected BaseSubAdapter.OnItemClickListener itemClickListener;
    private LayoutHelper layoutHelper;
    /**
     * Read only in getItemCount; when true the adapter reports zero rows whatever footerState
     * holds.
     */
    protected boolean hidden = false ;
    protected VirtualLayoutManager.LayoutParams layoutParams ;
    /**
     * Starts at 0, so a new adapter shows the empty-comments footer until setFooterState changes
     * it; negative values hide the row just like 1 to 5.
     */
    private int footerState = 0 ;
    public NanOrMoreSubAdapter(Context ctx, LayoutHelper helper){
        this(ctx,helper,null);
    }

    public NanOrMoreSubAdapter(Context ctx, LayoutHelper helper, @Nullable VirtualLayoutManager.LayoutParams lp){
        context = ctx ;
        layoutHelper = helper ;
        layoutParams = lp;
    }

    /**
     * Only stores the value and does not notify the RecyclerView, so the new footer appears only
     * on the next count and bind pass.
     */
    public void setFooterState(int state){
        footerState = state ;
    }

    public void setOnItemClickListener(BaseSubAdapter.OnItemClickListener listener){
        itemClickListener = listener ;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public int getItemCount() {
        if (hidden){
            return 0;
        }
        // Example: state 0 or 7 gives one row and state 3 gives none, so getItemViewType and
        // onBindViewHolder are only reached for states 0 and above 5.
        if (footerState == 0 || footerState > 5){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {

        // Uses the same tests as getItemCount; the fallback 0 is returned only for states where
        // getItemCount already reports no row.
        if (footerState == 0){
            return 1;
        }else if (footerState > 5){
            return 2;
        }
        return 0 ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType){
            case 0:
                try{
                    // Type 0 gets a bare, empty View wrapped in the base holder.
                    View view = new View(context);
                    return new BaseSubViewHolder(view);
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure is printed and reported to Crashlytics, then break leaves the
                    // switch and null is returned.
                    Crashlytics.logException(e);
                }
                break ;
            case 1:
                try{
                    return new CmtFooterEmptyViewHolder(context,parent);
                }catch (Exception e){
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break ;
            case 2:
                try{
                    return new CmtFooterMoreViewHolder(context,parent);
                }catch (Exception e){
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break ;
            default:
                break ;
        }
        return null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 1:
                CmtFooterEmptyViewHolder emptyViewHolder = (CmtFooterEmptyViewHolder)holder ;
                // A new listener replaces the previous one on each bind, and the click reports the
                // position passed to this bind.
                emptyViewHolder.writeCommentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClicked(position,v);
                        }
                    }
                });
                break ;
            case 2:
                CmtFooterMoreViewHolder moreViewHolder = (CmtFooterMoreViewHolder)holder ;
                moreViewHolder.footerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClicked(position,v);
                        }
                    }
                });
                break ;
            default:
                break ;
        }

    }

}
