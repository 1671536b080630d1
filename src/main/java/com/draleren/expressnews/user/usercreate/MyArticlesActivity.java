/*
 * Hosts the user's article list in a fragment inside content_frame, below a close button and a
 * title. onCreate reads a stored article count and sets the title from it. It then attaches a
 * MyArticlesFragment and registers itself as that fragment's ArticleCountListener, so later counts
 * arrive in onCountChanged. Activity results delivered to this activity are passed on to that
 * fragment.
 */
package com.draleren.expressnews.user.usercreate;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;

public class MyArticlesActivity extends SlideBackAppCompatActivity implements MyArticlesFragment.ArticleCountListener {
    private static final String TAG = "MyArticlesActivity";
    private ImageView closeButton;
    private TextView titleView;
    FragmentManager fragmentManager;
    MyArticlesFragment articlesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myarticle_layout);
        closeButton = (ImageView) findViewById(R.id.myarticle_close);
        titleView = (TextView) findViewById(R.id.myarticle_title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyArticlesActivity.this.finish();
            }
        });
        // The count is read from a key built from the user id. For id 42 the key is
        // "ID42BELVONOR_USER_GUIDES_NUM", and it defaults to 0.
        int articleCount = UserSession.getPreferences(this).getInt("ID" + UserSession.getUserId(this) + "BELVONOR_USER_GUIDES_NUM", 0);
        setTitle(articleCount);
        fragmentManager = getSupportFragmentManager();
        articlesFragment = (MyArticlesFragment) fragmentManager.findFragmentById(R.id.content_frame);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment restored into content_frame is reused; otherwise a fresh one is added.
        if (articlesFragment == null) {
            articlesFragment = MyArticlesFragment.newInstance();
            articlesFragment.setListener(this);
            transaction.add(R.id.content_frame, articlesFragment);
        } else {
            // The listener is set in both branches, so a restored fragment reports its counts to
            // this activity instance.
            articlesFragment.setListener(this);
            transaction.show(articlesFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it not being kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCountChanged(int count) {
        setTitle(count);
    }

    @Override
    public void setTitle(int number) {
        // The title text depends only on the language setting, so every count update sets the same
        // label.
        titleView.setText(LanguageSettings.isChinese(this)?"我的文章":"My Articles");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results delivered to this activity are handed on to the hosted fragment whenever one has
        // been attached.
        if (articlesFragment != null) {
            articlesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
