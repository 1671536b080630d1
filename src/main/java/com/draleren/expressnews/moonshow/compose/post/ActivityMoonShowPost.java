/*
 * Runs the screen for composing or re-editing a photo post: images with tip data in a horizontal
 * list that can be reordered by dragging, plus a title, content, tags and a location. State comes
 * from intent extras (tip image JSON, edit-info JSON, a serialized post, passthrough limits), from
 * a saved draft keyed by public test id, or from a server load when an "id" extra is present;
 * populateFromMoonShow copies a post into the views and into tipImages. tipImages and tipEditInfos
 * are kept in step by deleteTip, by moveTipEdit during drags, and by reloading both lists from the
 * tip editor's intent in onNewIntent. Publishing checks the minimum photo and word counts, the
 * network and an empty outbox, then stores a new draft in the outbox box and enqueues
 * ArticlePostSendService. The exit menu saves to the draft box or discards, deletes cached edit
 * files either way, and sets the static ActivityMoonShowAddTag.tagState on leaving.
 */
package com.draleren.expressnews.moonshow.compose.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.UgcEditConstraint;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.menu.MenuItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowResponse;
import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.utils.net.NetworkUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.mb.library.log.AppLog;
import com.mb.library.app.App;
import com.mb.library.ui.widget.CustomLoadingBar;
import com.mb.library.ui.widget.dialog.ActionSheetBuilder;
import com.mb.library.utils.ToastUtil;
import com.mb.library.utils.device.DeviceUtils;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.utils.locale.LocaleText;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.ArticlePostSendService;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.MoonShowRouter;
import com.draleren.expressnews.moonshow.model.FlagTag;
import com.draleren.expressnews.moonshow.dialog.ExitMenuDialog;
import com.draleren.expressnews.moonshow.compose.draft.DraftStore;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowAddTip;
import com.draleren.expressnews.moonshow.compose.post.addtag.AddTagStore;
import com.draleren.expressnews.moonshow.compose.post.addtag.ActivityMoonShowAddTag;
import com.draleren.expressnews.moonshow.tipview.TipImage;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.editarticle.MoonShowDraft;
import com.draleren.expressnews.user.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the images adapter's listener, so image clicks, add-photo clicks and delete
 * requests from the list arrive back here.
 */
public class ActivityMoonShowPost extends MoonShowBaseActivity implements PostImagesAdapter.Listener {
   private static final String logTag = ActivityMoonShowPost.class.getSimpleName();

   /**
    * The adapter is built on this same list instance, so every change here must be followed by a
    * notify call on wrappedAdapter.
    */
   private final ArrayList<TipImage> tipImages = new ArrayList<>();
   /**
    * Editor results carrying new and filtered cache paths and a GPS location; the first entry's
    * location is what the location layout receives. When not editing, entries are expected to
    * follow the order of tipImages.
    */
   private final ArrayList<ActivityMoonShowAddTip.TipEditInfo> tipEditInfos = new ArrayList<>();
   /**
    * Server ids of network images removed in this session; saveMoonShow sends them only when
    * isEdit is true.
    */
   private final List<Integer> deletePhotoIds = new ArrayList<>();

   /**
    * Set from the "isedit" extra, and forced to true by any http image in populateFromMoonShow or
    * by a successful server load. It hides the save-to-draft option, changes how deleteTip finds
    * edit infos, and makes saveMoonShow carry the id and the delete list.
    */
   private boolean isEdit;
   /**
    * Source post. saveMoonShow always builds a new MoonShow and only reads the draft id, id,
    * public test id, constraint and address from this one.
    */
   private MoonShow moonShow;
   private String moonshowId;
   private String publicTestId;

   private TextView backText;
   private TextView centerText;
   private TextView rightText;

   private EditText titleEdit;
   private TextView titleRemainCount;
   private EditText contentEdit;

   private InputMethodManager inputMethodManager;
   private MoonShowAddTagLayout addTagLayout;
   private MoonShowAddLocLayout addLocationLayout;
   private View dragTipsView;
   /**
    * Index of the image opened in the tip editor, or -1 after the photo picker was opened;
    * reloadFromIntent appends new tips when it is -1 and replaces both lists otherwise.
    */
   private int clickedTipPos;

   private RecyclerView recyclerView;
   private RecyclerView.Adapter wrappedAdapter;
   private RecyclerViewDragDropManager dragDropManager;
   private RecyclerView.LayoutManager layoutManager;

   private String wordTips;
   /**
    * Minimum photo count needed to publish; the passthrough bundle or the post's edit constraint
    * overrides this default.
    */
   private int picLimit = 1;
   /**
    * Minimum length of the trimmed content needed to publish.
    */
   private int wordLimit = 5;

   /**
    * Makes onResume focus the title and show the keyboard only on the first resume.
    */
   private boolean hasRequestedFocus;

   /**
    * While true, image clicks do not open the tip editor; onAddPhotoClick clears it.
    */
   private boolean tipEditPending;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Pans the window instead of resizing it when the keyboard opens, so the horizontal image
      // list keeps its layout.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

