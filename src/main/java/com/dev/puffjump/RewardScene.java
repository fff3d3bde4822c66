/*
 * Builds and refreshes the rewards screen: a scrolling list of unlockable items, a progress bar of
 * reward points and a button that opens a store page for another app. create() attaches every
 * entity once, and onResetScene() re-reads the shared Globals state (reward points, touch state)
 * to update them each time the screen is shown. Items and StatusBar are inner classes that share
 * the outer scene, vbom and camera. The list scrolls by polling touch fields in Globals every
 * frame, and masks drawn over it hide the rows that scroll past the header or footer.
 */
package com.dev.puffjump;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Subclasses can override onStart(), which runs at the end of every onResetScene().
 */
public class RewardScene {

	private Text textTotalPoints;

	private Globals mGlobals = Globals.getInst();
	private BaseGameActivity activity;
	private VertexBufferObjectManager vbom;
	private Camera camera;
	private Scene scene;
	private StatusBar statusbar;
	Sprite spriteBotomLayer;
	private Button buttonDownload;
	private Items items;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private Engine engine;

	/**
	 * Set on touch down and cleared as soon as the finger moves, so it stays true only for a tap
	 * without a drag.
	 */
	private boolean readyToShowItemInfo;

	public RewardScene(BaseGameActivity pActivity, Engine pEngine,
			Camera pCamera, VertexBufferObjectManager pVBOM) {
		activity = pActivity;
		engine = pEngine;
		camera = pCamera;
		vbom = pVBOM;
	}

