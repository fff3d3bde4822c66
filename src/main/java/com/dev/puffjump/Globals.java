/*
 * Keeps one shared instance of game state that scenes and game objects reach through getInst:
 * sounds, music, fonts, texture region lists, ad objects, camera and touch values, and score
 * counters. The instance is created on the first call and is never replaced, since only this class
 * can assign it. Fields are package-private and callers read and change them directly.
 */
package com.dev.puffjump;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.region.TextureRegion;

public class Globals
{
	private static Globals instance = null;

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each create
	 * an instance.
	 */
	public static synchronized Globals getInst ()
	{
		if (instance == null)
		{
			instance = new Globals ();
		}
		return instance;
	}

	String APP_VERSION_NAME = "";
	int    NEW_APP_VERSION;

	String PREFS_NAME;

	public final int  HIGHSCORE_ADD_VALUE    = 756542682;
	public final int  REWARDPOINTS_ADD_VALUE = 125471587;
	
//-----------Custom Globals---------------------------------------------------------------------------------------
	int dayTime;

	Sound mSoundBlip;
	Sound mSoundCry;
	Sound mSoundFlap;
	Sound mSoundHit;
	Sound mSoundPowerUp;
	Sound mSoundScore;
	Sound mSoundCash;
	Music mSoundMusic;
	
	int mSound;
	int mMultiplierCheeting;
	int mUnlockedItemCount;
	int mLevelPoints;
	int mHighScore;
	int mRewardPoint;

	int mAvarageMemoryHS;
	int mAvarageMemoryRW;

	boolean mNewSignInfo;
	boolean mNewSign;
	int mShowRewardInfoMsg;
	public static int adChoise = 0;

	Font mFont;
	StrokeFont mStrokeFont;
	
	InterstitialAd mInterstitialAd;
	AdView adView = null;
	public float adTimer = 50;
	
	int mCameraX;
	int mCameraY;

	int mCurAppVersion;

	/**
	 * Other classes read these lists by fixed index, for example 3 and 34 in Ground. The lists
	 * must be filled that far before those objects are built, or get throws
	 * IndexOutOfBoundsException.
	 */
	ArrayList<TextureRegion> mTexRegionList0;
	ArrayList<TextureRegion> mTexRegionList1;

	float    mTouchX;
	float    mTouchXFactor;
	float    mTouchY;
	float    mTouchYFactor;
	float    mFPSFactor = 0.1f;
	String   mTouchStatus = "";
	boolean  mGamePaused  = true;
	boolean  mNewSaveSystem = false;
	int      mNewMessageId  = 0;

//----------------------------------------------------------------------------------------------------------------

	private Globals()
	{
		mTexRegionList0 = new ArrayList<TextureRegion> ();
		mTexRegionList1 = new ArrayList<TextureRegion> ();
	}
}
