package com.draleren.expressnews.moonshow.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowAddTip;
import com.draleren.expressnews.moonshow.model.FlagTag;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddTipTest {

    @Test
    public void aCroppedPhotoGoesOnToThePostEditorWithItsFiles() {
        FlagTag flag = new FlagTag();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowAddTip.class);
        intent.putExtra("image_uri", "/cache/image/1_photo.jpg");
        intent.putExtra("flagtagintent", flag);
        ActivityMoonShowAddTip tip = Robolectric.buildActivity(ActivityMoonShowAddTip.class, intent).setup().get();
        ((TopTitleView) tip.findViewById(R.id.top_title)).rightView.performClick();
        Intent post = shadowOf(tip).getNextStartedActivity();
        assertEquals("com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowPost", post.getComponent().getClassName());
        assertEquals("/cache/image/1_photo.jpg", JSON.parseArray(post.getStringExtra("tip_image_list")).getJSONObject(0).getString("imagePath"));
        ActivityMoonShowAddTip.TipEditInfo info = JSON.parseArray(post.getStringExtra("tip_image_edit_info_list"), ActivityMoonShowAddTip.TipEditInfo.class).get(0);
        assertEquals("/cache/image/1_photo.jpg", info.mNewPath);
        assertTrue(post.getSerializableExtra("flagtagintent") instanceof FlagTag);
        assertTrue(tip.isFinishing());
    }
}
