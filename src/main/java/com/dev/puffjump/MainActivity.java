/*
 * Starts the game, wires ads and Play Games sign-in around the engine, and loads the shared
 * assets. BaseGameActivity drives a fixed order: onCreateEngineOptions, then onSetContentView,
 * onCreateResources, onCreateScene and onPopulateScene. Along that path the activity fills the
 * Globals singleton with ad views, fonts, sounds, texture regions and version data, then builds a
 * SceneManager that owns every scene. After a one-second splash, a timer builds the remaining
 * scenes and switches to the menu. The lifecycle callbacks pause and resume the ads and music, and
 * forward results to the GameHelper.
 */
package com.dev.puffjump;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class MainActivity extends BaseGameActivity implements GameHelper.GameHelperListener, IOnSceneTouchListener {
	//Camera settings
	private static final int CAMERA_WIDTH = 600;
	/**
	 * Together with the width, fixes a 600x1024 portrait camera; FillResolutionPolicy stretches it
	 * to the screen.
	 */
	private static final int CAMERA_HEIGHT = 1024;

	/**
	 * Built at the end of onCreateResources, so it is null before then; onKeyDown guards against
	 * that.
	 */
	private SceneManager mSceneManager;
	private Camera mCamera;

	/**
	 * Two 1024x1024 atlases, one per sprite sheet, plus a 256x256 atlas backing the stroke font.
	 */
	private BitmapTextureAtlas mMainTexture0, mMainTexture1, mStrokeFontTexture;
	/**
	 * Whole-sheet regions, used only to reach the loaded texture when cutting sub-regions, then
	 * set to null.
	 */
	private TextureRegion mTextureRegion0, mTextureRegion1;

	/**
	 * Process-wide shared state, filled here and read by other classes: ad views, fonts, sounds,
	 * touch state and the region lists.
	 */
	private Globals mGlobals;
	private Utils mUtils;
	/**
	 * Each base name serves twice: "<name>.png" is the image and "<name>.txt" holds its rectangle
	 * map.
	 */
	private final String TEX_FILE0 = "material0", TEX_FILE1 = "material1";
	private TextureMapFile  mTextureMapFile0, mTextureMapFile1;
	private Preferences mPreferences;

	// Splash scene duration
	static final float SPLASH_DURATION = 1.0f;
	// The number of collectible items (e.g. rewards)
	static final int ITEM_COUNT = 48;
	final static int GAME_SPEED = 300;

	/**
	 * Created in onCreate with this activity as its listener; activity results and onStop are
	 * forwarded to it.
	 */
	private GameHelper mGameHelper;
	final int RC_RESOLVE = 5000;
	/**
	 * Request code used when opening the leaderboards screen after sign-in.
	 */
	static final int RC_UNUSED = 5001;
	public final static int CLIENT_GAMES = GameHelper.CLIENT_GAMES;
	/**
	 * Passed to GameHelper.enableDebugLog.
	 */
	public static final boolean DEBUG = false;

	// Score points needed to unlock items
	static final int[] ITEM_UNLOCK_POINTS = new int[] {
		100, 250, 500, 850, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 2600, 2800, 3000,
		3250, 3550, 3750, 4000, 4300, 4500, 4750, 5050, 5250, 5500, 5800, 6000, 6250, 6550, 6750,
		7000, 7300, 7500, 7750, 8050, 8250, 8500, 8800, 9000, 9250, 9550, 9750, 9950, 10150, 10300,
		10500, 10700, 10900, 11399, 
	};

	// Points needed to unlock the last item
	static final int MAX_REWARD_POINTS = 11399;

	// Names of the unlockable items
	static final String[] ITEM_TITLES = {
		"Panda Hat",
		"Heart Glasses",
		"Fairy Puff action",
		"Purple Eyes",
		"Shark Hat",
		"Roll action",
		"Rainy Day",
		"Eyelashes",
		"Orange Eyes",
		"Sunny Beach",
		"Beach Hat",
		"Sunglasses",
		"Green Eyes",
		"Blue Towel",
		"Red Eunglasses",
		"Blue-green Eyes",
		"Meadow",
		"Baseball Hat",
		"Red Towel",
		"Sakura",
		"Earphones",
		"Flower Crown",
		"Golden Eyes",
		"Aviator Glasses",
		"Falling Sakura",
		"Purple-orange",
		"Teal-blue Eyes",
		"Red Bow",
		"Blue Headband",
		"Purple",
		"Flower Headband", 
		"Blue",
		"Purple Headband",
		"Green Heart petals",
		"Heart icon",
		"Red Rose petals",
		"Flower icon",
		"Yellow petals",
		"City Lights",
		"Orange Glasses",
		"Sunset",
		"Red Scarf",
		"Heart Candies",
		"Magic Green BG",
		"Green Scarf",
		"Lucky Green icon",
		"Lucky Green Hat",
		"Bubbles"};	

	//Gets Globals and Utils instances and creates the texture map files
	public MainActivity() {
		// The singletons are fetched in the constructor so they are ready before any lifecycle
		// callback touches them.
		mGlobals = Globals.getInst();
		mUtils = Utils.getInst();
		mTextureMapFile0 = new TextureMapFile();
		mTextureMapFile1 = new TextureMapFile();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if( mGameHelper == null ) {
			// The null check creates the helper only once per activity instance.
			mGameHelper = new GameHelper( this, GameHelper.CLIENT_GAMES );
			mGameHelper.enableDebugLog( DEBUG );
		}
		// Registers this activity as the listener, so onSignInSucceeded or onSignInFailed is
		// called back.
		mGameHelper.setup( this );
	}

	@Override 
	protected void onSetContentView() {
		// Replaces the default layout so the banner can sit on top of the render surface in one
		// FrameLayout.
		mGlobals.adView = new AdView( this );
		mGlobals.adView.setAdUnitId( getString( R.string.admob_id ) );
		mGlobals.adView.setAdSize( AdSize.SMART_BANNER );

		FrameLayout frameLayout = new FrameLayout( this );
		FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT );
		FrameLayout.LayoutParams adViewLayoutParams =
				new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL );

		mRenderSurfaceView = new RenderSurfaceView( this );
		// mEngine already exists here, because BaseGameActivity builds it from
		// onCreateEngineOptions before calling this method.
		mRenderSurfaceView.setRenderer( mEngine, this );

		android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams =
				new RelativeLayout.LayoutParams(
						BaseGameActivity.createSurfaceViewLayoutParams() );

		// The surface is added first and the banner second, so the banner draws above the game.
		frameLayout.addView( mRenderSurfaceView, surfaceViewLayoutParams );
		frameLayout.addView( mGlobals.adView, adViewLayoutParams );

		AdRequest adRequest = new AdRequest.Builder().build();

		// The same AdRequest is reused for the interstitial below.
		mGlobals.adView.loadAd( adRequest );
		setContentView( frameLayout, frameLayoutLayoutParams );
		// The banner loads but is hidden right away.
		setAdMobInVisibile();
		mGlobals.mInterstitialAd = new InterstitialAd (this );
		mGlobals.mInterstitialAd.setAdUnitId( getString( R.string.interstitial_id ) );
		mGlobals.mInterstitialAd.loadAd( adRequest );
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override 
	public EngineOptions onCreateEngineOptions() {
		// Prefs name and version data go into Globals before Preferences is built in
		// onCreateResources.
		Globals.getInst().PREFS_NAME = getString(R.string.pref_file);
		Globals.getInst().NEW_APP_VERSION = getAppVersionCode();
		Globals.getInst().APP_VERSION_NAME = getAppVersionName();
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = 
				new EngineOptions( true,
						ScreenOrientation.PORTRAIT_FIXED,
						new FillResolutionPolicy(), mCamera );

		// Both music and sound are enabled; the factories in onCreateResources need them.
		engineOptions.getAudioOptions().setNeedsMusic( true ).setNeedsSound( true );
		engineOptions.setWakeLockOptions( WakeLockOptions.SCREEN_ON );
		// Single touch only, matching the one shared touch position in onSceneTouchEvent.
		engineOptions.getTouchOptions().setNeedsMultiTouch( false );
		engineOptions.getRenderOptions().setDithering( true );

		return engineOptions;
	}

	@Override
	public void onCreateResources( OnCreateResourcesCallback pOnCreateResourcesCallback ) throws Exception {

		mMainTexture0 = new BitmapTextureAtlas( getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA );	
		// Places the whole PNG at 0,0 in the atlas; the map file then cuts it into sub-regions.
		mTextureRegion0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset( mMainTexture0, this, TEX_FILE0 + ".png", 0, 0 );

		mMainTexture1 = new BitmapTextureAtlas( getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		mTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset( mMainTexture1, this, TEX_FILE1 + ".png", 0, 0 );

		// The map is read and the atlas loaded before the loop, so each sub-region refers to a
		// loaded texture.
		mTextureMapFile0.ReadFile(this, TEX_FILE0 + ".txt");
		mEngine.getTextureManager().loadTexture( mMainTexture0 );
		// Appends in file order, so list position i matches map entry i; for example, an entry
		// with X=0, Y=64, Width=128, Height=32 becomes a 128x32 region starting 64 pixels down.
		for( int i = 0 ; i < mTextureMapFile0.GetSize() ; i++ )
		{
			TextureMapFile.Map m0 = mTextureMapFile0.GetValue( i );
			Globals.getInst().mTexRegionList0.add( new TextureRegion( mTextureRegion0.getTexture(), m0.X, m0.Y, m0.Width, m0.Height ) );
		}

		mTextureMapFile1.ReadFile( this, TEX_FILE1 + ".txt" );
		mEngine.getTextureManager().loadTexture( mMainTexture1 );
		for( int i = 0 ; i < mTextureMapFile1.GetSize() ; i++ )
		{
			TextureMapFile.Map m1 = mTextureMapFile1.GetValue( i );
			Globals.getInst().mTexRegionList1.add( new TextureRegion( mTextureRegion1.getTexture(), m1.X, m1.Y, m1.Width, m1.Height ) );
		}


		// Dropped once cut; the sub-regions hold their own reference to the texture.
		mTextureRegion0 = null;
		mTextureRegion1 = null;

		//Initialize font
		mGlobals.mFont = FontFactory.createFromAsset (
				mEngine.getFontManager(),mEngine.getTextureManager(),512,512,
				TextureOptions.BILINEAR,this.getAssets(),
				"kronika.ttf", 43, true, Color.WHITE_ABGR_PACKED_INT );
		// The font must be loaded before any Text can use it.
		mGlobals.mFont.load( );
		// Create stroke font
		mStrokeFontTexture = new BitmapTextureAtlas( getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 48 with antialiasing, white fill and a 2-pixel grey stroke.
		mGlobals.mStrokeFont = new StrokeFont( mEngine.getFontManager(), mStrokeFontTexture, 
				Typeface.createFromAsset( this.getAssets(), "kronika.ttf" ), 48, true, Color.WHITE, 2, new Color(0.5f, 0.5f, 0.5f ) );
		mGlobals.mStrokeFont.load( );

		// If one asset fails, the assets after it in this block are not loaded, and the exception
		// is only logged.
		try {
			Globals.getInst().mSoundBlip = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_blip.wav" );
			Globals.getInst().mSoundHit = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_hit.mp3" );
			Globals.getInst().mSoundFlap = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_wing.mp3" );
			Globals.getInst().mSoundScore = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_point.mp3" );
			Globals.getInst().mSoundPowerUp = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_powerup.wav" );
			Globals.getInst().mSoundCry = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_cry.mp3" );
			Globals.getInst().mSoundCash = SoundFactory.createSoundFromAsset( mEngine.getSoundManager(), this, "sfx/sfx_cash.mp3" );
			Globals.getInst().mSoundMusic = MusicFactory.createMusicFromAsset( mEngine.getMusicManager(), this, "sfx/sfx_music.mp3" );
		} catch (IOException ex) {
			Utils.getInst().log("probl\u00e7ma ar ska\u00f2u " + ex);
		}		

		// Loading Preferences for accessing shared preferences
		mPreferences = new Preferences( this );
		// Preferences must be loaded before SceneManager receives them.
		mPreferences.load( this );

		// Create SceneManager and pass it Activity, Engine, Camera, Preferences, GameHelper and AdView objects
		mSceneManager = new SceneManager( this, mEngine, mCamera, mPreferences, mGameHelper, mGlobals.adView );

		// Must come last: it tells the engine that resources are ready, which leads to
		// onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished(); 
	}	

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Create splash scene which lasts until the engine register timer is reached
		pOnCreateSceneCallback.onCreateSceneFinished( mSceneManager.createSplashScene() );
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Register timer for splash screen which lasts until SPLASH_DURATION is reached
		mEngine.registerUpdateHandler( new TimerHandler( SPLASH_DURATION, new ITimerCallback( ) {
			@Override
			public void onTimePassed( TimerHandler pTimerHandler ) {
				// Unregistering makes the callback run once, so the scenes are built only once.
				mEngine.unregisterUpdateHandler( pTimerHandler );
				mSceneManager.createInfoScene();
				mSceneManager.createMenuScene();
				mSceneManager.createRewardScene();
				mSceneManager.createGameScene();
				mSceneManager.createRewardInfoScene();
				// All scenes are built before the switch, so the menu can reach the others.
				mSceneManager.setCurrentScene( SceneManager.AllScenes.MENU );
				Globals.getInst().mSoundMusic.play();
				Globals.getInst().mSoundMusic.setLooping( true );
			}
		} ) );

		// Notify when the scene is created
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onActivityResult ( int requestCode, int resultCode, Intent intent ) {
		super.onActivityResult( requestCode, resultCode, intent );
		// Lets GameHelper finish a sign-in resolution that started another activity.
		mGameHelper.onActivityResult( requestCode, resultCode, intent );
	}

	@Override
	public boolean onSceneTouchEvent( Scene pScene, TouchEvent pSceneTouchEvent ) {
		// Records the latest touch in Globals; any action other than up, move or down leaves the
		// status "none". Example: a press at (300, 500) stores "down" with those coordinates, and
		// the release stores "up" with (0, 0).
		mGlobals.mTouchStatus = "none";
		mGlobals.mTouchX = pSceneTouchEvent.getX();
		mGlobals.mTouchY = pSceneTouchEvent.getY();

		if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ) {
			mGlobals.mTouchStatus = "up";
			mGlobals.mTouchX = 0.0f;
			mGlobals.mTouchY = 0.0f;
		}					
		if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE ) 
			mGlobals.mTouchStatus = "move";
		if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) 
			mGlobals.mTouchStatus = "down";				
		// Returns false, so the event is not consumed here.
		return false;
	}

	@Override
	public boolean onKeyDown( final int pKeyCode, KeyEvent pEvent ) {
		// Only the back key is handled; any null during scene handling is caught and logged.
		if( pKeyCode == KeyEvent.KEYCODE_BACK ) {
			try {
				mSceneManager.onBackKeyPressed();
			} catch( NullPointerException ne ) {
				Utils.getInst().log( "The current scene is null" + ne );
			}
		}
		// super is not called, so Activity's own onKeyDown handling is skipped.
		return false;
	}
	@Override
	public synchronized void onResumeGame() {
		// Resumes only once the engine exists.
		if( mEngine != null )
			super.onResumeGame();
	}

	@Override
	public void onResume() {
		super.onResume();
		if( mGlobals.adView != null ) mGlobals.adView.resume();
		// Volume comes back only when mSound is 1, while onPause mutes it whatever that setting
		// is.
		if( mGlobals.mSound == 1 )
			this.getEngine().getMusicManager().setMasterVolume(1);
		try {
			// The resume call is posted to the UI thread, and any exception is ignored.
			runOnUiThread( new Runnable(){
				@Override
				public void run() {
					AdColony.resume( MainActivity.this );
				}
			});
		} catch( Exception ex ) {}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause.
		if( mGlobals.adView != null ) mGlobals.adView.pause();
		super.onPause();
		AdColony.pause();
		// Pausing mutes through the master volume without stopping the track.
		this.getEngine().getMusicManager().setMasterVolume(0);
	}

	@Override
	public void onStop() {
		super.onStop();
		mGameHelper.onStop();
	}

	@Override
	public void onDestroy() {
		if( mGlobals.adView != null ) mGlobals.adView.destroy();
		super.onDestroy();
		// Globals outlives this activity and onCreateResources appends, so without clearing, a new
		// instance would find old regions at the front of the lists.
		Globals.getInst().mTexRegionList0.clear();
		mTextureMapFile0.Clear();
		Globals.getInst().mTexRegionList1.clear();
		mTextureMapFile1.Clear();	    
	}

	private int getAppVersionCode() {
		// Falls back to 0 if the package lookup fails.
		int version = 0;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo( getPackageName(), 0 );
			version = pInfo.versionCode;
		} catch ( PackageManager.NameNotFoundException e ) {}
		return version;
	}

	private String getAppVersionName() {
		// Falls back to null, with the error logged, if the package lookup fails.
		String version = null;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			mUtils.log(e.getMessage());
		}
		return version;
	}

	@Override
	public void onSignInFailed() {
		Toast.makeText( getApplicationContext(), "Unable connect to server! Rrestart game and try again...", Toast.LENGTH_LONG ).show(); 

	}

	@Override
	public void onSignInSucceeded() {
		Toast.makeText( getApplicationContext(), "onSignInSucceeded", Toast.LENGTH_SHORT ).show();
		try {
			runOnUiThread( new Runnable( ) {
				@Override
				public void run() {
					// Submits the stored high score, then opens the all-leaderboards screen; any
					// exception is ignored.
					Games.Leaderboards.submitScore( mGameHelper.getApiClient(), getString( R.string.leaderboard_high_score ), mGlobals.mHighScore );
					startActivityForResult( Games.Leaderboards.getAllLeaderboardsIntent( mGameHelper.getApiClient( ) ), RC_UNUSED );
				}});
		} catch( Exception e ) {
		}
	}

	@Override
	protected Dialog onCreateDialog( int id ) {
		// Ids 1 and 2 build and show an alert here rather than return it; every id returns the
		// superclass result.
		switch( id ) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setTitle( "Rewards" );
			builder.setMessage( getString( R.string.item_is_now_available ) );
			builder.setCancelable( true );
			builder.setPositiveButton( "OK", new OkOnClickListener1() );
			AlertDialog dlg = builder.create();			
			dlg.show();
			break;
		case 2:
			AlertDialog.Builder infoBuilder = new AlertDialog.Builder( this );
			infoBuilder.setTitle( "Info" );
			infoBuilder.setMessage( getString( R.string.already_instaled ) );
			infoBuilder.setCancelable( true );
			infoBuilder.setPositiveButton( "OK", new OkOnClickListener2() );
			AlertDialog infoDlg = infoBuilder.create();			
			infoDlg.show();			
			break;
		}
		return super.onCreateDialog(id);
	}

	public void setAdMobInVisibile() {
		// Posted to the UI thread so it can be called from the engine thread.
		runOnUiThread( new Runnable(){
			@Override
			public void run() {
				mGlobals.adView.setVisibility( AdView.INVISIBLE );
			}
		});
	}

	/**
	 * Closes the rewards dialog when OK is pressed.
	 */
	private final class OkOnClickListener1 implements android.content.DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		} 
	}
	/**
	 * Closes the info dialog when OK is pressed.
	 */
	private final class OkOnClickListener2 implements android.content.DialogInterface.OnClickListener {
		@Override
		public void onClick( DialogInterface dialog, int which ) {
			dialog.dismiss(); 
		} 
	}
}
