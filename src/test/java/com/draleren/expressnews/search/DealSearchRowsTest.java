/*
 * Robolectric tests that bind single rows of several list adapters directly, without a
 * RecyclerView. bind asks the adapter for the view type at a position, creates a holder under a
 * FrameLayout that belongs to a plain Activity, and binds it there. Each test then checks the
 * bound views and drives clicks: the no-result link, the expired switch's listener, keyword rows
 * for history and suggestions, subcategory chips led by "All", and category rows that check the
 * tapped one.
 */
package com.draleren.expressnews.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.search.SearchKeyItem;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.draleren.expressnews.home.SelecteCategorySubAdapter;
import com.draleren.expressnews.overseas.GuideSubcategoriesAdapter;
import com.draleren.expressnews.search.adapter.DealSearchNoResultAdapter;
import com.draleren.expressnews.search.adapter.ExpireSwitchSubAdapter;
import com.draleren.expressnews.search.adapter.SearchKeyV3Adapter;
import com.draleren.expressnews.viewholder.deal.CategoryViewHolder;
import com.draleren.expressnews.viewholder.search.ExpireSwitchViewHolder;
import com.draleren.expressnews.viewholder.search.SearchKeyViewHolder;
import com.draleren.expressnews.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The deal search rows and the subcategory chips, bound as a list binds them. */
@RunWith(RobolectricTestRunner.class)
public class DealSearchRowsTest {

    private Activity host;
    /**
     * Used only as the parent passed to onCreateViewHolder; it is never attached to the activity's
     * window.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(host);
    }

    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        // Taking the view type from the position makes adapters with several row kinds create the
        // right holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void noResultRowLinksToTheStoreSearch() {
        DealSearchNoResultAdapter adapter = new DealSearchNoResultAdapter(host, new LinearLayoutHelper());
        adapter.setLinkUrl("https://store.example/s?k=tv");
        assertEquals(1, adapter.getItemCount());
        TextView text = (TextView) bind(adapter, 0).itemView;
        // The row text is cast to Spanned and is expected to carry a ClickableSpan. Calling
        // onClick on the first span stands for a tap on the link.
        Spanned shown = (Spanned) text.getText();
        assertTrue(shown.toString().startsWith("No deals found"));
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        links[0].onClick(text);
        // The adapter was given host as its context, so the started intent is read from host's
        // shadow.
        assertEquals(WebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSwitchReportsItsNewState() {
        ExpireSwitchSubAdapter adapter = new ExpireSwitchSubAdapter(host, new LinearLayoutHelper());
        CheckableItem item = new CheckableItem();
        // Two items are set, but the count stays 1: a single switch row is expected whatever the
        // list holds.
        adapter.setData(new ArrayList<>(Arrays.asList(item, new CheckableItem())));
        assertEquals(1, adapter.getItemCount());
        final Boolean[] reported = {null};
        adapter.setOnCheckedChangeListener((button, checked) -> reported[0] = checked);
        ExpireSwitchViewHolder holder = (ExpireSwitchViewHolder) bind(adapter, 0);
        // Binding alone must not fire the listener.
        assertNull(reported[0]);
        holder.expireCheckBox.performClick();
        // performClick toggles the unchecked box to checked, so the listener gets TRUE.
        assertEquals(Boolean.TRUE, reported[0]);
    }

    @Test
    public void keywordRowsTellHistoryFromSuggestionsAndReportTheirPosition() {
        SearchKeyItem history = new SearchKeyItem();
        history.setStr("tv");
        // Only the first item is marked as history; the suggestion keeps the default.
        history.setHistorylist(true);
        SearchKeyItem suggestion = new SearchKeyItem();
        suggestion.setStr("tv stand");
        SearchKeyV3Adapter adapter = new SearchKeyV3Adapter(host, new ArrayList<>(Arrays.asList(history, suggestion)));
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((p, v, position, id) -> clicked[0] = position);
        SearchKeyViewHolder first = (SearchKeyViewHolder) bind(adapter, 0);
        SearchKeyViewHolder second = (SearchKeyViewHolder) bind(adapter, 1);
        assertEquals("tv", first.keyText.getText().toString());
        assertEquals(View.VISIBLE, first.historyIcon.getVisibility());
        assertEquals(View.GONE, second.historyIcon.getVisibility());
        second.keyLayout.performClick();
        // The click on the second row's keyLayout reports position 1 as the listener's third
        // argument.
        assertEquals(1, clicked[0]);
    }

    private static CategoryModel category(String id, String name) {
        CategoryModel c = new CategoryModel();
        c.category_id = id;
        c.name_ch = name;
        return c;
    }

    @Test
    public void subcategoryChipsStartWithAllAndSelectOnce() {
        CategoryModel parentCategory = category("1", "Home");
        parentCategory.subcategories = Arrays.asList(category("11", "Kitchen"), category("12", "Garden"));
        GuideSubcategoriesAdapter adapter = new GuideSubcategoriesAdapter(host, parentCategory);
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(clicks::add);
        // Two subcategories plus the leading "All" chip make three items, so position 2 is Garden.
        assertEquals(3, adapter.getItemCount());
        TextView all = (TextView) bind(adapter, 0).itemView.findViewById(com.belvonor.android.R.id.subcategory);
        assertEquals("All", all.getText().toString());
        TextView garden = (TextView) bind(adapter, 2).itemView.findViewById(com.belvonor.android.R.id.subcategory);
        assertEquals("Garden", garden.getText().toString());
        garden.performClick();
        garden.performClick();
        // Two clicks on the same chip are reported once: the second click on the already selected
        // chip adds nothing.
        assertEquals(Arrays.asList(2), clicks);
        // bind creates a new holder, so the selected state comes from the adapter, not from the
        // view that was clicked.
        assertTrue(((TextView) bind(adapter, 2).itemView.findViewById(com.belvonor.android.R.id.subcategory)).isSelected());
    }

    @Test
    public void categoryRowsListTheirNamesAndReportTheTap() {
        SelecteCategorySubAdapter adapter = new SelecteCategorySubAdapter(host, new LinearLayoutHelper(),
                new ArrayList<>(Arrays.asList(category("1", "Home"), category("2", "Garden"))));
        final Object[] tapped = {null};
        adapter.setOnItemClickListener((position, data) -> tapped[0] = data);
        CategoryViewHolder row = (CategoryViewHolder) bind(adapter, 1);
        assertEquals("Garden", row.itemName.getText().toString());
        // Before any tap, no row shows the check icon.
        assertEquals(View.GONE, row.selectIcon.getVisibility());
        row.itemView.performClick();
        assertEquals("2", ((CategoryModel) tapped[0]).category_id);
        // the tapped category is the one checked
        assertEquals(View.VISIBLE, ((CategoryViewHolder) bind(adapter, 1)).selectIcon.getVisibility());
        // Both rows are bound into fresh holders, so the icons reflect what the adapter recorded
        // for the tap.
        assertEquals(View.GONE, ((CategoryViewHolder) bind(adapter, 0)).selectIcon.getVisibility());
    }
}
