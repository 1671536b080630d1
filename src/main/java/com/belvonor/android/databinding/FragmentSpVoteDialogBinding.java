/*
 * Binds the vote dialog layout to typed fields. `inflate` builds the view tree from
 * `fragment_sp_vote_dialog` and passes it to `bind`. `bind` looks up six required child views by
 * ID and stores them, with the `RelativeLayout` root, in an object whose fields are set once by
 * the private constructor. If any child is absent, `bind` stops at the first missing one in lookup
 * order and throws, naming that resource.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.com.belvonor.android.R;

public final class FragmentSpVoteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnToVote;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutDown;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  private FragmentSpVoteDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnToVote,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutDown,
      @NonNull RecyclerView recyclerView, @NonNull TextView messageText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.btnToVote = btnToVote;
    this.layout = layout;
    this.layoutDown = layoutDown;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpVoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand gives the root layout
    // params from a non-null parent before `bind` runs. When `attachToParent` is true, `parent`
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_sp_vote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpVoteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with `id` still holding the ID that was
    // not found, so the code after the block can report it.
    missingId: {
      id = R.id.btnToVote;
      Button btnToVote = ViewBindings.findChildViewById(rootView, id);
      if (btnToVote == null) {
        break missingId;
      }

      // The field names differ from the layout IDs here: `ll` fills `layout`, `llDown` fills
      // `layoutDown`, and below `txtMsg` and `txtName` fill `messageText` and `nameText`.
      id = R.id.ll;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayout layoutDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutDown == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a `RelativeLayout` fails here with
      // `ClassCastException`.
      return new FragmentSpVoteDialogBinding((RelativeLayout) rootView, btnToVote, layout,
          layoutDown, recyclerView, messageText, nameText);
    }
    // For example, if `txtName` is absent, the message reads "Missing required view with ID: "
    // followed by the full resource name, such as `<package>:id/txtName`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
