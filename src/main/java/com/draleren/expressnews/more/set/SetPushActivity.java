/*
 * Settings screen for push notifications, with four switches (push, hot push, sound, vibration)
 * kept in LanguageSettings and two bulk alert actions, delete all and mark all read. A row tap
 * flips the stored flag and calls refreshCheckBoxes. The check-box listeners that fire then save
 * the value; for hot push they also start an enable or disable request, and for push they show or
 * hide the sound and vibration rows. The bulk actions need a logged-in user and a confirmation.
 * They then clear badge counts by local broadcast, show progress and run an AlertTask. Its tagged
 * result in onRequestResult becomes handler message 1 to 4, which handleMessage turns into a toast
 * and a refresh broadcast.
 */
package com.draleren.expressnews.more.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.alert.AlertTask;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.ActivityListTask;
import com.belvonor.android.R;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

public class SetPushActivity extends MoonShowBaseActivity
{
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_push_set_layout);
		setupPage(0);
	}

	@Override
	public void onClick(View view)
	{
		// Only the six row layouts registered in initViews send clicks here; any other id falls
		// through and does nothing.
		switch(view.getId())
		{
			case R.id.sound_push_layout:
				toggleSound();
				break;
			case R.id.vib_push_layout:
				toggleVibration();
				break;
			case R.id.hot_push_layout:
				toggleHotPush();
				break;
			case R.id.more_push_layout:
				toggleMorePush();
				break;
			case R.id.del_push_layout:
				showDeleteAllDialog();
				break;
			case R.id.set_readed_push_layout:
				showReadAllDialog();
				break;
		}
	}

	private void toggleVibration()
	{
		// The stored value is flipped first, then refreshCheckBoxes pushes it to vibCheck; because
		// the box's state changes, onVibCheckChanged runs and writes the same value again.
		LanguageSettings.setVibrationEnabled(this, !LanguageSettings.isVibrationEnabled(this));
		refreshCheckBoxes();
	}

	private void toggleSound()
	{
		LanguageSettings.setSoundEnabled(this, !LanguageSettings.isSoundEnabled(this));
		refreshCheckBoxes();
	}

	private void showDeleteAllDialog()
	{
		// A guest is sent to LoginActivity and no dialog is shown; after logging in the user has
		// to tap the row again.
		if (!UserSession.isLoggedIn())
		{
			startActivity(new Intent(SetPushActivity.this, LoginActivity.class));
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// deleteAllConfirmMsg, okText and cancelText are filled by applyChineseText or
		// applyEnglishText, so the dialog shows whichever language last set them.
		builder.setMessage(deleteAllConfirmMsg);
		builder.setPositiveButton(okText,
			(di, i) -> onDeleteAllConfirmed(di, i));
		builder.setNegativeButton(cancelText,
			(di, i) -> dismissDeleteDialog(di, i));
		builder.create().show();
	}

	private void onDeleteAllConfirmed(DialogInterface di, int i)
	{
		// The dialog is closed before refreshAfterDelete shows progress and starts the request;
		// only the positive button leads to any work.
		di.dismiss();
		refreshAfterDelete();
	}

	private static void dismissDeleteDialog(DialogInterface di, int i)
	{
		di.dismiss();
	}

	private void showReadAllDialog()
	{
		if (!UserSession.isLoggedIn())
		{
			startActivity(new Intent(SetPushActivity.this, LoginActivity.class));
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(readAllConfirmMsg);
		builder.setPositiveButton(okText,
			(di, i) -> onReadAllConfirmed(di, i));
		builder.setNegativeButton(cancelText,
			(di, i) -> dismissReadDialog(di, i));
		builder.create().show();
	}

	private void onReadAllConfirmed(DialogInterface di, int i)
	{
		di.dismiss();
		refreshAfterRead();
	}

	private static void dismissReadDialog(DialogInterface di, int i)
	{
		di.dismiss();
	}

	/**
	 * v1 and v2 go out as the rule and activity counts, while v3 is reduced to a flag that is true
	 * only when v3 > 0; the call (0, 0, 0) sends counts 0 and 0 with is_have_msg false.
	 */
	private void sendPushBroadcast(int v1, int v2, int v3)
	{
		Intent intent = new Intent("com.belvonor.push.action");
		intent.putExtra("com.belvonor.push.rulecount", v1);
		intent.putExtra("com.belvonor.push.activitycount", v2);
		intent.putExtra("com.belvonor.push.is_have_msg", v3 > 0);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void refreshAfterRead()
	{
		// Counts are zeroed before the request starts and nothing restores them on failure, so
		// listeners clear their badges whatever the outcome. The 400 passed to startAction is the
		// code onDelayedAction maps to markAllRead.
		sendPushBroadcast(0, 0, 0);
		showProgress();
		startAction(400);
	}

	private void refreshAfterDelete()
	{
		// Same sequence as refreshAfterRead, but 300 is the code onDelayedAction maps to
		// deleteAllPush.
		sendPushBroadcast(0, 0, 0);
		showProgress();
		startAction(300);
	}

	@Override
	public void onRequestResult(Object taskResult, Object userData)
	{
		// userData is the tag given to AlertTask, either "del_all_alerts" or "read_all_alerts";
		// the hot-push requests pass null, so their results stop here and never reach
		// handleMessage.
		if (userData != null)
		{
			if ("del_all_alerts".equals(userData))
			{
				// taskResult is cast to BaseResponse without a type check; success gives message 1
				// and failure 2 (3 and 4 for read-all), each mapped to its toast in handleMessage.
				if (((BaseResponse) taskResult).isSuccess())
				{
					handler.sendEmptyMessage(1);
				}
				else
				{
					handler.sendEmptyMessage(2);
				}
			}
			else if ("read_all_alerts".equals(userData))
			{
				if (((BaseResponse) taskResult).isSuccess())
				{
					handler.sendEmptyMessage(3);
				}
				else
				{
					handler.sendEmptyMessage(4);
				}
			}
		}
	}

	private LinearLayout moreLayout;

	private CheckBox pushCheck;

	private CheckBox soundCheck;

	private CheckBox vibCheck;

	private CheckBox hotCheck;

	private LinearLayout hotLayout;

	private LinearLayout soundLayout;

	private LinearLayout vibLayout;

	/**
	 * Divider views hidden and shown together with the sound and vibration rows.
	 */
	private TextView line1;

	private TextView line2;

	private TextView apiVersionText;

	private LinearLayout delLayout;

	private LinearLayout readedLayout;

	private TextView hotLabel;

	private TextView pushLabel;

	private TextView voiceLabel;

	private TextView vibLabel;

	private TextView delAllLabel;

	private TextView readFlagLabel;

	/**
	 * Toast and dialog texts, set in applyChineseText or applyEnglishText and read by the dialogs
	 * and handleMessage.
	 */
	private String deleteSuccessMsg;

	private String deleteFailMsg;

	private String tagSuccessMsg;

	private String tagFailMsg;

	private String readAllConfirmMsg;

	private String okText;

	private String cancelText;

	private String deleteAllConfirmMsg;

	@Override
	protected void initViews()
	{
		moreLayout = findViewById(R.id.more_push_layout);
		moreLayout.setOnClickListener(this);
		pushCheck = findViewById(R.id.push_check);

		hotLayout = findViewById(R.id.hot_push_layout);
		hotLayout.setOnClickListener(this);
		hotCheck = findViewById(R.id.hot_push_check);
		hotCheck.setOnCheckedChangeListener(
			(button, checked) -> onHotCheckChanged(button, checked));

		pushCheck.setOnCheckedChangeListener(
			(button, checked) -> onPushCheckChanged(button, checked));

		soundCheck = findViewById(R.id.sound_push_check);
		soundCheck.setOnCheckedChangeListener(
			(button, checked) -> onSoundCheckChanged(button, checked));

		vibCheck = findViewById(R.id.vib_push_check);
		vibCheck.setOnCheckedChangeListener(
			(button, checked) -> onVibCheckChanged(button, checked));

		delLayout = findViewById(R.id.del_push_layout);
		readedLayout = findViewById(R.id.set_readed_push_layout);
		delLayout.setOnClickListener(this);
		readedLayout.setOnClickListener(this);
		soundLayout = findViewById(R.id.sound_push_layout);
		soundLayout.setOnClickListener(this);
		vibLayout = findViewById(R.id.vib_push_layout);
		vibLayout.setOnClickListener(this);
		line1 = findViewById(R.id.line_1);
		line2 = findViewById(R.id.line_2);
		apiVersionText = findViewById(R.id.push_api_version);
		// Listeners are attached before this sync, so any box whose state changes here runs its
		// listener. A changed hotCheck starts an enable or disable request as soon as the screen
		// opens. updateLayoutVisibility needs soundLayout, vibLayout, hotLayout, line1 and line2,
		// which are all assigned above.
		refreshCheckBoxes();
		updateLayoutVisibility();

		// These labels are read only by applyChineseText and applyEnglishText, which need them
		// assigned before they run.
		hotLabel = findViewById(R.id.push_set_handler_hot);
		pushLabel = findViewById(R.id.push_set_handler_push);
		voiceLabel = findViewById(R.id.push_set_voice);
		vibLabel = findViewById(R.id.push_set_vb);
		delAllLabel = findViewById(R.id.push_set_del_all);
		readFlagLabel = findViewById(R.id.push_set_read_flag);

	}

	private void onHotCheckChanged(CompoundButton button, boolean checked)
	{
		// Every change of hotCheck, from a tap or from refreshCheckBoxes, issues exactly one
		// request. It calls onDelayedAction directly with 200 when checked (requestEnablePush) or
		// 100 when unchecked (requestDisablePush).
		LanguageSettings.setHotPushEnabled(this, checked);
		if (checked)
		{
			onDelayedAction(200);
		}
		else
		{
			onDelayedAction(100);
		}
	}

	private void onPushCheckChanged(CompoundButton button, boolean checked)
	{
		LanguageSettings.setPushEnabled(this, checked);
		// Visibility is recomputed from the value just stored, so unchecking push hides the sound
		// and vibration rows at once.
		updateLayoutVisibility();
	}

	private void onSoundCheckChanged(CompoundButton button, boolean checked)
	{
		// Sound and vibration changes are only stored; no request is sent.
		LanguageSettings.setSoundEnabled(this, checked);
	}

	private void onVibCheckChanged(CompoundButton button, boolean checked)
	{
		LanguageSettings.setVibrationEnabled(this, checked);
	}

	private void toggleMorePush()
	{
		// Flipping push here also reaches updateLayoutVisibility, through refreshCheckBoxes and
		// onPushCheckChanged.
		LanguageSettings.setPushEnabled(this, !LanguageSettings.isPushEnabled(this));
		refreshCheckBoxes();
	}

	// Sound and vibration rows are only shown while push is enabled
	private void updateLayoutVisibility()
	{
		if (LanguageSettings.isPushEnabled(this))
		{
			soundLayout.setVisibility(View.VISIBLE);
			vibLayout.setVisibility(View.VISIBLE);
			hotLayout.setBackgroundResource(R.drawable.selector_item_middle);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
		else
		{
			soundLayout.setVisibility(View.GONE);
			vibLayout.setVisibility(View.GONE);
			hotLayout.setBackgroundResource(R.drawable.selector_item_bottom);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}
	}

	private void toggleHotPush()
	{
		LanguageSettings.setHotPushEnabled(this, !LanguageSettings.isHotPushEnabled(this));
		refreshCheckBoxes();
	}

	// Syncs all check boxes with the stored settings
	private void refreshCheckBoxes()
	{
		// setChecked runs a box's listener only when its state changes, so boxes already in sync
		// cause no writes or requests.
		pushCheck.setChecked(LanguageSettings.isPushEnabled(this));
		hotCheck.setChecked(LanguageSettings.isHotPushEnabled(this));
		soundCheck.setChecked(LanguageSettings.isSoundEnabled(this));
		vibCheck.setChecked(LanguageSettings.isVibrationEnabled(this));
	}

	@Override
	protected void onDelayedAction(int what)
	{
		// 100 and 200 come from onHotCheckChanged, 300 and 400 from refreshAfterDelete and
		// refreshAfterRead through startAction; other values are ignored.
		switch (what)
		{
			case 100:
				requestDisablePush();
				break;

			case 200:
				requestEnablePush();
				break;

			case 300:
				deleteAllPush();
				break;

			case 400:
				markAllRead();
				break;
		}
	}

	private void markAllRead()
	{
		AlertTask task = new AlertTask(this);
		// This tag must match the string onRequestResult compares against, otherwise the result is
		// ignored and no toast appears.
		task.readAllAlerts(this, "read_all_alerts");
	}

	private void deleteAllPush()
	{
		AlertTask task = new AlertTask(this);
		task.deleteAllAlerts(this, "del_all_alerts");
	}

	private void requestEnablePush()
	{
		ActivityListTask task = new ActivityListTask(this);
		// userData is null, so onRequestResult ignores the outcome and no toast follows.
		task.enableHotPush(this, null);
	}

	private void requestDisablePush()
	{
		ActivityListTask task = new ActivityListTask(this);
		task.disableHotPush(this, null);
	}

	@Override
	protected void handleMessage(android.os.Message msg)
	{
		// Progress is dismissed for any message, including unknown codes, and the
		// auto_refresh_push broadcast below is sent after success and failure alike.
		dismissProgress();
		switch(msg.what)
		{
			case 1:
				Toast.makeText(this, deleteSuccessMsg, Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(this, deleteFailMsg, Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(this, tagSuccessMsg, Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(this, tagFailMsg, Toast.LENGTH_LONG).show();
				break;
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.belvonor.auto_refresh_push"));
	}

	@Override
	protected void initTitleBar()
	{
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
	}

	@Override
	protected void applyChineseText()
	{
		// All eight text fields must be set here, since the dialogs and toasts read them; the
		// label views come from initViews.
		titleBar.setCenterText(R.string.belvonor_title_set_push);
		hotLabel.setText(R.string.belvonor_push_set_get_hot);
		pushLabel.setText(R.string.belvonor_push_set_get_push);
		vibLabel.setText(R.string.belvonor_push_set_vibration);
		voiceLabel.setText(R.string.belvonor_push_set_voice);
		delAllLabel.setText(R.string.belvonor_push_set_del);
		readFlagLabel.setText(R.string.belvonor_push_set_readed);
		deleteSuccessMsg = "全部删除成功";
		deleteFailMsg = "删除失败";
		tagSuccessMsg = "标记成功";
		tagFailMsg = "标记失败";
		readAllConfirmMsg = "确认设置全部消息为已读？";
		okText = "确定";
		cancelText = "取消";
		deleteAllConfirmMsg = "确认删除所有推送消息？";
	}

	@Override
	protected void applyEnglishText()
	{
		titleBar.setCenterText(R.string.en_belvonor_title_set_push);
		hotLabel.setText(R.string.en_belvonor_push_set_get_hot);
		pushLabel.setText(R.string.en_belvonor_push_set_get_push);
		vibLabel.setText(R.string.en_belvonor_push_set_vibration);
		voiceLabel.setText(R.string.en_belvonor_push_set_voice);
		delAllLabel.setText(R.string.en_belvonor_push_set_del);
		readFlagLabel.setText(R.string.en_belvonor_push_set_readed);
		// Sets the same eight fields as applyChineseText, with English text.
		deleteSuccessMsg = "Delete successfully";
		deleteFailMsg = "Delete fail";
		tagSuccessMsg = "Tags successfully";
		tagFailMsg = "Tags fail";
		readAllConfirmMsg = "Does the confirmation set the complete news to read?";
		okText = "Yes";
		cancelText = "No";
		deleteAllConfirmMsg = "The confirmation deletes all push news?";
	}
}
