/*
 * Drives the player character: it builds a sprite tree of body, eyes, mouth and two wings with a
 * particle trail, and runs its vertical motion each frame. makeFlap records a tap, the private
 * addForce turns that tap into an upward lift that decays over time, and update applies gravity
 * minus that lift and moves the trail along. setRestart puts the sprite back at its start pose and
 * tint. onHitObstacle stops play through the shared Globals pause flag and swaps the face to its
 * second tile.
 */
package com.dev.puffjump;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Player {
	/**
	 * Each frame the vertical speed is GRAVITY minus the current lift, in pixels per second. A
	 * flap sets the lift to ADD_FORCE, and CONSUME_FORCE is how much lift is lost per second.
	 */
	final int GRAVITY = 1100;
	final int ADD_FORCE = 1780;
	final int CONSUME_FORCE = 2200;

	private Globals mGlobals = Globals.getInst();

	/**
	 * firstTap marks that the run has begun. flap is a pending request that addForce consumes.
	 * gameOver stops the hit sounds from playing more than once.
	 */
	private boolean onstartplay, gameOver, firstTap, flap;
	private float addForce = 8;
	private Camera camera;

	private PointParticleEngine trail;

	public Sprite baseSprite;
	private Sprite bodysprite;
	private AnimatedSprite eyes;
	private AnimatedSprite mouth;

	public Sprite wingLeft, wingRight;

	private LoopEntityModifier enityModLeftWing, enityModRightWing;

	public Player(Entity pEntity, Camera pCamera, BaseGameActivity pActivity, VertexBufferObjectManager pVbom) {
		camera = pCamera;

		trail = new PointParticleEngine(pEntity, mGlobals.mTexRegionList0.get(35), pVbom);
		trail.setIntervals(2);
		trail.setAlpha(0.7f, 0.1f);
		trail.setScale(3, 0.1f);
		trail.setVisible(true);
		trail.setColor(1, 1, 1);
		trail.setSpeed(7);

		baseSprite = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(29), pActivity.getVertexBufferObjectManager());
		baseSprite.setSize(110, 95);
		baseSprite.setRotationCenter(baseSprite.getWidth() / 2, baseSprite.getHeight() / 2);
		// Puts the 110x95 sprite at x 150, centred vertically on the camera; setRestart uses the
		// same start pose.
		baseSprite.setPosition(150, (camera.getHeight() / 2) - (baseSprite.getHeight() / 2));
		pEntity.attachChild(baseSprite);

		Entity entity = new Entity();
		// Shifts the body, face and wings together by a small offset inside the base sprite, so
		// the 1.2x flap scale acts on all of them.
		entity.setPosition(-5, -4);
		baseSprite.attachChild(entity);

		bodysprite = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(2), pActivity.getVertexBufferObjectManager());
		entity.attachChild(bodysprite);

		eyes = new AnimatedSprite(15f, 20f, new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(0).getTexture(), new ITextureRegion[] { Globals.getInst().mTexRegionList0.get(25),
				Globals.getInst().mTexRegionList0.get(26) }), pVbom);
		entity.attachChild(eyes);

		mouth = new AnimatedSprite(45f, 65f, new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(0).getTexture(), new ITextureRegion[] { Globals.getInst().mTexRegionList0.get(27),
				Globals.getInst().mTexRegionList0.get(28) }), pVbom);
		entity.attachChild(mouth);

		wingLeft = new Sprite(-40, 35, Globals.getInst().mTexRegionList0.get(36), pActivity.getVertexBufferObjectManager());
		// The left wing pivots on its right edge and the right wing on its left edge, so each one
		// hinges where it meets the body.
		wingLeft.setRotationCenter(wingLeft.getWidth(), wingLeft.getHeight() / 2);
		// One flap cycle lasts 0.15 s: 0.05 s to rotate to -30 degrees and 0.1 s back to 0. The
		// loop is only registered on the first tap.
		enityModLeftWing = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.05f, 0, -30f), new RotationModifier(0.1f, -30f, 0)));
		entity.attachChild(wingLeft);

		wingRight = new Sprite(102, 35, Globals.getInst().mTexRegionList0.get(37), pActivity.getVertexBufferObjectManager());
		wingRight.setRotationCenter(0, wingRight.getHeight() / 2);
		enityModRightWing = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.05f, 0, 30f), new RotationModifier(0.1f, 30f, 0)));
		entity.attachChild(wingRight);

	}

	public void setRestart() {
		// game not started yet, but ready to fly
		onstartplay = false;
		gameOver = false;
		firstTap = false;

		if (baseSprite != null) {
			baseSprite.setPosition(150, (camera.getHeight() / 2) - (baseSprite.getHeight() / 2));
			baseSprite.setRotation(0);
			eyes.setCurrentTileIndex(0);
			mouth.setCurrentTileIndex(0);
			// Moves every trail particle behind the start position and hides them until the first
			// tap shows the trail again.
			trail.reset(baseSprite.getX() - 80, baseSprite.getY() + 30);
			trail.setVisible(false);
		}

		// Picks a tint from dayTime: 0 is untinted, 1 is bluish and 2 is pinkish. Any other value
		// keeps the previous tint.
		if (mGlobals.dayTime == 0) {
			bodysprite.setColor(1, 1, 1, 1);
			mouth.setColor(1, 1, 1, 1);
			eyes.setColor(1, 1, 1, 1);
			wingLeft.setColor(1, 1, 1, 1);
			wingRight.setColor(1, 1, 1, 1);
		} else if (mGlobals.dayTime == 1) {
			bodysprite.setColor(0.7f, 0.7f, 1, 1);
			mouth.setColor(0.7f, 0.7f, 1, 1);
			eyes.setColor(0.7f, 0.7f, 1, 1);
			wingLeft.setColor(0.7f, 0.7f, 1, 1);
			wingRight.setColor(0.7f, 0.7f, 1, 1);
		} else if (mGlobals.dayTime == 2) {
			bodysprite.setColor(1f, 0.8f, 0.8f, 1);
			mouth.setColor(1f, 0.8f, 0.8f, 1);
			eyes.setColor(1f, 0.8f, 0.8f, 1);
			wingLeft.setColor(1f, 0.8f, 0.8f, 1);
			wingRight.setColor(1f, 0.8f, 0.8f, 1);
		}
	}

	public void makeFlap() {
		if (!gameOver) {
			// The first tap of a run unpauses the game, shows the trail and starts both wing
			// loops; later taps only flap.
			if (!firstTap) {
				onStartPlay();
				firstTap = true;
				mGlobals.mGamePaused = false;
				trail.setVisible(true);

				wingLeft.registerEntityModifier(enityModLeftWing);
				wingRight.registerEntityModifier(enityModRightWing);
			}

			mGlobals.mSoundFlap.play();
			flap = true;

			// Stretches the sprite to 1.2x width and back over 0.2 s while keeping its current Y
			// scale.
			baseSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1, 1.2f, baseSprite.getScaleY(), baseSprite.getScaleY()), new ScaleModifier(0.1f, 1.2f, 1,
					baseSprite.getScaleY(), baseSprite.getScaleY())));
		}

	}

	private float addForce(float pSecondsElapsed) {
		if (!mGlobals.mGamePaused) {
			// The lift is only applied while the sprite is lower than y 20; above that point the
			// flap stays pending.
			if (flap && baseSprite.getY() > 20) {
				flap = false;
				addForce = ADD_FORCE;
			}

			// Example: after a flap, 1100 - 1780 = -680, so the sprite rises at 680 px/s. About
			// 0.31 s later the lift has dropped below 1100 and the sprite falls. Decay stops once
			// the lift is no longer above -700, which caps the fall near 1800 px/s.
			if (addForce > -700) {
				addForce -= CONSUME_FORCE * pSecondsElapsed;
			}

		}

		return addForce;
	}

	public void update(float pSecondsElapsed) {
		// Movement stops at the floor line, which is 840 minus the sprite height (745 for a height
		// of 95).
		if (!mGlobals.mGamePaused && ((baseSprite.getY() < (840 - baseSprite.getHeight())))) {
			baseSprite.setPosition(baseSprite.getX(), baseSprite.getY() + ((GRAVITY - addForce(pSecondsElapsed)) * (pSecondsElapsed)));
			trail.moveParticles(baseSprite.getX() - 40, baseSprite.getY() + 30, -50);

		}

		// After a hit, the game is paused but the run has started, so the sprite drops at plain
		// gravity with no lift until it reaches the floor.
		if (mGlobals.mGamePaused && firstTap) {
			if ((baseSprite.getY() < (840 - baseSprite.getHeight()))) {
				baseSprite.setPosition(baseSprite.getX(), baseSprite.getY() + (GRAVITY * (pSecondsElapsed)));
				trail.moveParticles(baseSprite.getX() - 40, baseSprite.getY() + 30, -50);
			}
		}

		// Leaving the allowed area counts as a hit. This is checked every frame, and the gameOver
		// flag keeps the sounds from repeating.
		if (baseSprite.getX() < 0 || baseSprite.getX() > 300 || baseSprite.getY() > 850 || baseSprite.getY() < -200) {
			onHitObstacle();
		}
	}

	/**
	 * Empty hook that makeFlap calls on the first tap.
	 */
	public void onStartPlay() {
	}

	public void onHitObstacle() {
		mGlobals.mGamePaused = true;
		if (!gameOver) {
			mGlobals.mSoundHit.play();
			Globals.getInst().mSoundCry.play();
		}
		eyes.setCurrentTileIndex(1);
		mouth.setCurrentTileIndex(1);
		gameOver = true;
		wingLeft.unregisterEntityModifier(enityModLeftWing);
		wingRight.unregisterEntityModifier(enityModRightWing);
	}

}
