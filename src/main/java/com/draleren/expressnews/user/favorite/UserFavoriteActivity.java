/*
 * Hosts a ViewPager of favourite lists under a row of five tab labels, each with an indicator bar.
 * onCreate picks the pages by package name: five pages in one build, and two pages (deals and
 * posts) in the other, which also hides three tab layouts; any other name leaves the pager with no
 * pages. A tab click moves the pager to that tab's index. Each page change recolours the tabs
 * through tabIndexForPage, notifies a SingleProductListFragment when it is shown, and switches
 * swipe-back on or off. The language hooks rewrite the title and all five labels on every resume.
 */
package com.draleren.expressnews.user.favorite;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.TopTitleView;
import com.mb.library.utils.device.AppInfo;
import com.draleren.expressnews.moonshow.main.MoonShowMainListFragment;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.disclosure.MyDisclosureFragment;
import com.draleren.expressnews.singleproduct.SingleProductListFragment;
import com.draleren.expressnews.user.LikePagerAdapter;

import java.util.ArrayList;

public class UserFavoriteActivity extends SlideBackAppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	/**
	 * Both arrays are indexed by tab position, 0 to 4, and updateTabColors walks them together.
	 */
	private TextView[] tabTextViews = new TextView[5];
	private View[] tabIndicators = new View[5];
	
	/**
	 * The pager's pages in display order; onPageSelected and tabIndexForPage also read it.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	
	private TopTitleView topTitleView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.belvonor_user_like_layout);
		// All setup runs inside this try, so an exception leaves every view after the failing line
		// unset.
		try {
			String userid = getIntent().getStringExtra("userid");
			tabTextViews[0] = (TextView) findViewById(R.id.moontab_moonshow);
			tabTextViews[1] = (TextView) findViewById(R.id.moontab_single_product);
			tabTextViews[2] = (TextView) findViewById(R.id.moontab_brand);
			tabTextViews[3] = (TextView) findViewById(R.id.moontab_subject);
			tabTextViews[4] = (TextView) findViewById(R.id.moontab_business);

			tabIndicators[0] = findViewById(R.id.btom_1);
			tabIndicators[1] = findViewById(R.id.btom_2);
			tabIndicators[2] = findViewById(R.id.btom_3);
			tabIndicators[3] = findViewById(R.id.btom_4);
			tabIndicators[4] = findViewById(R.id.btom_5);

			findViewById(R.id.layout_moontab_moonshow).setOnClickListener(this);
			findViewById(R.id.layout_moontab_single_product).setOnClickListener(this);
			findViewById(R.id.layout_moontab_brand).setOnClickListener(this);
			findViewById(R.id.layout_moontab_subject).setOnClickListener(this);
			findViewById(R.id.layout_moontab_business).setOnClickListener(this);

			tabTextViews[0].setOnClickListener(this);
			tabTextViews[1].setOnClickListener(this);
			tabTextViews[2].setOnClickListener(this);
			tabTextViews[3].setOnClickListener(this);
			tabTextViews[4].setOnClickListener(this);

			tabTextViews[0].setText(getString(R.string.my_favorite_tab_name_deal));
			tabTextViews[1].setText(getString(R.string.my_favorite_tab_name_single_product));
			tabTextViews[2].setText(getString(R.string.my_favorite_tab_name_moon_show));
			tabTextViews[3].setText(getString(R.string.my_favorite_tab_name_disclosure));
			tabTextViews[4].setText(getString(R.string.my_favorite_tab_name_business));

			viewPager = (ViewPager) findViewById(R.id.my_favorite_pager);
			viewPager.removeAllViews();
			FavoriteDealFragment mFdf = new FavoriteDealFragment(true);
			MoonShowMainListFragment aMoonShowMainListFragment = MoonShowMainListFragment.newInstance(userid);
		
			String pkgName = AppInfo.getPackageName(this);
			fragments.clear();
			// the set of tabs depends on which app build is running
			if ( TextUtils.equals("com.belvonor.android",pkgName) ) { 
				fragments.add(mFdf);
				fragments.add(SingleProductListFragment.newInstance("myfav", "单品收藏"));
				fragments.add(aMoonShowMainListFragment);
				fragments.add(MyDisclosureFragment.newInstance("爆料"));
				fragments.add(new FavoriteBusinessFragment());
			} else if(TextUtils.equals("uk.co.com.belvonor.android",pkgName) ){
			 	findViewById(R.id.layout_moontab_single_product).setVisibility(View.GONE);
			 	findViewById(R.id.layout_moontab_subject).setVisibility(View.GONE);
			 	findViewById(R.id.layout_moontab_business).setVisibility(View.GONE);
			 	
				fragments.add(mFdf);
				fragments.add(aMoonShowMainListFragment);
			} 
			LikePagerAdapter adapter = new LikePagerAdapter(
					getSupportFragmentManager(), fragments);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);
			// Page changes are routed to onPageSelected to keep the tabs and swipe-back in step
			// with swiping.
			viewPager.setOnPageChangeListener(this);
			topTitleView = (TopTitleView) findViewById(R.id.top_title);
			topTitleView.setLeftImageAndBtnBg(R.drawable.title_icon_back_pink, R.drawable.title_btn_press_bg_nocolor);
			topTitleView.setBackgroundColor(getResources().getColor(R.color.white));
			topTitleView.setCenterText(getString(R.string.belvonor_title_book));
			topTitleView.setCenterTextColor(R.color.dm_black);
			topTitleView.getLeftView().setOnClickListener(this::onBackClicked);
			
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	private void onBackClicked(View btn){
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The highlight follows the current page through tabIndexForPage; if setup failed before
		// viewPager was set, tab 0 is highlighted.
		updateTabColors(viewPager!=null?tabIndexForPage(viewPager.getCurrentItem()):0);
		// Checked on each resume, so the labels match the current language setting whenever the
		// screen comes back.
		if(LanguageSettings.isChinese()){
			onLanguageChinese();
		}else{
			onLanguageEnglish();
		}
	}
	
	@Override
	protected void onLanguageChinese(){
		topTitleView.setCenterText(getString(R.string.belvonor_title_book));
		tabTextViews[0].setText(getString(R.string.my_favorite_tab_name_deal));
		tabTextViews[1].setText(getString(R.string.my_favorite_tab_name_single_product));
		tabTextViews[2].setText(getString(R.string.my_favorite_tab_name_moon_show));
		tabTextViews[3].setText(getString(R.string.my_favorite_tab_name_disclosure));
		tabTextViews[4].setText(getString(R.string.my_favorite_tab_name_business));
	}

	@Override
	protected void onLanguageEnglish(){
		// English labels are fixed strings; the Chinese path takes them from resources.
		topTitleView.setCenterText("Bookmarks");
		tabTextViews[0].setText("Deals");
		tabTextViews[1].setText("SingleProduct");
		tabTextViews[2].setText("Posts");
		tabTextViews[3].setText("Disclosure");
		tabTextViews[4].setText("Business");
	}
	

	@Override
	public void onClick(View v) {
		// Each tab's container and its text view lead to the same index, which is used directly as
		// the page. ViewPager clamps an index past the last page, so in the two-page build tab 2
		// opens page 1.
		switch (v.getId()) {
		case R.id.layout_moontab_moonshow:
		case R.id.moontab_moonshow:
			viewPager.setCurrentItem(0);
			updateTabColors(0);
			break;
		case R.id.layout_moontab_single_product:
		case R.id.moontab_single_product:
			viewPager.setCurrentItem(1);
			updateTabColors(1);
			break;
		case R.id.layout_moontab_brand:
		case R.id.moontab_brand:
			viewPager.setCurrentItem(2);
			updateTabColors(2);
			break;
		case R.id.layout_moontab_subject:
		case R.id.moontab_subject:
			viewPager.setCurrentItem(3);
			updateTabColors(3);
			break;
		case R.id.layout_moontab_business:
		case R.id.moontab_business:
			viewPager.setCurrentItem(4);
			updateTabColors(4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		updateTabColors(tabIndexForPage(position));
		// SingleProductListFragment is told when it becomes visible; other fragments get no
		// notice.
		Fragment aFragment = fragments.get(viewPager.getCurrentItem());
		if (aFragment instanceof SingleProductListFragment ){
			SingleProductListFragment aSingleProductListFragment = (SingleProductListFragment)aFragment;
			aSingleProductListFragment.onSelected();
		}
		// swipe-to-go-back only on the first page, so it does not fight the pager
		if (position == 0) {
			setSlideBackEnabled(true);
		} else {
			setSlideBackEnabled(false);
		}
	}
	
	private int tabIndexForPage(int page) {
		// In the two-tab build the second page is shown under tab 2.
		if (fragments.size() == 2 && page == 1) {
			return 2;
		}
		return page;
	}

	private void updateTabColors(int position) {
		// Exactly one tab gets the highlight colour on text and indicator; a position outside 0 to
		// 4 leaves all five plain.
		for (int i = 0; i < tabTextViews.length; i++) {
			if (position == i) {
				tabTextViews[i].setTextColor(getResources().getColor(R.color.color_ff4560));
				tabIndicators[i].setBackgroundColor(getResources().getColor(R.color.color_ff4560));
			} else {
				tabTextViews[i].setTextColor(getResources().getColor(R.color.header_tab_text_color));
				tabIndicators[i].setBackgroundColor(getResources().getColor(R.color.zbwx_white));
			}
		}
	}
}