	/**
	 * Children are drawn in attach order, so the step order sets the layering: background, shade,
	 * item list, then masks and header on top.
	 */
	public Scene create() {
		scene = new Scene();
		Sprite mBackground = new Sprite(0, 0, Globals.getInst().mTexRegionList0
				.get(0), vbom);
		mBackground.setSize(camera.getWidth(), camera.getHeight());
		scene.attachChild(mBackground);
		Sprite shade = new Sprite(0, 0, Globals.getInst().mTexRegionList0
				.get(16), vbom);
		shade.setSize(camera.getWidth(), camera.getHeight());
		shade.setAlpha(0.5f);
		scene.attachChild(shade);

		items = new Items(scene);

		// This mask spans y -30 to 335, just above the list's top at 345, so rows dragged upward
		// slide under the header.
		Sprite mask1 = new Sprite(-10, -30, Globals.getInst().mTexRegionList0
				.get(16), vbom);
		mask1.setSize(camera.getWidth() + 20, 365);
		scene.attachChild(mask1);

		// Covers y 900 to 1210 under the download button, hiding rows that scroll below it.
		spriteBotomLayer = new Sprite(-10, 900,
				Globals.getInst().mTexRegionList0.get(16), vbom);
		spriteBotomLayer.setSize(camera.getWidth() + 20, 310);
		scene.attachChild(spriteBotomLayer);

		// Tapping opens the store page of the package named in the string resource.
		buttonDownload = new Button(scene, 96, 918, 0, 0, 14, 0, activity) {
			public void onButtonUp() {
				String url = "https://play.google.com/store/apps/details?id="
						+ activity.getString(R.string.assigned_lwp_package);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				activity.startActivity(i);
			}
		};
		buttonDownload
				.setVisible(!isPackageInstalled(activity
						.getString(R.string.assigned_lwp_package), activity
						.getApplicationContext()));

		Text rewards = new Text(0, 0, mGlobals.mFont, "Rewards", vbom);
		// Centres the title, then shifts it 40 px left to leave room for the icon placed 50 px to
		// its right.
		rewards.setPosition(camera.getWidth() / 2 - rewards.getWidth() / 2
				- 40, 130);
		rewards.setScale(1.5f);
		scene.attachChild(rewards);

		Sprite iconX = new Sprite(rewards.getX() + rewards.getWidth() + 50,
				125, Globals.getInst().mTexRegionList0.get(15), vbom);
		scene.attachChild(iconX);

		statusbar = new StatusBar(scene);

		// Needs the activity to implement IOnSceneTouchListener, or the cast throws
		// ClassCastException. Items reads touch state from mGlobals rather than from this
		// listener.
		scene.setOnSceneTouchListener((IOnSceneTouchListener) activity);

		return scene;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * When the package is missing, the button and bottom layer sit at 918 and 900; when it is
	 * installed, both move down to 1200.
	 */
	public void onResetScene() {
		if (!isPackageInstalled(activity
				.getString(R.string.assigned_lwp_package), activity
				.getApplicationContext())) {
			buttonDownload.setPostition(96, 918);
			spriteBotomLayer.setPosition(-5, 900);
		} else {
			buttonDownload.setPostition(96, 1200);
			spriteBotomLayer.setPosition(-5, 1200);
		}
		statusbar.updateStatusbar();
		items.updateItems();
		mGlobals.mNewSign = false;
		onStart();
	}

	public void onStart() {

	}

	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
	 * the only path to false.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	private class Items {

		/**
		 * Distance from the list's top to the finger, stored on touch down, so a drag keeps the
		 * grabbed point under the finger.
		 */
		float entityY;

		private Sprite[] bg = new Sprite[MainActivity.ITEM_COUNT];
		private Sprite[] icon = new Sprite[MainActivity.ITEM_COUNT];
		private Sprite[] spriteLocked = new Sprite[MainActivity.ITEM_COUNT];
		private Text[] textTitles = new Text[MainActivity.ITEM_COUNT];
		private Text[] textPts = new Text[MainActivity.ITEM_COUNT];
		private Text[] textLock = new Text[MainActivity.ITEM_COUNT];
		private Text[] textAvailable = new Text[MainActivity.ITEM_COUNT];

		/**
		 * Row pitch in pixels: row i starts at 120 * i, so row 3 starts at 360.
		 */
		int y = 120;

		private Entity entity;
		/**
		 * Maps each row to a texture index in mTexRegionList1.
		 */
		private int[] iconIndex = { 2, 1, 0, 3, 4, 0, 10, 16, 13, 11, 15, 14,
				12, 29, 25, 19, 17, 26, 30, 18, 27, 28, 20, 24, 23, 21, 22, 32,
				33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 50, 49, 51,
				52, 53, 54, 55 };

		public Items(Scene pScene) {
			// Drags the item list vertically with the touch, clamped to the list bounds
			entity = new Entity() {
				// Example: list at 345 and touch down at 500 stores 155; moving to 400 sets y to
				// 245. The result is clamped to 345 at the top and -4845 at the bottom.
				public void onManagedUpdate(float pSecondsElapsed) {
					if (mGlobals.mTouchStatus.equals("down")) {
						readyToShowItemInfo = true;
						entityY = mGlobals.mTouchY - entity.getY();
					}
					if (mGlobals.mTouchStatus.equals("move")) {
						readyToShowItemInfo = false;
						entity.setPosition(0, mGlobals.mTouchY - entityY);
						if (entity.getY() > 345) {
							entity.setY(345);
						}
						if (entity.getY() < -4845) {
							entity.setY(-4845);
						}
					}
				}
			};
			entity.setPosition(0, 345);
			pScene.attachChild(entity);

			for (int i = 0; i < MainActivity.ITEM_COUNT; i++) {
				bg[i] = new Sprite(35, y * i, Globals.getInst().mTexRegionList0
						.get(22), vbom);
				bg[i].setSize(529, 103);
				bg[i].setAlpha(0.7f);
				entity.attachChild(bg[i]);
				scene.registerTouchArea(bg[i]);

				icon[i] = new Sprite(58, (y * i) + 16,
						Globals.getInst().mTexRegionList1.get(iconIndex[i]),
						vbom);
				entity.attachChild(icon[i]);

				textTitles[i] = new Text(110, (y * i) + 25, mGlobals.mFont,
						MainActivity.ITEM_TITLES[i], vbom);

				textTitles[i].setScale(0.7f);
				// Scale shrinks around the centre, so x is pulled left by half the width change:
				// 150 - 0.15w, so a 200 px title lands at 120.
				textTitles[i].setPosition(150
						- (textTitles[i].getWidth() * 1.3f - textTitles[i]
								.getWidth()) / 2, (y * i) + 25);

				// These rows use a smaller scale; 150 - 0.2w puts a 200 px title at 110.
				if (i == 32 || i == 30 || i == 33 || i == 35) {
					textTitles[i].setScale(0.6f);
					textTitles[i].setPosition(
							150
									- (textTitles[i].getWidth() * 1.4f - textTitles[i]
											.getWidth()) / 2, (y * i) + 25);

				}
				entity.attachChild(textTitles[i]);

				spriteLocked[i] = new Sprite(38, y * i,
						Globals.getInst().mTexRegionList0.get(22), vbom);
				spriteLocked[i].setVisible(true);
				spriteLocked[i].setSize(529, 103);
				spriteLocked[i].setAlpha(0.6f);
				entity.attachChild(spriteLocked[i]);

				// The constructor string fixes how many characters later setText calls can hold,
				// so these initial texts only size the buffers.
				textLock[i] = new Text(363, (y * i) + 18, mGlobals.mFont,
						"Loooocked", vbom);
				textLock[i].setScale(0.75f);
				entity.attachChild(textLock[i]);

				textPts[i] = new Text(430, (y * i) + 47, mGlobals.mFont,
						"0123456789 p a o i n t spts", vbom);
				textPts[i].setScale(0.8f);
				entity.attachChild(textPts[i]);

				textAvailable[i] = new Text(315, (y * i), mGlobals.mFont,
						"   Available in\nFluffy Chu LWP!", vbom);
				textAvailable[i].setScale(0.4f);
				entity.attachChild(textAvailable[i]);
			}

		}

		/**
		 * Each row is reset to locked and then unlocked if the points reach its threshold. For
		 * example, 50 points against a threshold of 40 hides the lock overlay and the text.
		 */
		public void updateItems() {
			for (int i = 0; i < MainActivity.ITEM_COUNT; i++) {
				textPts[i].setText("" + MainActivity.ITEM_UNLOCK_POINTS[i]);
				spriteLocked[i].setVisible(true);
				textLock[i].setPosition(400, (y * i) + 10);
				textLock[i].setText("Locked!");
				textAvailable[i].setText("");
				if (mGlobals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]) {
					spriteLocked[i].setVisible(false);
					textPts[i].setText("");
					textLock[i].setText("");
					textAvailable[i]
							.setText("   Available in\nFairy Puff LWP!");
				}
			}
		}

	}

