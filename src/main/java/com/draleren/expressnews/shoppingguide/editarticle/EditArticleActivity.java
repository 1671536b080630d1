/*
 * Edits an article through three ArticleRequest calls (load, save, publish), all with this
 * activity as the listener. Each call is tagged with an extra string, so the single onResponse can
 * tell which request finished. When "articleId" is given, the stored title and description are
 * fetched into the fields, and later saves send that same id; a new article sends a null id. A
 * successful save or publish sends a local broadcast and closes the editor.
 */
package com.draleren.expressnews.shoppingguide.editarticle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.request.article.ArticleRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/**
 * Writes an article: the one of "articleId" (loaded first) or a new one. Save keeps it as a draft
 * and broadcasts "save_edit_article"; publish sends it for review and broadcasts
 * "finish_edit_article"; both close the editor.
 */
public class EditArticleActivity extends AppCompatActivity implements ProtocolListener {

    /**
     * Request tags that come back as the extra in onResponse. LOAD fills the fields; SAVE and
     * PUBLISH pick the broadcast and close the screen.
     */
    private static final String LOAD = "load";
    private static final String SAVE = "save";
    private static final String PUBLISH = "publish";

    private String articleId;
    private EditText titleEdit;
    private EditText bodyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_article);
        boolean chinese = LanguageSettings.isChinese(this);
        setTitle(chinese ? "编辑文章" : "Edit article");
        titleEdit = findViewById(R.id.edit_article_title);
        titleEdit.setHint(chinese ? "标题" : "Title");
        bodyEdit = findViewById(R.id.edit_article_body);
        bodyEdit.setHint(chinese ? "正文" : "Text");
        Button save = findViewById(R.id.edit_article_save);
        save.setText(chinese ? "存草稿" : "Save draft");
        save.setOnClickListener(v -> send(false));
        Button publish = findViewById(R.id.edit_article_publish);
        publish.setText(chinese ? "发布" : "Publish");
        publish.setOnClickListener(v -> send(true));
        // Without this extra the editor starts empty and every save passes a null articleId.
        articleId = getIntent().getStringExtra("articleId");
        if (!TextUtils.isEmpty(articleId)) {
            new ArticleRequest(this).getArticle(articleId, this, LOAD);
        }
    }

    private void send(boolean publish) {
        String title = titleEdit.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.show(LanguageSettings.isChinese(this) ? "请输入标题" : "Please enter a title");
            return;
        }
        // The body is sent untrimmed, unlike the title. The publish flag goes to the request, and
        // the same flag picks the tag that later decides the broadcast.
        new ArticleRequest(this).saveArticle(articleId, title, bodyEdit.getText().toString(), publish, this,
                publish ? PUBLISH : SAVE);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        ArticleRequest.ArticleResponse reply = (ArticleRequest.ArticleResponse) response;
        if (!reply.isSuccess() || reply.getResponseData() == null) {
            ToastUtil.show(reply.getTips());
            return;
        }
        MoonShowInfo article = reply.getResponseData().article;
        // A loaded article only fills the fields and keeps the editor open; the body field takes
        // the article's description.
        if (LOAD.equals(extra)) {
            titleEdit.setText(article.getTitle());
            bodyEdit.setText(article.getDescription());
            return;
        }
        // Any tag other than PUBLISH, which here means SAVE, broadcasts "save_edit_article".
        String action = PUBLISH.equals(extra) ? "finish_edit_article" : "save_edit_article";
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
        finish();
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