      setContentView(R.layout.moonshow_activity_post);
      inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      setTitleBarMode(0);

      // Uses addTagLayout, contentEdit and addLocationLayout, so it needs them found beforehand;
      // the initial tips and post come from loadInitialState instead.
      loadFromIntent(getIntent());
   }

   /**
    * Merges tag extras, starts a server load for an "id" extra, applies passthrough limits and may
    * restore a draft, then pushes the first GPS location to the location layout.
    */
   private void loadFromIntent(Intent intent) {
      String tagList = intent.getStringExtra("tag_list");
      if (!TextUtils.isEmpty(tagList)) {
         List<Tag> list = parseTagList(tagList);
         // parseTagList returns null on bad JSON, and that null is passed through unchanged.
         addTagLayout.setTagList(list);
      }

      FlagTag serializableExtra = (FlagTag) intent.getSerializableExtra("flagtagintent");
      if (serializableExtra != null && serializableExtra.iMoonShowTag != null) {
         addTagLayout.addTag(serializableExtra.iMoonShowTag);
      }

      if (intent.hasExtra("id")) { //EDIT
         moonshowId = intent.getStringExtra("id");
         if (!TextUtils.isEmpty(moonshowId)) {
            // The result arrives in onDataLoaded, which switches to edit mode and fills the form.
            loadingBar.setLoadingState(1);
            loadMoonShow(1);
         }
      }

      if (intent.hasExtra("key_passthrough_data")) {
         Bundle bundle = intent.getBundleExtra("key_passthrough_data");

         this.wordTips = bundle.getString("wordTips");
         if(bundle.containsKey("picLimit")) {
            this.picLimit = bundle.getInt("picLimit");
            // Caps the photo minimum at 9, the same total the photo picker budget uses; for
            // example, a value of 12 becomes 9.
            if(this.picLimit>9){
               this.picLimit=9;
            }
         }

         if(bundle.containsKey("wordLimit")) {
            this.wordLimit = bundle.getInt("wordLimit");
         }

         if(bundle.containsKey("publicTestId")) {
            // bundle.get returns an Object, so the id works whether it was stored as a number or
            // as a string.
            this.publicTestId = bundle.get("publicTestId").toString();
         }

         if(!TextUtils.isEmpty(wordTips)) {
            contentEdit.setHint(wordTips);
         }

         // A new post for a public test may continue from a saved draft.
         if (!isEdit && TextUtils.isEmpty(moonshowId) && !TextUtils.isEmpty(publicTestId)) {
            MoonShowDraft post = DraftStore.getDraft(publicTestId, "post", this);
            if (post != null) {
               // populateFromMoonShow appends this draft's images to any tips already loaded from
               // the intent; it does not clear them.
               moonShow = post.getMoonshow();
               populateFromMoonShow();
            }
         }
      }

      // null when there are no edit infos, because getFirstGpsLocation returns null for an empty
      // list.
      addLocationLayout.setGpsLocation(getFirstGpsLocation());
   }

   /**
    * Swallows any parse exception and returns null, so callers get null for both malformed and
    * absent input.
    */
   private List<Tag> parseTagList(String tagList) {
      List<Tag> list = null;
      try {
         list = JSON.parseArray(tagList, Tag.class);
      } catch (Exception e) {
      }
      return list;
   }

   @Override
   public void onLeftTitleClick(View view) {
      super.onLeftTitleClick(view);
      finish();
      // Set after finish so the tag screen sees that the composer was left, not that it opened a
      // sub-screen (those set 2).
      ActivityMoonShowAddTag.tagState = 1;
   }

   @Override
   protected void onNewIntent(Intent intent) {
      AppLog.debug(logTag, "onNewIntent : " + intent);

      super.onNewIntent(intent);
      // Replaces the stored intent so later getIntent calls see these extras instead of the launch
      // extras.
      setIntent(intent);
      reloadFromIntent(intent);
      // Images new from the editor may have no id, and assignTipIds gives them one before the
      // adapter rebinds.
      assignTipIds();

      if (wrappedAdapter != null) {
         wrappedAdapter.notifyDataSetChanged();
      }
   }

   @Override
   protected void initViews() {
      super.initViews();

      backText = (TextView) findViewById(R.id.back_text);
      centerText = (TextView) findViewById(R.id.center_text);
      rightText = (TextView) findViewById(R.id.right_text);
      backText.setOnClickListener(this);
      rightText.setOnClickListener(this);

      titleRemainCount = (TextView) findViewById(R.id.title_remain_count);
      titleEdit = (EditText) findViewById(R.id.edit_title);
      titleEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void afterTextChanged(Editable s) {
            updateTitleCount(s.toString());
         }
      });
      // With null the length counts as 0, so the counter starts at 30.
      updateTitleCount(null);

      contentEdit = (EditText) findViewById(R.id.edit_content);

      addTagLayout = (MoonShowAddTagLayout) findViewById(R.id.add_tag);
      addTagLayout.setActivity(this);

      boolean isZh = LanguageSettings.isChinese(this);
      "com.belvonor.android".equals(DeviceUtils.getPackageName(this));

      addLocationLayout = (MoonShowAddLocLayout) findViewById(R.id.add_location);
      addLocationLayout.setActivity(this);
      addLocationLayout.setShowNearby(isZh | false);
      loadInitialState();
      initRecyclerView();

      dragTipsView = findViewById(R.id.drag_swap_tips);
      // The "dragTips" flag defaults to true, is written false as soon as the hint is shown, and
      // so the drag hint appears only on the first visit.
      SharedPreferences sharedPreferences = getSharedPreferences("addTips", Context.MODE_PRIVATE);
      boolean showDragTips = sharedPreferences.getBoolean("dragTips", true);
      dragTipsView.setVisibility(showDragTips ? View.VISIBLE : View.GONE);

      if (showDragTips) {
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putBoolean("dragTips", false);
         editor.apply();
         // Hides the hint after 5 seconds; moveTipEdit also hides it as soon as a drag moves an
         // image.
         handler.postDelayed(ActivityMoonShowPost.this::hideDragTips, 5000L);
      }
   }

   private void hideDragTips() {
      dragTipsView.setVisibility(View.GONE);
   }

   @Override
   protected void initLoadingBar() {
      loadingBar = (CustomLoadingBar) findViewById(R.id.custom_loading_bar);
      loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_user_profile);
      loadingBar.setEmptyTextViewText("该晒货已丢失");

      loadingBar.setEmptyButtonVisibility(View.GONE);
      loadingBar.setRetryButtonListener(() -> {
         retryLoad();
      });
   }

   /**
    * Shows the loading state, then asks the server again after a 1.5 second delay.
    */
   private void retryLoad() {
      loadingBar.startLoading();
      loadingBar.postDelayed(() -> {
         reloadPost();
      }, 1500L);
   }

   private void reloadPost() {
      loadMoonShow(1);
   }

   /**
    * Shows how many of 30 title characters remain. For example, 28 characters show "2" in gray, 30
    * show "0", and 33 show "-3"; both of those are red and bold.
    */
   private void updateTitleCount(String text) {
      int length = text != null ? text.length() : 0;
      int remain = 30 - length;
      titleRemainCount.setText(String.valueOf(remain));

      TextPaint tp = titleRemainCount.getPaint();
      if (remain > 0) {
         titleRemainCount.setTextColor(0xffa5a5a5);
         tp.setFakeBoldText(false);
      } else {
         titleRemainCount.setTextColor(0xffff285a);
         tp.setFakeBoldText(true);
      }
   }

   /**
    * With merge false both lists are cleared first; otherwise parsed entries are appended. A parse
    * failure is logged and that list is left as it was, which can leave the two lists with
    * different sizes.
    */
   private void loadTipsFromIntent(Intent intent, boolean merge) {
      if(!merge) {
         tipImages.clear();
         tipEditInfos.clear();
      }

      String tipImageJson = intent.getStringExtra("tip_image_list");
      if (!TextUtils.isEmpty(tipImageJson)) {
         try {
            List<TipImage> tips = JSON.parseArray(tipImageJson, TipImage.class);
            if (tips != null && tips.size() > 0) {
               tipImages.addAll(tips);
            }
         } catch (Exception e) {
            Crashlytics.logException(new Throwable("MoonShowPost parse intent get e:" + e));
         }
      }

      String editInfoJson = intent.getStringExtra("tip_image_edit_info_list");
      if (!TextUtils.isEmpty(editInfoJson)) {
         try {
            List<ActivityMoonShowAddTip.TipEditInfo> editInfos = JSON.parseArray(editInfoJson, ActivityMoonShowAddTip.TipEditInfo.class);
            if (editInfos != null && editInfos.size() > 0) {
               tipEditInfos.addAll(editInfos);
            }
         } catch (Exception e) {
            Crashlytics.logException(new Throwable("MoonShowPost parse intent get e:" + e));
         }
      }

      // The raw JSON is passed only so the removal can be logged.
      removeInvalidTips(tipImageJson);
   }

   private void loadInitialState() {
      final Intent intent = getIntent();

      // The launch intent replaces both lists, so they start as exactly what the caller passed.
      loadTipsFromIntent(intent, false);

      // Read before populateFromMoonShow, which branches on this flag for each image.
      isEdit = intent.getBooleanExtra("isedit", false);
      // The serialized post is used only when no tip images came with the intent; tips take
      // priority over the post.
      if (tipImages.size() == 0) {
         moonShow = (MoonShow) intent.getSerializableExtra("moonshow");
         populateFromMoonShow();
      }

      // Runs even when a post was loaded, because images from the intent JSON may lack ids.
      assignTipIds();
   }

   /**
    * Does nothing but assign ids when moonShow is null. Otherwise it applies the edit constraint,
    * appends one TipImage per post image without clearing the list, refreshes the adapter, prunes
    * empty paths, and fills the title, content, tags and address.
    */
   private void populateFromMoonShow() {
      if (moonShow != null) {
         UgcEditConstraint editConstraintData = moonShow.getUgcEditConstraintData();
         if (editConstraintData != null) {
            picLimit = editConstraintData.getPicLimit();
            wordLimit = editConstraintData.getWordLimit();
            wordTips = editConstraintData.getWordTips();

            if(!TextUtils.isEmpty(wordTips)) {
               contentEdit.setHint(wordTips);
            }
         }

         List<MoonShowImage> images = moonShow.getImages();
         for (MoonShowImage image : images) {
            TipImage tipImage = new TipImage();
            String imageUrl = image.getUrl();
            tipImage.setImagePath(imageUrl);
            tipImage.setTipInfoList(image.getTips());

            if (isEdit || (imageUrl != null && imageUrl.startsWith("http"))) {//EDIT
               tipImage.setNeturl(imageUrl != null && imageUrl.startsWith("http"));
               tipImage.setId(image.getId());
               tipImage.setViewOrder(image.getViewOrder());
               isEdit = true;
            }

            tipImage.setWidth(image.getWidth());
            tipImage.setHeight(image.getHeight());
            // The post's id is always copied, so assignTipIds only fills in images whose post id
            // is null.
            tipImage.setId(image.getId());
            tipImages.add(tipImage);
         }

         assignTipIds();
         if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
         }

         // The whole post is serialized for the log only when an image with an empty path was
         // removed.
         removeInvalidTips(JSON.toJSONString(moonShow));

         titleEdit.setText(moonShow.getTitle());
         if (!TextUtils.isEmpty(moonShow.getDescription())) {
            contentEdit.setText(moonShow.getDescription());
         }

         List<Tag> tags = moonShow.getTags();
         // The true argument is passed through to the tag layout along with the post's tags.
         addTagLayout.setTags(tags, true);

         // -1 is used as the address index because the post carries the address itself, not a
         // position in a list.
         addLocationLayout.setSelectedAddress(-1, moonShow.getGeoAddressInfo());
      }
      assignTipIds();
   }

   /**
    * Walks backwards so that a removal does not shift indices still to be visited. For example,
    * paths ["a","","b"]: i=2 keeps "b", i=1 removes the empty one, i=0 keeps "a", giving
    * ["a","b"].
    */
   private void removeInvalidTips(String json) {
      if(tipImages.size() > 0) {
         boolean hasRemoved = false;
         for(int i=tipImages.size() - 1; i>-1; i--) {
            String path = tipImages.get(i).getImagePath();
            if(TextUtils.isEmpty(path)) {
               tipImages.remove(i);
               hasRemoved = true;
            }
         }

         if(hasRemoved) {
            Crashlytics.logException(new Throwable("moonshow post get invalid data:"+ json));
         }
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (!hasRequestedFocus) {
         titleEdit.requestFocus();
         titleEdit.setFocusableInTouchMode(true);
         titleEdit.setFocusable(true);
         // Toggles the keyboard open for the title that just got focus.
         inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
         hasRequestedFocus = true;
      }
      // Tracked on every resume, including returns from the tip editor and the pickers.
      Analytics.track(pageId, "dm-ugc-compose-prepublish", (AnalyticsEvent) null);
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      switch (id) {
         case R.id.back_text:
            showExitMenu(v);
            break;

         case R.id.right_text:
            onRightTitleClick(v);
            break;

         default:
            super.onClick(v);
            break;
      }
   }

   /**
    * Nothing happens for a null image; confirming hands the image to deleteTip.
    */
   public void showDeletePhotoDialog(final TipImage tipImage) {
      if(tipImage != null) {
         final ActionSheetBuilder deleteDialog = new ActionSheetBuilder(this);
         deleteDialog.withCancelButton();
         deleteDialog.withConfirmButton();
         deleteDialog
            .setCancelListener((v) -> {
                  dismissDialog(deleteDialog, v);
               }
            ).setConfirmListener((v) -> {
                  deleteTip(deleteDialog, tipImage, v);
               }
            )
            .setMessage(getLocalizedString(R.string.moonshow_hint_addtip_want_delete_photo, R.string.moonshow_hint_addtip_want_delete_photo_en))
            .setCancelText(getCancelText())
            .setConfirmText(getConfirmText())
            .show();
      }
   }

   private static void dismissDialog(ActionSheetBuilder deleteDialog, View v) {
      deleteDialog.dismiss();
   }

   /**
    * Records the server id of a network image for deletion, removes the image and notifies the
    * adapter at its old index, then finds the matching edit info, deletes its cached files and
    * refreshes the GPS location.
    */
   private void deleteTip(ActionSheetBuilder deleteDialog, TipImage tipImage, View v) {
      deleteDialog.dismiss();
      if (tipImage.isNeturl()) {
         deletePhotoIds.add(tipImage.getId());
      }
      int pos = tipImages.indexOf(tipImage);
      tipImages.remove(pos);
      // notifyItemRemoved needs the index from before the removal, which is why pos is taken
      // first.
      wrappedAdapter.notifyItemRemoved(pos);

      // Not editing: edit infos follow the image order.
      int selectedEditIdx = pos;
      // When editing, lists may not line up. A local image is matched by its path against the
      // info's new or filtered path, and a network image matches nothing (-1). For example,
      // deleting a network image in edit mode removes no edit info.
      if (isEdit) {
         selectedEditIdx = -1;
         if (!tipImage.isNeturl()) { //Added
            String path = tipImage.getImagePath();
            for(int i=0; i<tipEditInfos.size(); i++) {
               ActivityMoonShowAddTip.TipEditInfo info = tipEditInfos.get(i);
               if(path.equals(info.mNewPath) || path.equals(info.mFilteredPath)) {
                  selectedEditIdx = i;
                  break;
               }
            }
         }
      }

      // Bounds check, since there can be fewer edit infos than images, and -1 means no match.
      if(selectedEditIdx > -1 && selectedEditIdx < tipEditInfos.size()) {
         ActivityMoonShowAddTip.TipEditInfo editInfo = tipEditInfos.get(selectedEditIdx);

         CacheFiles.deleteFile(this, editInfo.mFilteredPath);
         CacheFiles.deleteFile(this, editInfo.mNewPath);

         tipEditInfos.remove(selectedEditIdx);
         // Removing the first info changes which location counts as first.
         addLocationLayout.setGpsLocation(getFirstGpsLocation());
      }
   }

   @Override
   public void onImageClick(TipImage tipImage, int position) {
      hideKeyboard();
      // Opens the editor only when both lists have the same size, so it gets aligned data. For
      // example, 3 images with 2 edit infos ignore the click.
      if (!tipEditPending && tipEditInfos.size() == tipImages.size()) {
         openTipEditor(tipImage);
      }
   }

   @Override
   public void onAddPhotoClick() {
      tipEditPending = false;
      // -1 makes the next reloadFromIntent append the picked photos instead of replacing the
      // lists.
      clickedTipPos = -1;
      ActivityMoonShowAddTag.tagState = 2;
      // Budget for the picker; for example, with 4 images up to 5 more can be picked.
      DealNavigator.openPhotoPicker(this, 9 - tipImages.size());
   }

   @Override
   public void onTipDeleteRequested(final TipImage tipImage, int position) {
      showDeletePhotoDialog(tipImage);
   }

   /**
    * Sends both whole lists as JSON plus the clicked index, so the editor can return complete
    * replacement lists.
    */
   private void openTipEditor(final TipImage tipImage) {
      clickedTipPos = tipImages.indexOf(tipImage);

      Intent intent = new Intent(this, ActivityMoonShowAddTip.class);
      intent.putExtra("tip_image_list", JSON.toJSONString(tipImages));
      intent.putExtra("tip_image_edit_info_list", JSON.toJSONString(tipEditInfos));
      intent.putExtra("tip_image_click_pos", clickedTipPos);
      ActivityMoonShowAddTag.tagState = 2;
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      AppLog.debug(logTag, "onActivityResult : " + requestCode + ", " + resultCode + ", " + data);

      super.onActivityResult(requestCode, resultCode, data);

      // Only successful results with data count: request 3 returns tags and request 4 returns an
      // address with its index.
      if (resultCode == RESULT_OK && data != null) {
         if (requestCode == 3) {
            String tagList = data.getStringExtra("tag_list");
            List<Tag> tags = parseTagList(tagList);
            addTagLayout.setTagList(tags);
         } else if (requestCode == 4) {
            addLocationLayout.setSelectedAddress(
                data.getIntExtra("extra_geo_address_index", -1),
                (GeoAddressInfo) data.getSerializableExtra("extra_geo_address"));
         }
      }
   }

   /**
    * Appends after the photo picker (clickedTipPos -1) and replaces after the tip editor, then
    * resets the position so a later intent is treated as new photos.
    */
   private void reloadFromIntent(Intent intent) {
      loadTipsFromIntent(intent, clickedTipPos == -1);
      addLocationLayout.setGpsLocation(getFirstGpsLocation());
      clickedTipPos = -1;
   }

   @SuppressLint("NewApi")
   private boolean saveMoonShow(String box) {
      MoonShow moonShow = new MoonShow();
      moonShow.setTitle(titleEdit.getText().toString());
      moonShow.setDescription(contentEdit.getText().toString());

      List<Tag> tags = addTagLayout.getTagList();
      moonShow.setTags(tags);

      final ArrayList<MoonShowImage> images = new ArrayList<>();
      for (TipImage tip : tipImages) {
         String path = tip.getImagePath();
         // Images with an empty path are logged and left out of the saved post.
         if(!TextUtils.isEmpty(path)) {
            MoonShowImage image = new MoonShowImage();
            List<TipInfoModel> tipInfoList = tip.getTipInfoList();
            if (tipInfoList != null) {
               image.getTips().addAll(tipInfoList);
            }

            image.setUrl(path);
            image.setViewOrder(tip.getViewOrder());
            image.setId(tip.getId());
            image.setWidth(tip.getWidth());
            image.setHeight(tip.getHeight());
            images.add(image);

            // Local files that do not exist, or that report a length of 0, are logged and
            // then removed from the image just added. Net images are kept without a file check.
            if (tip.isNeturl() || path.startsWith("http")) {
            } else {
               File file = new File(path);
               boolean exist = file.exists();
               long length = file.length();
               if (exist && length > 0) {
               } else {
                  Crashlytics.logException(new Throwable("MoonShowPost saveMoonShow get invalid file:," +
                      "path:" + path + ",exist:" + exist + ",size:" + length));
                  // Removes the image just appended, which is the last element.
                  images.remove(images.size() - 1);
               }
            }
         } else {
            Crashlytics.logException(new Throwable("MoonShowPost saveMoonShow get empty path for:" +JSON.toJSONString(tip)));
         }
      }

      moonShow.setImages(images);
      moonShow.setPublishedTime(System.currentTimeMillis());
      // Reuses the source post's draft id when it is positive, and otherwise uses the current
      // time. For example, a draft id of 0 gets the current millis.
      moonShow.setDraftId(this.moonShow != null && this.moonShow.getDraftId() > 0
          ? this.moonShow.getDraftId() : System.currentTimeMillis());

      if (isEdit) {
         if (this.moonShow != null && this.moonShow.getId() != null) {
            moonShow.setId(this.moonShow.getId());
         }
         // The id and the delete list are sent only for edits; a new post sends a null delete
         // list.
         moonShow.setDeletePhotoList(deletePhotoIds);
      } else {
         moonShow.setDeletePhotoList(null);
      }

      // A source post supplies its own public test id and constraint; otherwise both are built
      // from the fields set by the passthrough bundle.
      if(this.moonShow != null) {
         moonShow.setPublicTestId(this.moonShow.getPublicTestId());
         moonShow.setUgcEditConstraintData(this.moonShow.getUgcEditConstraintData());
      } else {
         moonShow.setPublicTestId(publicTestId);

         UgcEditConstraint constraint = new UgcEditConstraint();
         constraint.setPicLimit(picLimit);
         constraint.setWordLimit(wordLimit);
         constraint.setWordTips(wordTips);
         moonShow.setUgcEditConstraintData(constraint);
      }

      GeoAddressInfo geoAddressInfo = addLocationLayout.getSelectedAddressInfo();
      // Without an address picked in the layout, the source post's address is kept.
      if(geoAddressInfo != null) {
         moonShow.setGeoAddressInfo(geoAddressInfo);
      } else {
         if(this.moonShow != null) {
            moonShow.setGeoAddressInfo(this.moonShow.getGeoAddressInfo());
         }
      }

      MoonShowDraft draft = new MoonShowDraft();
      draft.setType("moon");
      draft.setMoonshow(moonShow);
      draft.setReedit(isEdit);
      draft.setState(0);

      if ("belvonor_outbox".equals(box)) {
         // The outbox entry gets a uuid of "moon" + user id + current millis.
         String uuid = "moon" + UserSession.getUserId() + System.currentTimeMillis();
         draft.setUuid(uuid);
      }

      boolean b = DraftStore.saveDraft(getApplicationContext(), draft, box, false);
      if (!b) {
         Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
         Crashlytics.logException(new Throwable("MoonShowPost saveMoonShow save sp failed,box:" + box));
      }
      return b;
   }

   /**
    * Acts only when the source post has a positive draft id, and then re-stores that source post,
    * not the form content, in the draft box with the last flag true.
    */
   private void saveDraftSilently() {
      if (moonShow != null && moonShow.getDraftId() > 0) {
         MoonShowDraft draft = new MoonShowDraft();
         draft.setType("moon");
         draft.setMoonshow(moonShow);
         draft.setReedit(isEdit);
         draft.setState(0);
         DraftStore.saveDraft(getApplicationContext(), draft, "belvonor_draft", true);
      }
   }

   /**
    * Option 0 saves to the draft box; if that fails, break keeps the screen open. If it succeeds,
    * control falls through to the discard path, which deletes cached files, broadcasts and
    * finishes.
    */
   private void showExitMenu(View v) {
      ArrayList<MenuItem> menuItems = buildExitMenuItems(isEdit, getApplicationContext());

      ExitMenuDialog dialog = new ExitMenuDialog(this, menuItems) {
         @Override
         public void onItemSelected(int position) {
            int id = menuItems.get(position).getId();
            //0-save, 1-discard, 2-cancel
            switch (id) {
               case 0:
                  if (!saveMoonShow("belvonor_draft")) {
                     break;
                  }
                  //fallthrough
               case 1:
                  // Discard (id 1) deletes both cached paths of every edit info; after a save,
                  // only the new path is deleted where a filtered path exists.
                  deleteTipEditFiles(id == 1);

                  finishWithBroadcast();
                  ActivityMoonShowPost.this.finish();
                  // Zero enter animation; the screen slides down on exit.
                  ActivityMoonShowPost.this.overridePendingTransition(0, R.anim.slide_out_to_bottom);
                  ActivityMoonShowAddTag.tagState = 1;
                  break;
               case 2:
                  dismiss();
                  break;
            }
         }
      };

      dialog.show(v);
   }

   /**
    * The save option (id 0) is added only for new posts, so when editing the menu is [1, 2].
    * onItemSelected therefore switches on item ids, not positions.
    */
   private ArrayList<MenuItem> buildExitMenuItems(boolean isEdit, Context context) {
      ArrayList<MenuItem> menuItems = new ArrayList<>();

      if (!isEdit) {
         MenuItem item = new MenuItem();
         item.setId(0);
         item.setTitlename(LocaleText.pick(context, "保存至草稿箱", "Save as Draft"));
         menuItems.add(item);
      }

      MenuItem item = new MenuItem();
      item.setId(1);
      item.setTitlename(LocaleText.pick(context, "放弃编辑", "Discard"));
      menuItems.add(item);

      item = new MenuItem();
      item.setId(2);
      item.setTitlename(LocaleText.pick(context, "取消", "Cancel"));
      menuItems.add(item);

      return menuItems;
   }

   /**
    * Checks photos, then trimmed content length, then network, then an empty outbox, stopping with
    * a toast at the first failure. It then saves tags, cleans cached files, writes to the outbox,
    * re-saves the source draft, starts the upload service and finishes.
    */
   private void submitPost(View v) {
      Analytics.trackClick(pageId, "dm-ugc-click", "click-dm-ugc-compose-publishbutton");

      if (tipImages.size() < picLimit) {
         // A limit of 1 is shown as a word and any other limit as a number.
         ToastUtil.show(getString(R.string.hint_not_less_photos_cn, picLimit == 1 ? "一" : Integer.valueOf(picLimit)));
         return;
      }

      if(contentEdit.getText().toString().trim().length() < wordLimit) {
         // Passes the limit and the shortfall; for example, wordLimit 5 and content "  abc "
         // (trimmed length 3) show 5 and 2.
         ToastUtil.show(getString(R.string.hint_not_less_words_cn, wordLimit,
                 wordLimit - contentEdit.getText().toString().trim().length()));
         Analytics.track(pageId, "MoonShow-PostCompose-WrongContent5", (AnalyticsEvent) null);
         return;
      }

      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, "网络不可用，请稍后再试", Toast.LENGTH_SHORT).show();

         MoonShowRouter.open(this, 0, 1, 0);
         return;
      }

      // Allows one upload at a time: any entry still in the outbox blocks publishing.
      List<MoonShowDraft> posts = DraftStore.getDrafts(this, "belvonor_outbox");
      if (posts != null && posts.size() > 0) {
         Toast.makeText(this, "您还有内容正在上传中，请稍后再试", Toast.LENGTH_SHORT).show();
         return;
      }

      AddTagStore.saveTags(this, addTagLayout.getTagList());

      // Runs before saving, so the post refers to the paths kept by this clean-up.
      deleteTipEditFiles(false);

      // Stops here if the outbox write failed; saveMoonShow has already shown the toast.
      if (!saveMoonShow("belvonor_outbox")) {
         return;
      }

      saveDraftSilently();

      ArticlePostSendService.enqueueWork(this, new Intent());
      DealNavigator.afterPublish(this);

      finish();
      ActivityMoonShowAddTag.tagState = 1;
      finishWithBroadcast();
   }

   @Override
   public void onRightTitleClick(View view) {
      submitPost(view);
   }

   @Override
   protected void applyChineseTitles() {
      super.applyChineseTitles();

      rightText.setText(String.format(" %s ", getString(R.string.moonshow_post)));
      centerText.setText(String.format(" %s ", getString(R.string.moonshow_post_title)));
   }

   @Override
   protected void applyEnglishTitles() {
      super.applyEnglishTitles();

      centerText.setText(String.format(" %s ", getString(R.string.moonshow_post_title_en)));
      rightText.setText(String.format(" %s ", getString(R.string.moonshow_post_en)));
   }

   @Override
   public void onBackPressed() {
      showExitMenu(backText);
   }

   /**
    * Horizontal list that starts a drag only on long press; the adapter wraps tipImages and
    * reports each move to moveTipEdit so edit infos follow the new order.
    */
   private void initRecyclerView() {
      recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
      layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
      dragDropManager = new RecyclerViewDragDropManager();

      dragDropManager.setInitiateOnLongPress(true);
      dragDropManager.setInitiateOnMove(false);

      PostImagesAdapter tipAdapter = new PostImagesAdapter(this, tipImages, this::moveTipEdit);
      tipAdapter.setListener(this);
      wrappedAdapter = dragDropManager.createWrappedAdapter(tipAdapter);
      final DraggableItemAnimator animator = new DraggableItemAnimator();

      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(wrappedAdapter);
      recyclerView.setItemAnimator(animator);

      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
         @Override
         public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition != 0) {
               float r = 10.0f;
               float px = App.density * r;
               outRect.left = (int) (px + .5);

               int last = parent.getAdapter().getItemCount() - 1;
               if (itemPosition == last) {
                  float r2 = 15.0f;
                  float px2 = App.density * r2;
                  outRect.right = (int) (px2 + .5);
               }

            } else {
               float r = 15.0f;
               float px = App.density * r;
               outRect.left = (int) (px + .5);
            }
         }
      });

      // Attached after the adapter and animator are set on the list.
      dragDropManager.attachRecyclerView(recyclerView);
   }

   /**
    * Moves the matching edit info only when both lists have the same size. For example, infos
    * [A,B,C] moved from 0 to 2 become [B,C,A], so the GPS location is refreshed because the first
    * entry changed.
    */
   private void moveTipEdit(int fromPos, int toPos) {
      if (tipEditInfos.size() == tipImages.size()) {
         ActivityMoonShowAddTip.TipEditInfo info = tipEditInfos.remove(fromPos);
         tipEditInfos.add(toPos, info);
         addLocationLayout.setGpsLocation(getFirstGpsLocation());
      }

      if(dragTipsView.getVisibility() == View.VISIBLE) {
         dragTipsView.setVisibility(View.GONE);
      }
   }

   /**
    * Releases the drag manager before detaching the adapter, then releases the wrapper chain; null
    * checks let it run safely if setup never finished.
    */
   private void releaseRecyclerView() {
      if (dragDropManager != null) {
         dragDropManager.release();
         dragDropManager = null;
      }

      if (recyclerView != null) {
         recyclerView.setItemAnimator(null);
         recyclerView.setAdapter(null);
         recyclerView = null;
      }

      if (wrappedAdapter != null) {
         com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
         wrappedAdapter = null;
      }
      layoutManager = null;
   }

   @Override
   protected void onPause() {
      super.onPause();

      if (dragDropManager != null) {
         // Cancels a drag still in progress so it does not continue while the screen is paused.
         dragDropManager.cancelDrag();
      }
   }

   @Override
   protected void onDestroy() {
      // Released before super.onDestroy while the views still exist.
      releaseRecyclerView();

      super.onDestroy();
   }

   /**
    * Gives images without an id a temporary one: the time cast to int, with the mask clearing the
    * sign bit and the low 8 bits, plus 1, 2 and so on. For example, 0x12345678 becomes a base of
    * 0x12345600, so the first two ids are 0x12345601 and 0x12345602.
    */
   private void assignTipIds() {
      int startId = (int) System.currentTimeMillis() & 0x7fffff00;
      int fakeId = 0;

      for (TipImage tip : tipImages) {
         if (tip.getId() == null) {
            fakeId++;
            tip.setId(startId + fakeId);
         }
      }
   }

   /**
    * With true, deletes the new and filtered cached files of every edit info; with false, deletes
    * only the new file, and only for infos that have a filtered path.
    */
   private void deleteTipEditFiles(boolean deleteAllFiles) {
      if (tipEditInfos != null && tipEditInfos.size() > 0) {
         for (ActivityMoonShowAddTip.TipEditInfo info : tipEditInfos) {
            if (deleteAllFiles) {
               CacheFiles.deleteFile(this, info.mNewPath);
               CacheFiles.deleteFile(this, info.mFilteredPath);
            } else {
               if (!TextUtils.isEmpty(info.mFilteredPath)) {
                  CacheFiles.deleteFile(this, info.mNewPath);
               }
            }
         }
      }
   }

   /**
    * Tells local receivers listening for "finish_photo" to close, then finishes this screen.
    */
   private void finishWithBroadcast() {
      LocalBroadcastManager.getInstance(ActivityMoonShowPost.this)
          .sendBroadcast(new Intent("finish_photo"));
      finish();
   }

   @Override
   protected void loadMoonShow(int loadServer) {
      if (loadServer > 0) {
         MoonShowListRequest request = new MoonShowListRequest(this);
         request.load(moonshowId, null, this, null);
      }
   }

   @Override
   public void onDataLoaded(Object result, Object object) {
      if (result instanceof MoonShowResponse) {
         MoonShowResponse response = (MoonShowResponse) result;
         if (response.isSuccess() && response.getResponseData() != null) {
            moonShow = response.getResponseData().getPost();
            isEdit = true;
            setTitleBarMode(1, true);
            populateFromMoonShow();
         } else {
            setTitleBarMode(0, false);
         }
      }
   }

   @Override
   public void onDataError(Object result, Object extra) {
      setTitleBarMode(0, false);
   }

   /**
    * Location of the first edit info, or null when there is none; every caller hands it straight
    * to the location layout.
    */
   private Coordinates getFirstGpsLocation() {
      if(tipEditInfos.size() > 0) {
         return tipEditInfos.get(0).mGpsLocation;
      }
      return null;
   }

   @Override
   protected void onBeforeExit() {
      // Clears the selected address before the base exit handling runs.
      addLocationLayout.setSelectedAddress(-1, null);
      super.onBeforeExit();
   }

   @Override
   public void onLocationUpdated(Location location) {
      super.onLocationUpdated(location);
      // Pushes the first edit info's location again, not the updated device location passed in.
      addLocationLayout.setGpsLocation(getFirstGpsLocation());
   }
}
