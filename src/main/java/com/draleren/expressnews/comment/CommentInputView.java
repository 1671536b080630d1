package com.draleren.expressnews.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

/**
 * The comment input of the comment screens: the quote of the comment being answered, the text,
 * up to four images (picked in the photo wall, answered to the screen as request 10001) and the
 * send button. The screen's click listener gets the send button (send_btn) and the area above
 * the input that closes it (edit_comment_layout).
 */
public class CommentInputView extends LinearLayout {

    public static final int MAX_IMAGES = 4;
    public static final int REQUEST_PICK_IMAGES = 10001;

    private final TextView quoteText;
    private final EditText editText;
    private final LinearLayout imagesLayout;
    private final View imageButton;
    private ArrayList<String> imageList = new ArrayList<>();
    private String type;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.comment_input_view, this, true);
        quoteText = findViewById(R.id.comment_quote_text);
        editText = findViewById(R.id.comment_edit);
        imagesLayout = findViewById(R.id.comment_images_layout);
        imageButton = findViewById(R.id.comment_image_btn);
        boolean chinese = LanguageSettings.isChinese(context);
        editText.setHint(chinese ? "添加一条评论..." : "Add a comment...");
        ((TextView) findViewById(R.id.send_btn)).setText(chinese ? "发送" : "Send");
        imageButton.setOnClickListener(v -> pickImages());
    }

    /** The kind of item commented on ("deal", "sp", ...). */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setViewOnClickListener(OnClickListener listener) {
        findViewById(R.id.edit_comment_layout).setOnClickListener(listener);
        findViewById(R.id.send_btn).setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    /** For a deal with an order-show lottery: the hint asks for an order show. */
    public void enterOrderShowMode() {
        editText.setHint(LanguageSettings.isChinese(getContext()) ? "晒单赢大奖，添加图片和评论..." : "Show your order with photos...");
    }

    public void setRootVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void clearFocus() {
        editText.clearFocus();
        super.clearFocus();
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    /** The chosen image files; the screen adds to this list the images picked for it. */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> images) {
        imageList = images == null ? new ArrayList<>() : images;
        refreshImages();
    }

    /** Opens the input with the quote (hidden when empty), the text and the images of a draft. */
    public void showInput(String quote, String text, ArrayList<String> images) {
        quoteText.setText(quote);
        quoteText.setVisibility(TextUtils.isEmpty(quote) ? GONE : VISIBLE);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        setImageList(images);
        editText.requestFocus();
    }

    public void show(String quote, String text, ArrayList<String> images) {
        showInput(quote, text, images);
    }

    /** Empties the text, the images and the quote. */
    public void clearContent() {
        editText.setText("");
        quoteText.setText("");
        quoteText.setVisibility(GONE);
        imageList.clear();
        refreshImages();
    }

    public void clear() {
        clearContent();
    }

    /** Closes the input: the text loses the focus and the images row folds away. */
    public void collapse() {
        clearFocus();
        imagesLayout.setVisibility(GONE);
    }

    private void pickImages() {
        if (imageList.size() >= MAX_IMAGES || !(getContext() instanceof Activity)) {
            return;
        }
        // The photo wall (album.PhotoWallActivity), in its multi-pick mode, answers the picked files
        // as "imagepath".
        Intent intent = new Intent().setClassName(getContext(), "com.draleren.expressnews.album.PhotoWallActivity");
        intent.putExtra("album", "select_more");
        intent.putExtra("PICK_NUM", MAX_IMAGES - imageList.size());
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    /** One thumbnail an image. */
    private void refreshImages() {
        imagesLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.comment_input_thumb);
        for (String path : imageList) {
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 8;
            imagesLayout.addView(thumb, params);
            ImageLoader.load(getContext(), R.drawable.deal_placeholder, thumb, path);
        }
        imagesLayout.setVisibility(imageList.isEmpty() ? GONE : VISIBLE);
        imageButton.setEnabled(imageList.size() < MAX_IMAGES);
    }
}
