/*
 * A user's profile screen with a header, a title bar that fades in as the app bar collapses, and
 * three tabs (posts, guides, disclosures), each a child fragment for the same userId.
 * onViewCreated decides whether the profile is the signed-in user's, builds the views, shows the
 * loading bar and requests the profile through FavoriteRequest. onProtocolSuccess binds the
 * header, title bar, follow button and tab counts, then reveals the content. Follow changes go out
 * as FollowEvent on RxBus, and the subscription held from onViewCreated until onDestroyView
 * applies any event for the shown user back onto userInfo. Retry reloads every tab and the profile
 * after a delay.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.FavoriteRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.response.UserProfileResponse;
import com.belvonor.android.R;
import com.belvonor.base.bus.RxBus;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.user.follow.FollowClickListener;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.utils.IndicatorUtils;
import com.draleren.expressnews.dealdetail.event.FollowEvent;
import com.draleren.expressnews.push.prizeadd.CustomViewPager;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 达人主页
 */

public class UserProfileFragment extends BaseSimpleFragment {
    /**
     * Last app bar offset handled, so repeated callbacks with the same offset are skipped.
     */
    private int lastOffset = 0;
    private int headerLayoutHeight = 0;
    /**
     * Zero means the title, header and icon sizes have not been measured yet; updateTitleAlpha
     * measures them on its first real offset change.
     */
    private int headerHeight = 0;
    /**
     * Icon top and height, taken once, decide when the title starts to fade in.
     */
    private int iconTop;
    private int iconHeight;
    /**
     * Each instance holds its own array, so the counts added in onProtocolSuccess belong to this
     * profile only. They stay in place until another profile response overwrites them.
     */
    private final String[] tabTitles = {
            "晒货", "文章", "爆料"
    };

    /**
     * Order is post, guide, disclosure, the same as tabTitles.
     */
    private ArrayList<Fragment> fragments;
    private CustomViewPager viewPager;
    private MagicIndicator magicIndicator;
    private View userInfoTitleView;
    private View userIconView;
    private View userNameLabel;
    private AvatarWidget avatarWidget;
    private TextView userNameView;
    private ImageButton followButton;

    private HeaderPresenter headerPresenter;

    private Activity hostActivity;
    private View contentView;
    private View rootView;
    private FavoriteRequest profileApi;
    private Author userInfo;
    /**
     * Recomputed in onViewCreated before the header presenter is told about it.
     */
    private boolean isSelf = true;
    private Subscription busSubscription;
    /**
     * Stays empty if no arguments are given, and onRequestData then sends no request.
     */
    private String userId = "";

