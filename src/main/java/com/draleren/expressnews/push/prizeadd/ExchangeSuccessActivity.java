/*
 * Shows the confirmation screen after a prize exchange, reading the prize name, prize code,
 * mailing number and a type flag from the launching Intent. Type 0 shows the two buttons and a
 * message with a link span on the personal-center text. Type 1 hides the buttons and shows a
 * mailing message with the prize name and mailing number colored. The overridden hooks (initViews,
 * initTitleBar, initChineseText, initEnglishText) read infoText, seeButton and copyButton, so the
 * text hooks depend on initViews having found those views first.
 */
package com.draleren.expressnews.push.prizeadd;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.ClipboardUtils;
import com.draleren.expressnews.more.set.LanguageSettings;

public class ExchangeSuccessActivity extends SlideBackAppCompatActivity {

	private LinearLayout btnLayout;
	private TextView infoText;
	private Button seeButton;
	private Button copyButton;
	// type 0发送到账户的优惠券  1邮寄的优惠券
	String prizeName = "";
	String prizeCode = "";
	String emailCode = "";
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_success_layout);
		Intent intent = getIntent();
		// A missing "type" extra defaults to 0, which is the account-coupon layout with both
		// buttons.
		type = intent.getIntExtra("type", 0);
		// Each string is overwritten only when the extra is present, so an absent extra keeps the
		// "" default instead of the null that getStringExtra would return.
		if (intent.hasExtra("prizeaddName")) {
			prizeName = intent.getStringExtra("prizeaddName");
		}
		if (intent.hasExtra("prizeaddCode")) {
			prizeCode = intent.getStringExtra("prizeaddCode");
		}
		if (intent.hasExtra("EmailCode")) {
			emailCode = intent.getStringExtra("EmailCode");
		}

		initPage(0);
	}

	@Override
	protected void initViews() {
		btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
		// Any type other than 0 or 1 leaves the button layout at the visibility the XML gives it.
		if (type == 0) {
			btnLayout.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			btnLayout.setVisibility(View.GONE);
		}

		infoText = (TextView) findViewById(R.id.exchange_success_info);
		seeButton = (Button) findViewById(R.id.see_exchange_btn);
		copyButton = (Button) findViewById(R.id.copy_exchange_btn);
		// The activity is the listener for both buttons, and onClick tells them apart by view id.
		seeButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The "see" button opens PrizeActivity, and the "copy" button puts prizeCode on the
		// clipboard with a message in the current language.
		if (id == R.id.see_exchange_btn) {
			Intent intent = new Intent(this, PrizeActivity.class);
			startActivity(intent);
		} else if (id == R.id.copy_exchange_btn) {
			ClipboardUtils.copy(this, prizeCode,
					LanguageSettings.isChinese(this) ? "已复制" : "Copied");
		}
	}

	@Override
	protected void initTitleBar() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		titleBar.setCenterTextColor(R.color.black);
	}


	@Override
	protected void initChineseText() {
		titleBar.setCenterText("您的奖品已发出");
		// Types other than 0 or 1 set no message, so infoText keeps its layout text.
		if (type == 0) {
			setupChineseSuccessText();
		} else if (type == 1) {
			setupChineseMailText();
		}
		seeButton.setText("查看礼品卡/优惠券");
		copyButton.setText("复制和使用");
	}

	private void setupChineseSuccessText() {
		String msg = "您已经成功兑换“" + prizeName + "“您可以去“";

		SpannableString spannableString = new SpannableString(msg);

		SpannableString toMinString = new SpannableString("个人中心>礼品卡/优惠券");
		SpannableString toEndString = new SpannableString("”中去查看您刚刚兑换的优惠券，小橙还会持续提供更多更好的兑换商品，敬请期待！再次感谢您对小橙的支持^_^");

		ForegroundColorSpan spanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		PersonalCenterSpan youhuiSpan = new PersonalCenterSpan(ExchangeSuccessActivity.this,
				"个人中心>礼品卡/优惠券");

		// 8 is the length of the fixed prefix "您已经成功兑换“" (seven characters plus the quote), so the
		// colored span covers exactly prizeName; e.g. a three-character name is colored from 8 to
		// 11, and an empty name gives the empty range 8 to 8.
		spannableString.setSpan(spanColor, 8, 8 + (TextUtils.isEmpty(prizeName) ? 0 : prizeName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The link span covers all 12 characters of the personal-center text.
		toMinString.setSpan(youhuiSpan, 0, TextUtils.isEmpty("个人中心>礼品卡/优惠券") ? 0 : "个人中心>礼品卡/优惠券".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The message is built in three pieces: setText puts in the colored prefix, then the link
		// piece and the tail are appended after it.
		infoText.setText(spannableString);
		infoText.append(toMinString);
		infoText.append(toEndString);
		// LinkMovementMethod routes touches on infoText to clickable spans; without it, the spans
		// would only style the text.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setupChineseMailText() {

		String prefix = "您获得的“";
		// queryPrefix repeats msg up to the mailing number, so its length is where emailCode
		// starts; with a two-character prizeName that is 5 + 2 + 16 = 23.
		String queryPrefix = "您获得的“" + prizeName + "“已经给您邮寄，邮寄查询号码是：";
		String msg =  "您获得的“" + prizeName + "“已经给您邮寄，邮寄查询号码是：" +
				emailCode + "；请注意查收您的奖品；再次感谢参与小橙的有奖活动，请继续支持小橙哦！";

		SpannableString spannableString = new SpannableString(msg);

		ForegroundColorSpan spanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		ForegroundColorSpan emailCodeSpanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		// The prize name starts right after the five-character prefix "您获得的“".
		spannableString.setSpan(spanColor, prefix.length(), prefix.length() + (TextUtils.isEmpty(prizeName) ? 0 : prizeName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(emailCodeSpanColor, queryPrefix.length(), queryPrefix.length() + (TextUtils.isEmpty(emailCode) ? 0 : emailCode.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		infoText.setText(spannableString);
	}

	@Override
	protected void initEnglishText() {
		titleBar.setCenterText("Prizeadd sent");
		if (type == 0) {
			setupEnglishSuccessText();
		} else if (type == 1) {
			setupEnglishMailText();
		}
		seeButton.setText("See");
		copyButton.setText("Copy");
	}

	private void setupEnglishSuccessText() {
		String msg = "You have successfully exchange '" + prizeName + "' you can go'";

		SpannableString spannableString = new SpannableString(msg);

		SpannableString toMinString = new SpannableString("Personal center > gift cards / coupons");
		SpannableString toEndString = new SpannableString("' to see the coupons you have just exchanged, Xiaocheng will continue to provide more and better exchange of goods, please look forward to! Thank you again for your support of Xiaocheng.^_^");

		ForegroundColorSpan spanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		PersonalCenterSpan youhuiSpan = new PersonalCenterSpan(ExchangeSuccessActivity.this,
				"Personal center > gift cards / coupons");

		// 32 is the length of "You have successfully exchange '", so the colored span starts on
		// the first character of prizeName; with "Mug" it covers 32 to 35.
		spannableString.setSpan(spanColor, 32, 32 + (TextUtils.isEmpty(prizeName) ? 0 : prizeName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		toMinString.setSpan(youhuiSpan, 0, TextUtils.isEmpty("Personal center > gift cards / coupons") ? 0 : "Personal center > gift cards / coupons".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		infoText.setText(spannableString);
		infoText.append(toMinString);
		infoText.append(toEndString);
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setupEnglishMailText() {

		// The prefix is 9 characters long, including the trailing space, and the prize name starts
		// at index 9.
		String prefix = "You got“ ";
		// As in the Chinese version, this repeats msg up to the mailing number so that its length
		// is the start offset of the emailCode span.
		String queryPrefix = "You got“ "+ prizeName + "“ have been mailed to you, mailing inquiries number is ";
		String msg =  "You got“ "+ prizeName + "“ have been mailed to you, mailing inquiries number is " +
				emailCode + "; please check your prize; thanks again in Xiaocheng prize activities, please continue to support Xiaocheng oh!";

		SpannableString spannableString = new SpannableString(msg);
		ForegroundColorSpan spanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		ForegroundColorSpan emailCodeSpanColor = new ForegroundColorSpan(getResources().getColor(R.color.dm_main));
		spannableString.setSpan(spanColor, prefix.length(), prefix.length() + (TextUtils.isEmpty(prizeName) ? 0 : prizeName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(emailCodeSpanColor, queryPrefix.length(), queryPrefix.length() + (TextUtils.isEmpty(emailCode) ? 0 : emailCode.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		infoText.setText(spannableString);
	}

	@Override
	public void onLeftTitleClick(View v) {
		finish();
	}


}
