/*
 * Feeds a RecyclerView tiles for HotTopic entries, sized so three fit across the screen after a 30
 * dp allowance, each showing the keyword and one randomly picked image. onBindViewHolder sizes and
 * fills the tile for a position and sets a click handler. A tap first passes the topic's scheme to
 * DealNavigator. Then, if one was set, it tells the OnDmItemClickListener which position was
 * tapped. Each step prints and swallows its own errors.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.model.DealNavigator;

import java.util.List;
import java.util.Random;

public class HotTopicV3RecycleAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<HotTopic> topics;
    private Context context;
    private int screenWidth;
    /**
     * Display density in pixels per dp, used to convert the 30 dp in the tile width to pixels.
     */
    private float density;

    private OnDmItemClickListener listener;

    /**
     * May be called at any time. A null listener turns off the position callback, while taps still
     * navigate.
     */
    public void setOnDmItemClickListener(OnDmItemClickListener listener) {
        this.listener = listener;
    }

    public HotTopicV3RecycleAdapter(Context context, List<HotTopic> topics) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.topics = topics;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.hottopic_item_v3_item, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Errors outside the nested try are printed by the outer catch and end the bind, skipping the
     * click listener for that pass.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            LinearLayout.LayoutParams params = null;
            params = (LinearLayout.LayoutParams) topicHolder.mainItem.getLayoutParams();
            if (params != null) {
                // Computes (screenWidth - 30 dp) / 3, rounded by the 0.5. At 720 pixels and
                // density 2, (720 - 60) / 3 = 220, so each tile is 220 pixels wide. Height wraps
                // the content.
                params.width = (int) ((screenWidth - 30 * density) / 3.0f + 0.5f);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                topicHolder.mainItem.setLayoutParams(params);
            }
            final HotTopic topic = topics.get(position);
            try {
                topicHolder.textItem.setText(topic.getKeyword());
                // The null test must come first. Together with the size test, it keeps nextInt
                // from receiving 0.
                if (topic.getImages() != null && topic.getImages().size() > 0) {
                    Random random = new Random();
                    int index = random.nextInt(topic.getImages().size());
                    String loadUrl = ImageUrlBuilder.buildUrl(topic.getImages().get(index), 320, 1);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, topicHolder.imageItem, loadUrl);
                } else {
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, topicHolder.imageItem, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambda captures the position of this bind, which is what the listener receives
            // on a tap.
            topicHolder.itemView.setOnClickListener(view -> openScheme(topic, position, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openScheme(HotTopic topic, int position, View view) {
        try {
            DealNavigator.navigate(context, topic.getScheme());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept apart from the navigation try, so a navigation exception does not stop the listener
        // from hearing of the tap.
        try {
            if (listener != null) {
                listener.onDmItemClick(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (topics == null) {
            return 0;
        } else {
            return topics.size();
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        PercentRelativeLayout mainItem;
        ImageView imageItem;
        TextView textItem;

        public TopicViewHolder(View view) {
            super(view);
            mainItem = (PercentRelativeLayout) view.findViewById(R.id.main_item);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
            textItem = (TextView) view.findViewById(R.id.text_item);
        }
    }
}
