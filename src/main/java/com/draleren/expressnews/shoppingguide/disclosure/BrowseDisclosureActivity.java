/*
 * Opens a screen that loads one disclosure by the "id" extra in its intent and fills in the title,
 * price and state once the reply arrives. The activity itself is the listener for the request. A
 * failed request, or a reply without data, only shows a toast, and the fields stay as the layout
 * left them.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DisclosureItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.ProfileDataService;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.DisclosureResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/** Shows a disclosure that is not a deal yet (in review or rejected): its title, price and state. */
public class BrowseDisclosureActivity extends AppCompatActivity implements ProtocolListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_disclosure_layout);
        setTitle(LanguageSettings.isChinese(this) ? "我的爆料" : "My Disclosure");
        // The layout is set first so the views exist before the reply fills them. Nothing loads
        // until the request answers.
        new ProfileDataService(this).loadDisclosure(getIntent().getStringExtra("id"), this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        DisclosureResponse reply = (DisclosureResponse) response;
        // An unsuccessful reply, or one with no data, shows the server's tips and leaves the
        // screen unfilled.
        if (!reply.isSuccess() || reply.getResponseData() == null) {
            ToastUtil.show(reply.getTips());
            return;
        }
        DisclosureItem item = reply.getResponseData();
        ((TextView) findViewById(R.id.browse_disclosure_title)).setText(item.title);
        ((TextView) findViewById(R.id.browse_disclosure_price)).setText(item.price);
        ((TextView) findViewById(R.id.browse_disclosure_state)).setText(
                DisclosureRecyclerAdapter.stateText(item.disclosureState, LanguageSettings.isChinese(this)));
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        // A failed request shows an error message, and the screen stays empty.
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
