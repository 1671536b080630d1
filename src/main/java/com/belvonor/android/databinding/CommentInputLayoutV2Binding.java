/*
 * Holds typed references to the views of the comment_input_layout_v2 tree, whose root is a
 * LinearLayout. inflate builds the tree detached from parent, optionally adds it, and hands it to
 * bind. bind resolves every required child id in a fixed sequence and builds the instance only
 * when all are found. Any missing id ends the sequence with an exception naming that id, so a
 * partly filled instance is never returned. The class keeps no state beyond these final fields and
 * sets no listeners, adapters or text on the views.
 */
package com.belvonor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mb.library.ui.widget.CheckableImageButton;
import com.mb.library.ui.widget.draglist.DragGridView;
import com.draleren.expressnews.comment.emotion.EmotionLayout;
import com.draleren.expressnews.moonshow.view.UgcEditText;

import fr.com.belvonor.android.R;

public final class CommentInputLayoutV2Binding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView atUser;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final LinearLayout commentBarTwo;

  @NonNull
  public final AppCompatCheckBox commentBought;

  @NonNull
  public final AppCompatCheckBox commentForward;

  /**
   * Unlike the other fields this is not looked up by id: bind casts the root view itself, so it
   * can never be reported as missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Declared as UgcEditText, so a view of another class under edt_input fails with
   * ClassCastException in bind rather than yielding null.
   */
  @NonNull
  public final UgcEditText edtInput;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final AppCompatTextView emailHint;

  @NonNull
  public final AppCompatImageView emotionBtn;

  @NonNull
  public final EmotionLayout emotionLayout;

  @NonNull
  public final LinearLayoutCompat feedbackContact;

  @NonNull
  public final AppCompatTextView feedbackHint;

  @NonNull
  public final LinearLayoutCompat feedbackTab;

  /**
   * Found under its own id, independently of rvQuickComment; bind does not check that one contains
   * the other.
   */
  @NonNull
  public final FrameLayout flQuickComment;

  @NonNull
  public final FrameLayout flReportError;

  /**
   * bind checks only that a view of this class exists under grid_images and configures nothing on
   * it.
   */
  @NonNull
  public final DragGridView gridImages;

  @NonNull
  public final AppCompatImageView imageAward;

  @NonNull
  public final AppCompatImageView imagePic;

  /**
   * Held as a plain View, so any view class under input_top_empty satisfies the lookup.
   */
  @NonNull
  public final View inputTopEmpty;

  @NonNull
  public final FrameLayout layoutAward;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatImageView newTips;

  /**
   * Shares its type with emailEdit, so the compiler cannot catch the two being swapped in the
   * constructor call; keep each in its own position.
   */
  @NonNull
  public final AppCompatEditText orderEdit;

  @NonNull
  public final AppCompatTextView orderHint;

  @NonNull
  public final AppCompatImageView quickComment;

  @NonNull
  public final AppCompatImageView quickDeleteBtn;

  @NonNull
  public final AppCompatImageView reportErrorDeleteBtn;

  @NonNull
  public final CheckableImageButton resizeEdit;

  /**
   * The binding supplies the RecyclerView only; any adapter or layout manager must be attached by
   * the caller after bind returns.
   */
  @NonNull
  public final RecyclerView rvQuickComment;

  @NonNull
  public final RecyclerView rvReportError;

  @NonNull
  public final Button sendBtn;

  /**
   * Also typed as plain View; only the presence of this id is checked.
   */
  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final AppCompatTextView textAward;

  @NonNull
  public final AppCompatTextView textReplyTips;

  @NonNull
  public final AppCompatTextView textUserFeedback;

  @NonNull
  public final TextView tvReportError;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null. The
   * argument order must match the call in bind exactly, since many neighbouring parameters share a
   * type and a swap would compile without error.
   */
  private CommentInputLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView atUser,
      @NonNull LinearLayout commentBar, @NonNull LinearLayout commentBarTwo,
      @NonNull AppCompatCheckBox commentBought, @NonNull AppCompatCheckBox commentForward,
      @NonNull LinearLayout rootLayout, @NonNull UgcEditText edtInput,
      @NonNull AppCompatEditText emailEdit, @NonNull AppCompatTextView emailHint,
      @NonNull AppCompatImageView emotionBtn, @NonNull EmotionLayout emotionLayout,
      @NonNull LinearLayoutCompat feedbackContact, @NonNull AppCompatTextView feedbackHint,
      @NonNull LinearLayoutCompat feedbackTab, @NonNull FrameLayout flQuickComment,
      @NonNull FrameLayout flReportError, @NonNull DragGridView gridImages,
      @NonNull AppCompatImageView imageAward, @NonNull AppCompatImageView imagePic,
      @NonNull View inputTopEmpty, @NonNull FrameLayout layoutAward,
      @NonNull LinearLayout layoutContent, @NonNull AppCompatImageView newTips,
      @NonNull AppCompatEditText orderEdit, @NonNull AppCompatTextView orderHint,
      @NonNull AppCompatImageView quickComment, @NonNull AppCompatImageView quickDeleteBtn,
      @NonNull AppCompatImageView reportErrorDeleteBtn, @NonNull CheckableImageButton resizeEdit,
      @NonNull RecyclerView rvQuickComment, @NonNull RecyclerView rvReportError,
      @NonNull Button sendBtn, @NonNull View statusBarPlaceHolder,
      @NonNull AppCompatTextView textAward, @NonNull AppCompatTextView textReplyTips,
      @NonNull AppCompatTextView textUserFeedback, @NonNull TextView tvReportError) {
    this.rootView = rootView;
    this.atUser = atUser;
    this.commentBar = commentBar;
    this.commentBarTwo = commentBarTwo;
    this.commentBought = commentBought;
    this.commentForward = commentForward;
    this.rootLayout = rootLayout;
    this.edtInput = edtInput;
    this.emailEdit = emailEdit;
    this.emailHint = emailHint;
    this.emotionBtn = emotionBtn;
    this.emotionLayout = emotionLayout;
    this.feedbackContact = feedbackContact;
    this.feedbackHint = feedbackHint;
    this.feedbackTab = feedbackTab;
    this.flQuickComment = flQuickComment;
    this.flReportError = flReportError;
    this.gridImages = gridImages;
    this.imageAward = imageAward;
    this.imagePic = imagePic;
    this.inputTopEmpty = inputTopEmpty;
    this.layoutAward = layoutAward;
    this.layoutContent = layoutContent;
    this.newTips = newTips;
    this.orderEdit = orderEdit;
    this.orderHint = orderHint;
    this.quickComment = quickComment;
    this.quickDeleteBtn = quickDeleteBtn;
    this.reportErrorDeleteBtn = reportErrorDeleteBtn;
    this.resizeEdit = resizeEdit;
    this.rvQuickComment = rvQuickComment;
    this.rvReportError = rvReportError;
    this.sendBtn = sendBtn;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.textAward = textAward;
    this.textReplyTips = textReplyTips;
    this.textUserFeedback = textUserFeedback;
    this.tvReportError = tvReportError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument inflate; callers wanting a detached view pass null
   * and false.
   */
  @NonNull
  public static CommentInputLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself, which bind needs;
    // parent is still passed so the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.comment_input_layout_v2, parent, false);
    // With attachToParent true, parent must be non-null; the view is added after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the tree is already in parent if bind throws.
    return bind(root);
  }

  @NonNull
  public static CommentInputLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out here, skipping construction and falling
    // through to the exception below.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; because the order is fixed, the first missing view in this sequence is the one
      // reported.
      id = R.id.at_user;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment.
      AppCompatImageView atUser = ViewBindings.findChildViewById(rootView, id);
      if (atUser == null) {
        break missingId;
      }

      id = R.id.comment_bar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.comment_bar_two;
      LinearLayout commentBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (commentBarTwo == null) {
        break missingId;
      }

      id = R.id.comment_bought;
      AppCompatCheckBox commentBought = ViewBindings.findChildViewById(rootView, id);
      if (commentBought == null) {
        break missingId;
      }

      id = R.id.comment_forward;
      AppCompatCheckBox commentForward = ViewBindings.findChildViewById(rootView, id);
      if (commentForward == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not changed here; a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.edt_input;
      UgcEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.email_edit;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_hint;
      AppCompatTextView emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      AppCompatImageView emotionBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionBtn == null) {
        break missingId;
      }

      // Resolved like any other child; bind does not initialise the EmotionLayout.
      id = R.id.emotion_layout;
      EmotionLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.feedback_contact;
      LinearLayoutCompat feedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContact == null) {
        break missingId;
      }

      id = R.id.feedback_hint;
      AppCompatTextView feedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHint == null) {
        break missingId;
      }

      id = R.id.feedback_tab;
      LinearLayoutCompat feedbackTab = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTab == null) {
        break missingId;
      }

      id = R.id.fl_quick_comment;
      FrameLayout flQuickComment = ViewBindings.findChildViewById(rootView, id);
      if (flQuickComment == null) {
        break missingId;
      }

      id = R.id.fl_report_error;
      FrameLayout flReportError = ViewBindings.findChildViewById(rootView, id);
      if (flReportError == null) {
        break missingId;
      }

      id = R.id.grid_images;
      DragGridView gridImages = ViewBindings.findChildViewById(rootView, id);
      if (gridImages == null) {
        break missingId;
      }

      // imageAward, textAward and layoutAward are three independent lookups; bind does not check
      // that they are nested in each other.
      id = R.id.image_award;
      AppCompatImageView imageAward = ViewBindings.findChildViewById(rootView, id);
      if (imageAward == null) {
        break missingId;
      }

      id = R.id.image_pic;
      AppCompatImageView imagePic = ViewBindings.findChildViewById(rootView, id);
      if (imagePic == null) {
        break missingId;
      }

      id = R.id.input_top_empty;
      View inputTopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inputTopEmpty == null) {
        break missingId;
      }

      id = R.id.layout_award;
      FrameLayout layoutAward = ViewBindings.findChildViewById(rootView, id);
      if (layoutAward == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.new_tips;
      AppCompatImageView newTips = ViewBindings.findChildViewById(rootView, id);
      if (newTips == null) {
        break missingId;
      }

      id = R.id.order_edit;
      AppCompatEditText orderEdit = ViewBindings.findChildViewById(rootView, id);
      if (orderEdit == null) {
        break missingId;
      }

      id = R.id.order_hint;
      AppCompatTextView orderHint = ViewBindings.findChildViewById(rootView, id);
      if (orderHint == null) {
        break missingId;
      }

      id = R.id.quick_comment;
      AppCompatImageView quickComment = ViewBindings.findChildViewById(rootView, id);
      if (quickComment == null) {
        break missingId;
      }

      id = R.id.quick_delete_btn;
      AppCompatImageView quickDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickDeleteBtn == null) {
        break missingId;
      }

      id = R.id.report_error_delete_btn;
      AppCompatImageView reportErrorDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorDeleteBtn == null) {
        break missingId;
      }

      id = R.id.resize_edit;
      CheckableImageButton resizeEdit = ViewBindings.findChildViewById(rootView, id);
      if (resizeEdit == null) {
        break missingId;
      }

      // Both RecyclerView fields use distinct ids; if a layout gave them the same id, both fields
      // would refer to whichever view the search found first.
      id = R.id.rv_quick_comment;
      RecyclerView rvQuickComment = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickComment == null) {
        break missingId;
      }

      id = R.id.rv_report_error;
      RecyclerView rvReportError = ViewBindings.findChildViewById(rootView, id);
      if (rvReportError == null) {
        break missingId;
      }

      // Any subclass of Button also satisfies the declared type, since the cast rejects only
      // unrelated classes.
      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.text_award;
      AppCompatTextView textAward = ViewBindings.findChildViewById(rootView, id);
      if (textAward == null) {
        break missingId;
      }

      id = R.id.text_reply_tips;
      AppCompatTextView textReplyTips = ViewBindings.findChildViewById(rootView, id);
      if (textReplyTips == null) {
        break missingId;
      }

      id = R.id.text_user_feedback;
      AppCompatTextView textUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textUserFeedback == null) {
        break missingId;
      }

      // Last lookup in the sequence; getting past it means every required id resolved.
      id = R.id.tv_report_error;
      TextView tvReportError = ViewBindings.findChildViewById(rootView, id);
      if (tvReportError == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again here and also passed through rootLayout, so those
      // two fields refer to the same view.
      return new CommentInputLayoutV2Binding((LinearLayout) rootView, atUser, commentBar,
          commentBarTwo, commentBought, commentForward, rootLayout, edtInput, emailEdit, emailHint,
          emotionBtn, emotionLayout, feedbackContact, feedbackHint, feedbackTab, flQuickComment,
          flReportError, gridImages, imageAward, imagePic, inputTopEmpty, layoutAward,
          layoutContent, newTips, orderEdit, orderHint, quickComment, quickDeleteBtn,
          reportErrorDeleteBtn, resizeEdit, rvQuickComment, rvReportError, sendBtn,
          statusBarPlaceHolder, textAward, textReplyTips, textUserFeedback, tvReportError);
    }
    // getResourceName turns the failing id into its full name of the form package:id/entry, for
    // example one ending in id/send_btn when send_btn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
