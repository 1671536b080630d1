/*
 * Tests the related-posts activity for a discount id and keyword. hint launches it and polls until
 * the hint text is set. It then checks that the adapter holds three posts plus a footer and
 * renders the hint followed by each ForegroundColorSpan's covered text in brackets, in getSpans
 * order. The two tests compare that string with and without a keyword.
 */
package com.draleren.expressnews.singleproduct;

import static com.draleren.expressnews.singleproduct.SearchSingleProResultActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpRelateListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The hint once the list is in, with the ranges of its coloured spans. */
    private static String hint(String keyword) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpRelateListActivity.class)
                .putExtra("discountId", 7001).putExtra("searchText", keyword);
        SpRelateListActivity activity = Robolectric.buildActivity(SpRelateListActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.sp_relate_hint);
        waitFor(() -> hint.getText().length() > 0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        assertEquals(3 + 1, list.getAdapter().getItemCount()); // the posts and the end footer
        Spanned text = (Spanned) hint.getText();
        StringBuilder spans = new StringBuilder(text.toString());
        // Each coloured span's text is appended after the plain text, so " [Nike] [3]" means both
        // the keyword and the count are coloured.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            spans.append(" [").append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append("]");
        }
        return spans.toString();
    }

    @Test
    public void theDiscountsPostsAreListedUnderTheKeywordAndTheirCountInColour() throws Exception {
        assertEquals("包含 Nike 的最新晒货和文章,3 个 [Nike] [3]", hint("Nike"));
    }

    @Test
    public void withoutAKeywordTheCountIsStillTheColouredPart() throws Exception {
        // A null keyword shows up in the hint as the word null and still gets its own coloured
        // span next to the count.
        assertEquals("包含 null 的最新晒货和文章,3 个 [null] [3]", hint(null));
    }
}
