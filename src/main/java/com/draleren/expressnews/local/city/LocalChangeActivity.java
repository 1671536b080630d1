package com.draleren.expressnews.local.city;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.draleren.expressnews.user.AllCityListActivity;

/**
 * Changes the city of the local lists: the city list, where the tapped city becomes the selected
 * city and comes back to the caller (result 101, extra "city").
 */
public class LocalChangeActivity extends AllCityListActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        setResult(101, new Intent().putExtra("city", (LocalCity) parent.getItemAtPosition(position)));
        finish();
    }
}
