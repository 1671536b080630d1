/*
 * Lets the user pick images from the device's photo folders or take a new photo, then returns the
 * chosen path or paths to the caller through setResult, or passes a crop on to an editing screen.
 * On creation it reads the mode extras (album type, caller tag, sizes, pick count) and restores
 * them from saved state. It then builds the grid and loads every MediaStore image folder into
 * albums, with a combined entry at index 0. A grid tap, the OK button, or a camera or crop result
 * is dispatched on albumType and actionFrom: some modes return the file as it is, some compress it
 * first in a task handed to TaskExecutor, and some start a crop screen whose result returns with
 * request code 201. A drop-down popup switches albums, and the local broadcasts update_photo and
 * finish_photo reload the grid or close the screen.
 */
package com.draleren.expressnews.album;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.core.internal.PhotoSelectCallback;
import com.mb.library.log.AppLog;
import com.mb.library.utils.PermissionUtils;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.utils.image.ImageCompressor;
import com.draleren.expressnews.album.adapter.AlbumAdapter;
import com.draleren.expressnews.album.adapter.PhotoAdapter;
import com.draleren.expressnews.album.model.AlbumItem;
import com.draleren.expressnews.album.model.PhotoItem;
import com.draleren.expressnews.album.util.AlbumInitializer;
import com.draleren.expressnews.album.util.ImageFilter;
import com.draleren.expressnews.album.util.PhotoTimeComparator;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.model.FlagTag;
import com.draleren.expressnews.moonshow.compose.clipimage.ClipImageLauncher;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowAddTip;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Serves as both PhotoAdapter callbacks: onPhotoClick receives grid taps and
 * onSelectedCountChanged receives the multi-select count. It is also the click listener for the
 * title bar views and the popup backdrop, as onClick shows.
 */
public class PhotoWallActivity extends MoonShowBaseActivity implements PhotoSelectCallback,PhotoCountCallback {
    final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    protected PopupWindow popupWindow;
    LinearLayout photoWallLayout;
    float density;
    FlagTag flagTag;
    AlbumAdapter albumAdapter;
    private GridView photoGrid;
    /**
     * Backing list shared with photoAdapter. It is only assigned in initViews and afterwards
     * cleared and refilled in place, so the adapter keeps seeing the same object after each
     * reload.
     */
    private ArrayList<PhotoItem> photoItems;
    private PhotoAdapter photoAdapter;
    private TextView backText;
    private TextView titleText;
    private ImageView centerIcon;
    private TextView imgNumText;
    private Button okButton;
    private TextView disOkText;
    ImageView mainBg;
    /**
     * Output location handed to the camera. It is kept in saved state because the activity can be
     * recreated while the camera app is open, and request 101 crops from it.
     */
    public Uri cameraImageUri;
    /**
     * File the camera writes into. openCamera sets it and request 101 reads it back; it is saved
     * across recreation like the URI.
     */
    public String originalImagePath;
    /**
     * Output file of the system crop started by startCrop, returned to the caller when request 201
     * comes back.
     */
    public String cropImagePath;
    public int pickNum = 0;
    public ArrayList<String> pickedPaths = new ArrayList<String>();
    /**
     * Album list shown in the popup. After a successful loadAlbums, index 0 holds the combined
     * 全部图片 entry, which refreshGrid updates by position.
     */
    final ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
    private PhotoWallActivity selfActivity;
    private PhotoWallReceiver photoReceiver;
    private String tag = PhotoWallActivity.class.getSimpleName();

    /**
     * Caller tag read from the ACTION_FROM extra. Values such as articleedit, articleedits,
     * disclosureedit and replyComment choose the compression width and the shape of the result.
     */
    private String actionFrom = "";
    private boolean imgsEnough = false;
    /**
     * Folder path, or 全部图片, of the album on screen. It is null until the first popup choice, so
     * the first pick of any album always reloads.
     */
    private String currentAlbum = null;
    /**
     * Selection mode: avatar, customer_crop, album, select_more, square_crop, crop or original,
     * each handled by its own branch in onPhotoClick or onActivityResult.
     */
    private String albumType = "";
    /**
     * Crop output width for customer_crop; startCrop falls back to 200 for zero or less, and
     * customHeight below follows the same rule.
     */
    private int customWidth = 0;
    private int customHeight = 0;
    /**
     * Side length for square_crop after a camera shot; a grid pick uses a fixed 400 instead.
     */
    private int squareSize = 0;
    /**
     * Extras forwarded unchanged to the add-tip screen after a crop in crop mode, together with
     * srcKey when present.
     */
    private Bundle passthroughBundle = null;
    private String srcKey = null;

