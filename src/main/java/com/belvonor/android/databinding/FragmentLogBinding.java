/*
 * Holds typed references to the two text views of the log fragment layout. It is built by inflate,
 * which inflates detached and then optionally attaches, or by bind on an existing tree. bind
 * resolves content and then tips_empty, and throws naming the first id it cannot find.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tipsEmpty;

  private FragmentLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView tipsEmpty) {
    this.rootView = rootView;
    this.content = content;
    this.tipsEmpty = tipsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app's R because the imported R class is a different one.
    View root = inflater.inflate(fr.com.belvonor.android.R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This id comes from the imported R class, not the app's, so the lookup succeeds only if the
      // layout's view uses that same id.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = fr.com.belvonor.android.R.id.tips_empty;
      TextView tipsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tipsEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentLogBinding((ConstraintLayout) rootView, content, tipsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
