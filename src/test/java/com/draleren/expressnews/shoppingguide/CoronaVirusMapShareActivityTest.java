/*
 * Checks CoronaVirusMapShareActivity, which lays out a statistics card from a CoronaVirusInfo
 * extra, shows a QR code for the info's adjust url, saves the card as a picture and opens a share
 * menu. info fills every statistic the card shows and region makes one region entry; open waits
 * until the activity's private imagePath is set, which marks the saved picture. decode reads the
 * QR bitmap back with ZXing so the link can be compared. The second test feeds over-long region
 * names to check how regions that do not fit three columns wrap to a second row.
 */
package com.draleren.expressnews.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.draleren.expressnews.shoppingguide.detail.CoronaVirusMapShareActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fr.com.belvonor.android.R;
import model.CoronaVirusInfo;

@RunWith(RobolectricTestRunner.class)
public class CoronaVirusMapShareActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // FileProvider keeps the folders of the first test's data directory; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void tearDown() {
        // Drains main-looper work the activity queued before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CoronaVirusInfo.RegionStatistic region(String name, String count) {
        CoronaVirusInfo.RegionStatistic region = new CoronaVirusInfo.RegionStatistic();
        region.stateName = name;
        region.showCountNum = count;
        return region;
    }

    /**
     * The card's local line comes from CA with 9000 cases and its follower line from viewNum 1234.
     */
    private static CoronaVirusInfo info(List<CoronaVirusInfo.RegionStatistic> regions) {
        CoronaVirusInfo info = new CoronaVirusInfo();
        info.title = "COVID-19 in the US";
        info.viewNum = 1234;
        info.androidAdjustUrl = "http://deals.example/covid";
        info.allStatistics = new CoronaVirusInfo.AllStatistic();
        info.allStatistics.time = "2020-04-01 10:00";
        info.allStatistics.timeZone = "EST";
        info.allStatistics.countryName = "US";
        info.allStatistics.showCountNum = "200,000";
        info.allStatistics.showAddNum = "+20,000";
        info.allStatistics.showDeathNum = "4,000";
        info.regionStatistics = regions;
        info.locationStatistics = new CoronaVirusInfo.LocationStatistic();
        info.locationStatistics.stateName = "CA";
        info.locationStatistics.countNum = 9000;
        return info;
    }

    /** The share screen with the card of info, waited on until its picture is saved. */
    private CoronaVirusMapShareActivity open(CoronaVirusInfo info) throws InterruptedException {
        Intent intent = new Intent(app, CoronaVirusMapShareActivity.class).putExtra("corona_virus_info", info);
        CoronaVirusMapShareActivity activity = Robolectric.buildActivity(CoronaVirusMapShareActivity.class, intent).setup().get();
        // Up to 500 polls of 20 ms; imagePath stays null until the picture is saved, and on
        // timeout the activity is returned anyway.
        for (int i = 0; i < 500 && ReflectionHelpers.getField(activity, "imagePath") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, with the width as stride, into one array;
        // RGBLuminanceSource turns them into grey levels, HybridBinarizer into black and white,
        // and MultiFormatReader returns the encoded text or throws when it finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theCardIsSavedAsAPictureAndSharedThroughTheMenu() throws Exception {
        List<CoronaVirusInfo.RegionStatistic> regions = new ArrayList<>();
        regions.add(region("NY", "80,000"));
        regions.add(region("NJ", "20,000"));
        CoronaVirusMapShareActivity activity = open(info(regions));
        assertEquals("COVID-19 in the US", text(activity, R.id.title));
        // The time line joins a fixed prefix, the date, the zone in parentheses and the country.
        assertEquals("截止日期 2020-04-01 10:00 (EST) US", text(activity, R.id.time));
        assertEquals("200,000", text(activity, R.id.diagnosis_sum));
        // The second region shows in region_details_2 as its name and count separated by a space.
        assertEquals("NJ 20,000", text(activity, R.id.region_details_2));
        assertEquals("我所在的CA，累计确诊9000例。", text(activity, R.id.local_info));
        assertEquals("我是第 1234 位关注者", text(activity, R.id.view_num));
        assertEquals("长按扫码查看美国实时疫情", text(activity, R.id.qr_code_tips));
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // The QR code must encode androidAdjustUrl.
        assertEquals("http://deals.example/covid", decode(qr));

        // The saved file must be non-empty and the picture must also show in share_image.
        File saved = new File((String) ReflectionHelpers.getField(activity, "imagePath"));
        assertTrue(saved.length() > 0);
        assertTrue(((ImageView) activity.findViewById(R.id.share_image)).getDrawable() instanceof BitmapDrawable);
        // The share menu opens without a tap, as the latest PopupWindow, with eight targets; the
        // eighth's text does not contain "link".
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView grid = menu.getContentView().findViewById(R.id.share_grid);
        assertEquals(8, grid.getAdapter().getCount());
        assertFalse(grid.getAdapter().getItem(7).toString().contains("link"));

        // Target 0 reports a cancelled share in a toast; target 6 opens a chooser around an
        // ACTION_SEND of the jpeg through a content Uri whose path ends with the saved file's
        // name.
        grid.performItemClick(null, 0, 0);
        assertEquals("Share cancelled", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 6, 6);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertTrue(picture.getPath().endsWith(saved.getName()));
    }

    @Test
    public void regionsThatDoNotFitThreeColumnsMoveDownAndStayVisible() throws Exception {
        List<CoronaVirusInfo.RegionStatistic> regions = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C"}) {
            // new String(new char[93]) holds 93 NUL characters; replacing them gives a name of 93
            // copies of the letter.
            regions.add(region(new String(new char[93]).replace('\0', name.charAt(0)), "80,000"));
        }
        CoronaVirusMapShareActivity activity = open(info(regions));
        View card = activity.findViewById(R.id.share_content);
        // Names this long leave the third column hidden.
        assertEquals(View.GONE, card.findViewById(R.id.column_3).getVisibility());
        // the second row starts with the third region in two columns, the second in one
        TextView secondRow = card.findViewById(R.id.region_details_4);
        assertEquals(View.VISIBLE, secondRow.getVisibility());
        // Which of B or C starts the second row depends on whether the row above kept two columns
        // or one, so the pattern accepts either.
        assertTrue(secondRow.getText().toString().matches("[BC]{93} 80,000"));
    }
}
