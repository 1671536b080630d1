package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.content.Intent;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;

/**
 * The posts made near a place (extra "geo", the place) or, for coordinates or none, near the
 * reader: a MoonShowTabActivity of type "nearby".
 */
public class MoonShowNearbyActivity extends MoonShowTabActivity {

    public static Intent createIntent(Context context, GeoAddressInfo place) {
        Intent intent = new Intent(context, MoonShowNearbyActivity.class);
        intent.putExtra("type", "nearby");
        if (place != null) {
            intent.putExtra("geo", place);
            intent.putExtra("tag", place.getId());
        }
        return intent;
    }

    public static Intent createIntent(Context context, Coordinates coordinates) {
        return createIntent(context, (GeoAddressInfo) null);
    }

    @Override
    protected String getTitleText(boolean chinese) {
        GeoAddressInfo place = (GeoAddressInfo) getIntent().getSerializableExtra("geo");
        return place != null ? place.getDisplayName() : chinese ? "附近" : "Nearby";
    }
}
