/*
 * Builds an overlay scene that explains rewards. It shows a full-screen background with a dim
 * layer on top, a title, a gift icon and wrapped text, plus a checkbox that sets whether this info
 * appears next time. Touches on the scene go to the activity.
 */
package com.dev.puffjump;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class RewardInfoScene extends Scene {

	private BaseGameActivity activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;
	private Entity infoEntity;
	private Globals mGlobals = Globals.getInst();

	private Button buttonCheckBox, buttonCancel;

	public RewardInfoScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {

		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;

		infoEntity = new Entity();
		// Every element is placed inside infoEntity, so this one offset moves the whole layout.
		infoEntity.setPosition(-20, -40);
		attachChild(infoEntity);

		Sprite spriteInfoBg0 = new Sprite(0, 0, mGlobals.mTexRegionList0.get(5), vbom);
		spriteInfoBg0.setSize(camera.getWidth(), camera.getHeight());
		infoEntity.attachChild(spriteInfoBg0);

		Sprite spriteInfoBg = new Sprite(-5, -5, mGlobals.mTexRegionList0.get(16), vbom);
		// Extends 5 px past each edge of the camera so the semi-transparent layer covers the
		// screen fully.
		spriteInfoBg.setSize(camera.getWidth() + 10, camera.getHeight() + 10);
		spriteInfoBg.setAlpha(0.7f);
		infoEntity.attachChild(spriteInfoBg);

		Text rewartInfoTitle = new Text(125, 210, mGlobals.mFont, "Rewards Info", vbom);
		rewartInfoTitle.setScale(1.1f);
		infoEntity.attachChild(rewartInfoTitle);

		Sprite gift = new Sprite(445, 206, Globals.getInst().mTexRegionList0.get(15), vbom);
		infoEntity.attachChild(gift);

		Text rewartInfo = new Text(000, 280,
				mGlobals.mFont,
				"All the unlocked items and\nfeatures are used for Fairy\nPuff Live Wallpaper.\n\nMake sure to download and\ninstall Fairy puff Live\nWallpaper to enjoy all the\nunlocked items and\nfeatures!", vbom);
		rewartInfo.setScale(0.7f);
		infoEntity.attachChild(rewartInfo);

		// The checkbox starts checked when mShowRewardInfoMsg is 1, and toggling it writes 1 or 0
		// back to Globals; the value is only persisted when Preferences.save runs.
		buttonCheckBox = new Button(this, 60, 760, 0, 0, 18, 19, 0, activity, mGlobals.mShowRewardInfoMsg == 1) {
			@Override
			public void onButtonOn() {
				mGlobals.mShowRewardInfoMsg = 1;
			}

			@Override
			public void onButtonOff() {
				mGlobals.mShowRewardInfoMsg = 0;
			}
		};

		Text textCheckBox = new Text(125, 800, mGlobals.mFont, "Show info next time", vbom);
		textCheckBox.setScale(0.8f);
		infoEntity.attachChild(textCheckBox);

		// The activity must implement IOnSceneTouchListener, or this cast throws
		// ClassCastException.
		setOnSceneTouchListener((IOnSceneTouchListener) activity);
	}

}
