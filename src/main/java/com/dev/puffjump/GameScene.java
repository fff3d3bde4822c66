/*
 * Builds and runs the play screen. Three layer entities hold the backgrounds, the pipes and
 * ground, and the player, while the score, tap hint, flash and game-over panel sit on the scene
 * above them. Player, Pipes and Ground are anonymous subclasses whose hooks drive visuals:
 * starting play fades the hint, a point pulses the score, a pipe hit flashes the screen, and the
 * ground's hit runs the whole game-over sequence. One update handler advances pipes, ground and
 * player each frame and refreshes the score from Globals. setRestart moves everything back
 * off-screen and pauses; the empty public hooks are for the owner to override.
 */
package com.dev.puffjump;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class GameScene extends Scene{
	
	private BaseGameActivity activity;
	private Camera camera;
	private Globals globals = Globals.getInst();
	private VertexBufferObjectManager vbom;
	
	/**
	 * Size of the background array; setRestart indexes it with globals.dayTime, so it must cover
	 * every value dayTime can take.
	 */
	final int BG_COUNT = 3;

	private Sprite[] background = new Sprite[BG_COUNT];
	
	private Entity mBackgroundLayer;
	private Entity mMidleLayer;
	private Entity mForeGroundLayer;
	
	private Ground ground;
	private Player player;
	private Pipes pipes;
	
	private Text textPoints;
	private Sprite tapInfo;
	
	private Sprite splash;
	private Sprite gameOverBg;
	private Button buttonMenu;
	private Button buttonRestart;
	private Button buttonLeaderboard;
	private Button buttonNewItemUnlocked;
	private Sprite gameOverTab;
	private Text textGameOverScore;
	private Text textGameOverHighScore;
	private Text newRecord;
	private LoopEntityModifier loopEntityModifier;
	
	private int pointCounter;

	public GameScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom){
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;
		
		// Layers are attached in back-to-front order, so later ones draw on top. Children attached
		// straight to the scene afterwards draw above all three.
		mBackgroundLayer = new Entity();
		attachChild(mBackgroundLayer);
		
		mMidleLayer = new Entity();
		attachChild(mMidleLayer);
		
		mForeGroundLayer = new Entity();
		attachChild(mForeGroundLayer);
	
		// Each background fills the camera and stays hidden until setRestart shows the one picked
		// by dayTime.
		background[0] = Utils.getInst().makeDitheredSprite(0, 0, globals.mTexRegionList0.get(0), pVbom);
		background[1] = Utils.getInst().makeDitheredSprite(0, 0, globals.mTexRegionList0.get(5), pVbom);
		background[2] = Utils.getInst().makeDitheredSprite(0, 0, globals.mTexRegionList1.get(9), pVbom);
		
		for (int i = 0; i < BG_COUNT; i++){
			background[i].setSize(camera.getWidth(), camera.getHeight());;
			mBackgroundLayer.attachChild(background[i]);
			background[i].setVisible(false);
		}
	
		// tapInfo is assigned later in this constructor; the hook reads it only once play starts.
		player = new Player(mForeGroundLayer,camera,activity, activity.getVertexBufferObjectManager()){
			@Override	
			public void onStartPlay() {
			    tapInfo.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
			}
		};
		
		pipes = new Pipes(activity, player, mMidleLayer, activity.getVertexBufferObjectManager()){
			@Override
			public void onEarnPoint() {
				// Pops the score from scale 2 to 4 and back over 0.4 s, ending at the base scale
				// set below.
				textPoints.registerEntityModifier(new SequenceEntityModifier(
		 				 new ScaleModifier(0.2f, 2f, 4f),
		 				 new ScaleModifier(0.2f, 4f, 2f)
		 			));
			}
			@Override
			public void onHitObstacle() {
				splash.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0f));
			}
		};
		
		ground = new Ground(player, mMidleLayer, mBackgroundLayer, camera, activity){
			@Override
			public void onHitObstacle() {
				// The check runs before the high score is raised, so a tie (10 against 10) is not
				// a new record.
				if (globals.mLevelPoints > globals.mHighScore){
					newRecord.setVisible(true);
			    	newRecord.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(1.5f),
			 				new MoveModifier(0.5f, 900, 320, newRecord.getY(),newRecord.getY())
			 			));
			    	
			    	// Kept in a field so setRestart can unregister this endless pulse; it is only
			    	// created on record runs.
			    	loopEntityModifier = new LoopEntityModifier(new SequenceEntityModifier(
			 				new ScaleModifier(0.2f, 1, 1.3f),
			 				new ScaleModifier(0.2f, 1.3f, 1f)
			 			));
			    	buttonLeaderboard.getSprite().registerEntityModifier(loopEntityModifier);
			    	
					if (globals.mLevelPoints > globals.mHighScore) {
						globals.mHighScore = globals.mLevelPoints;
					}
		    	} else newRecord.setVisible(false);
				
				onShowGameOver();
				Utils.getInst().log("onShowGameOver");
		    	gameOverBg.setVisible(true);

			    // Timeline: the tab drops in at 0.5 s, menu at 1.7, leaderboard at 1.8, restart at
			    // 1.9. Each button overshoots and settles, for example the menu goes x -300 to 170
			    // and back to 66.
			    gameOverTab.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5f),
		 				new MoveModifier(0.4f, 66, 66, -300,285)
		 			));
			    buttonMenu.getSprite().registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.7f),
		 				new MoveModifier(0.35f, -300, 170, 500,500),
		 				new MoveModifier(0.1f, 170, 66, 500,500)
		 			));
			    buttonRestart.getSprite().registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.9f),
		 				new MoveModifier(0.35f, -300, 170, 650,650),
		 				new MoveModifier(0.1f, 170, 66, 650,650)
		 			));
			    buttonLeaderboard.getSprite().registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.8f),
		 				new MoveModifier(0.5f, 1000, 320, 550,550),
		 				new MoveModifier(0.15f, 320, 390, 550,550)
		 			));
			    
			    // Set after any record update, so on a record run it shows the new score.
			    textGameOverHighScore.setText(""+globals.mHighScore);
			    
			    // The loop runs mLevelPoints+1 times, and each start shows pointCounter and then
			    // increments it, so 0 through mLevelPoints appear over about 0.8 s. For example, 8
			    // points give 9 steps of 0.1 s.
			    pointCounter = 0;
			    textGameOverScore.setText("0");

			    // Count the displayed score up from 0 to the level points
			    textGameOverScore.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5f),
						new LoopEntityModifier(new DelayModifier(0.8f/globals.mLevelPoints){
							@Override
							protected void onModifierStarted(IEntity pItem) {
								super.onModifierStarted(pItem);
								textGameOverScore.setText(""+pointCounter);
								pointCounter++;
							}
		 				}, globals.mLevelPoints+1)
		 			));
			    
			    // Counts items whose threshold mRewardPoint reaches. Only a rise above the stored
			    // count triggers the announcement, and storing the new count stops the same item
			    // from being announced twice.
			    int unlockedIetemCount = 0;
			    for (int i=0;i<MainActivity.ITEM_COUNT;i++){
			    	if (globals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]){
			    		unlockedIetemCount++;
				    } 
			    }
			    if (unlockedIetemCount > globals.mUnlockedItemCount){
			    	onUnlockedNewItem();
			    	globals.mUnlockedItemCount = unlockedIetemCount;
			    	buttonNewItemUnlocked.getSprite().registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(2.1f),
			 				new MoveModifier(0.5f, 900, 120, 800, 800),
			 				new MoveModifier(0.15f, 120, 180, 800, 800)){
			 					@Override
								protected void onModifierFinished(IEntity pItem) {
			 						// When the slide-in ends, a sound plays and the button pops
			 						// from 1 to 1.2 and back.
			 						globals.mSoundCash.play();
			 						buttonNewItemUnlocked.getSprite().registerEntityModifier(new SequenceEntityModifier(
							 				new ScaleModifier(0.08f, 1f, 1.2f),
							 				new DelayModifier(0.2f),
							 				new ScaleModifier(0.15f, 1.2f, 1)
			 								
			 			));
			 					}
			 		});
			    }
			    
			    // Keep the game over buttons inactive until their slide-in animations are done
			    gameOverBg.registerEntityModifier(new DelayModifier(2.5f){
			    	// The buttons go inactive when this starts and become active again 2.5 s
			    	// later.
			    	@Override
			    	protected void onModifierStarted(IEntity pItem) {
			    		super.onModifierStarted(pItem);
			    		buttonRestart.setActive(false);
			    		buttonMenu.setActive(false);
			    		buttonLeaderboard.setActive(false);
			    		buttonNewItemUnlocked.setActive(false);
			    	}
			    	
			    	@Override
			    	protected void onModifierFinished(IEntity pItem) {
			    		super.onModifierFinished(pItem);
			    		buttonRestart.setActive(true);
			    		buttonMenu.setActive(true);
			    		buttonLeaderboard.setActive(true);
			    		buttonNewItemUnlocked.setActive(true);
			    	}
			    });
			}
		};

	
		// The initial string sets the text's capacity at ten characters; the game-over texts get
		// six from "999999".
		textPoints = new Text(180, 50, globals.mStrokeFont,"0123456789",activity.getVertexBufferObjectManager());
		textPoints.setScale(2);
		mForeGroundLayer.attachChild(textPoints);
		
		// Also scales the colour by alpha, so fading darkens toward black as well; the same
		// override keeps gameOverBg at 0.7 grey.
		tapInfo = new Sprite(300, 450, Globals.getInst().mTexRegionList0.get(31),activity.getVertexBufferObjectManager()){
			@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
		};
		tapInfo.setAlpha(1f);
		attachChild(tapInfo);
		
	    splash  = new Sprite(-25, -25, Globals.getInst().mTexRegionList0.get(32), vbom){
	    	@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
	    };
	    // Placed at -25 and 50 larger than the camera, so it overhangs each edge by 25 px.
	    splash.setSize(camera.getWidth()+50, camera.getHeight()+50);
	    splash.setAlpha(0);
	    attachChild(splash);
	    
	    gameOverBg  = new Sprite(-25, -25, Globals.getInst().mTexRegionList0.get(33), vbom){
	    	@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
	    };
	    gameOverBg.setSize(camera.getWidth()+50, camera.getHeight()+50);
	    gameOverBg.setAlpha(0.7f);
	    gameOverBg.setVisible(false);
	    attachChild(gameOverBg);
	    
	    // Menu and restart start at the same off-screen points that setRestart restores and that
	    // their slide-ins begin from.
	    buttonMenu = new Button(this, -300, 500, 0, 0, 6, 1, activity) {
			@Override
			public void onButtonUp() {
				onMenuButton();
			}
		};
		buttonRestart = new Button(this, -300, 650, 0, 0, 7, 1, activity) {
			@Override
			public void onButtonUp() {
				onRestartButton();
			}
		};
		buttonLeaderboard = new Button(this, 1200, 550, 0, 0, 7, 0,activity) {
			@Override
			public void onButtonUp() {
				onLeaderboardButton();
			}
		};
		buttonNewItemUnlocked = new Button(this, 180, 800, 0, 0, 46, 1,activity) {
			@Override
			public void onButtonUp() {
				onNewItemUnlockedButton();
			}
		};

        // Starts above the screen at y -500 and slides to 285 on game over; its child texts move
        // with it.
        gameOverTab = new Sprite(66, -500, Globals.getInst().mTexRegionList1.get(8),vbom);
        gameOverTab.setSize(460,135);
        attachChild(gameOverTab);
         
        Text gameOverTest = new Text(120, -150, globals.mFont, "Game Over", activity.getVertexBufferObjectManager());
        gameOverTest.setScale(1.5f);
        gameOverTab.attachChild(gameOverTest);
       
        Text text = new Text(-50, 8, globals.mFont, "Score             High Score", activity.getVertexBufferObjectManager());
        text.setScale(0.6f);
        gameOverTab.attachChild(text);
        
        textGameOverScore = new Text(70, 60, globals.mFont, "999999", activity.getVertexBufferObjectManager());
        textGameOverScore.setScale(1.2f);
        gameOverTab.attachChild(textGameOverScore);
        
        textGameOverHighScore = new Text(300, 60, globals.mFont, "999999", activity.getVertexBufferObjectManager());
        textGameOverHighScore.setScale(1.2f);
        gameOverTab.attachChild(textGameOverHighScore);

        // setRestart parks this at x 900, and the game-over sequence slides it to 320.
        newRecord  = new Text(320, 670, globals.mFont,"New Record!",activity.getVertexBufferObjectManager());
        newRecord.setScale(0.7f);
        newRecord.setVisible(false);
        attachChild(newRecord);
        
		// Every touch down anywhere flaps the player and increments adTimer. Each event also
		// updates the shared touch point that Button uses for its drag-off check.
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				globals.mTouchX = pSceneTouchEvent.getX();
				globals.mTouchY = pSceneTouchEvent.getY();
				
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						player.makeFlap();
						globals.adTimer++;
						break;
				}
				return true;
			}
		});	
		
		// Registered last, after every field the handler reads has been set.
		createUpdateHandler(this);
	}
	public void onRestartButton(){}
	public void onMenuButton() {}
	public void onLeaderboardButton() {}
	public void onShowGameOver() {}
	public void onNewItemUnlockedButton() {}
	public void onUnlockedNewItem() {}

	/**
	 * Picks a random dayTime for the background, resets the actors, parks the game-over items
	 * off-screen and pauses play, which stops ground scrolling until mGamePaused is cleared.
	 */
	public void setRestart() { 
		globals.dayTime = Utils.getInst().randomInt(0, 2);
		
		pipes.setRestart();
		player.setRestart();
		ground.setRestart();
		ground.setSpeedModifier(1);
		buttonMenu.getSprite().setPosition(-300, 500);
		buttonRestart.getSprite().setPosition(-300, 650);
		buttonLeaderboard.getSprite().setPosition(1000, 550);
		// Stops the endless record pulse; this is a no-op when no record was set.
		buttonLeaderboard.getSprite().unregisterEntityModifier(loopEntityModifier);
		// Only x is reset; y stays at 800 from construction.
		buttonNewItemUnlocked.getSprite().setPosition(900, buttonNewItemUnlocked.getSprite().getY());
		gameOverTab.setPosition(66, -500);
	    splash.setAlpha(0);
	    gameOverBg.setVisible(false);
	    globals.mGamePaused = true;
	    tapInfo.setAlpha(1);
		
		for (int i=0; i < BG_COUNT; i++){
			background[i].setVisible(false);
		}
		background[globals.dayTime].setVisible(true);
		newRecord.setPosition(900, newRecord.getY());
	}
	
	private void createUpdateHandler(final Scene sceneIn){
		sceneIn.registerUpdateHandler(new IUpdateHandler() {
	   	    // Pipes, ground and player update in that order. The score is recentred every frame
	   	    // because its width changes with the digit count: x = width/2 - textWidth/2 - 30.
	   	    public void onUpdate(float pSecondsElapsed) {
	   	    	pipes.update(pSecondsElapsed);
	   	    	ground.update(pSecondsElapsed);
	   	    	ground.setScroll(!globals.mGamePaused);
	   	    	player.update(pSecondsElapsed);
	   	    	textPoints.setPosition(camera.getWidth()*0.5f-textPoints.getWidth()*0.5f-30, 40);
	   	    	textPoints.setText(""+globals.mLevelPoints);
	   	    }

	   	    public void reset() {}
	   	});
	}
}
