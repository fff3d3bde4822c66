/*
 * Moves two pipe pairs and three score power-ups left each frame, recycles pipes that leave the
 * screen at a new random height, awards points and reports collisions with the player.
 * setRestart() must run before update(): the constructor places pipes while gap is still 0, and
 * setRestart() applies GAP and resets score, multiplier and power-ups. Points, reward points, the
 * cheat bonus and the pause flag are shared through Globals. The x2, x3 and x4 power-ups raise
 * scoreMultiplier, and x4 expires after 20 seconds. onEarnPoint and onHitObstacle are empty hooks
 * for overriding.
 */
package com.dev.puffjump;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Pipes {

	/**
	 * Vertical opening between the two pipes of a pair. It narrows to 265 once points exceed 5 and
	 * to 245 once they exceed 17.
	 */
	final int GAP = 290;
	final int GAG_BTW_PIPES = 500;
	final int PIPE_COUNT = 2;
	/**
	 * Range for each pipe's random vertical offset addY.
	 */
	final int ADDY_TOP = -100;
	final int ADDY_BOTTOM = 320;

	private Globals mGlobals = Globals.getInst();

	private Pipe[] pipe = new Pipe[PIPE_COUNT];
	private int gap;

	private Player chu;

	/**
	 * Amount added per pipe passed, together with Globals.mMultiplierCheeting.
	 */
	private int scoreMultiplier = 1;

	private BaseGameActivity activity;
	private boolean hitObstacle;

	private Sprite powerUp, powerUp_x3, powerUp_x4;
	private boolean powerUpSelected = false, powerUp_x3_Selected = false, powerUp_x4_Selected = false;
	private float powerUp4Timer;
	
	public Pipes(BaseGameActivity pActivity, Player pChu, Entity entityIn, VertexBufferObjectManager vbom) {
		activity = pActivity;
		chu = pChu;

		mGlobals.mLevelPoints = 0;

		for (int i = 0; i < PIPE_COUNT; i++) {
			pipe[i] = new Pipe();

			pipe[i].addY = Utils.getInst().randomInRange(ADDY_TOP, ADDY_BOTTOM);
			// Places the top pipe at y = -300 - gap/2 + addY, and the bottom pipe 600 + gap below
			// it, so the opening is exactly gap pixels. With gap 290 and addY 100, the top spans
			// -345 to 255 and the bottom starts at 545.
			pipe[i].spriteTop = new Sprite(1200 + (i * GAG_BTW_PIPES), -300 - (gap / 2) + pipe[i].addY, Globals.getInst().mTexRegionList1.get(5), vbom);
			pipe[i].spriteTop.setSize(135f, 600f);
			// Rotates 180 degrees about the centre so the top pipe flips without moving.
			pipe[i].spriteTop.setRotationCenter(pipe[i].spriteTop.getWidth() / 2, pipe[i].spriteTop.getHeight() / 2);
			pipe[i].spriteTop.setRotation(180f);
			entityIn.attachChild(pipe[i].spriteTop);

			pipe[i].spriteBotom = new Sprite(1200 + (i * GAG_BTW_PIPES), pipe[i].spriteTop.getY() + 600 + gap, Globals.getInst().mTexRegionList1.get(5), vbom);
			pipe[i].spriteBotom.setSize(135f, 600f);
			entityIn.attachChild(pipe[i].spriteBotom);
		}

		// Power_Up_Sprite
		powerUp = new Sprite(2980, 300, Globals.getInst().mTexRegionList0.get(24), vbom);
		powerUp.setSize(80f, 80f);
		entityIn.attachChild(powerUp);
		
		// Power_Up_Sprite x3
		powerUp_x3 = new Sprite(4980, 300, Globals.getInst().mTexRegionList0.get(38), vbom);
		powerUp_x3.setSize(80f, 80f);
		entityIn.attachChild(powerUp_x3);
		
		// Power_Up_Sprite x4
		powerUp_x4 = new Sprite(7480, 300, Globals.getInst().mTexRegionList0.get(39), vbom);
		powerUp_x4.setSize(80f, 80f);
		entityIn.attachChild(powerUp_x4);
	}

	public void setRestart() {
		gap = GAP;
		mGlobals.mLevelPoints = 0;
		scoreMultiplier = 1;
		for (int i = 0; i < PIPE_COUNT; i++) {
			if (pipe[i].spriteTop != null && pipe[i].spriteBotom != null) {
				// Reuses each pipe's previous addY instead of drawing a new one.
				pipe[i].spriteTop.setPosition(1200 + (i * GAG_BTW_PIPES), -300 - (gap / 2) + pipe[i].addY);
				pipe[i].spriteBotom.setPosition(1200 + (i * GAG_BTW_PIPES), pipe[i].spriteTop.getY() + 600 + gap);
				pipe[i].isSCored = false;
			}

			powerUp.setPosition(2980, 300);
			powerUp.clearEntityModifiers();
			// Bobs between y 270 and 330, taking 0.6 s each way.
			powerUp.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f, 270, 330), new MoveYModifier(0.6f, 330, 270))));
			powerUpSelected = false;
			
			// The x3 and x4 power-ups start at y -500, off-screen. Only when the device is online
			// does the bobbing modifier pull them into the 270 to 330 band, so offline they pass
			// by unseen.
			powerUp_x3.setPosition(4980, -500);
			powerUp_x3.clearEntityModifiers();
			if (NetworkStatus.getInstance(activity).isOnline(activity)) {
				powerUp_x3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f, 270, 330), new MoveYModifier(0.6f, 330, 270))));
			}
			powerUp_x3_Selected = false;
			
			powerUp_x4.setPosition(7480, -500);
			powerUp_x4.clearEntityModifiers();
			if (NetworkStatus.getInstance(activity).isOnline(activity)) {
				powerUp_x4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f, 270, 330), new MoveYModifier(0.6f, 330, 270))));
			}
			powerUp_x4_Selected = false;
			powerUp4Timer = 0;
			
			// Tints the pipes by time of day. Any dayTime other than 0, 1 or 2 keeps the previous
			// colour.
			if (mGlobals.dayTime == 0) {
				pipe[i].spriteBotom.setColor(1, 1, 1, 1);
				pipe[i].spriteTop.setColor(1, 1, 1, 1);
			} else if (mGlobals.dayTime == 1) {
				pipe[i].spriteBotom.setColor(0.5f, 0.5f, 1f, 1);
				pipe[i].spriteTop.setColor(0.5f, 0.5f, 1f, 1);
			} else if (mGlobals.dayTime == 2) {
				pipe[i].spriteBotom.setColor(1f, 0.8f, 0.6f, 1);
				pipe[i].spriteTop.setColor(1f, 0.8f, 0.6f, 1);
			}
		}
	}

	public void update(float pSecondsElapsed) {
		if (mGlobals.mGamePaused == false) {
			for (int i = 0; i < PIPE_COUNT; i++) {
				// Moves the pipes left by GAME_SPEED pixels per second times the frame time.
				pipe[i].spriteTop.setPosition(pipe[i].spriteTop.getX() - MainActivity.GAME_SPEED * pSecondsElapsed, pipe[i].spriteTop.getY());
				pipe[i].spriteBotom.setPosition(pipe[i].spriteBotom.getX() - MainActivity.GAME_SPEED * pSecondsElapsed, pipe[i].spriteBotom.getY());

				// Once fully past the left edge (x below -135), a pipe is re-placed at x 865 with
				// a new addY and becomes scorable again.
				if (pipe[i].spriteTop.getX() < -pipe[i].spriteTop.getWidth()) {
					pipe[i].addY = Utils.getInst().randomInRange(ADDY_TOP, ADDY_BOTTOM);
					pipe[i].spriteTop.setPosition(1000f - pipe[i].spriteTop.getWidth(), -300 - (gap / 2) + pipe[i].addY);
					pipe[i].spriteBotom.setPosition(1000f - pipe[i].spriteBotom.getWidth(), pipe[i].spriteTop.getY() + 600 + gap);
					pipe[i].isSCored = false;
				}

				earnPoint(pipe[i]);
				if (!hitObstacle) {
					if (pipe[i].spriteTop.collidesWith(chu.baseSprite) || pipe[i].spriteBotom.collidesWith(chu.baseSprite)) {
						onHitObstacle();
						chu.onHitObstacle();
					}
				}
			}

			if (mGlobals.mLevelPoints > 5) {
				// The new gap takes effect only when a pipe is recycled or restarted, because
				// positions are computed only at those points.
				gap = GAP - 25;
			}

			if (mGlobals.mLevelPoints > 17) {
				gap = GAP - 45;
			}
			
			
			// Parsing PowerUp Sprite
			if (powerUpSelected == false) {
				powerUp.setPosition(powerUp.getX() - MainActivity.GAME_SPEED * pSecondsElapsed, powerUp.getY());
			}
			// Collecting stops the scrolling and flies the icon to (500, 20) in 0.2 s. The later
			// multipliers overwrite this one.
			if (powerUp.collidesWith(chu.baseSprite) && powerUpSelected == false) {
				powerUpSelected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 2;
				powerUp.clearEntityModifiers();
				powerUp.registerEntityModifier(new MoveModifier(0.2f, powerUp.getX(), 500, powerUp.getY(), 20));
			}
			
			
			// Parsing PowerUp Sprite x3
			if (powerUp_x3_Selected == false) {
				powerUp_x3.setPosition(powerUp_x3.getX() - MainActivity.GAME_SPEED * pSecondsElapsed, powerUp_x3.getY());
			}
			if (powerUp_x3.collidesWith(chu.baseSprite) && powerUp_x3_Selected == false) {
				powerUp_x3_Selected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 3;
				powerUp_x3.clearEntityModifiers();
				powerUp_x3.registerEntityModifier(new MoveModifier(0.2f, powerUp_x3.getX(), 420, powerUp_x3.getY(), 20));
			}
			// Parsing PowerUp Sprite x4
			if (powerUp_x4_Selected == false) {
				powerUp_x4.setPosition(powerUp_x4.getX() - MainActivity.GAME_SPEED * pSecondsElapsed, powerUp_x4.getY());
			}
			if (powerUp_x4.collidesWith(chu.baseSprite) && powerUp_x4_Selected == false) {
				powerUp_x4_Selected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 4;
				powerUp_x4.clearEntityModifiers();
				powerUp_x4.registerEntityModifier(new MoveModifier(0.2f, powerUp_x4.getX(), 340, powerUp_x4.getY(), 20));
			}
			
			// Counts only unpaused frames. After 20 s the multiplier falls back to the best other
			// power-up collected, for example 3 if x3 was taken, and the icon is parked at y
			// -1000.
			if (powerUp_x4_Selected == true) {
				powerUp4Timer += pSecondsElapsed;
				if (powerUp4Timer > 20f) {
					// depends on selected boosters reset multiplier
					if (powerUp_x3_Selected == true) {
						scoreMultiplier = 3;
					} else if (powerUpSelected == true) {
						scoreMultiplier = 2;
					} else {
						scoreMultiplier = 1;
					}
					
					powerUp_x4.setPosition(300, -1000);
					powerUp_x4_Selected = false;
				}
			}
			
		}
	}

	/**
	 * Scores a pipe once, when its centre passes the player's right edge. With player x 100 and
	 * width 80, chuX is 180, and a pipe at x 110 has its centre at 177.5, so it scores. Each score
	 * adds scoreMultiplier + mMultiplierCheeting, for example 2 + 200 = 202, and the reward total
	 * is capped at MAX_REWARD_POINTS.
	 */
	private void earnPoint(Pipe p) {
		float chuX = chu.baseSprite.getX() + chu.baseSprite.getWidth();
		float pipeX = p.spriteTop.getX() + (p.spriteTop.getWidth() * 0.5f);
		if ((p.isSCored == false) && pipeX < chuX) {
			mGlobals.mLevelPoints += (scoreMultiplier + mGlobals.mMultiplierCheeting);
			
			mGlobals.mRewardPoint += (scoreMultiplier + mGlobals.mMultiplierCheeting);
			if (mGlobals.mRewardPoint > MainActivity.MAX_REWARD_POINTS) {
				mGlobals.mRewardPoint = MainActivity.MAX_REWARD_POINTS;
			}
			p.isSCored = true;
			mGlobals.mSoundScore.play();
			onEarnPoint();
		}
	}

	public void onEarnPoint() {
	}

	public void onHitObstacle() {
	}

	/**
	 * One pipe pair that shares an x position, a vertical offset and a scored-once flag.
	 */
	private class Pipe {
		float addY;
		Sprite spriteTop, spriteBotom;
		boolean isSCored;

		public Pipe() {

		}
	}

}
