/*
 * Robolectric test of the notice shown after a prize exchange, run while logged in against a
 * StandInServer started and stopped around it. The notice is started with an intent carrying the
 * type, the prize name and the code. The test checks that the text names the prize and that the
 * copy button puts the code on the system clipboard. It then checks that the clickable span in the
 * text opens PrizeActivity, whose list, once loaded from the server, shows the same prize and code
 * first.
 */
package com.draleren.expressnews.push;

import static com.draleren.expressnews.push.PushTestSupport.logIn;
import static com.draleren.expressnews.push.PushTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.push.prizeadd.ExchangeSuccessActivity;
import com.draleren.expressnews.push.prizeadd.PrizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeSuccessActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNoticeCopiesTheCodeAndLinksToTheUsersCoupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("alice@example.com", "alice-pass");
        // Type 0 with name and code extras, and the notice text is expected to start by quoting
        // the name.
        Intent intent = new Intent(app, ExchangeSuccessActivity.class).putExtra("type", 0)
                .putExtra("prizeaddName", "Amazon gift card 10 €").putExtra("prizeaddCode", "AMZ-10-7Q4K");
        ExchangeSuccessActivity notice = Robolectric.buildActivity(ExchangeSuccessActivity.class, intent).setup().get();
        TextView info = notice.findViewById(R.id.exchange_success_info);
        assertTrue(info.getText().toString().startsWith("You have successfully exchange 'Amazon gift card 10 €'"));

        notice.findViewById(R.id.copy_exchange_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AMZ-10-7Q4K", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The notice text is a Spanned whose first ClickableSpan is the link, and calling its
        // onClick directly avoids needing layout coordinates for a tap.
        Spanned text = (Spanned) info.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(info);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and PrizeActivity is built from it by hand.
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), next.getComponent().getClassName());
        PrizeActivity prizes = Robolectric.buildActivity(PrizeActivity.class, next).setup().get();
        ListView list = prizes.findViewById(R.id.prize_list);
        // The adapter is set only after the server replies, so the wait must come before reading
        // item 0, which holds the name and code on two lines.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Amazon gift card 10 €\nAMZ-10-7Q4K", list.getAdapter().getItem(0));
    }
}
