/*
 * Opens the photo tag viewer on one image that carries two brand tags and checks the labels it
 * draws over the photo and the toast a tap produces. The image path points at no file, so only the
 * tag overlay is exercised.
 */
package com.draleren.expressnews.moonshow.compose;

import static com.belvonor.android.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.ShowTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowTipActivityTest {

    private static TipInfoModel tag(String en, String cn) {
        // Both tags get the same 0.5, 0.5 position, so they differ only by brand names.
        TipInfoModel tag = new TipInfoModel();
        BrandModel brand = new BrandModel();
        brand.setTitleEn(en);
        brand.setTitleCn(cn);
        tag.setBrand(brand);
        tag.setX(0.5f);
        tag.setY(0.5f);
        return tag;
    }

    @Test
    public void thePhotoShowsItsTagsAndATapNamesTheBrand() {
        MoonShowImage image = new MoonShowImage();
        image.setUrl("/no/such/photo.jpg");
        // The second tag has an empty English name, so its label falls back to the Chinese name.
        image.setTips(Arrays.asList(tag("Nike", "耐克"), tag("", "无印良品")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTipActivity.class);
        intent.putExtra("image", image);
        ShowTipActivity activity = Robolectric.buildActivity(ShowTipActivity.class, intent).setup().visible().get();
        ViewGroup tips = activity.findViewById(R.id.st_tip_image_view);
        assertEquals(Arrays.asList("Nike", "无印良品"), visibleTexts(tips));
        // Child 2 of the tip view is the second tag's view, and its toast uses the same Chinese
        // fallback name as the label.
        tips.getChildAt(2).performClick();
        assertEquals("Click : 无印良品", ShadowToast.getTextOfLatestToast());
    }
}
