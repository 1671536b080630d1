/*
 * Fills the section's horizontal list with a ShoppingGuideV2RVAdapter over the guides. Tapping one
 * opens it through DealNavigator.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.draleren.expressnews.model.DealNavigator;

import java.util.List;

/** The guide channel of an explore page: a strip of guides, each opening its guide. */
public class GuidesSection extends ExploreSection {

    public GuidesSection(Context context) {
        super(context);
        // Called here as well because the base constructor sets chinese but does not call
        // onLanguage.
        onLanguage();
    }

    @Override
    protected void onLanguage() {
        setTitle(chinese ? "攻略频道" : "Guides");
    }

    public void setData(List<MoonShowInfo> guides) {
        ShoppingGuideV2RVAdapter adapter = new ShoppingGuideV2RVAdapter(context, guides);
        // The modulo maps any adapter position back into the list. For example, with 4 guides,
        // position 9 opens guides.get(1).
        adapter.setOnDmItemClickListener(position -> DealNavigator.openGuide(context, guides.get(position % guides.size()), null));
        show(adapter, guides == null || guides.isEmpty());
    }
}
