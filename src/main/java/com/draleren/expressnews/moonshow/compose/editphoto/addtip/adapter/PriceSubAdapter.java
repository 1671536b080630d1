/*
 * Reuses the tag section's header and row layout for a price result. setPrice turns the search
 * response's price info into at most one PriceModel row, and titleOf renders that row as value,
 * space, unit.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter;

import android.app.Activity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.price.PriceModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.TagResponses;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

/** The price section of the tag search: one row, the keyword as a price, when the search found one. */
public class PriceSubAdapter extends HotTagSubAdapter<PriceModel> {

    public PriceSubAdapter(Activity activity, LayoutHelper helper) {
        super(activity, helper);
    }

    public void setPrice(TagResponses.TagPage.PriceInfo price) {
        ArrayList<PriceModel> rows = new ArrayList<>();
        // With no price the data is empty, so the section reports zero items and its header is
        // hidden as well.
        if (price != null) {
            PriceModel model = new PriceModel();
            model.setValue(price.getValue());
            model.setUnit(price.getUnit());
            rows.add(model);
        }
        setData(rows);
    }

    @Override
    protected String titleOf(PriceModel item) {
        // Example: value 19.99 with unit USD shows as "19.99 USD".
        return item.getValue() + " " + item.getUnit();
    }
}
