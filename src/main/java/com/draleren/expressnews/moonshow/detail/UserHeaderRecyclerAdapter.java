/*
 * Feeds the avatar strip of shared users from a mixed list, where Author entries become clickable
 * avatars and String entries become an "all" button. getItemViewType maps each entry to a type,
 * onCreateViewHolder inflates the matching row layout, and onBindViewHolder fills the row and
 * wires its click. Tapping an avatar opens that author's profile through DealNavigator. Tapping
 * the "all" button opens FansListActivity with the type and data stored by setSharedInfo; if
 * either is empty, only a toast is shown.
 */
package com.draleren.expressnews.moonshow.detail;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.ui.widget.CircleImageView;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.tagdetail.FansListActivity;

import java.util.ArrayList;

public class UserHeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's own list, not a copy, and positions index straight into it.
     */
    protected ArrayList<Object> items;
    protected Context context;

    /**
     * When non-null, getItemCount counts one extra row for it, and view type 0 wraps it in a bare
     * ViewHolder.
     */
    private View headerView;
    private LayoutInflater inflater;


    public UserHeaderRecyclerAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 is for Author and type 2 for String; anything else falls through to the base
        // adapter's default type 0, which onCreateViewHolder handles as the header.
        Object theItem = items.get(position);
        if(theItem instanceof Author){
            return 1;
        }else if(theItem instanceof String){
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new RecyclerView.ViewHolder(headerView) {};
            case 1:
                View oneView = inflater.inflate(R.layout.moonshow_recyclerview_item_head, parent, false);
                UserViewHolder vh1 = new UserViewHolder(oneView);
                return vh1;
            case 2:
                View twoView = inflater.inflate(R.layout.moonshow_recyclerview_item_head_all, parent, false);
                ShowAllViewHolder vh2 = new ShowAllViewHolder(twoView);
                return vh2;
            // Unknown types are reported to Crashlytics, and null is returned as the holder.
            default:
                Crashlytics.logException(new Throwable("View convertView get null ViewHolder"));
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Derives the type again from the item rather than from the holder, so the casts below
        // rely on the item at this position having the same type as when the holder was created.
        switch (getItemViewType(position)) {
            case 1:
                UserViewHolder userViewHolder = (UserViewHolder)holder;
                final Author uAuthor = (Author)items.get(position);
                ImageLoader.load(context, R.drawable.account_avatar, userViewHolder.icon,uAuthor.getAvatar());
                // The listener captures this row's Author, so when a recycled holder is bound
                // again, the listener is replaced with one for the new author.
                userViewHolder.icon.setOnClickListener(view -> onItemClick(uAuthor,view));
                break;
            case 2:
                ShowAllViewHolder showAllViewHolder = (ShowAllViewHolder)holder;
                // The label depends on LanguageSettings.isChinese: it shows the Chinese text when
                // that returns true and "ALL" otherwise.
                showAllViewHolder.showAllText.setText(LanguageSettings.isChinese(context)?"全部":"ALL");
                showAllViewHolder.showAllText.setOnClickListener(view -> onShowAllClick(view));
                break;
        }
    }

    private void onItemClick(Author item,View view){
        openUserProfile(item);
    }
    private void onShowAllClick(View view){
        openFansList();
    }

    @Override
    public int getItemCount() {
        // Example: three items and no header give 3; with headerView set, the count is 4.
        int count = headerView != null ? 1 : 0;
        return count + items.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView icon;
        public UserViewHolder(View v) {
            super(v);
            icon = (CircleImageView)v.findViewById(R.id.item_icon);
        }
    }

    class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView icon;
        public TextView showAllText;

        public ShowAllViewHolder(View v) {
            super(v);
            icon = (CircleImageView)v.findViewById(R.id.item_icon);
            showAllText = (TextView)v.findViewById(R.id.item_show_all);
        }
    }


    private void openUserProfile(Author author){
        // Navigation uses only the author's id; nothing else from the Author is passed on.
        DealNavigator.openUser(context, author.getId());
    }


    public String sharedType = "";
    public String sharedData = "";

    /**
     * Must be called before the "all" button is tapped, because openFansList checks both values.
     */
    public void setSharedInfo(String type,String data){
        sharedType = type;
        sharedData = data;
    }
    private void openFansList(){

        // Both values must be non-empty, and TextUtils counts null as empty; otherwise a short
        // toast is shown instead of navigating.
        if(!TextUtils.isEmpty(sharedType)&&!TextUtils.isEmpty(sharedData)){
            Intent intent = new Intent(context, FansListActivity.class);
            // The extra "type" is fixed at 2, and the shared type and data go to FansListActivity
            // under the keys SHARED_TYPE and SHARED_RESDATA.
            intent.putExtra("type", 2);
            intent.putExtra("SHARED_TYPE",sharedType);
            intent.putExtra("SHARED_RESDATA",sharedData);
            context.startActivity(intent);
        }else{
            Toast.makeText(context,"分享数据来源未知",Toast.LENGTH_SHORT).show();
        }
    }

}