    public static UserProfileFragment newInstance(String id) {

        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle and read back in onCreate.
        args.putString("userId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so it exists before onViewCreated starts the first request.
        profileApi = new FavoriteRequest(context);
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initialize, because initViews passes it to the header presenter.
        isSelf = UserSession.isLoggedIn() && TextUtils.equals(userId, UserSession.getUserId());
        rootView = view;
        initialize(0);

        // Events are observed on the main thread because onFollowChanged updates views.
        busSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object event) -> {
                    onFollowChanged(event);
                });
    }

    private void onFollowChanged(Object event) {
        if (event instanceof FollowEvent) {
            FollowEvent e = (FollowEvent) event;
            // Only events for the user on screen apply; before the profile loads, userInfo is null
            // and events are ignored.
            if (userInfo != null && TextUtils.equals(userInfo.getId(), e.getUserId())) {
                userInfo.setIsFollowed(e.isFollowed());
                refreshFollowState();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops bus events from reaching views that are gone.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initialize(int currentFrom) {
        initViews();
        initLoadingBar();
        loadingBar.showLoading();
        // Content stays hidden until a successful response reveals it.
        contentView.setVisibility(View.GONE);
        startRequest(currentFrom);
    }

    @Override
    protected void onRequestData(int currentFrom) {
        // Skips the request when one is already marked as in progress, e.g. a retry while a fetch
        // is pending.
        if (isLoading()) {
            return;
        }

        onLoadStart();

        if (profileApi != null && !TextUtils.isEmpty(userId)) {
            profileApi.fetchUserProfile(userId, this, null);
        }
    }

    @Override
    protected void initViews() {
        contentView = rootView.findViewById(com.belvonor.base.R.id.content);

        View titleLayout = rootView.findViewById(R.id.content_title_layout);
        // Starts fully transparent; updateTitleAlpha fades it in as the app bar collapses.
        titleLayout.setAlpha(0f);

        ImageButton backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        ImageButton backButtonTrans = rootView.findViewById(R.id.btn_back_trans);
        backButtonTrans.setOnClickListener(this);

        userInfoTitleView = rootView.findViewById(R.id.user_info_title);
        avatarWidget = rootView.findViewById(R.id.avatar_on_title_bar);
        userNameView = rootView.findViewById(R.id.user_name_on_title_bar);
        followButton = rootView.findViewById(R.id.title_btn_follow);

        FrameLayout headerLayout = rootView.findViewById(R.id.tag_header);
        headerPresenter = new HeaderPresenter(hostActivity, hostActivity);
        headerPresenter.setSelf(isSelf);
        headerLayout.addView(headerPresenter.createView(headerLayout));

        setupViewPager();

        userIconView = rootView.findViewById(R.id.user_icon);
        userNameLabel = rootView.findViewById(R.id.user_name);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, offset) -> {


            updateTitleAlpha(titleLayout, headerLayout, appBarLayout1, offset);
        });

        headerPresenter.setOnFollowChangedListener(() -> {
            postFollowEvent();
        });
    }

    private void updateTitleAlpha(View titleLayout, FrameLayout headerLayout, AppBarLayout appBarLayout, int offset) {
        if (offset == lastOffset) {
            return;
        }
        lastOffset = offset;

        // Sizes are read on the first offset change rather than in initViews.
        if (headerHeight == 0) {
            headerHeight = titleLayout.getHeight();
            headerLayoutHeight = headerLayout.getHeight();
            iconTop = userIconView.getTop();
            iconHeight = userIconView.getHeight();
        }

        // The offset grows more negative as the bar collapses. While the icon's centre is still at
        // or below the top, the title stays hidden. With iconTop 200 and iconHeight 100, an offset
        // of -240 gives 200 + 50 - 240 = 10, which keeps it hidden.
        if (iconTop + iconHeight / 2 + offset >= 0) {
            titleLayout.setAlpha(0f);
            if (titleLayout.getVisibility() != View.GONE) {
                titleLayout.setVisibility(View.GONE);
            }
            userInfoTitleView.setAlpha(0f);
        } else {
            if (titleLayout.getVisibility() != View.VISIBLE) {
                titleLayout.setVisibility(View.VISIBLE);
            }
            // Alpha rises from 0 at the icon centre to 1 at its bottom. With iconTop 200 and
            // iconHeight 100, offset -260 gives 2*60/100 - 1 = 0.2, and -300 gives 1. Anything
            // past that is clamped to 1.
            float y = 2f * (offset + iconTop) * (-1f) / iconHeight - 1;
            y = y > 1f ? 1 : y;
            titleLayout.setAlpha(y);
            userInfoTitleView.setAlpha(y);
        }
    }

    private void postFollowEvent() {
        if (userInfo != null) {
            // Carries the current follow state; the bus subscription from onViewCreated applies
            // FollowEvent for this user to the header and button.
            RxBus.getInstance().post(new FollowEvent(userInfo.getId(), userInfo.getIsFollowed()));
        }
    }

    private void refreshFollowState() {
        // Called only from onFollowChanged after its null check, so userInfo is non-null here.
        headerPresenter.bindUserInfo(userInfo);
        if (!userInfo.getIsFollowed()) {
            followButton.setVisibility(View.VISIBLE);
            // The toast is shown only while the fragment is resumed, so background updates stay
            // silent.
            if (isResumed()) {
                Toast.makeText(hostActivity, "已取消关注", Toast.LENGTH_SHORT).show();
            }
        } else {
            followButton.setVisibility(View.GONE);
            if (isResumed()) {
                Toast.makeText(hostActivity, R.string.toast_user_followed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initLoadingBar() {
        loadingBar = rootView.findViewById(R.id.custom_loading_bar);
        if (loadingBar != null) {
            loadingBar.setEmptyImageViewResource(R.drawable.icon_no_data_user_profile);
            loadingBar.setEmptyTextViewText(hostActivity.getResources().getString(R.string.no_data_tip_user_profile));
            loadingBar.setEmptyButtonVisibility(View.GONE);
            loadingBar.setRetryButtonListener(() -> {
                retryLoad();
            });
            loadingBar.showLoading();
        }
    }

    private void retryLoad() {
        loadingBar.showLoading();
        // 延迟重试
        loadingBar.postDelayed(() -> {
            reloadTabs();
        }, 1500);
    }

    @Override
    public void onProtocolSuccess(Object resultObj, Object act) {
        if (resultObj instanceof UserProfileResponse) {
            UserProfileResponse response = (UserProfileResponse) resultObj;
            if (response.isSuccess()) {
                // When isSuccess is true, getData() is used without a null check.
                userInfo = response.getData().getUserInfo();

                if (userInfo != null) {
                    headerPresenter.bindUserInfo(userInfo);
                    avatarWidget.bindUser(userInfo);
                    userNameView.setText(userInfo.getName());
                    updateNameText();
                    followButton.setOnClickListener(new FollowClickListener(hostActivity, userInfo, () -> {
                        postFollowEvent();
                    }));
                    // The counts are written into the array the indicator was given, and
                    // notifyDataSetChanged redraws the titles. For example, a post count of 12
                    // gives "晒货 12".
                    tabTitles[0] = "晒货 " + userInfo.getPostNum();
                    tabTitles[1] = "文章 " + userInfo.getGuideNum();
                    tabTitles[2] = "爆料 " + userInfo.getDisclosureNum();
                    magicIndicator.getNavigator().notifyDataSetChanged();
                }

                // Shown only when the viewer is not logged in or is someone else, and does not
                // already follow this user.
                if (userInfo != null && (!TextUtils.equals(userInfo.getId(), UserSession.getUserId()) || !UserSession.isLoggedIn())
                        && !userInfo.getIsFollowed()) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
                contentView.setVisibility(View.VISIBLE);
                loadingBar.showContent();
            } else {
                String errorText = null;
                // Code 1005 gets a fixed "user not found" text; any other code shows the server's
                // error text.
                if (response.getCode() == 1005) {
                    errorText = "用户不存在";
                } else {
                    errorText = response.getError();
                }
                showError(3, errorText);
            }
            onLoadFinish();
        }
    }

    @Override
    public void onProtocolFailure(Object errorCode, Object object) {
        showError(errorCode, null);
    }

    private void showError(Object errorCode, String errorText) {
        onLoadFinish();
        // State is 1 when a profile has already been bound, otherwise 0, and it is passed to
        // showLoadError.
        int state = 0;
        if (userInfo != null) {
            state = 1;
        }
        showLoadError(state, false, errorText);
    }

    private void updateNameText() {
        String name = userInfo != null ? userInfo.getName() : null;
        userNameView.setText(name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back
                || v.getId() == R.id.btn_back_trans) {
            hostActivity.finish();
        }
    }

    private void setupViewPager() {
        // Built once per view, so every tab loads the same userId.
        fragments = new ArrayList<>(3);
        fragments.add(MoonShowFragment.newInstance("post", userId));
        fragments.add(MoonShowFragment.newInstance("guide", userId));
        fragments.add(ProfileDisclosureFragment.newInstance(userId));

        viewPager = rootView.findViewById(R.id.view_pager);

        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back stays on only while the first tab shows; on later tabs a horizontal
                // swipe is left to the pager.
                setSwipeBackEnabled(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With three pages, a limit of 2 keeps all of them alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);

        setupIndicator();

        viewPager.setCurrentItem(0);
        setSwipeBackEnabled(true);
    }

    private void setSwipeBackEnabled(boolean b) {
        // Hosts of any other type are left unchanged.
        if (hostActivity instanceof SlideBackAppCompatActivity) {
            ((SlideBackAppCompatActivity) hostActivity).setSlideBackEnabled(b);
        }
    }

    private void setupIndicator() {
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        // The same tabTitles array is passed here and later rewritten in onProtocolSuccess before
        // the navigator is notified.
        IndicatorUtils.bindViewPager(magicIndicator, viewPager, tabTitles, 14, true);
    }

    private void reloadTabs() {
        // Null until setupViewPager has run.
        if (fragments == null) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof MoonShowFragment) {
                ((MoonShowFragment) fragment).onReLoadData();
            } else if (fragment instanceof ProfileDisclosureFragment) {
                ((ProfileDisclosureFragment) fragment).onReLoadData();
            }
        }

        // Requests the profile header after reloading the tabs.
        onRequestData(0);
    }

    @Override
    public void onReLoadData() {
        // Clears the loading bar's state before everything is reloaded.
        loadingBar.reset();
        reloadTabs();
    }

    private class ProfilePagerAdapter extends FragmentPagerAdapter {

        ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The title index matches this list, so tabTitles needs the same length and order as
            // fragments.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in setupViewPager; FragmentPagerAdapter asks for an item
            // only when no fragment is stored for that position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the live array, so the counts written in onProtocolSuccess appear wherever
            // titles are read.
            return tabTitles[position];
        }
    }
}
