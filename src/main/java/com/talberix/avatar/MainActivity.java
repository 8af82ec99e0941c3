/*
 * Android entry point for the game. It fills the shared AppState store and server objects, makes
 * the window fullscreen without a title, and hosts the libGDX game view inside a RelativeLayout.
 * An ad banner is added to the same layout unless the game reports it is paid. Pause and resume
 * are also reported to the Umeng analytics agent.
 */
package com.talberix.avatar;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;
		// The shared store and server client are set before the game object is built, so they
		// exist by the time the game is created.
		AppState.workStore = new WorkImageStore();
		AppState.serverApi = new AvatarServer();
		RelativeLayout layout = new RelativeLayout(this);
		// Android only accepts window features requested before setContentView, so this must stay
		// ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		AvatarGame game = new AvatarGame();
		AvatarGame.setTextRequester(new TextImageRenderer());
		View view = initializeForView(game, false);
		// The store type is read once and passed to both the platform actions and the ad banner,
		// so the two agree.
		StoreType currentStoreType = (new StoreTypeConfig()).getStoreType();
		AvatarGame.setPlatformActions(new AndroidPlatformActions(this,
				currentStoreType));
		layout.addView(view);
		setContentView(layout);
		// The banner is added to the same layout as the game view, after that view is in place.
		if (!AvatarGame.isPaid())
		{
			AdBanner.showAd(layout, this, currentStoreType);
		}
		Gdx.app.log("uuid", AppState.host.getUserId());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		// Analytics is notified before super.onResume, which mirrors onPause where it is notified
		// after super.onPause.
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
