/*
 * Shows the cart's voucher count in one centred text view built in code, with no layout. The count
 * is drawn once from what the manager holds, then drawn again each time the manager calls the
 * listener registered under this screen's key, after a refresh is requested.
 */
package com.draleren.expressnews.local.venue.voucher;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.api.local.ShoppingCartManager;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/** The user's local shopping cart: how many vouchers it holds, as the server tells it. */
public class LocalShoppingCarActivity extends SlideBackAppCompatActivity {

    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countView = new TextView(this);
        countView.setGravity(Gravity.CENTER);
        setContentView(countView);
        showCount();
        // Registered only after countView exists, since the listener writes to it; onDestroy
        // removes it by the same key.
        ShoppingCartManager.getInstance().addListener("LocalShoppingCarActivity", this::showCount);
        ShoppingCartManager.getInstance().refreshCount(true);
    }

    private void showCount() {
        int count = ShoppingCartManager.getInstance().getCount();
        countView.setText(LanguageSettings.isChinese(this) ? "购物车：" + count + " 件" : "Cart: " + count + " items");
    }

    @Override
    protected void onDestroy() {
        ShoppingCartManager.getInstance().removeListener("LocalShoppingCarActivity");
        super.onDestroy();
    }
}
