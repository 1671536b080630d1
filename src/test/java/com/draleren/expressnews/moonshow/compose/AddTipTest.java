/*
 * Tests the photo tag editor. It takes an image path and an optional FlagTag. On the title bar's
 * right action, it starts the post editor with the image list and its edit info serialized as JSON
 * strings, then finishes. The second test adds a brand tip through the tag search result and
 * recreates the activity. It then checks that the tip still reaches the JSON passed on.
 */
package com.draleren.expressnews.moonshow.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowAddTip;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowSearchTag;
import com.draleren.expressnews.moonshow.model.FlagTag;
import com.mb.library.ui.widget.TopTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddTipTest {

    @Test
    public void aCroppedPhotoGoesOnToThePostEditorWithItsFiles() {
        // An empty FlagTag is enough, because the test only checks that it is passed on as a
        // serializable extra.
        FlagTag flag = new FlagTag();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowAddTip.class);
        intent.putExtra("image_uri", "/cache/image/1_photo.jpg");
        intent.putExtra("flagtagintent", flag);
        ActivityMoonShowAddTip tip = Robolectric.buildActivity(ActivityMoonShowAddTip.class, intent).setup().get();
        ((TopTitleView) tip.findViewById(R.id.top_title)).rightView.performClick();
        // The post editor's intent is only captured by the shadow; that activity is never run
        // here.
        Intent post = shadowOf(tip).getNextStartedActivity();
        assertEquals("com.draleren.expressnews.moonshow.compose.post.ActivityMoonShowPost", post.getComponent().getClassName());
        // The "tip_image_list" extra is a JSON array string, and its first element's "imagePath"
        // is the path given in "image_uri".
        assertEquals("/cache/image/1_photo.jpg", JSON.parseArray(post.getStringExtra("tip_image_list")).getJSONObject(0).getString("imagePath"));
        // The edit info list is parsed with fastjson into the activity's nested TipEditInfo type.
        // Its mNewPath field is read directly.
        ActivityMoonShowAddTip.TipEditInfo info = JSON.parseArray(post.getStringExtra("tip_image_edit_info_list"), ActivityMoonShowAddTip.TipEditInfo.class).get(0);
        assertEquals("/cache/image/1_photo.jpg", info.mNewPath);
        assertTrue(post.getSerializableExtra("flagtagintent") instanceof FlagTag);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void aTagAddedBeforeTheScreenIsRecreatedGoesOnWithThePhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoonShowAddTip.class);
        intent.putExtra("image_uri", "/cache/image/1_photo.jpg");
        // The controller is kept so the same activity can be recreated later with its original
        // intent.
        ActivityController<ActivityMoonShowAddTip> controller = Robolectric.buildActivity(ActivityMoonShowAddTip.class, intent).setup();
        // Tapping the image area starts the tag search for a result. The search activity itself is
        // not run.
        controller.get().findViewById(R.id.add_tip_image).performClick();
        ShadowActivity.IntentForResult search = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(ActivityMoonShowSearchTag.class.getName(), search.intent.getComponent().getClassName());
        TipInfoModel picked = new TipInfoModel();
        BrandModel brand = new BrandModel();
        brand.setTitleEn("Nike");
        picked.setBrand(brand);
        // The result is delivered straight to the editor, as if the search had returned a tip
        // whose brand has only an English title.
        shadowOf(controller.get()).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("extra_moon_show_tip", picked));

        // recreate saves instance state, destroys the activity and builds a new one. The tip must
        // be restored from that state for the assertion below to pass.
        ActivityMoonShowAddTip tip = controller.recreate().get();
        ((TopTitleView) tip.findViewById(R.id.top_title)).rightView.performClick();
        Intent post = shadowOf(tip).getNextStartedActivity();
        // The tip sits in the first image's "tipInfoList", with its brand's English title under
        // the "titleEn" key.
        JSONArray tips = JSON.parseArray(post.getStringExtra("tip_image_list")).getJSONObject(0).getJSONArray("tipInfoList");
        assertEquals("Nike", tips.getJSONObject(0).getJSONObject("brand").getString("titleEn"));
    }
}
