package com.draleren.expressnews.moonshow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draleren.expressnews.user.UserTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for replies, laying a screen out at a phone's size and reading the texts it shows. */
final class MoonShowTestSupport {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        UserTestSupport.waitFor(() -> {
            layOut(null);
            return done.getAsBoolean();
        });
    }

    static View layOut(View root) {
        if (root != null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** The texts of the visible TextViews under a view (laid out first), in layout order. */
    static List<String> texts(View view) {
        layOut(view);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of every row an adapter view's adapter holds (not only the rows on screen). */
    static List<String> rowTexts(android.widget.AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                collect(row, out);
            }
        }
        return out;
    }

    /** Every row of a list's adapter, made and bound off screen, so its views can be read and tapped. */
    static List<View> rows(androidx.recyclerview.widget.RecyclerView list) {
        List<View> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException shared) {
                continue; // a header the list shows as one shared view
            }
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            collect(layOut(row), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root whose text is text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
