/*
 * Lists the saved cards by requesting them with the LIST tag and filling a plain string adapter
 * with one label per card. A parallel cards list is kept for taps to index into. In manage mode a
 * tap opens a confirmation dialog whose confirm sends a remove request with a null tag. All
 * replies come to onResponse: the LIST tag rebuilds the list, another successful reply requests
 * the list again, and a failed one shows its tips.
 */
package com.draleren.expressnews.local.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.ConfirmDialog;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** The account's saved payment cards; in manage mode a tap offers to remove the card. */
public class ManageCardsActivity extends AppCompatActivity implements ProtocolListener {

    private static final String EXTRA_MANAGE = "manage";
    /**
     * This tag is passed as the extra of the list request and compared in onResponse to tell a
     * list reply from a remove reply.
     */
    private static final String LIST = "cards";

    private final List<UserApi.Card> cards = new ArrayList<UserApi.Card>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /**
     * Passing manage as true makes rows tappable for removal, and false only shows the list.
     */
    public static void start(Context context, boolean manage) {
        Intent intent = new Intent(context, ManageCardsActivity.class);
        intent.putExtra(EXTRA_MANAGE, manage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manage_cards);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "信用卡管理" : "Credit cards");
        emptyView = findViewById(R.id.cards_empty);
        emptyView.setText(chinese ? "还没有保存的卡" : "No saved cards");
        ListView list = findViewById(R.id.cards_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        if (getIntent().getBooleanExtra(EXTRA_MANAGE, false)) {
            // cards and the adapter are filled in the same order, so the position picks the card
            // whose label was tapped.
            list.setOnItemClickListener((parent, view, position, id) -> confirmRemove(cards.get(position)));
        }
        new UserApi(this).requestCards(this, LIST);
    }

    private void confirmRemove(UserApi.Card card) {
        ConfirmDialog dialog = new ConfirmDialog(this) {
            @Override
            public void onConfirm() {
                // The extra is null, so the reply goes to onResponse's non-list branches.
                new UserApi(ManageCardsActivity.this).removeCard(card.getId(), ManageCardsActivity.this, null);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.setMessage((LanguageSettings.isChinese(this) ? "删除这张卡？ " : "Remove this card? ") + label(card));
        dialog.show();
    }

    private static String label(UserApi.Card card) {
        // For example, brand "X" and last4 "1234" give X, a space, four dot characters, a space,
        // then 1234.
        return card.getBrand() + " \u2022\u2022\u2022\u2022 " + card.getLast4();
    }

    @Override
    public void onResponse(Object response, Object extra) {
        if (LIST.equals(extra)) {
            UserApi.CardsResponse reply = (UserApi.CardsResponse) response;
            cards.clear();
            adapter.clear();
            // An unsuccessful or empty reply leaves both lists empty, which shows the empty
            // message.
            if (reply.isSuccess() && reply.getResponseData() != null && reply.getResponseData().getCards() != null) {
                cards.addAll(reply.getResponseData().getCards());
            }
            for (UserApi.Card card : cards) {
                adapter.add(label(card));
            }
            emptyView.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (((BaseResponse) response).isSuccess()) {
            // After a successful remove, the rows are rebuilt from a fresh list reply instead of
            // being removed locally.
            new UserApi(this).requestCards(this, LIST);
        } else {
            ToastUtil.show(((BaseResponse) response).getTips());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        // Any failed request, list or remove, shows the message from ErrorMessages, and the list
        // keeps its current rows.
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
