package com.draleren.expressnews.moonshow.compose.post;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;

/**
 * A post's place: the address picked (its index in the offered list and the address), shown by
 * name, and the photo's GPS position it was offered near.
 */
public class MoonShowAddLocLayout extends TextView {
    private Activity activity;
    private boolean showNearby;
    private Coordinates gpsLocation;
    private int selectedIndex = -1;
    private GeoAddressInfo selectedAddress;

    public MoonShowAddLocLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAddress();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Whether addresses near the GPS position are offered (Chinese UI). */
    public void setShowNearby(boolean showNearby) {
        this.showNearby = showNearby;
    }

    public void setGpsLocation(Coordinates gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setSelectedAddress(int index, GeoAddressInfo address) {
        selectedIndex = index;
        selectedAddress = address;
        showAddress();
    }

    public GeoAddressInfo getSelectedAddressInfo() {
        return selectedAddress;
    }

    private void showAddress() {
        setText(selectedAddress != null ? selectedAddress.getDisplayName() : "添加位置 / Add location");
    }
}
