/*
 * Feeds a RecyclerView one tile per HotTopic, each showing the topic's keyword and one randomly
 * picked image. setItems swaps the whole list and rebinds every row, refreshItem rebinds one
 * position, and getItemCount treats a null list as empty. onBindViewHolder sizes each tile from
 * the screen width read in the constructor and fills it from the current list. It also sets a
 * click handler that hands the topic's scheme to DealNavigator, printing and swallowing any error.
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
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.model.DealNavigator;

import java.util.List;
import java.util.Random;

public class HotTopicV2RecycleAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<HotTopic> topics;
    private Context context;
    private int screenWidth;

    public HotTopicV2RecycleAdapter(Context context, List<HotTopic> topics) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.topics = topics;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Holds the given list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound against it.
     */
    public void setItems(List<HotTopic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.hottopic_item_v2_horiz, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(itemView);
        return viewHolder;
    }

    /**
     * A failure outside the nested try, such as a params cast error or a position past the end of
     * the list, is printed and ends the bind early.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            LinearLayout.LayoutParams params = null;
            params = (LinearLayout.LayoutParams) topicHolder.mainItem.getLayoutParams();
            if (params != null) {
                // The width is screenWidth / 3.5, rounded by adding 0.5. On a 1080-pixel screen,
                // 308.57 + 0.5 is cast to 309. Height wraps the content.
                params.width = (int) (screenWidth / 3.5f + 0.5f);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                topicHolder.mainItem.setLayoutParams(params);
            }
            // Set on every bind because recycled holders keep their last visibility, so only
            // position 0 shows the left line.
            if (position == 0) {
                topicHolder.leftLine.setVisibility(View.VISIBLE);
            } else {
                topicHolder.leftLine.setVisibility(View.GONE);
            }
            final HotTopic topic = topics.get(position);
            try {
                topicHolder.textItem.setText(topic.getKeyword());
                // A null or empty list shows the placeholder. nextInt(0) would throw.
                if (topic.getImages() != null && topic.getImages().size() > 0) {
                    Random random = new Random();
                    // Picks an index from 0 to size - 1. For two images it is 0 or 1, and it may
                    // differ on each rebind of the topic.
                    int index = random.nextInt(topic.getImages().size());
                    String loadUrl = ImageUrlBuilder.buildUrl(topic.getImages().get(index), 320, 1);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, topicHolder.imageItem, loadUrl);
                } else {
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, topicHolder.imageItem, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is set after the nested try, so it is still attached when text or image
            // binding fails.
            topicHolder.itemView.setOnClickListener(view -> openScheme(topic, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openScheme(HotTopic topic, View view) {
        try {
            DealNavigator.navigate(context, topic.getScheme());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (topics == null) {
            return 0;
        } else {
            return topics.size();
        }
    }

    public void refreshItem(int index) {
        notifyItemChanged(index);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        View leftLine;
        View rightLine;
        PercentRelativeLayout mainItem;
        ImageView imageItem;
        TextView textItem;

        public TopicViewHolder(View view) {
            super(view);
            leftLine = (View) view.findViewById(R.id.left_line);
            rightLine = (View) view.findViewById(R.id.right_line);
            mainItem = (PercentRelativeLayout) view.findViewById(R.id.main_item);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
            textItem = (TextView) view.findViewById(R.id.text_item);
        }
    }
}
