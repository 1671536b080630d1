package com.mb.library.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.utils.ShareAction;

/**
 * The share menu: a popup at the bottom of the screen with the nine share channels. A tap hands
 * the row to the screen's item listener, which asks getItemType(row) for the channel: 0 WeChat
 * friend, 1 WeChat moments, 2 Weibo, 3 QQ, 4 Qzone, 5 Facebook, 6 mail, 7 copy link, 8 SMS.
 * When the screen learns that the share went through it calls notifyShared(), and the share of
 * shareInfo is reported (ShareAction), its new count going to the share callback. In custom mode
 * the menu shares the screen's own picture, which has no link: the copy-link row is left out.
 */
public class SharePopup {

    /** Channel of each row, in row order. */
    private static final int[] ITEM_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /** Platform name of each channel, as the share reports and analytics name it. */
    private static final String[] PLATFORMS = {"wechatfriend", "wechat", "weibo", "qq", "qqzone",
            "facebook", "email", "copylink", "message"};

    /** Told the row a user picked, after the item listener. */
    public interface OnPlatformSelectedListener {
        void onPlatformSelected(int row);
    }

    /** What the share is about; set by the screen before show(). */
    public ShareInfo shareInfo;

    private Activity activity;
    private final Tracker tracker;
    private final PopupWindow popupWindow;
    private final Context context;
    private final GridView grid;
    private int[] itemTypes = ITEM_TYPES;
    private AdapterView.OnItemClickListener itemListener;
    private OnPlatformSelectedListener platformListener;
    private ShareAction.ShareCallback shareCallback;
    private View anchor;

    public SharePopup(Activity activity) {
        this(activity, null, null);
    }

    /** article is the post being shared; taps are counted on tracker when there is one. */
    public SharePopup(Context context, Object article, Tracker tracker) {
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.tracker = tracker;
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.share_popup_layout, null);
        grid = content.findViewById(R.id.share_grid);
        setCustomMode(false);
        grid.setOnItemClickListener(this::onItemClick);
        content.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory("share")
                    .setAction(PLATFORMS[getItemType(position)]).build());
        }
        if (itemListener != null) {
            itemListener.onItemClick(parent, view, position, id);
        }
        if (platformListener != null) {
            platformListener.onPlatformSelected(position);
        }
    }

    public void setCustomMode(boolean custom) {
        itemTypes = custom ? new int[]{0, 1, 2, 3, 4, 5, 6, 8} : ITEM_TYPES;
        String[] labels = context.getResources().getStringArray(LanguageSettings.isChinese(context)
                ? R.array.share_platforms : R.array.share_platforms_en);
        String[] rows = new String[itemTypes.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = labels[itemTypes[i]];
        }
        grid.setAdapter(new ArrayAdapter<String>(context, R.layout.share_popup_item, rows));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnPlatformSelectedListener(OnPlatformSelectedListener listener) {
        this.platformListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareCallback(ShareAction.ShareCallback callback) {
        this.shareCallback = callback;
    }

    /** The channel of a row (see the class comment). */
    public int getItemType(int position) {
        return itemTypes[position];
    }

    public int getPlatformType(int position) {
        return getItemType(position);
    }

    /** Shows the menu at the bottom of the window that holds anchor. */
    public void show(View anchor) {
        this.anchor = anchor;
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void hide() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    /** The share went through: reports it for shareInfo and closes the menu. */
    public void notifyShared() {
        dismiss();
        if (shareInfo != null && activity != null) {
            ShareAction action = new ShareAction(activity, anchor, shareInfo);
            action.setShareCallback(shareCallback);
            action.execute();
        }
    }

    public void onShareSuccess() {
        notifyShared();
    }

    public void notifyShareSuccess() {
        notifyShared();
    }
}
