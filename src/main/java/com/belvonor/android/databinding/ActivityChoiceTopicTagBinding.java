/*
 * Binds the topic tag choice screen: a LinearLayout root with a title bar, a search bar holding a
 * custom input and an enter button, and an included pull-to-refresh recycler. Only the
 * three-argument inflate exists, so callers always pass a parent or an explicit null. bind looks
 * up seven views in a fixed order and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.EditTextWithDeleteButtonExt;

import fr.com.belvonor.android.R;

public final class ActivityChoiceTopicTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView btnEnter;

    /**
     * Bound from id image_btn_back, so the field name and the id differ; search by the id when
     * tracing this view in the layout.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final PtrToRefreshRecycler5Binding recyclerBinding;

    /**
     * Bound from id qs_search_top_layout.
     */
    @NonNull
    public final RelativeLayout searchTopLayout;

    @NonNull
    public final EditTextWithDeleteButtonExt searchInput;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Bound from id txt_title.
     */
    @NonNull
    public final TextView titleText;

    private ActivityChoiceTopicTagBinding(@NonNull LinearLayout root,
                                          @NonNull TextView btnEnter,
                                          @NonNull ImageButton btnBack,
                                          @NonNull PtrToRefreshRecycler5Binding recyclerBinding,
                                          @NonNull RelativeLayout searchTopLayout,
                                          @NonNull EditTextWithDeleteButtonExt searchInput,
                                          @NonNull RelativeLayout titleBar,
                                          @NonNull TextView titleText) {
        this.root = root;
        this.btnEnter = btnEnter;
        this.btnBack = btnBack;
        this.recyclerBinding = recyclerBinding;
        this.searchTopLayout = searchTopLayout;
        this.searchInput = searchInput;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChoiceTopicTagBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates detached so bind gets the layout root. A true attachToParent requires a
        // non-null parent, which then receives the root.
        View root = inflater.inflate(R.layout.activity_choice_topic_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChoiceTopicTagBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_enter;
        // The generic lookup casts to TextView at this assignment. A view of another type under
        // this id therefore throws ClassCastException, not the NullPointerException below.
        TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
        if (btnEnter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.image_btn_back;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ptr_to_refresh_recycler;
        View ptrToRefreshRecycler = ViewBindings.findChildViewById(rootView, id);
        if (ptrToRefreshRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Only the include itself is checked here. The views inside it are checked by
        // PtrToRefreshRecycler5Binding.bind, which may throw in the same way.
        PtrToRefreshRecycler5Binding recyclerBinding = PtrToRefreshRecycler5Binding.bind(ptrToRefreshRecycler);

        id = R.id.qs_search_top_layout;
        RelativeLayout searchTopLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchTopLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.search_input;
        // The view under search_input must be an EditTextWithDeleteButtonExt or a subclass of it,
        // or the assignment's cast throws.
        EditTextWithDeleteButtonExt searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_bar;
        // titleBar and searchTopLayout are both RelativeLayouts. If their ids were swapped in the
        // layout, binding would still succeed but each field would hold the other view.
        RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.txt_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast requires a LinearLayout, and the arguments must follow the constructor's
        // parameter order.
        return new ActivityChoiceTopicTagBinding((LinearLayout) rootView, btnEnter, btnBack, recyclerBinding, searchTopLayout, searchInput, titleBar, titleText);
    }
}
