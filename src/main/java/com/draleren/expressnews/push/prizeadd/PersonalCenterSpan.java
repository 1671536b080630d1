/*
 * A clickable text span that, when tapped, opens PrizeActivity from the context it was built with,
 * and draws its text in the app's main color.
 */
package com.draleren.expressnews.push.prizeadd;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belvonor.android.R;

/** The link "personal center > gift cards / coupons": opens the user's prizes. */
public class PersonalCenterSpan extends ClickableSpan {

    private final Context context;
    private final String text;

    public PersonalCenterSpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        // A plain intent with no extras; PrizeActivity requests the prizes itself once it opens.
        context.startActivity(new Intent(context, PrizeActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The super call keeps the default ClickableSpan look, such as the underline, and only the
        // color is replaced afterwards.
        ds.setColor(ContextCompat.getColor(context, R.color.dm_main));
    }

    @Override
    public String toString() {
        // Returns the label passed to the constructor, so anything that turns the span into a
        // string gets that label.
        return text;
    }
}
