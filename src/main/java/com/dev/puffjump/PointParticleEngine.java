/*
 * Draws a fading trail from a fixed pool of 10 sprites. A timer launches each particle in turn at
 * the position passed to moveParticles, and every launch lowers the alpha and scale of all
 * particles, so older ones fade and shrink. Each particle also drifts sideways every frame. The
 * setters must run before moveParticles because they set the start values and the steps.
 */
package com.dev.puffjump;

import android.opengl.GLES10;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PointParticleEngine {
	static int SPRITE_COUNT = 10;

	private Globals globals = Globals.getInst();

	particle[] mParticles = new particle[SPRITE_COUNT];
	private float mAlphaStart, mAlphaEnd, mAlphaStep, mScaleStart, mCurScale, mScaleStep, speed;
	private float mInterval;
	float mIntervalTimer;

	class particle {
		float X;
		float Y;
		float Scale;
		float addForceX;
		Sprite sprite;
		float Alpha = 1;
		float IntervalTime = 0;
		boolean lounched = false;
	}

	public PointParticleEngine(final Entity pEntity, TextureRegion textureRegion, VertexBufferObjectManager pVbom) {

		for (int i = 0; i < SPRITE_COUNT; i++) {
			mParticles[i] = new particle();
			mParticles[i].sprite = new Sprite(100, 100, textureRegion, pVbom);
			// Additive blending makes overlapping particles brighten instead of covering each
			// other.
			mParticles[i].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
			pEntity.attachChild(mParticles[i].sprite);
		}
	}

	public void setIntervals(float interval) {
		mInterval = interval;
		float tmp = mInterval;
		for (int i = 0; i < SPRITE_COUNT; i++) {
			// Staggers the launch thresholds. With interval 2 the particles launch when the timer
			// passes 2, 4, … 20.
			mParticles[i].IntervalTime = tmp;
			tmp += mInterval;
		}

	}

	public void setScale(float scaleStart, float scaleEnd) {
		mScaleStart = scaleStart;
		// Example: scale 3 → 0.1 gives a step of 0.29 per launch. Because of abs the value only
		// ever decreases.
		mScaleStep = Math.abs(scaleStart - scaleEnd) / SPRITE_COUNT;
	}

	public void setAlpha(float alphaStart, float alphaEnd) {
		mAlphaStart = alphaStart;
		mAlphaStep = Math.abs(alphaStart - alphaEnd) / SPRITE_COUNT;
	}

	public void setColor(float r, float g, float b) {
		for (int i = 0; i < SPRITE_COUNT; i++) {
			mParticles[i].sprite.setColor(r, g, b);
		}
	}

	public void setVisible(boolean visible) {
		for (int i = 0; i < SPRITE_COUNT; i++) {
			mParticles[i].sprite.setVisible(visible);
		}
	}

	public void setSpeed(float pSpeed) {
		speed = pSpeed;
	}

	public void reset(float pX, float pY) {
		for (int i = 0; i < SPRITE_COUNT; i++) {
			mParticles[i].X = pX;
			mParticles[i].Y = pY;
			mParticles[i].sprite.setPosition(mParticles[i].X, mParticles[i].Y);
		}
	}

	public void moveParticles(final float CenterX, final float CenterY, float pAddXSpeed) {

		// launch
		if (mIntervalTimer < mInterval * SPRITE_COUNT) {
			// Example: with speed 7 and mFPSFactor 1, the timer goes 7, 14, 21, launching three or
			// four particles per call, then resets to 0. The reset clears every launched flag so
			// the cycle can repeat.
			mIntervalTimer += ((speed) * globals.mFPSFactor);
		} else {
			mIntervalTimer = 0;
			for (int i = 0; i < SPRITE_COUNT; i++) {
				mParticles[i].lounched = false;
			}
		}

		for (int i = 0; i < SPRITE_COUNT; i++) {
			if (mParticles[i].IntervalTime < mIntervalTimer) {
				if (mParticles[i].lounched == false) {
					mParticles[i].X = CenterX;
					mParticles[i].Y = CenterY;
					mParticles[i].lounched = true;
					mParticles[i].Scale = mScaleStart;
					mParticles[i].Alpha = mAlphaStart;
					mParticles[i].addForceX = 0;

					// Every launch fades all particles, including the one just launched, so it
					// starts one step below mAlphaStart.
					for (int j = 0; j < SPRITE_COUNT; j++) {
						mParticles[j].Alpha -= mAlphaStep;
						mParticles[j].Scale -= mScaleStep;
					}
				}
			}

			// The offset builds up each frame (for example -50 per frame), pushing older particles
			// further left of where they were launched.
			mParticles[i].addForceX += pAddXSpeed * globals.mFPSFactor;
			mParticles[i].sprite.setAlpha(mParticles[i].Alpha);
			mParticles[i].sprite.setScale(mParticles[i].Scale);
			mParticles[i].sprite.setPosition(mParticles[i].X + mParticles[i].addForceX, mParticles[i].Y);
		}

	}
}