    /**
     * Intent extra key for the caller tag; the saved-state key for the same value is actionFrom,
     * not this one.
     */
    public static String ACTION_FROM = "action_from";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("album", albumType);
        outState.putString("originalImgPath", originalImagePath);
        outState.putString("cropImgPath", cropImagePath);
        outState.putInt("mCustomerWidth",customWidth);
        outState.putInt("mCustomerHeight",customHeight);
        outState.putInt("mSquareSize",squareSize);
        outState.putInt("pickNum", pickNum);
        outState.putString("actionFrom", actionFrom);
        outState.putBoolean("actimgsEnough",imgsEnough);
        if (cameraImageUri != null) {
            outState.putParcelable("camimgurl", cameraImageUri);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Extras and saved state must be read before initViews, since initViews
        // configures multi-select from albumType and pickNum. initViews must run before
        // loadAlbums, which fills the list and adapter that initViews creates.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_wall);
        density = getResources().getDisplayMetrics().density;
        Intent intent = getIntent();
        flagTag = (FlagTag) intent.getSerializableExtra("flagtagintent");
        // Every extra read here has a default except album and ACTION_FROM. A missing ACTION_FROM
        // leaves actionFrom null, which the later checks tolerate because they call equals on the
        // literal.
        try {

            if (intent.hasExtra("album")) {
                albumType = intent.getStringExtra("album");
            }
            customWidth = intent.getIntExtra("picwidth",0);
            customHeight = intent.getIntExtra("picheight",0);
            squareSize = intent.getIntExtra("picsqsize",0);
            pickNum = intent.getIntExtra("PICK_NUM",0);
            actionFrom = intent.getStringExtra(ACTION_FROM);
            imgsEnough = intent.getBooleanExtra("actimgsEnough",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(intent.hasExtra("key_passthrough_data")){
            passthroughBundle = intent.getBundleExtra("key_passthrough_data");
        }
        if(intent.hasExtra("bc.request.src.key")){
            srcKey = intent.getStringExtra("bc.request.src.key");
        }


        // Saved state overrides the launching intent, so a recreated activity keeps its mode and
        // its pending camera and crop paths.
        if (savedInstanceState != null) {
            albumType = savedInstanceState.getString("album");
            originalImagePath = savedInstanceState.getString("originalImgPath");
            cropImagePath = savedInstanceState.getString("cropImgPath");
            customWidth = savedInstanceState.getInt("mCustomerWidth",0);
            customHeight = savedInstanceState.getInt("mCustomerHeight",0);
            squareSize = savedInstanceState.getInt("mSquareSize",0);
            pickNum = savedInstanceState.getInt("pickNum",0);
            actionFrom = savedInstanceState.getString("actionFrom");
            imgsEnough = savedInstanceState.getBoolean("actimgsEnough");
            if(savedInstanceState.containsKey("camimgurl")){
                cameraImageUri = (Uri)savedInstanceState.getParcelable("camimgurl");
            }
        }

        try {
            AlbumInitializer.init(this);
            // Returning here skips the rest of onCreate, so no receiver is registered, no albums
            // are loaded and no permission is requested.
            if (!ImageFilter.isSdCardAvailable()) {
                ImageFilter.showToast(this, "SD卡不可用。");
                return;
            }

            initViews();
            initTitleBar();
            initListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Language text is applied before loadAlbums, which then replaces the title with 全部图片 when
        // albums load.
        initLanguage();
        initTheme();
        initData();
        loadAlbums();
        // Kept for showAlbumPopup, which checks isFinishing on it before showing the window.
        selfActivity = this;
        photoReceiver = new PhotoWallReceiver();
        registerPhotoReceiver();

        // The LinkedHashSet keeps the order storage then camera and drops duplicates. The request
        // is made only from Android M upward, and its answer arrives in onRequestPermissionsResult
        // with code 21004.
        LinkedHashSet<String> permissions = new LinkedHashSet<>();

        if(!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(!PermissionUtils.hasPermission(Manifest.permission.CAMERA)){
            permissions.add(Manifest.permission.CAMERA);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!permissions.isEmpty()){
                String[] array = permissions.toArray(new String[0]);

                requestPermissions(array,21004);
            }
        }



    }


    /**
     * Rebuilds albums and the combined grid. Each folder from queryAlbums is scanned with
     * loadPhotos, the merged list is sorted once with PhotoTimeComparator, and a 全部图片 entry is put
     * at index 0 with the total count and the first sorted photo as cover.
     */
    private void loadAlbums() {
        try {
            // Both lists are cleared first. If queryAlbums returns null, addAll throws
            // NullPointerException; if no photo is found, get(0) throws IndexOutOfBoundsException.
            // Either way the catch leaves albums without the combined entry and leaves the title
            // unchanged.
            albums.clear();
            photoItems.clear();
            albums.addAll(queryAlbums());
            for(AlbumItem ab : albums){
                photoItems.addAll(loadPhotos(ab.getPath(),false));
            }
            PhotoTimeComparator timeComparator = new PhotoTimeComparator();
            Collections.sort(photoItems, timeComparator);
            photoAdapter.notifyDataSetChanged();
            AlbumItem item = new AlbumItem("全部图片", photoItems.size(), photoItems.get(0).getPath());
            albums.add(0,item);
            queryAlbums().add(0, item);
            titleText.setText("全部图片");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for the update_photo broadcast. It rebuilds only photoItems, as the all-photos view,
     * from a fresh queryAlbums; albums and the counts in the popup keep their previous values, and
     * a null or empty query leaves the grid empty.
     */
    private void reloadPhotos(){
        photoItems.clear();

        ArrayList<AlbumItem> item = new ArrayList<>();

        ArrayList<AlbumItem> albumItems = queryAlbums();
        if(albumItems != null && albumItems.size() > 0){
            item.addAll(albumItems);
        }
        // Every directory from queryAlbums is reloaded, and the merged list is sorted once.
        for(AlbumItem ab : item){
            ArrayList<PhotoItem> temp = loadPhotos(ab.getPath(), false);
            if(temp != null){
                photoItems.addAll(temp);
            }
        }
        PhotoTimeComparator timeComparator = new PhotoTimeComparator();
        Collections.sort(photoItems, timeComparator);



        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Delayed UI steps for the popup: message 1 fades in the grey backdrop once the list has been
     * laid out, and message 2 dismisses the popup after the 400 ms fade-out started by
     * dismissPopup.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mainBg.setAnimation(AnimationUtils.loadAnimation(PhotoWallActivity.this, R.anim.alpha_in));
                    mainBg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds a new popup every time it opens, sized to the photo wall's measured height and
     * anchored below the tapped title view. mainBg and albumAdapter are replaced with the new
     * popup's objects, so dismissPopup and refreshGrid act on the latest one.
     */
    private void showAlbumPopup(View view) {
        LayoutInflater inflater = LayoutInflater.from(PhotoWallActivity.this);
        View popTagsView = inflater.inflate(R.layout.pop_album_layout, null);
        final ListView lv = (ListView) popTagsView.findViewById(R.id.pop_list);
        //点击popwin灰色区域，关闭popwin
        mainBg = (ImageView)popTagsView.findViewById(R.id.main_bg);
        mainBg.setOnClickListener(this);
        mainBg.setVisibility(View.GONE);
        popupWindow = new PopupWindow(popTagsView, LayoutParams.MATCH_PARENT, photoWallLayout.getMeasuredHeight(), true);

        popupWindow.setFocusable(false);

        albumAdapter = new AlbumAdapter(PhotoWallActivity.this, albums);
        lv.setAdapter(albumAdapter);
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            onAlbumSelected(parent, view1, position, id);

        });
        // Showing is skipped once the activity is finishing; the isShowing check below then also
        // skips the arrow animation.
        if(selfActivity != null && !selfActivity.isFinishing()){
            popupWindow.setAnimationStyle(R.style.AnimTop);
            popupWindow.update();
            popupWindow.showAsDropDown(view,0,0);
        }
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> {
            onPopupDismiss();

        });
        // The arrow rotates and switches to the down triangle only when the popup is actually
        // shown; onPopupDismiss reverses both.
        if(popupWindow.isShowing()){
            try {

                AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(PhotoWallActivity.this,R.anim.rotate_in_up);
                set.setTarget(centerIcon);
                set.start();
                centerIcon.setImageResource(R.drawable.compose_tab_triangle_down);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }

        // Waits for the first layout in which the list has a height, schedules the backdrop
        // fade-in 400 ms later, and removes itself so it fires once per popup.
        lv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (lv.getHeight() > 0) {
                    handler.sendEmptyMessageDelayed(1,400);
                    ViewTreeUtils.removeOnGlobalLayoutListener(lv.getViewTreeObserver(), this);
                }
            }
        });
    }

    private void onAlbumSelected(AdapterView parent, View view,
                                 int position, long id) {
        // Starts the popup fade-out and then loads the chosen album. The position indexes albums
        // directly because albumAdapter was built on that same list, with the combined entry at
        // position 0.
        dismissPopup();
        AlbumItem albumItem = albums.get(position);
        selectAlbum(albumItem.getPath());
    }

    private void onPopupDismiss() {
        System.out.println("mPopWin not showing");
        try {
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(PhotoWallActivity.this,R.anim.rotate_in_down);
            set.setTarget(centerIcon);
            set.start();
            centerIcon.setImageResource(R.drawable.compose_tab_triangle_up);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is dismissed 400 ms later by handler message 2 rather than here, which lets the
     * alpha_out fade on mainBg finish first. mainBg is set whenever popupWindow is, because
     * showAlbumPopup assigns both.
     */
    private void dismissPopup(){
        if(popupWindow != null){
            mainBg.setAnimation(AnimationUtils.loadAnimation(PhotoWallActivity.this, R.anim.alpha_out));
            mainBg.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(2,400);
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths;
        switch (v.getId()) {
            case R.id.back_text:
                finish();
                break;
            case R.id.btn_ok:
                // For articleedits and replyComment the selected files are compressed before
                // returning: width 1080 for articleedits and 800 for replyComment. A
                // non-cancelable progress dialog is shown and the button is made unclickable, so a
                // second tap cannot start another pass.
                if("articleedits".equals(actionFrom) ||
                        "replyComment".equals(actionFrom)) {
                    showProgressDialog();
                    int reqWidthC = "articleedits".equals(actionFrom)?1080:800;
                    setProgressMessage(LanguageSettings.isChinese(this)?"请稍等":"Loading..");
                    setProgressCancelable(false);
                    v.setClickable(false);
                    compressAllAndFinish(reqWidthC);
                    return;
                }
                // Other callers get the selected paths unchanged as the imagepath list; with
                // nothing selected the tap does nothing.
                paths = photoAdapter.getSelectedPaths();
                if (paths != null && paths.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imagepath", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.center_icon:
            case R.id.center_text:
                // Without storage permission the popup is not opened. A granted request reloads
                // albums, and a permanent denial opens the settings dialog, whose return arrives
                // as request 401 in onActivityResult.
                if(!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    AndPermission.with(getApplicationContext()).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            if(grantedPermissions != null){
                                for(String p : grantedPermissions){
                                    if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)){
                                        CacheFiles.initDirs();
                                    }
                                }
                            }
                            loadAlbums();
                        }

                        @Override
                        public void onFailed(int requestCode,@NonNull List<String> deniedPermissions) {
                            String msg = PermissionUtils.getPermissionNames(deniedPermissions);
                            if(AndPermission.hasAlwaysDeniedPermission(PhotoWallActivity.this,deniedPermissions)){

                                AndPermission.defaultSettingDialog(PhotoWallActivity.this,401).setTitle("提示").setMessage("请授予App所需的"+ msg +"\n是否重新设置权限？").setPositiveButton("OK").show();
                            } else {
                                Toast.makeText(getApplicationContext(),"请授予App所需的" + msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).start();

                    return;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopup();
                } else {
                    showAlbumPopup(v);
                }
                break;
            case R.id.main_bg:
                dismissPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 保存压缩过的原图到缓存路径
     */
    public String saveCompressedImage(String filePath,String fileName,int reqWidth){
        try{
            int suffix = 0;
            while(new File(CacheFiles.compressDir+fileName).exists()){
                suffix++;
                fileName = fileName.substring(0,fileName.indexOf(".")) + suffix + fileName.substring(fileName.indexOf("."),fileName.length());
            }
            return ImageCompressor.compressToDir(filePath, CacheFiles.compressDir, fileName, reqWidth);

        }catch (Exception e){
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Submits the whole compression to TaskExecutor and returns at once; setResult and finish are
     * then called from inside that task.
     */
    private void compressAllAndFinish(int reqWidth) {
        PhotoWallActivity self = this;
        TaskExecutor.getInstance().execute(() -> {
            self.finishWithCompressed(reqWidth);

        });
    }

    /**
     * Compresses each selected local path into the cache and returns the new paths as the
     * imagepath list. Empty paths and paths starting with http are skipped, so if every selection
     * is skipped no result is set and the activity stays open. Only NumberFormatException is
     * caught here.
     */
    private void finishWithCompressed(int reqWidth){
        try {
            ArrayList<String> paths = photoAdapter.getSelectedPaths();
            String name = "";
            ArrayList<String> copyPaths = new ArrayList<String>();
            for(String p : paths){
                if(TextUtils.isEmpty(p)){continue;}
                if(!p.startsWith("http")){
                    //将p处理后放在缓存路径下
                    name = p.substring(p.lastIndexOf("/") + 1);
                    copyPaths.add(saveCompressedImage(p,name,reqWidth));
                }
            }

            if (copyPaths.size() > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("imagepath", copyPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void applyEnglishText() {
        super.applyEnglishText();
        titleText.setText("Choose an album");
        backText.setText(String.format(" %s ", getString(R.string.lab_cancel)));
        if(okButton!=null) {
            okButton.setText("OK");
        }
        if(disOkText!=null) disOkText.setText("OK");
    }

    @Override
    protected void applyChineseText() {
        super.applyChineseText();
        backText.setText(String.format(" %s ", getString(R.string.moonshow_crop_cancel_text)));
        titleText.setText(" 选择相册 ");
        if(okButton!=null) {
            okButton.setText("确定");
        }
        if(disOkText!=null) disOkText.setText("确定");
    }

    @Override
    protected void initViews() {
        photoWallLayout = (LinearLayout) this.findViewById(R.id.photo_wall_layout);
        backText = (TextView) this.findViewById(R.id.back_text);
        titleText = (TextView) this.findViewById(R.id.center_text);
        centerIcon = (ImageView) this.findViewById(R.id.center_icon);
        imgNumText = (TextView) this.findViewById(R.id.text_img_num);
        okButton = (Button) this.findViewById(R.id.btn_ok);
        disOkText = (TextView)this.findViewById(R.id.btn_disok);

        titleText.setOnClickListener(this);
        centerIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        photoGrid = (GridView) this.findViewById(R.id.photo_wall_grid);
        photoItems = new ArrayList<PhotoItem>();
        photoAdapter = new PhotoAdapter(this, photoItems,this);
        if ("select_more".equals(albumType) && pickNum > 1) {
            photoAdapter.setImagesEnough(imgsEnough);
            photoAdapter.setMultiSelect(true, this.pickNum);
            photoAdapter.setSelectCountCallback(this);
        }
        photoGrid.setAdapter(photoAdapter);
        okButton.setVisibility(View.GONE);
        disOkText.setVisibility(View.GONE);
    }

    /**
     * Counts files by name through ImageFilter, so it includes images in the folder that
     * MediaStore did not return. An unreadable folder, for which listFiles gives null, counts as
     * zero.
     */
    private int countImages(File folder) {
        int imageNum = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (ImageFilter.isImageFile(f.getName())) {
                    imageNum++;
                }
            }
        }
        return imageNum;
    }

    /**
     * Returns the last image file in listFiles order, which the platform does not fix. It is
     * called only after countImages found at least one image in the same folder.
     */
    private String findCoverPath(File folder) {
        File[] files = folder.listFiles();
        for (int i = files.length - 1; i >= 0; i--) {
            File f = files[i];
            if (ImageFilter.isImageFile(f.getName())) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Asks MediaStore for the paths of jpg, jpeg and png images, newest-modified first, and walks
     * the cursor from the last row back, so folders are met in order of their oldest such image.
     * Each parent folder is handled once and becomes an AlbumItem, with its on-disk image count
     * and a cover, only if that count is above zero. Returns null when the cursor is null or has
     * no rows.
     */
    private ArrayList<AlbumItem> queryAlbums() {
        ArrayList<AlbumItem> ab = null;
        Uri packageURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor c = getContentResolver().query(packageURI, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c != null) {
            if (c.moveToLast()) {
                HashSet<String> handledAblums = new HashSet<String>();
                ab = new ArrayList<AlbumItem>();
                int pathIndex;
                String data;
                File file;
                String dirPath;
                int imageNums;
                String coverPath;
                do {
                    // Index 0 is the only column in the projection, DATA.
                    pathIndex = 0;
                    data = c.getString(pathIndex);
                    file = new File(data);
                    dirPath = file.getParentFile().getAbsolutePath();
                    if (!handledAblums.contains(dirPath)) {
                        imageNums = countImages(file.getParentFile());
                        if (imageNums > 0) {
                            coverPath = findCoverPath(file.getParentFile());
                            ab.add(new AlbumItem(dirPath, imageNums, coverPath));
                        }
                        // Recorded even when the folder holds no images, so its other rows are not
                        // counted again.
                        handledAblums.add(dirPath);
                    }
                } while (c.moveToPrevious());
            }
            c.close();
        }
        return ab;
    }

    /**
     * Lists the folder's files directly rather than through MediaStore, keeping those ImageFilter
     * accepts that still exist, each with its full path and lastModified time for
     * PhotoTimeComparator. A missing or unreadable folder gives an empty list. Only isAll true
     * sorts the result; callers that merge several albums sort the merged list once instead.
     */
    private ArrayList<PhotoItem> loadPhotos(String albumName, boolean isAll) {
        String[] paths = new File(albumName).list();//get all files in the dir
        if (paths == null || paths.length == 0) {
            return new ArrayList<PhotoItem>();
        }
        ArrayList<PhotoItem> photoAblums = new ArrayList<PhotoItem>();
        PhotoItem photoAB;
        // Walked from the end, so an unsorted result comes in reverse listing order.
        for (int i = paths.length - 1; i >= 0; i--) {
            if (ImageFilter.isImageFile(paths[i])) {
                File file = new File(albumName + File.separator + paths[i]); //should add / to the end of the dir
                if (file.exists()) {
                    photoAB = new PhotoItem();
                    photoAB.setPath(albumName + File.separator + paths[i]);
                    photoAB.setTime(file.lastModified());
                    photoAblums.add(photoAB);
                }
            }
        }
        if(isAll){
	    	PhotoTimeComparator timeComparator = new PhotoTimeComparator();
	    	Collections.sort(photoAblums, timeComparator);
		}

        return photoAblums;
    }

    /**
     * Ignores null and the album already on screen. Otherwise it loads the album and clears the
     * count label, since refreshGrid has cleared the selection.
     */
    private void selectAlbum(String albumName) {
        if (albumName == null || albumName.equals(currentAlbum)) {
            return;
        }
        currentAlbum = albumName;
        refreshGrid(100, currentAlbum);
        imgNumText.setText("");

    }

    /**
     * Clears the grid and the adapter's selection before loading. Only fromWhere 100 loads
     * anything. 全部图片 merges every real album in albums, skipping the 全部图片 and belvonor_allpic
     * entries, sorts once and updates the count at index 0. Any other value is a folder path,
     * loaded sorted and titled with its last path segment.
     */
    private void refreshGrid(int fromWhere, String paraString) {
        photoItems.clear();
        photoAdapter.clearSelected();
        photoAdapter.notifyDataSetChanged();
        if (fromWhere == 100) {
            try {
                if ("全部图片".equals(paraString)) {
                    titleText.setText("全部图片");
                    for (AlbumItem ab : albums) {
                        String abPath = ab.getPath();
                        if ("全部图片".equals(abPath) || "belvonor_allpic".equals(abPath)) {
                            continue;
                        }
                        int index = abPath.lastIndexOf(File.separator);
                        photoItems.addAll(loadPhotos(abPath,false));
                    }
        	    	PhotoTimeComparator timeComparator = new PhotoTimeComparator();
        	    	Collections.sort(photoItems, timeComparator);

                    // Relies on the combined entry sitting at index 0, where loadAlbums puts it.
                    albums.get(0).setCount(photoItems.size());
                    albumAdapter.notifyDataSetChanged();
                } else {
                    // For example, /sdcard/DCIM/Camera gives the title Camera.
                    String albumName = paraString.substring(paraString.lastIndexOf(File.separator) + 1);
                    titleText.setText(albumName);
                    photoItems.addAll(loadPhotos(paraString,true));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        photoAdapter.notifyDataSetChanged();
        if (photoItems.size() > 0) {
            photoGrid.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPhotoClick(int index) {
        try {
            if (index == -1) {
                openCamera();
            } else if (index > -1) {
                String imagePath = photoItems.get(index).getPath();
                if ("avatar".equals(albumType) || "customer_crop".equals(albumType)) {
                    // From Android N a file URI cannot be handed to another app, so a FileProvider
                    // content URI is used, with the package name plus .fileProvider as authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = this.getPackageName() + ".fileProvider";
                        Uri imgUrl = FileProvider.getUriForFile(getApplicationContext(),
                                authority, new File(imagePath));
                        startCrop(imgUrl);
                    } else {
                        startCrop(Uri.fromFile(new File(imagePath)));
                    }
                } else if ("select_more".equals(albumType)) {
                    ArrayList<String> paths = new ArrayList<String>();
                    paths.add(imagePath);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imagepath", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("square_crop".equals(albumType)) {
                    String resPath = ImageCompressor.compressSquare(imagePath,400,95);

                    System.out.println("resPath " + resPath);
                    Intent intent = new Intent();
                    intent.putExtra("imagepath", resPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if("crop".equals(albumType)) {
                    float ar = 1.0f;
                    // Aspect ratio 16:9, about 1.78, for articleedit; square otherwise.
                    if("articleedit".equals(actionFrom)){
                        ar = 16f/9f;
                    }
                    ClipImageLauncher.start(PhotoWallActivity.this,actionFrom,imagePath,ar,201);
                } else if("original".equals(albumType)) {
                    // disclosureedit and replyComment compress to width 800 and articleedit to
                    // 1080. The compressing task calls finishWithPath itself, hence the return.
                    if("disclosureedit".equals(actionFrom) || "articleedit".equals(actionFrom) ||
                            "replyComment".equals(actionFrom)){
                        int reqWidth = 800;
                        if("articleedit".equals(actionFrom)){
                            reqWidth = 1080;
                        }
                        compressSingleAsync(imagePath,reqWidth);
                        return;
                    }
                    finishWithPath(imagePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs finishWithCompressedPath as a TaskExecutor task; the activity finishes from inside that
     * task.
     */
    private void compressSingleAsync(String path,int reqWidth){
        PhotoWallActivity self = this;
        TaskExecutor.getInstance().execute(() -> {
            self.finishWithCompressedPath(path,reqWidth);

        });
    }

    /**
     * Empty and http paths return nothing and leave the screen open. Otherwise the file is
     * compressed into the cache under its own name and the new path is returned, or the source
     * path when compression throws.
     */
    private void finishWithCompressedPath(String path,int reqWidth){
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if(path.startsWith("http")){
                return;
            }

            String name = path.substring(path.lastIndexOf("/") + 1);
            finishWithPath(saveCompressedImage(path, name, reqWidth));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one path as a plain String extra, unlike the list form used for multi-select.
     */
    private void finishWithPath(String path){
        Intent intent = new Intent();
        intent.putExtra("imagepath", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(tag, "onActivityResult : " + resultCode + ", request : " + requestCode);
        if (resultCode == RESULT_OK) {
            photoAdapter.notifyDataSetChanged();
            if (requestCode == 101) {
                try {
                    // This activity's own receiver gets update_photo and reloads the grid, so the
                    // new shot appears.
                    Intent intent = new Intent("update_photo");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These modes crop the shot through startCrop using cameraImageUri, which was
                // restored from saved state if the activity was recreated.
                if ("album".equals(albumType)
                        || "avatar".equals(albumType)
                        || "customer_crop".equals(albumType)) {
                    System.out.println("mCameraImageUri is null? " + (cameraImageUri == null));
                    startCrop(cameraImageUri);
                } else if ("select_more".equals(albumType)) {
                    if (!TextUtils.isEmpty(originalImagePath)) {
                        if("disclosureedit".equals(actionFrom) || "articleedits".equals(actionFrom) ||
                                "articleedit".equals(actionFrom) ||
                                "replyComment".equals(actionFrom)){
                            // disclosureedit ends at 800 and the other three at 1080; here
                            // replyComment gets 1080, unlike the 800 used for a grid pick.
                            int reqWidth = !"disclosureedit".equals(actionFrom)?1080:800;
                            if("disclosureedit".equals(actionFrom)){
                                reqWidth = 800;
                            }
                            // Compressed into the crop_cache folder and returned through
                            // finishWithOriginal, which wraps the path in a list only for
                            // articleedits.
                            finishCropAsync(originalImagePath,reqWidth);
                            return;
                        }
                        ArrayList<String> paths = new ArrayList<String>();
                        paths.add(originalImagePath);
                        Intent intent1 = new Intent();
                        intent1.putStringArrayListExtra("imagepath", paths);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                } else if("square_crop".equals(albumType)) {
                    if (!TextUtils.isEmpty(originalImagePath)) {
                        // Uses squareSize from the extras, where a grid pick uses a fixed 400.
                        String resPath = ImageCompressor.compressSquare(originalImagePath,squareSize,95);


                        System.out.println("resPath " + resPath);
                        Intent intent1 = new Intent();
                        intent1.putExtra("imagepath", resPath);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                } else if ("crop".equals(albumType)) {
                    try {
                        float ar = 1.0f;
                        if ("articleedit".equals(actionFrom)) {
                            ar = 16f / 9f;
                        }
                        ClipImageLauncher.start(PhotoWallActivity.this, actionFrom, originalImagePath, ar, 201);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("original".equals(albumType)) {
                    try {
                        if("disclosureedit".equals(actionFrom) || "articleedits".equals(actionFrom) ||
                                "articleedit".equals(actionFrom) ||
                                "replyComment".equals(actionFrom)){
                            int reqWidth = !"disclosureedit".equals(actionFrom)?1080:800;
                            if("disclosureedit".equals(actionFrom)){
                                reqWidth = 800;
                            }
                            compressInBackground(originalImagePath,reqWidth);
                            return;
                        }
                        finishWithOriginal(originalImagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 201) {
                // Both this branch and customer_crop return cropImagePath as a single String with
                // the incoming resultCode, which is RESULT_OK at this point.
                if ("album".equals(albumType) || "avatar".equals(albumType)) {

                    System.out.println("mCropImagePath is null? " + (cropImagePath == null));
                    Intent intent1 = new Intent();
                    intent1.putExtra("imagepath", cropImagePath);
                    setResult(resultCode, intent1);
                    finish();
                } else if ("customer_crop".equals(albumType)) {
                    System.out.println("mCropImagePath is null? " + (cropImagePath == null));
                    Intent intent1 = new Intent();
                    intent1.putExtra("imagepath", cropImagePath);
                    setResult(resultCode, intent1);
                    finish();
                } else if("crop".equals(albumType)){
                    if(data == null){
                        return;
                    }
                    // Takes the UCrop output URI, falling back to the crop_image extra when there
                    // is none.
                    Uri uri = UCrop.getOutput(data);
                    String cropPath = "";
                    if(uri == null){
                        cropPath = data.getStringExtra("crop_image");
                    } else {
                        cropPath = uri.getPath();
                    }
                    if(!TextUtils.isEmpty(cropPath)) {
                        // Other callers continue to the add-tip screen with the crop, the tag and
                        // the forwarded extras, and this activity stays open; articleedit and
                        // disclosureedit get the crop path back directly.
                        if(!"articleedit".equals(actionFrom) && !"disclosureedit".equals(actionFrom)){
                            Intent intent = new Intent(this, ActivityMoonShowAddTip.class);
                            intent.putExtra("image_uri", cropPath);
                            intent.putExtra("flagtagintent", flagTag);
                            if(passthroughBundle != null){

                                intent.putExtra("key_passthrough_data",passthroughBundle);
                            }
                            if(srcKey != null){
                                intent.putExtra("bc.request.src.key",srcKey);
                            }

                            startActivity(intent);
                        } else if("articleedit".equals(actionFrom)
                                || "disclosureedit".equals(actionFrom)) {
                            Intent intent = new Intent();
                            intent.putExtra("imagepath", cropPath);
                            setResult(resultCode, intent);
                            finish();
                        }
                    } else {
                        System.out.println("ERROR---");
                    }
                } else {
                    // Any other albumType starts the add-tip screen with the system crop's output
                    // path, without the forwarded extras.
                    Intent intent = new Intent(this, ActivityMoonShowAddTip.class);
                    intent.putExtra("image_uri", cropImagePath);
                    intent.putExtra("flagtagintent", flagTag);
                    startActivity(intent);
                }
            }
        }
        // After the settings screen, the camera opens only if both permissions are now granted.
        if (requestCode == 400){
            if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CacheFiles.initDirs();
                openCamera();
            }
        } else if (requestCode == 401) {
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CacheFiles.initDirs();
                loadAlbums();
            }
        }
    }

    /**
     * Like compressSingleAsync, but ends in finishWithOriginal; used for camera shots in original
     * mode.
     */
    private void compressInBackground(String path,int reqWidth){
        PhotoWallActivity self = this;
        TaskExecutor.getInstance().execute(() -> {
            self.cropAndFinish(path,reqWidth);

        });
    }

    /**
     * Empty and http paths return nothing. Otherwise the shot is compressed into the cache under
     * its own name and returned through finishWithOriginal.
     */
    private void cropAndFinish(String path,int reqWidth){
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if(path.startsWith("http")){
                return;
            }

            String name = path.substring(path.lastIndexOf("/") + 1);
            finishWithOriginal(saveCompressedImage(path, name, reqWidth));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs cropCacheAndFinish as a TaskExecutor task, used for camera shots in select_more mode.
     */
    private void finishCropAsync(String path,int reqWidth){
        PhotoWallActivity self = this;
        TaskExecutor.getInstance().execute(() -> {
            self.cropCacheAndFinish(path, reqWidth);
        });
    }

    private void cropCacheAndFinish(String path,int reqWidth){
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if(path.startsWith("http")){
                return;
            }

            // Writes into belvonor/crop_cache under CacheFiles.rootPath, passing an empty file
            // name to compressToDir.
            String cropped = ImageCompressor.compressToDir(path, CacheFiles.rootPath + "/" + "belvonor" + "/" + "crop_cache" + "/","",reqWidth);
            finishWithOriginal(cropped);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one path: articleedits gets it as a one-item ArrayList stored through putExtra as a
     * Serializable extra, and every other caller gets a String. An empty path only logs and leaves
     * the activity open.
     */
    private void finishWithOriginal(String originalPath){
        if(!TextUtils.isEmpty(originalPath)) {
            System.out.println("File: " + originalPath);
            Intent intent = new Intent();
            if("articleedits".equals(actionFrom)) {
                if(!TextUtils.isEmpty(originalPath)) {
                    ArrayList<String> outPaths = new ArrayList<String>();
                    outPaths.add(originalPath);
                    intent.putExtra("imagepath", outPaths);
                }
            } else{
                intent.putExtra("imagepath", originalPath);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            System.out.println("mOriginalImagePath is null");
        }
    }

    /**
     * With camera and storage permission it creates a fresh file in CacheFiles.photoDir, points
     * the camera at it through EXTRA_OUTPUT and waits for request 101. Otherwise it asks through
     * AndPermission: on success it calls itself again to pass the check, and on permanent denial
     * it opens the settings dialog that returns as request 400.
     */
    private void openCamera() {
        if(PermissionUtils.hasPermission(Manifest.permission.CAMERA) && PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            originalImagePath = CacheFiles.createFilePath(CacheFiles.photoDir, "_photo.jpg", true);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // The grant flags let the camera app write through the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    String auth = this.getPackageName() + ".fileProvider";
                /*
                * 这里使用了7.0提供的FileProvider
                */
                    cameraImageUri = FileProvider.getUriForFile(getApplicationContext(),
                            auth,
                            new File(originalImagePath));
                } else {
                    cameraImageUri = Uri.fromFile(new File(originalImagePath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 101);

            return;
        }

        AndPermission.with(getApplicationContext()).requestCode(100).permission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionListener() {

            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                if(grantedPermissions != null){
                    for(String p:grantedPermissions){
                        if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)){
                            CacheFiles.initDirs();
                        }
                    }
                }
                openCamera();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                String msg = PermissionUtils.getPermissionNames(deniedPermissions);
                if (AndPermission.hasAlwaysDeniedPermission(PhotoWallActivity.this, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(PhotoWallActivity.this, 400).setTitle("提示").setMessage("请授予App所需的" + msg + "\n是否重新设置权限？").setPositiveButton("OK").show();
                } else {
                    Toast.makeText(getApplicationContext(), "请授予App所需的" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        }).start();

    }

    /**
     * Sends the image to the system crop action at a 1:1 aspect and waits for request 201. avatar
     * asks for 80 by 80 pixels; customer_crop asks for customWidth by customHeight, using 200 for
     * any value at or below zero, so 0 by 300 gives 200 by 300. Other modes set no output size.
     */
    private void startCrop(Uri imgUri) {
        Intent intent;
        intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        if ("avatar".equals(albumType)) {
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            intent.putExtra("return-data", false);
        } else if ("customer_crop".equals(albumType)) {
            intent.putExtra("outputX", customWidth <= 0 ? 200 : customWidth);
            intent.putExtra("outputY", customHeight <= 0 ? 200 : customHeight);
            intent.putExtra("return-data", false);
        }
        // Cleared and then set to a fresh file below; onSaveInstanceState keeps it until request
        // 201 returns.
        cropImagePath = null;
        Uri outpuuri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // From Android N the output goes to the app's external cache folder, otherwise to
            // CacheFiles.cropDir; both are passed as file URIs.
            cropImagePath = CacheFiles.createFilePath(getExternalCacheDir().toString(), "_crop.jpg", true);
            outpuuri = Uri.fromFile(new File(cropImagePath));
        } else {
            cropImagePath = CacheFiles.createFilePath(CacheFiles.cropDir, "_crop.jpg", true);
            outpuuri = Uri.fromFile(new File(cropImagePath));
        }
        AppLog.debug(tag,"clipPhoto , mCropImagePath:" + cropImagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outpuuri);
        startActivityForResult(intent, 201);
    }


    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app's process reach the
     * receiver; the matching unregister is in onDestroy.
     */
    public void registerPhotoReceiver() {// 注册照片相关的广播
        IntentFilter photoFilter = new IntentFilter();
        photoFilter.addAction("finish_photo");
        photoFilter.addAction("update_photo");
        LocalBroadcastManager.getInstance(this).registerReceiver(photoReceiver, photoFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // photoReceiver is null when onCreate returned at the SD card check, so nothing was
        // registered.
        if (photoReceiver != null) {// 注销照片广播
            LocalBroadcastManager.getInstance(this).unregisterReceiver(photoReceiver);
        }
    }

    @Override
    public void onPhotoAction(int pos) {

    }

    @Override
    public void onSelectedCountChanged(Object selectedNum) {
        // The count arrives as an Object and is cast to Integer. For 3 the label reads x3 and OK
        // shows; for 0 the label clears and the disabled OK text shows instead.
        int num = (Integer) selectedNum;
        if (num > 0) {
            imgNumText.setText("x" + num);
            okButton.setEnabled(true);
            okButton.setVisibility(View.VISIBLE);
            disOkText.setVisibility(View.GONE);
        } else {
            imgNumText.setText("");
            okButton.setEnabled(false);
            disOkText.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }
    }

    /**
     * finish_photo closes the screen and update_photo rebuilds the all-photos grid; the two checks
     * are independent of each other.
     */
    class PhotoWallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if ("finish_photo".equals(intent.getAction())) {
                finish();
            }
            if("update_photo".equals(intent.getAction())){
                reloadPhotos();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 21000 reads only the first result. 21004 is the request from onCreate and is walked up
        // to the shorter of the two arrays, so an empty answer from a cancelled dialog runs no
        // iteration. A storage grant prepares the cache folders and reloads albums.
        if(requestCode == 21000){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                CacheFiles.initDirs();
                loadAlbums();
            }
        } else if(requestCode == 21004){
            final int grantResultSize = Math.min(permissions.length,grantResults.length);
            for(int j = 0;j < grantResultSize;j++){
                String permission = permissions[j];
                if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)){
                    if(grantResults[j] == PackageManager.PERMISSION_GRANTED){
                        CacheFiles.initDirs();
                        loadAlbums();
                    }

                }else if(Manifest.permission.CAMERA.equals(permission)) {
                    final int grantResult = grantResults[j];

                }

            }

        }
    }
}