	private class StatusBar {

		private Sprite status, hud;
		private Text rewardPoints;

		public StatusBar(Scene pScene) {
			status = new Sprite(40, 210, Globals.getInst().mTexRegionList0
					.get(21), vbom);
			pScene.attachChild(status);

			hud = new Sprite(28, 200,
					Globals.getInst().mTexRegionList0.get(23), vbom);
			pScene.attachChild(hud);

			rewardPoints = new Text(0, 0, mGlobals.mFont, "0123456789", vbom);
			rewardPoints.setScale(1f);
			pScene.attachChild(rewardPoints);

		}

		public void updateStatusbar() {
			// Scales points to the hud width: with a 450 px hud, a 1000 max and 200 points, width
			// is 90. Widths above hud - 18 are set to hud - 25, so 440 becomes 425.
			float width = mGlobals.mRewardPoint * (hud.getWidth() / MainActivity.MAX_REWARD_POINTS);
			if (width > hud.getWidth() - 18)
				width = hud.getWidth() - 25;
			status.setSize(width, 90);

			rewardPoints.setText("" + mGlobals.mRewardPoint);
			// Recentred after setText because the text width changes with the digit count.
			rewardPoints.setPosition(camera.getWidth() / 2
					- rewardPoints.getWidth() / 2, 230);

			Utils.getInst()
					.log("mRewardPoint " + mGlobals.mRewardPoint);
			Utils.getInst().log(
					"450 / MAX_GAME_POINTS " + (hud.getWidth() / MainActivity.MAX_REWARD_POINTS));
			Utils.getInst().log("status width " + width);
		}
	}
}
