/*
 * Exercises the tag detail form: a brand row that starts a brand picker for a result, a product
 * row that starts a product picker, a price field, and a confirm button that sets a result holding
 * a TipInfoModel under "moonshow_tip". The pickers never run. Each test clicks, pops the recorded
 * started intent and feeds an answer back with receiveResult, so that order of steps is needed for
 * the form to see a brand. A later brand answer replaces the earlier one completely.
 */
package com.draleren.expressnews.moonshow.compose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowTipInfo;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddBrand;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.ActivityMoonShowAddProduct;
import com.draleren.expressnews.moonshow.compose.editphoto.brand.BrandHistoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TipInfoTest {

    @Test
    public void aPickedBrandAndATypedPriceMakeTheTag() {
        ActivityMoonShowTipInfo activity = Robolectric.buildActivity(ActivityMoonShowTipInfo.class).setup().get();
        activity.findViewById(R.id.brand_layout).performClick();
        // Pops the intent that the click recorded; passing this same intent to receiveResult lets
        // the activity match its own request code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityMoonShowAddBrand.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's answer is read from the extras enname, cnname and id.
        Intent brand = new Intent().putExtra("enname", "Nike").putExtra("cnname", "耐克").putExtra("id", "b1");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, brand);
        assertEquals("Nike", ((TextView) activity.findViewById(R.id.brand_hint)).getText().toString());
        // Receiving a brand also records it as the newest brand history entry.
        assertEquals("耐克", BrandHistoryUtil.getHistory(activity).get(0).getTitleCn());

        activity.findViewById(R.id.spname_layout).performClick();
        Intent product = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMoonShowAddProduct.class.getName(), product.getComponent().getClassName());
        // The product picker is told which brand it is for through the brand's English name under
        // "brandname".
        assertEquals("Nike", product.getStringExtra("brandname"));

        ((EditText) activity.findViewById(R.id.price_edit_text)).setText("007.50");
        activity.findViewById(R.id.right_text).performClick();
        TipInfoModel tag = (TipInfoModel) shadowOf(activity).getResultIntent().getSerializableExtra("moonshow_tip");
        assertEquals("b1", tag.getBrand().getId());
        assertEquals("7.5", tag.getPrice().getValue());
        assertEquals("USD", tag.getPrice().getUnit());
    }

    @Test
    public void aSecondBrandWithOnlyAChineseNameReplacesTheFirstInTheTag() {
        ActivityMoonShowTipInfo activity = Robolectric.buildActivity(ActivityMoonShowTipInfo.class).setup().get();
        activity.findViewById(R.id.brand_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("enname", "Nike").putExtra("cnname", "耐克").putExtra("id", "b1"));
        activity.findViewById(R.id.brand_layout).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This answer has no English name and a new id, b7.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cnname", "无印良品").putExtra("id", "b7"));
        assertEquals("无印良品", ((TextView) activity.findViewById(R.id.brand_hint)).getText().toString());

        activity.findViewById(R.id.right_text).performClick();
        TipInfoModel tag = (TipInfoModel) shadowOf(activity).getResultIntent().getSerializableExtra("moonshow_tip");
        // Nothing from the first brand is kept: the id is b7, and the display name falls back to
        // the Chinese name because the English name is missing.
        assertEquals("b7", tag.getBrand().getId());
        assertEquals("无印良品", tag.getDisplayBrandName());
    }
}
