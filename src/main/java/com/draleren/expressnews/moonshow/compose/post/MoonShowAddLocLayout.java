package com.draleren.expressnews.moonshow.compose.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The location row of a post or article: the chosen address, or the hint to add one. A tap on the
 * hint opens ActivityMoonShowAddLocation with the content's place and the nearby setting; the
 * picked address comes back to the page (setFragment) or the post editor (setActivity) (request
 * 4). A tap on a chosen address removes it, and the location listener hears the change (null).
 */
public class MoonShowAddLocLayout extends LinearLayout {

    public interface OnLocationListener {
        void onLocationChanged(GeoAddressInfo address);
    }

    private final TextView addressView;
    private Fragment fragment;
    private Activity activity;
    private boolean showNearby;
    private Coordinates coordinates;
    private int selectedIndex = -1;
    private GeoAddressInfo selectedAddress;
    private OnLocationListener locationListener;

    public MoonShowAddLocLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addressView = new TextView(context);
        addView(addressView);
        setOnClickListener(v -> {
            if (selectedAddress != null) {
                setSelectedAddress(-1, null);
                if (locationListener != null) {
                    locationListener.onLocationChanged(null);
                }
            } else if (fragment != null) {
                fragment.startActivityForResult(pickIntent(), 4);
            } else if (activity != null) {
                activity.startActivityForResult(pickIntent(), 4);
            }
        });
        show();
    }

    /** The location picker, told the content's place ("coordinates") and the nearby setting ("nearby"). */
    private Intent pickIntent() {
        return new Intent(getContext(), ActivityMoonShowAddLocation.class)
                .putExtra("coordinates", coordinates).putExtra("nearby", showNearby);
    }

    /** The page the location picker reports back to. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The post editor, which the location picker reports back to. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Whether places near the device are offered. */
    public void setShowNearby(boolean showNearby) {
        this.showNearby = showNearby;
    }

    /** Where the content was made (a photo's place), for the places offered. */
    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    /** The post editor's name for setCoordinates. */
    public void setGpsLocation(Coordinates coordinates) {
        setCoordinates(coordinates);
    }

    public void setLocationListener(OnLocationListener listener) {
        locationListener = listener;
    }

    public boolean isAddressEmpty() {
        return selectedAddress == null;
    }

    /** The address chosen, at its index in the places offered (-1 when not one of them). */
    public void setSelectedAddress(int index, GeoAddressInfo address) {
        selectedIndex = index;
        selectedAddress = address;
        show();
    }

    public GeoAddressInfo getSelectedAddressInfo() {
        return selectedAddress;
    }

    private void show() {
        addressView.setText(selectedAddress != null ? selectedAddress.getDisplayName()
                : LanguageSettings.isChinese(getContext()) ? "添加位置" : "Add location");
    }
}
