package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/**
 * A post's photo before the post editor: a cropped photo from the picker (extra "image_uri") or
 * the photo tapped in the editor (extras "tip_image_list", "tip_image_edit_info_list",
 * "tip_image_click_pos"). The title's right button hands the photos on to the editor
 * (ActivityMoonShowPost, which takes them in onNewIntent when it is open).
 */
public class ActivityMoonShowAddTip extends SlideBackAppCompatActivity {

    /** A photo's files: the cropped one and, once a filter made one, the filtered one; where it was taken, when known. */
    public static class TipEditInfo {
        public String mNewPath;
        public String mFilteredPath;
        public Coordinates mGpsLocation;
    }

    private JSONArray tipImages;
    private JSONArray editInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_activity_add_tip);
        Intent intent = getIntent();
        String path = intent.getStringExtra("image_uri");
        String shown;
        if (path != null) {
            JSONObject image = new JSONObject();
            image.put("imagePath", path);
            tipImages = new JSONArray();
            tipImages.add(image);
            TipEditInfo info = new TipEditInfo();
            info.mNewPath = path;
            editInfos = new JSONArray();
            editInfos.add(info);
            shown = path;
        } else {
            tipImages = JSON.parseArray(intent.getStringExtra("tip_image_list"));
            editInfos = JSON.parseArray(intent.getStringExtra("tip_image_edit_info_list"));
            shown = tipImages.getJSONObject(intent.getIntExtra("tip_image_click_pos", 0)).getString("imagePath");
        }
        setTitleBarMode(0);
        ImageLoader.load(this, R.drawable.deal_placeholder, (ImageView) findViewById(R.id.add_tip_image), shown);
    }

    @Override
    public void onRightTitleClick(View v) {
        Intent intent = new Intent().setClassName(this, "com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowPost");
        intent.putExtras(getIntent());
        intent.putExtra("tip_image_list", tipImages.toJSONString());
        intent.putExtra("tip_image_edit_info_list", JSON.toJSONString(editInfos));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setChineseTitle() {
        titleBar.setBtnText("下一步");
    }

    @Override
    protected void setEnglishTitle() {
        titleBar.setBtnText("Next");
    }
}
