package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/**
 * A post's photo before the post editor: a cropped photo from the picker (extra "image_uri") or
 * the photo tapped in the editor (extras "tip_image_list", "tip_image_edit_info_list",
 * "tip_image_click_pos"). A tap on the photo adds a tag there, picked in the tag search. The
 * title's right button hands the photos on to the editor (ActivityMoonShowPost, which takes them
 * in onNewIntent when it is open).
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
    /** The photo shown, and where on it (fractions of its size) it was last touched. */
    private JSONObject shownImage;
    private float touchX = 0.5f;
    private float touchY = 0.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_activity_add_tip);
        Intent intent = getIntent();
        String path = intent.getStringExtra("image_uri");
        String shown;
        if (savedInstanceState != null) {
            tipImages = JSON.parseArray(savedInstanceState.getString("tip_image_list"));
            editInfos = JSON.parseArray(savedInstanceState.getString("tip_image_edit_info_list"));
            shownImage = tipImages.getJSONObject(savedInstanceState.getInt("tip_image_click_pos", 0));
            shown = shownImage.getString("imagePath");
            touchX = savedInstanceState.getFloat("touch_x", 0.5f);
            touchY = savedInstanceState.getFloat("touch_y", 0.5f);
        } else if (path != null) {
            JSONObject image = new JSONObject();
            image.put("imagePath", path);
            tipImages = new JSONArray();
            tipImages.add(image);
            TipEditInfo info = new TipEditInfo();
            info.mNewPath = path;
            editInfos = new JSONArray();
            editInfos.add(info);
            shown = path;
            shownImage = image;
        } else {
            tipImages = JSON.parseArray(intent.getStringExtra("tip_image_list"));
            editInfos = JSON.parseArray(intent.getStringExtra("tip_image_edit_info_list"));
            shownImage = tipImages.getJSONObject(intent.getIntExtra("tip_image_click_pos", 0));
            shown = shownImage.getString("imagePath");
        }
        setTitleBarMode(0);
        ImageView image = (ImageView) findViewById(R.id.add_tip_image);
        ImageLoader.load(this, R.drawable.deal_placeholder, image, shown);
        image.setOnTouchListener(this::onImageTouch);
        image.setOnClickListener(v -> startActivityForResult(new Intent(this, ActivityMoonShowSearchTag.class), 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tip_image_list", tipImages.toJSONString());
        outState.putString("tip_image_edit_info_list", JSON.toJSONString(editInfos));
        outState.putInt("tip_image_click_pos", Math.max(0, tipImages.indexOf(shownImage)));
        outState.putFloat("touch_x", touchX);
        outState.putFloat("touch_y", touchY);
    }

    private boolean onImageTouch(View v, MotionEvent event) {
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            touchX = event.getX() / v.getWidth();
            touchY = event.getY() / v.getHeight();
        }
        return false;
    }

    /** A tag picked in the tag search goes on the photo shown, where it was touched. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            TipInfoModel tip = (TipInfoModel) data.getSerializableExtra("extra_moon_show_tip");
            tip.setX(touchX);
            tip.setY(touchY);
            JSONArray tips = shownImage.getJSONArray("tipInfoList");
            if (tips == null) {
                tips = new JSONArray();
                shownImage.put("tipInfoList", tips);
            }
            tips.add(JSON.toJSON(tip));
        }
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
