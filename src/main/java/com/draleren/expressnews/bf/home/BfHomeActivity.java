package com.draleren.expressnews.bf.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonor.android.R;

/** Holds the Black Friday hub (BfHomeFragement), which closes it with its menu button. */
public class BfHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_home_activity);
        // The hub gets its activity from its constructor, so a fresh one replaces any restored copy.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bf_home_frame, new BfHomeFragement(this)).commit();
    }
}
