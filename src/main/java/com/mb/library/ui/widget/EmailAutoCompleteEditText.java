/*
 * An auto-complete e-mail field that rebuilds its suggestion list after every edit by joining the
 * part before the first @ to each of six fixed domains. With a threshold of 1, the dropdown can
 * open from the first typed character.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/** An e-mail input that suggests the common mail domains once the user types the name part. */
public class EmailAutoCompleteEditText extends AppCompatAutoCompleteTextView {

    private static final String[] DOMAINS = {"gmail.com", "hotmail.com", "outlook.com", "yahoo.com", "qq.com", "163.com"};

    public EmailAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int at = text.indexOf('@');
                String name = at < 0 ? text : text.substring(0, at);
                List<String> suggestions = new ArrayList<String>();
                // An empty name, as for "" or "@x", gives an empty list, so no suggestions show.
                if (!name.isEmpty()) {
                    for (String domain : DOMAINS) {
                        suggestions.add(name + "@" + domain);
                    }
                }
                // A new adapter is set on each change and replaces the previous suggestions.
                setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
            }
        });
    }
}
