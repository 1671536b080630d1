/*
 * Shows one user's disclosures in a four-tab pager and opens a compose screen from a header
 * button. Each tab fragment gets the user id from the launching intent as its filter and reports
 * its total back through onTotalCountChanged, which shows or hides the button. Item clicks are
 * routed to whichever fragment is on screen. The compose screen's result posts a handler message
 * that builds and shows the shared TipDialog. Touching the tab strip or changing page decides
 * whether slide-back is on: it is allowed only on the first page.
 */
package com.draleren.expressnews.shoppingguide.disclosure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseRecycleViewFragment;
import com.mb.library.ui.adapter.BaseFragmentPagerAdapter;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.TabPageIndicator;
import com.mb.library.ui.widget.dialog.TipDialog;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the four disclosure tabs for one user. The "go disclose" button shows only while a tab
 * reports a positive total, and a success dialog appears (and the current tab reloads) after the
 * compose screen returns a non-empty id.
 */
public class MyDisclosurePagerActivity extends SlideBackAppCompatActivity
        implements ViewPager.OnPageChangeListener, OnDmItemClickListener, TabPageIndicator.OnTabReselectedListener, MyDisclosureFragment.TotalCountListener {

    /**
     * One dialog, created in initViews and refilled by the handler each time it is shown; its OK
     * and cancel buttons come back to onClick, which only dismisses it.
     */
    private TipDialog dialog;

    ImageView backImage;
    TextView titleView;
    TextView doneView;
    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    /**
     * Holds the tab fragments in the same order as the tab titles, so viewPager.getCurrentItem()
     * indexes straight into it.
     */
    ArrayList<BaseRecycleViewFragment> fragments = new ArrayList<>();

    /**
     * Page to select when the adapter is set; it starts at 0, so the first tab opens first.
     */
    private int currentPage = 0;

    /**
     * Stays empty when the intent has no "userId" extra; each fragment receives it through
     * setFilter.
     */
    private String userId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclosure_viewpager_layout);
        if(getIntent().hasExtra("userId")){
            userId = getIntent().getStringExtra("userId");
        }
        // Exceptions from initContent are printed and swallowed so that initData still runs.
        try {
            initContent(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData(false);
    }

    @Override
    protected void initViews() {
        // The activity is the dialog's cancel, OK and click listener, so the dialog's buttons end
        // up in onClick.
        dialog = new TipDialog(this);
        dialog.setOnCancelListener(this);
        dialog.setOnOkListener(this);
        dialog.setOnClickListener(this);

        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(this);
        titleView = findViewById(R.id.img_title);
        titleView.setText(LanguageSettings.isChinese(this) ? "我的爆料" : "My Disclosure");
        doneView = findViewById(R.id.img_done);
        doneView.setText(LanguageSettings.isChinese(this) ? "去爆料" : "Go Disclosure");
        doneView.setOnClickListener(this);
        doneView.setVisibility(View.GONE);//默认隐藏
        viewPager = findViewById(R.id.viewpage);
        tabIndicator = findViewById(R.id.indicator);
        // initFragments gives the pager its adapter before the indicator is attached to the pager
        // below.
        initFragments();
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setOnTabReselectedListener(this);
        tabIndicator.setViewPager(viewPager);

        // While a finger is down or moving on the tab strip, slide-back is turned off so the drag
        // is not taken as a back gesture. Up, cancel and any other action turn it back on only
        // when the first page is showing. Returning false lets the indicator still handle the touch.
        tabIndicator.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://摁住
                    setSlideBackEnabled(false);
                    break;
                case MotionEvent.ACTION_MOVE://滑动
                    setSlideBackEnabled(false);
                    break;
                case MotionEvent.ACTION_CANCEL://因为种种原因终止.取消
                    setSlideBackEnabled(viewPager.getCurrentItem() == 0);
                    break;
                case MotionEvent.ACTION_UP://起来
                    setSlideBackEnabled(viewPager.getCurrentItem() == 0);
                    break;
                default:
                    setSlideBackEnabled(viewPager.getCurrentItem() == 0);
                    break;
            }
            return false;
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the first page allows slide-back, so swiping right on a later page moves between
        // tabs instead of closing the screen.
        if (position == 0) {
            setSlideBackEnabled(true);
        } else {
            setSlideBackEnabled(false);
        }
        // initFragments restores the selection from this value; a reselected tab sets it too.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabReselected(int position) {
        currentPage = position;
    }

    @Override
    public void onDmItemClick(int position) {

        //编辑模式时，点击不要打开详情
        try {
            // In edit mode the click is dropped; if the lookup throws, the error is printed and
            // the click still goes on to the fragment.
            if (fragments.get(viewPager.getCurrentItem()).isEditMode()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast holds because initFragments fills the list only with MyDisclosureFragment
        // instances.
        MyDisclosureFragment fragment = (MyDisclosureFragment) fragments.get(viewPager.getCurrentItem());
        fragment.onDmItemClick(position);

    }

    @Override
    public void onTotalCountChanged(int totalCount) {
        // Any of the four fragments may call this, and the latest report wins; for example, a
        // total of 3 shows the button, and a later 0 or a negative value hides it.
        if(totalCount>0){
            doneView.setVisibility(View.VISIBLE);
        }else{
            doneView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_done) {
            // A logged-out user is sent to login without a request code, so that path never
            // reaches onActivityResult or the dialog.
            if (UserSession.isLoggedIn()) {
                Intent intent = new Intent(MyDisclosurePagerActivity.this, EditDisclosureActivity.class);
                intent.putExtra("mActionFrom","3");
                // The request code 30000 must match the case in onActivityResult, or the success
                // dialog will not appear.
                startActivityForResult(intent,30000);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (id == R.id.cancel_btn) {
            dialog.dismissDialog();
        } else if (id == R.id.ok_btn) {
            dialog.dismissDialog();
        }
    }

    private void initFragments() {
        try {
            // Clearing first keeps a second call from adding four more fragments to the list.
            fragments.clear();
            List<String> tabTitles = new ArrayList<>();
            tabTitles.add(0, "全部爆料");
            tabTitles.add(1, "审核中");
            tabTitles.add(2, "已发布");
            tabTitles.add(3, "未过审");
            // Builds one fragment per title, each wired to this activity for totals and filtered
            // by the same userId.
            for(int i = 0;i<tabTitles.size();i++){
                MyDisclosureFragment fragment = MyDisclosureFragment.newInstance(tabTitles.get(i));
                fragment.setTotalCountListener(this);
                fragment.setFilter(userId);
                fragments.add(fragment);
            }
            // Old page views are removed before the new adapter is set, and the saved currentPage
            // is selected afterwards.
            viewPager.removeAllViews();
            viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
            viewPager.setCurrentItem(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * ignores the message's what value, so any message shows the dialog.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // prepare is called before the texts are set. setSingleButton leaves only OK, and OK
            // just dismisses the dialog.
            dialog.prepare();
            if(LanguageSettings.isChinese(MyDisclosurePagerActivity.this)){
                dialog.setTitleText("提交成功");
                dialog.setMessageText("小明将在24小时内完成审核。如遇稿件数庞大或节假日等特殊情况，审核结果将会有延迟，请耐心等待，点击「我的」进入查看全部爆料状态。");
                dialog.setOkText("好的，我知道了");
            }else{
                dialog.setTitleText("Submitted Successfully");
                dialog.setMessageText("Xiaoming will complete the review within 24 hours. If there is a large number of manuscripts or holidays or other special circumstances, the audit result will be delayed. Please wait patiently and click \"my\" to check the full disclosure status.");
                dialog.setOkText("Ok, I know");
            }
            // Only a single button is shown, and OK dismisses the dialog through onClick.
            dialog.setSingleButton();
            dialog.showDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30000:
                    // id stays null when data is null or has no "id" extra; TextUtils.isEmpty
                    // treats null and "" the same.
                    String id = null;
                    if (data != null && data.hasExtra("id")) {
                        id = data.getStringExtra("id");
                    }
                    // The dialog appears, and the current tab loads its list again, only for an OK
                    // result from request 30000 that carries a non-empty id. Anything else is
                    // ignored.
                    if(!TextUtils.isEmpty(id)){
                        handler.sendEmptyMessage(1);
                        onDmItemClick(viewPager.getCurrentItem());
                    }
                    break;
            }
        }
    }

}
