/*
 * Settings screen with one toggle row that controls whether the Local category on the home page is
 * hidden, a flag stored through LanguageSettings. items holds row ids; the adapter shows the
 * stored state as the row title. A tap flips the stored flag, sends a local broadcast, rebinds the
 * row, and then ignores further taps for three seconds by way of clickEnabled and a delayed
 * handler post.
 */
package com.draleren.expressnews.more;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.ItemDivider;
import com.draleren.expressnews.more.set.LanguageSettings;

public class SysConfigManagerActivity extends SlideBackAppCompatActivity implements View.OnClickListener  {
    RecyclerView configList;
    ConfigAdapter adapter;
    /**
     * Cleared on a tap and set again 3000 ms later, so taps inside that window do nothing.
     */
    boolean clickEnabled = true;
    /**
     * Row ids, one row per entry; id 0 is the Local toggle, and any other id shows a blank row
     * whose tap toggleLocalHide ignores.
     */
    int[] items = new int[]{0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manager);
        // The add button is made invisible rather than gone, so it keeps its layout space.
        findViewById(R.id.btn_add).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.tv_title)).setText("参数设置");
        configList = (RecyclerView) findViewById(R.id.server_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        configList.setLayoutManager(linearLayoutManager);
        configList.addItemDecoration(new ItemDivider(this, R.drawable.bg_recycleview_divider));
        adapter = new ConfigAdapter();
        configList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    class ConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ConfigAdapter() {
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Any exception while binding is printed and the row is left as it was.
            final ConfigViewHolder vh = (ConfigViewHolder) holder;
            try {
                final int itemId = items[position];
                String title = "";
                if (itemId==0){
                    boolean isHidden = LanguageSettings.isLocalHidden(getApplicationContext());
                    // The title reflects the stored flag read on every bind, so the rebind after a
                    // tap shows the new state.
                    title = isHidden?"折扣首页Local分类：已隐藏":"折扣首页Local分类：可显示";
                    vh.title.setText(title);
                }else{
                    vh.title.setText("");
                }
                // The row id and position are captured so the tap toggles the right setting and
                // rebinds the right row.
                vh.title.setOnClickListener((View v) -> onItemClicked(itemId, position, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The flag is flipped before the broadcast is sent, so receivers reading it see the new
         * value; notifyItemChanged then rebinds the row with the new title.
         */
        private void onItemClicked(int item, int position, View v) {
            if (clickEnabled){
                clickEnabled = false;
                toggleLocalHide(item);
                Intent localReceiverIntent = new Intent("HOME.CATEGORY.HIDE.LOCAL.IS.CHANGED");
                LocalBroadcastManager.getInstance(SysConfigManagerActivity.this).sendBroadcast(localReceiverIntent);
                notifyItemChanged(position);
                // Re-enables taps after three seconds through the screen's handler.
                handler.postDelayed(()->enableClick(),3000);
            }
        }

        private void enableClick(){
            clickEnabled = true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SysConfigManagerActivity.this).inflate(R.layout.listitem_server, parent, false);
            ConfigViewHolder viewHolder = new ConfigViewHolder(view);
            return viewHolder;
        }

        class ConfigViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView selectIcon;

            public ConfigViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item);
                selectIcon = (ImageView) itemView.findViewById(R.id.item_env_select);
            }
        }
    }

    /**
     * For id 0 reads the stored hidden flag and writes its inverse; other ids change nothing.
     */
    void toggleLocalHide(int item){
        switch (item){
            case 0:
                boolean isHidden = LanguageSettings.isLocalHidden(getApplicationContext());
                LanguageSettings.setLocalHidden(getApplicationContext(),!isHidden);
                break;

            default:
                break;
        }
    }
}
