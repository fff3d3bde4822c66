/*
 * Keeps one shared instance that bundles debug-only logging, a Random for integer and float
 * ranges, and two AndEngine sprite helpers. Everything is reached through getInst, and the Random
 * is created once with that instance, so all random calls draw from one sequence.
 */
package com.dev.puffjump;

import android.util.Log;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shared helpers: debug logging, random numbers and sprite shortcuts. Created lazily, like
 * Globals.
 */
public class Utils
{
	private static Utils instance = null;

	private static final String TAG = "PuffJump";

	private final Random mRandom;

	/**
	 * Creates the instance on first call. Synchronized so two threads calling first cannot each
	 * build one.
	 */
	public static synchronized Utils getInst ()
	{
		if (instance == null)
		{
			instance = new Utils ();
		}
		return instance;
	}

	private Utils()
	{
		mRandom = new Random ();
	}

	/**
	 * Writes the message to the debug log, only in debug builds.
	 */
	public void log (String pMessage)
	{
		if (BuildConfig.DEBUG)
		{
			Log.d (TAG, "" + pMessage);
		}
	}

	/**
	 * A whole number from pMin to pMax, both included.
	 */
	public int randomInt (int pMin, int pMax)
	{
		// The bound passed to nextInt is pMax - pMin + 1, so randomInt(2, 4) gives 2, 3 or 4. With
		// pMin greater than pMax the bound is zero or less, and nextInt throws
		// IllegalArgumentException.
		return pMin + mRandom.nextInt (pMax - pMin + 1);
	}

	/**
	 * A float from pMin to pMax.
	 */
	public float randomInRange (int pMin, int pMax)
	{
		// nextFloat gives a value in [0, 1) that is scaled by the span; for example, 0.25 with (2,
		// 10) gives 2 + 0.25 * 8 = 4.
		return pMin + mRandom.nextFloat () * (pMax - pMin);
	}

	/**
	 * A sprite that turns dithering on each time before it draws.
	 */
	public Sprite makeDitheredSprite (float pX, float pY, TextureRegion pRegion, VertexBufferObjectManager pVbom)
	{
		return new Sprite (pX, pY, pRegion, pVbom)
		{
			@Override
			protected void preDraw (GLState pGLState, Camera pCamera)
			{
				super.preDraw (pGLState, pCamera);
				// Dither is enabled after super.preDraw, on every draw, so this sprite does not
				// depend on the GL state left by whatever was drawn before it.
				pGLState.enableDither ();
			}
		};
	}

	/**
	 * Scales the sprite's width and height by pFactor.
	 */
	public void resizeSpriteSize (Sprite pSprite, float pFactor)
	{
		pSprite.setSize (pSprite.getWidth () * pFactor, pSprite.getHeight () * pFactor);
	}
}
