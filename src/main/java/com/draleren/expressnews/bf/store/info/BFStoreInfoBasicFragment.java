/*
 * Shows a store's image, opening hours and links, and lets the user share the store through a
 * popup whose item position picks the target. The store comes from the "aBFStore" argument, or
 * from saved state after recreation, and setStore later replaces it with the loaded detail and
 * reloads the image. Taps on the address and forum rows open the store and forum URLs, and the
 * share row opens the popup. Most targets send the same text: the store name, a fixed phrase and
 * the store link.
 */
package com.draleren.expressnews.bf.store.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.belvonor.android.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.net.FacebookShareManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.install.InstallChecker;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.TextShareHelper;
import com.draleren.expressnews.model.WechatShareHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class BFStoreInfoBasicFragment extends BaseSimpleFragment {

	private Activity activity;
	private BFStore store;
	private ImageView imageView = null;

	SharePopup sharePopup;
	/**
	 * Created and registered in onActivityCreated, then passed to TextShareHelper when sharing to
	 * Weibo.
	 */
	protected WbShareHandler weiboShareHandler;

	public static BFStoreInfoBasicFragment newInstance(BFStore store){
		BFStoreInfoBasicFragment basicFragment = new BFStoreInfoBasicFragment();
		Bundle bundle = new Bundle();
		// The same key is written by onSaveInstanceState and read back in onCreate.
		bundle.putSerializable("aBFStore", store);
		basicFragment.setArguments(bundle);
		return basicFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("aBFStore",store);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments, so a store replaced through setStore survives
		// recreation instead of reverting to the first summary.
		if(savedInstanceState!=null){
			this.store = (BFStore)savedInstanceState.getSerializable("aBFStore");
		}else if(getArguments()!=null){
			this.store = (BFStore)getArguments().getSerializable("aBFStore");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.belvonor_bf_store_info_basic_layout, null);
		// Any failure while building the view, such as a null store, is swallowed, and the partly
		// filled view is still returned.
		try {

			sharePopup = new SharePopup(activity);
			sharePopup.setOnItemListener(menuItemListener);

			imageView = (ImageView) view.findViewById(R.id.bf_store_img);
			TextView openTime = (TextView) view.findViewById(R.id.bf_store_open_time);
			TextView storeAddress = (TextView) view.findViewById(R.id.bf_store_address);
			TextView bbsCount = (TextView) view.findViewById(R.id.bf_store_bbs);
			TextView shareToFriends = (TextView) view.findViewById(R.id.bf_store_share);

			ImageLoader.load(this, R.drawable.deal_placeholder_big, imageView, store.imageUrl);
			if (LanguageSettings.isChinese(activity)) {
				openTime.setText("开门时间: " + store.openTime);
				storeAddress.setText("查看地址");
				// A null or empty bbsCount is shown as 0, for example "(0)".
				bbsCount.setText("参加讨论(" + (TextUtils.isEmpty(store.bbsCount) ? "0" : store.bbsCount) + ")");
				shareToFriends.setText("分享");
			} else {
				openTime.setText("Opening hours: " + store.openTime);
				storeAddress.setText("Online Store");
				bbsCount.setText("Comments (" + (TextUtils.isEmpty(store.bbsCount) ? "0" : store.bbsCount) + ")");
				shareToFriends.setText("Share");
			}

			// The fragment handles these rows itself, and onClick tells them apart by view id.
			view.findViewById(R.id.bf_store_address_layout).setOnClickListener(this);
			view.findViewById(R.id.bf_store_bbs_layout).setOnClickListener(this);
			view.findViewById(R.id.bf_store_share_layout).setOnClickListener(this);
		}catch (Exception e){}
		return view;
	}

	AdapterView.OnItemClickListener menuItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The popup is hidden first, and then the tapped position selects the share target.
			sharePopup.hide();
			handleShareOption(position);
		}
	};

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		weiboShareHandler = new WbShareHandler(activity);
		weiboShareHandler.registerApp();
	}

	public void setStore(BFStore store) {
		this.store = store;
		// Reloads only when the view exists; otherwise onCreateView loads the image from the
		// stored store. A null store fails on this dereference.
		if(this.imageView!=null) ImageLoader.load(this, R.drawable.deal_placeholder_big, imageView, this.store.imageUrl);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.bf_store_address_layout){
			DealNavigator.openUrl("",store.storeUrl,activity);
		}else if(id == R.id.bf_store_bbs_layout){
			DealNavigator.openUrl("",store.forumUrl,activity);
		}else if(id == R.id.bf_store_share_layout){
			// The popup is anchored to the store image.
			sharePopup.showAt(this.imageView);
		}
	}

	private void handleShareOption(int position) {
		// Positions follow the popup's item order. 0 and 1 go to WeChat, with the timeline flag
		// false and then true. 2 is Weibo, 3 shareToQzone, 4 shareToQQ, 5 Facebook, 6 email, 7
		// copy link and 8 SMS. Any other position does nothing.
		switch (position) {
			case 0:
				shareToWechatInBackground(false);
				break;
			case 1:
				shareToWechatInBackground(true);
				break;
			case 2:
				shareToWeibo();
				break;
			case 3:
				shareToQzone();
				break;
			case 4:
				shareToQQ();
				break;
			case 5:
				shareToFacebook();
				break;
			case 6:
				shareByEmail();
				break;
			case 7:
				copyLink();
				break;
			case 8:
				shareBySms();
				break;
		}
	}

	private void shareToFacebook() {
		// The title carries the common share text, while the image and target link come from the
		// store's image URL and store URL.
		ShareLinkContent content =
				new ShareLinkContent.Builder().setContentTitle(this.store.storeName+" 黑色星期五 Deal "+this.store.link)
						.setImageUrl(Uri.parse(this.store.imageUrl))
						.setContentUrl(Uri.parse(this.store.storeUrl))
						.build();
		FacebookShareManager.getInstance().share(getActivity(), content, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {}

			@Override
			public void onCancel() {}

			@Override
			public void onError(FacebookException error) {
				error.printStackTrace();
			}
		});
	}

	private void shareBySms(){
		// An "smsto:" URI with no number leaves the recipient for the user to fill in.
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent();
		it.setData(uri);
		it.putExtra("sms_body", this.store.storeName+" 黑色星期五 Deal "+this.store.link);
		// From KitKat on, SENDTO is aimed at the default SMS app when one is set. Older versions
		// use VIEW with the SMS MIME type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			it.setAction(Intent.ACTION_SENDTO);
			String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
			if (defaultSmsPackageName != null) {
				it.setPackage(defaultSmsPackageName);
			}
		}else{
			it.setAction(Intent.ACTION_VIEW);
			it.setType("vnd.android-dir/mms-sms");
		}
		// Starting the activity is wrapped so that a device with no matching app only prints the
		// exception.
		try {
			startActivity(it);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void copyLink(){
		ClipboardUtils.copy(getActivity(),this.store.link,
				LanguageSettings.isChinese(getActivity())?"已经复制到粘贴板":"Copy success");
	}

	private void shareToQQ() {
		// Returns early when QQ is not installed. With no context the check is skipped and sharing
		// continues.
		if(this.getContext()!=null&&!InstallChecker.isQqInstalled(this.getContext())) return;
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", this.store.storeName);
		bundle.putString("summary", this.store.storeName+" 黑色星期五 Deal "+this.store.link);
		bundle.putString("targetUrl", this.store.storeUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(this.store.imageUrl);
		// Image URLs go in as a list here, while shareToQzone passes a single string.
		bundle.putStringArrayList("imageUrl",imageUrls);
		final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		// The SDK call runs on the UI thread, and its listener ignores every outcome.
		activity.runOnUiThread(() -> shareQQ(tencent, bundle));
	}

	private void shareQQ(Tencent tencent, Bundle bundle) {
		tencent.shareToQzone(activity, bundle, new IUiListener() {
			@Override
			public void onCancel() {

			}
			@Override
			public void onComplete(Object o) {

			}
			@Override
			public void onError(UiError uiError) {

			}
		});
	}

	private void shareToQzone() {
		// Same install check as shareToQQ: it returns early only when a context exists and QQ is
		// missing.
		if(this.getContext()!=null&&!InstallChecker.isQqInstalled(this.getContext())) return;
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", this.store.storeName);
		bundle.putString("summary", this.store.storeName+" 黑色星期五 Deal "+this.store.link);
		bundle.putString("targetUrl", this.store.storeUrl);
		bundle.putString("imageUrl", this.store.imageUrl);
		// This bundle also carries the app name, which the QQ bundle does not.
		bundle.putString("appName", getString(org.insta.R.string.app_name));
		final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		activity.runOnUiThread(() -> shareQzone(tencent, bundle));
	}

	private void shareQzone(Tencent tencent, Bundle bundle) {
		tencent.shareToQQ(activity, bundle, new IUiListener() {
			@Override
			public void onCancel() {

			}
			@Override
			public void onComplete(Object o) {

			}
			@Override
			public void onError(UiError uiError) {

			}
		});
	}

	private void shareByEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.store.storeName);
		emailIntent.putExtra(Intent.EXTRA_TEXT, this.store.storeName+" 黑色星期五 Deal "+this.store.link);
		// A chooser titled with the app name lets the user pick the mail app.
		startActivity(Intent.createChooser(emailIntent, activity.getString(org.insta.R.string.app_name)));
	}

	private void shareToWeibo() {
		// This is the only share path that checks for a missing store. It shows a short toast and
		// stops.
		if(this.store==null){
			Toast.makeText(activity, "数据未初始化", Toast.LENGTH_SHORT).show();;
			return;
		}
		// Returns without any message when Weibo is not installed.
		if(!InstallChecker.isWeiboInstalled(this.getContext())) return;
		// The Weibo text is the common share text followed by an attribution suffix.
		String shareContent = this.store.storeName+" 黑色星期五 Deal "+this.store.link+"  (来自 @示例应用  Android客户端下载地址:http://app.example/download )";
		new TextShareHelper(weiboShareHandler).share(shareContent,this.store.imageUrl);
	}

	private void shareToWechatInBackground(boolean toTimeline) {
		// WechatShareHelper runs on a new thread, off the caller's thread.
		new Thread(() -> shareToWechat(toTimeline)).start();
	}

	private void shareToWechat(boolean toTimeline) {
		// The arguments are the description text, the title, the image URL and the timeline flag.
		WechatShareHelper.getInstance(activity).share(
				this.store.storeName+" 黑色星期五 Deal "+this.store.link, this.store.storeName,
				this.store.imageUrl, toTimeline);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Forwards results to the Facebook share manager so the share dialog can report its
			// outcome. The activity forwards results only to the fragment on the visible page.
			FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
