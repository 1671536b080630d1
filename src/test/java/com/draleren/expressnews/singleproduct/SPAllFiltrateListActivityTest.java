/*
 * Runs the filter list activity under Robolectric. open builds the launch intent from a type, a
 * JSON data string and an optional pre-checked list, runs the activity through setup and drains
 * the main looper. rows flattens the adapter into strings so a test can compare the whole list in
 * one assertion. The first test covers letter grouping, a case-insensitive search, checking a row
 * and the result returned by the done button. The second covers the empty view after a search with
 * no match.
 */
package com.draleren.expressnews.singleproduct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Brand;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.Store;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.filter.SPAllFiltrateListActivity;
import com.mb.library.ui.widget.setionList.SectionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPAllFiltrateListActivityTest {

    /**
     * The main looper is idled after setup so work posted during creation has run before the
     * caller reads views. The checked extra is only added when the list is non-null, so null
     * leaves it absent.
     */
    private static Activity open(int type, String data, ArrayList<?> checked) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SPAllFiltrateListActivity.class).putExtra("type", type).putExtra("data", data);
        if (checked != null) intent.putExtra("checked", checked);
        Activity activity = Robolectric.buildActivity(SPAllFiltrateListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows as shown: "[X]" for a section header, else the row's text. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Items that are SectionItem instances are read through the adapter's own view, so the
        // string is the text that row displays. Any other item is wrapped in brackets using its
        // toString.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof SectionItem
                    ? ((TextView) list.getAdapter().getView(i, null, list)).getText().toString() : "[" + item + "]");
        }
        return rows;
    }

    @Test
    public void brandsAreListedByLetterSearchedIgnoringCaseAndTheCheckedOnesReturned() {
        Brand checked = new Brand();
        checked.setName("Apple");
        ArrayList<Brand> preChecked = new ArrayList<>();
        preChecked.add(checked);
        // Type 1 carries Brand data. As the expected rows show, "3M" starts with a digit and is
        // grouped under "#" ahead of the letters, and "adidas" and "Apple" share the A group.
        Activity activity = open(1, "[{\"id\":\"1\",\"name\":\"Nike\"},{\"id\":\"2\",\"name\":\"Apple\"},"
                + "{\"id\":\"3\",\"name\":\"3M\"},{\"id\":\"4\",\"name\":\"adidas\"}]", preChecked);
        ListView list = activity.findViewById(R.id.source_list);
        assertEquals("[[#], 3M, [A], adidas, Apple, [N], Nike]", rows(list).toString());
        TextView done = activity.findViewById(R.id.img_done);
        // One pre-checked brand gives the count 1 in the done button's text.
        assertEquals("Sure(1)", done.getText().toString());

        EditText search = activity.findViewById(R.id.search_edittext);
        search.setText("NIKE");
        // Idling here lets the filtering triggered by the text change run before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[[N], Nike]", rows(list).toString());
        // After the search, index 0 is the N entry and index 1 is Nike; clicking it checks a
        // second item, so the count becomes 2.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Sure(2)", done.getText().toString());

        done.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned list has the pre-checked Apple first, followed by Nike as it was picked.
        List<Brand> result = (List<Brand>) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("Apple", result.get(0).getName());
        assertEquals("Nike", result.get(1).getName());
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyText() {
        // Type 0 carries Store data with an empty pre-checked list.
        Activity activity = open(0, "[{\"id\":\"1\",\"name\":\"Amazon\"}]", new ArrayList<Store>());
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("zz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.allfilters_empty).getVisibility());
        // With nothing matched, the empty view is visible and the done button is gone.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.img_done).getVisibility());
    }
}
