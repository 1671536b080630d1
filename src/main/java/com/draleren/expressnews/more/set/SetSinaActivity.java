/*
 * Binds or unbinds a Sina Weibo account from one row. When bound, a tap unbinds locally and
 * rebuilds the views. When not bound, it starts SSO authorization, through the installed Weibo
 * client if there is one, with results routed back through onActivityResult. A valid token is
 * saved, and the user profile is fetched on a worker thread and stored in SinaAccountStore. The
 * worker then posts a handler message whose handleMessage re-runs initViews to refresh the label.
 */
package com.draleren.expressnews.more.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.social.weibo.WeiboClientChecker;
import com.draleren.expressnews.model.sina.SinaUser;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class SetSinaActivity extends MoonShowBaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_set_sina_weibo_layout);
		setupPage(0);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId()==R.id.more_sina_layout)
		{
			toggleSinaLogin();
		}
	}

	private void toggleSinaLogin()
	{
		// Unbinding has no confirmation; initViews is re-run so the row switches to the login
		// text.
		if (com.draleren.expressnews.model.sina.SinaAccountStore.isBound(SetSinaActivity.this))
		{
			com.draleren.expressnews.model.sina.SinaAccountStore.unbind(SetSinaActivity.this);
			initViews();
		}
		else
		{
			loginSina();
		}
	}

	private void loginSina()
	{
		// Either branch keeps the SsoHandler in ssoHandler so that onActivityResult can hand it
		// the result.
		if (WeiboClientChecker.isClientInstalled(this))
		{
			ssoHandler = new SsoHandler(this);
			ssoHandler.authorizeClientSso(new WeiboAuthListener());
		}
		else
		{
			ssoHandler = new SsoHandler(this);
			ssoHandler.authorize(new WeiboAuthListener());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Passes the result to the SsoHandler made in loginSina, which reports to
		// WeiboAuthListener; ssoHandler stays null until a login starts, so earlier results are
		// ignored.
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}


	private RelativeLayout sinaLayout;

    private TextView sinaText;

	@Override
	protected void initViews()
	{
		sinaLayout = findViewById(R.id.more_sina_layout);
		sinaText = findViewById(R.id.more_sina_text);

		sinaLayout.setOnClickListener(this);
		applyLanguage();
	}

	@Override
	protected void handleMessage(Message msg)
	{
		// The only message comes from onLoginDone; rebuilding the views makes the label read the
		// account store again.
		initViews();
	}

	@Override
	protected void initTitleBar()
	{
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		applyLanguage();
	}

	private SsoHandler ssoHandler;

	private class WeiboAuthListener implements WbAuthListener
	{
		@Override
		public void onSuccess(Oauth2AccessToken value)
		{
			Oauth2AccessToken accessToken = value;
			// An invalid session is dropped without any message; only a valid token is saved and
			// its uid used for the profile lookup.
			if (accessToken.isSessionValid())
			{
				AccessTokenKeeper.writeAccessToken(getApplication(), accessToken);
				fetchSinaUser(accessToken.getUid());
			}
		}

		/**
		 * Cancel and failure leave the screen and stored state unchanged.
		 */
		@Override
		public void cancel()
		{
		}

		@Override
		public void onFailure(WbConnectErrorMessage value)
		{
		}
	}

	public void onLoginDone()
	{
		// Called on fetchSinaUser's worker thread; it posts to handler instead of touching views
		// there.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void applyChineseText()
	{
		if (titleBar != null)
		{
			titleBar.setCenterText("新浪微博");
		}
		// When bound, the label is the unbind text followed by the stored screen name; otherwise
		// it is the login text.
		if (com.draleren.expressnews.model.sina.SinaAccountStore.isBound(SetSinaActivity.this))
		{
			sinaText.setText("解除绑定  "+com.draleren.expressnews.model.sina.SinaAccountStore.getScreenName(SetSinaActivity.this));
		}
		else
		{
			sinaText.setText("登录");
		}
	}

	@Override
	protected void applyEnglishText()
	{
		if (titleBar != null)
		{
			titleBar.setCenterText("Sina Weibo");
		}
		if (com.draleren.expressnews.model.sina.SinaAccountStore.isBound(SetSinaActivity.this))
		{
			sinaText.setText("Unlink  "+com.draleren.expressnews.model.sina.SinaAccountStore.getScreenName(SetSinaActivity.this));
		}
		else
		{
			sinaText.setText("Login");
		}
	}

	public void fetchSinaUser(final String uid)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// If the lookup returns null, nothing is stored and the account stays unbound,
				// though the token is already saved. onLoginDone still runs, so the row shows the
				// login text again.
				SinaUser user = com.social.weibo.WeiboUserApi.getInstance().fetchUser(uid, "");
				if (user != null)
				{
					com.draleren.expressnews.model.sina.SinaAccountStore.setBound(getApplication(), true);
					com.draleren.expressnews.model.sina.SinaAccountStore.saveUser(getApplication(), uid, user.profile_image_url);
					com.draleren.expressnews.model.sina.SinaAccountStore.saveScreenName(getApplication(), user.screen_name);
				}
				onLoginDone();
			}
		}).start();
	}
}
