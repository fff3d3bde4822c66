/*
 * Builds the main-menu AndEngine scene. It contains a stretched background, a title group that
 * bobs up and down with a blinking eye sprite, a scrolling ground, a high-score label and a row of
 * buttons whose handlers forward to empty hook methods meant to be overridden. create() fills the
 * fields that getScene() and onResetScene() read. onResetScene() refreshes the label and lazily
 * adds a dismissable notification overlay whose hidden state lives in Globals.mNewMessageId. The
 * sound toggle and the info button share cheetActivateCounter: each sound-on press counts up, and
 * an info press sets a score bonus only when the count is exactly 5.
 */
package com.dev.puffjump;

import com.google.example.games.basegameutils.GameHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MenuScene {

	private Scene scene;
	private Camera camera;
	private BaseGameActivity activity;
	private VertexBufferObjectManager vbom;
	private Sprite spriteNotification;

	private Globals mGlobals = Globals.getInst();

	private Button buttonClose;

	private Ground ground;
	private AnimatedSprite eyes;
	private Text textHighScore;
	
	private LoopEntityModifier loopScaleMod;
	private LoopEntityModifier loopScaleMod2;
	
	private Button buttonRate;
	
	/**
	 * Counts sound-on presses since the last onResetScene. For example, five presses followed by
	 * an info press set mMultiplierCheeting to 200, while six presses followed by an info press
	 * set it back to 0.
	 */
	private int cheetActivateCounter;
	
	private GameHelper gameHelper;
	
	/**
	 * Holds the time of the last eye-frame switch. eyeCloseTime starts at 0, so the first update
	 * after construction already triggers a switch.
	 */
	private long eyeTimer = System.currentTimeMillis();
	private int eyeCloseTime;
	
	
	public MenuScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom, GameHelper pGameHelper) {
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;
		gameHelper = pGameHelper;
	}

	public Scene create() {
		scene = new Scene();

		Sprite spriteBG = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(0), vbom);
		spriteBG.setSize(camera.getWidth(), camera.getHeight());
		scene.attachChild(spriteBG);

		Entity entityTitle = new Entity();
		// Loops the group's y from 0 to -20 over one second and back again, so every child
		// attached to entityTitle bobs together.
		entityTitle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(1, 0, 0, 0, -20), new MoveModifier(1, 0, 0, -20, 0))));
		scene.attachChild(entityTitle);
		
		Sprite spriteChu = new Sprite(189, 159, Globals.getInst().mTexRegionList0.get(2), vbom);
		spriteChu.setSize(147, 132);
		entityTitle.attachChild(spriteChu);
		
		// Two-frame region built from regions 25 and 26 of the same texture as region 0.
		eyes = new AnimatedSprite(219, 195, new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(0).getTexture(), new ITextureRegion[] {
				Globals.getInst().mTexRegionList0.get(25), Globals.getInst().mTexRegionList0.get(26) }), vbom) {
			@Override
			public void onManagedUpdate(float pSecondsElapsed) {
				// Frame 1 stays up for 200 ms after each switch, and then frame 0 returns.
				if (System.currentTimeMillis() - eyeTimer > 200) {
					eyes.setCurrentTileIndex(0);
				}
				if (System.currentTimeMillis() - eyeTimer > eyeCloseTime) {
					eyes.setCurrentTileIndex(1);
					// Sets the next interval to a whole number of seconds from randomInt(1, 3). If
					// it returns 2, the next switch comes 2000 ms later.
					eyeCloseTime = Utils.getInst().randomInt(1, 3) * 1000;
					eyeTimer = System.currentTimeMillis();
				}
				
			}
		};
		eyes.setScale(1.3f);
		entityTitle.attachChild(eyes);

		Sprite spriteTitle = new Sprite(90, 216, Globals.getInst().mTexRegionList0.get(13), vbom);
		entityTitle.attachChild(spriteTitle);
		
		ground = new Ground(scene, camera, activity);
		ground.setScroll(true);
		
		// AndEngine sizes a Text's glyph buffer from its initial string, so this 25-character
		// string caps later setText calls. "High Score " plus up to 14 digits still fits.
		textHighScore = new Text(0, 0, mGlobals.mFont, "High Score: 1234567890000", vbom);
		textHighScore.setScale(0.7f);
		scene.attachChild(textHighScore);

		
		new Button(scene, 16, 16, 80, 80, 6, 0, activity) {
			@Override
			public void onButtonUp() {
				onInfoButton();
				
				// Requires exactly five sound-on presses. Any other count clears the bonus that
				// Pipes adds to each point.
				if (cheetActivateCounter == 5) {
					mGlobals.mMultiplierCheeting = 200;
					mGlobals.mSoundPowerUp.play();
				} else {
					mGlobals.mMultiplierCheeting = 0;
				}
			}
		};
		
		Utils.getInst().log("mSound: " + mGlobals.mSound);
		
		// The toggle starts in the on state only when the stored mSound is 1.
		new Button(scene, 500, 16, 80, 80, 11, 12, 0, activity, mGlobals.mSound == 1 ? true : false) {
			@Override
			public void onButtonOn() {
				// Turning sound on restores full master volume, resumes the music, stores the
				// setting and counts toward the bonus. Turning it off mutes and pauses without
				// touching the counter.
				activity.getEngine().getMusicManager().setMasterVolume(1.0f);
				mGlobals.mSoundMusic.play();
				mGlobals.mSound = 1;
				cheetActivateCounter++;
			}
			@Override
			public void onButtonOff() {
				activity.getEngine().getMusicManager().setMasterVolume(0.0f);
				mGlobals.mSoundMusic.pause();
				mGlobals.mSound = 0;
			}
		};
		
		new Button(scene, 215, 469, 0, 0, 1, 0, activity) {
			@Override
			public void onButtonUp() {
				onPlayButton();
			}
		};


		buttonRate = new Button(scene, 59, 721, 0, 0, 8, 0, activity) {
			@Override
			public void onButtonUp() {
				onRateButton();
			}
		};

		new Button(scene, 188, 721, 0, 0, 9, 0, activity) {
			@Override
			public void onButtonUp() {
				onRewardtButton();
			}
		};

		new Button(scene, 314, 721, 0, 0, 7, 0, activity) {
			@Override
			public void onButtonUp() {
				onLeaderboardButton();
			}
		};

		new Button(scene, 442, 721, 0, 0, 10, 0, activity) {
			@Override
			public void onButtonUp() {
				onShareButton();
			}
		};

		createUpdateHandler(scene);

		// The activity must implement IOnSceneTouchListener, or this cast throws
		// ClassCastException.
		scene.setOnSceneTouchListener((IOnSceneTouchListener) activity);

		return scene;
	}

	/**
	 * Empty hooks called by the buttons above. Behaviour comes from overriding them.
	 */
	public void onPlayButton() {
	}
	
	public void onRewardtButton() {
	}

	public void onInfoButton() {
	}

	public void onRateButton() {
	}

	public void onShareButton() {
	}

	public void onLeaderboardButton() {
	}


	/**
	 * create() must have run first, because this uses scene, textHighScore and ground. The first
	 * call attaches the notification overlay.
	 */
	public void onResetScene() {
		notificationFor4xBooster();

		textHighScore.setText("High Score " + mGlobals.mHighScore);
		// Centres the label horizontally at y 30. With a camera width of 600 and a text width of
		// 200, x is 300 - 100 = 200.
		textHighScore.setPosition((camera.getWidth() / 2) - (textHighScore.getWidth() / 2), 30);
		
		ground.setSpeedModifier(0.2f);
		
		// Clears the counter on every menu visit, so the five presses must be repeated each time.
		cheetActivateCounter = 0;
	}

	public Scene getScene() {
		return scene;
	}

	private void createUpdateHandler(Scene sceneIn) {
		// Advances the ground each frame by the elapsed seconds.
		sceneIn.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				ground.update(pSecondsElapsed);
				
			}

			@Override
			public void reset() {
			}
		});
	}


	private void notificationFor4xBooster() {
		// Builds the overlay only once per instance. Later resets return here, and visibility then
		// changes only through the close button.
		if (spriteNotification != null) {
			return;
		}
		// Declared final so the close button's handler can hide it.
		final Sprite spriteShade = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(16), vbom);
		spriteShade.setSize(camera.getWidth(), camera.getHeight());
		spriteShade.setAlpha(0.7f);
		// A value of 3 marks the notice as dismissed. Any other value shows the shade,
		// notification and close button.
		spriteShade.setVisible(mGlobals.mNewMessageId == 3 ? false : true);
		scene.attachChild(spriteShade);

		spriteNotification = new Sprite(40, 520, Globals.getInst().mTexRegionList1.get(48), vbom);
		Utils.getInst().resizeSpriteSize(spriteNotification, 1.5f);
		spriteNotification.setVisible(mGlobals.mNewMessageId == 3 ? false : true);
		scene.attachChild(spriteNotification);

		buttonClose = new Button(scene, 177, 830, 0, 0, 47, 1, activity) {
			@Override
			public void onButtonUp() {
				// Stores the dismissal in Globals, so an overlay built later, for example by a new
				// MenuScene, starts hidden.
				mGlobals.mNewMessageId = 3;
				spriteNotification.setVisible(false);
				buttonClose.setVisible(false);
				spriteShade.setVisible(false);
			}
		};
		buttonClose.setVisible(mGlobals.mNewMessageId == 3 ? false : true);
	}


}
