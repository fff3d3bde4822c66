/*
 * Owns every screen of the game and switches the engine between them through the AllScenes enum,
 * recording the current one. Each create method must run before its scene is selected, and the
 * scene subclasses it builds route button callbacks back here for navigation, saving,
 * leaderboards, sharing and ads. Banner visibility and interstitials depend on the shared
 * Globals.adTimer and the static Globals.adChoise, which rotate between AdColony and AdMob.
 */
package com.dev.puffjump;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneManager {

	enum AllScenes {
		SPLASH, MENU, GAME, REWARD, INFO, REWARDINFO;
	}

	private Scene splashScene;

	private BaseGameActivity activity;
	private Engine engine;
	private Camera camera;
	private Globals globals = Globals.getInst();

	private AllScenes currentScene;
	private MenuScene menuScene;
	private GameScene gameScene;
	private InfoScene infoScene;
	private RewardScene rewardScene;
	private RewardInfoScene rewardInfoScene;
	private Preferences preferences;

	private GameHelper gameHelper;

	private static final int AD_COUNT = 2;
	private static final int AD_DELAY = 100;
	private AdView adView;

	public SceneManager(BaseGameActivity pActivity, Engine pEngine,
			Camera pCamera, Preferences pPreferences, GameHelper pGameHelper,
			AdView pAdView) {
		activity = pActivity;
		engine = pEngine;
		camera = pCamera;
		gameHelper = pGameHelper;
		adView = pAdView;
		preferences = pPreferences;
		// Applies the stored sound setting, and configures AdColony on the UI thread before any
		// video ad is shown.
		activity.getEngine().getMusicManager().setMasterVolume(globals.mSound);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColony.configure(
						activity,
						activity.getString(R.string.adcolony_client_options),
						activity.getString(R.string.adcolony_app_id),
						activity.getString(R.string.adcolony_ad_zone));
			}

		});
	}

	public Scene createSplashScene() {
		splashScene = new Scene();
		splashScene.setBackground(new Background(1f, 1f, 1f));

		Sprite sprite = new Sprite(0, 0, Globals.getInst().mTexRegionList0
				.get(4), activity.getVertexBufferObjectManager());
		sprite.setPosition(camera.getWidth() / 2 - sprite.getWidth() / 2,
				camera.getHeight() / 2 - sprite.getHeight() / 2);
		splashScene.attachChild(sprite);
		return splashScene;
	}

	public Scene createInfoScene() {
		infoScene = new InfoScene(activity, camera,
				activity.getVertexBufferObjectManager());
		return infoScene.create();
	}

	public Scene createMenuScene() {
		menuScene = new MenuScene(activity, camera,
				activity.getVertexBufferObjectManager(), gameHelper) {

			@Override
			public void onPlayButton() {
				setCurrentScene(AllScenes.GAME);
				// Relies on createGameScene having run, since gameScene is used here.
				gameScene.setRestart();
			}

			@Override
			public void onRewardtButton() {
				// A flag value of 1 sends the player to the explanation screen first, and any
				// other value goes straight to the rewards list.
				if (globals.mShowRewardInfoMsg == 1) {
					setCurrentScene(AllScenes.REWARDINFO);
				} else {
					setCurrentScene(AllScenes.REWARD);
				}
			}

			@Override
			public void onInfoButton() {
				setCurrentScene(AllScenes.INFO);
			}

			@Override
			public void onShareButton() {
				shareIt();
			}

			@Override
			public void onLeaderboardButton() {
				getLeaderBoard();
			}

			@Override
			public void onRateButton() {
				rateIt();
			}

		};
		return menuScene.create();
	}

	public Scene createRewardScene() {
		rewardScene = new RewardScene(activity, engine, camera,
				activity.getVertexBufferObjectManager()) {
			@Override
			public void onStart() {
				setAdMobVisibile();
			}
		};
		return rewardScene.create();
	}

	public void createRewardInfoScene() {
		rewardInfoScene = new RewardInfoScene(activity, camera,
				activity.getVertexBufferObjectManager());
	}

	public void createGameScene() {
		gameScene = new GameScene(activity, camera,
				activity.getVertexBufferObjectManager()) {

			@Override
			public void onRestartButton() {
				gameScene.setRestart();
				setAdMobInVisibile();
			}

			@Override
			public void onMenuButton() {
				setCurrentScene(AllScenes.MENU);
				setAdMobInVisibile();
			}

			@Override
			public void onLeaderboardButton() {
				getLeaderBoard();
			}

			// Example: with adTimer at 150, above 100, the banner is hidden, and showInterstitials
			// then shows a full-screen ad and resets the timer to 0.
			@Override
			public void onShowGameOver() {
				preferences.save();

				Utils.getInst().log(
						"globals.adTimer " + globals.adTimer);

				if (globals.adTimer > AD_DELAY) {
					setAdMobInVisibile();
				} else {
					setAdMobVisibile();
				}
				showInterstitials();
			}

			@Override
			public void onNewItemUnlockedButton() {
				setCurrentScene(AllScenes.REWARD);
			}

			@Override
			public void onUnlockedNewItem() {
				preferences.saveToLWP();
			}

		};
	}

	public AllScenes getCurrentScene() {
		return currentScene;
	}

	/**
	 * Only MENU, REWARD and INFO get an onResetScene() call after the switch.
	 */
	public void setCurrentScene(AllScenes pAllScene) {
		currentScene = pAllScene;
		switch (pAllScene) {
		case SPLASH:
			engine.setScene(splashScene);
			break;
		case MENU:
			engine.setScene(menuScene.getScene());
			menuScene.onResetScene();
			break;
		case GAME:
			engine.setScene(gameScene);
			break;
		case REWARD:
			engine.setScene(rewardScene.getScene());
			rewardScene.onResetScene();
			break;
		case INFO:
			engine.setScene(infoScene.getScene());
			infoScene.onResetScene();
			break;
		case REWARDINFO:
			engine.setScene(rewardInfoScene);
			break;
		}
	}

	/**
	 * The checks run in sequence and each reads the scene the previous one may have set. REWARD
	 * goes to MENU and then matches nothing more. REWARDINFO is tested after REWARD, so it lands
	 * on REWARD and stops there instead of falling through to MENU.
	 */
	public void onBackKeyPressed() {
		if (getCurrentScene() == AllScenes.MENU) {
			preferences.save();
			preferences.saveToLWP();
			activity.finish();
		}

		if (getCurrentScene() == AllScenes.REWARD) {
			setAdMobInVisibile();
			setCurrentScene(AllScenes.MENU);
		}

		if (getCurrentScene() == AllScenes.REWARDINFO) {
			setCurrentScene(AllScenes.REWARD);
		}

		if (getCurrentScene() == AllScenes.INFO) {
			setCurrentScene(AllScenes.MENU);
		}

	}

	/**
	 * When signed in, it submits the high score and then opens all leaderboards; otherwise
	 * gameHelper.onStart starts sign-in. The try only covers posting the runnable, so exceptions
	 * inside run() on the UI thread are not caught here.
	 */
	private void getLeaderBoard() {
		if (gameHelper.isSignedIn()) {
			try {

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Games.Leaderboards
								.submitScore(
										gameHelper.getApiClient(),
										activity.getString(R.string.leaderboard_high_score),
										globals.mHighScore);
						activity.startActivityForResult(Games.Leaderboards
								.getAllLeaderboardsIntent(gameHelper
										.getApiClient()), MainActivity.RC_UNUSED);
					}
				});

			} catch (Exception e) {
			}
		} else {
			gameHelper.onStart(activity);
		}
	}

	public void setAdMobInVisibile() {
		Utils.getInst().log("setAdMob UN-VISIBLE " + globals.adTimer);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GONE also frees the banner's layout space, unlike INVISIBLE.
				adView.setVisibility(View.GONE);
			}
		});
	}

	public void setAdMobVisibile() {
		Utils.getInst().log("setAdMob VISIBLE " + globals.adTimer);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				globals.adView.setBackgroundColor(Color.BLACK);
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void showInterstitials() {
		if (globals.adTimer > AD_DELAY) {
			globals.adTimer = 0;
			// Alternates between the AdColony and AdMob interstitials
			switch (Globals.adChoise) {
			case 0:
				showAdColonyInterstitial();
				break;
			case 1:
				showAdMobInterstitial();
				break;
			}
			// With AD_COUNT 2 the choice cycles 0, 1, 0; from 1 it becomes 2, which exceeds 1, and
			// resets to 0.
			Globals.adChoise++;
			if (Globals.adChoise > AD_COUNT - 1) {
				Globals.adChoise = 0;
			}
		}
	}

	private void showAdColonyInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColonyVideoAd ad = new AdColonyVideoAd(
						activity.getString(R.string.adcolony_ad_zone));
				ad.show();
			}
		});
	}

	private void showAdMobInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (globals.mInterstitialAd != null
						&& globals.mInterstitialAd.isLoaded()) {
					globals.mInterstitialAd.show();
					// Requests the next ad right after showing, so one can be loaded by the next
					// game over.
					AdRequest interstitialRequest = new AdRequest.Builder()
							.build();
					globals.mInterstitialAd.loadAd(interstitialRequest);
				}
			}
		});
	}

	/**
	 * Shares a store link for this app's package through the system chooser.
	 */
	private void shareIt() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id="
				+ activity.getString(R.string.app_package);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Check out my new live wallpaper <3");
		activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	public void rateIt() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri
				.parse("https://play.google.com/store/apps/details?id="
						+ activity.getString(R.string.app_package)));
		activity.startActivity(i);
	}
}
