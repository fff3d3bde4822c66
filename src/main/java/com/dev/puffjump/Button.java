/*
 * Wraps an AnimatedSprite as a touchable button on a scene, built from texture regions in the
 * shared Globals lists. The two-region constructor makes a toggle: each release flips a state,
 * calls onButtonOn or onButtonOff and shows tile 1 or 0. The one-region constructor makes a push
 * button that calls onButtonUp on release. Both shrink the sprite to 0.9 and play a sound on touch
 * down. Each frame they restore it if the touch point stored in Globals leaves the sprite's
 * bounds.
 */
package com.dev.puffjump;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class Button {
	
	private Globals mGlobals = Globals.getInst();
	/**
	 * True from a touch down until release or until the shared touch point leaves the bounds;
	 * while true, onManagedUpdate runs the bounds check.
	 */
	private boolean pressed;
	private boolean active = true;
	/**
	 * Current toggle value; true shows tile 1. Only the toggle constructor reads it.
	 */
	private boolean state = false;
	
	private TiledTextureRegion mTextureRegionAnimSprite;
	private AnimatedSprite animSprite;
	
	public Button(final Scene pScene, int X, int Y, int pWidth, int pHeight,
			int pTextureIndex0, int pTextureIndex1, int pTexRegList, BaseGameActivity pActivity, boolean pState){
		state = pState;
		// pTexRegList picks which Globals list supplies both tiles; the TiledTextureRegion takes
		// its texture from the first index's region.
		if (pTexRegList == 0){
		mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(pTextureIndex0).getTexture(), 
				 new ITextureRegion[] {
				 Globals.getInst().mTexRegionList0.get(pTextureIndex0), 
				 Globals.getInst().mTexRegionList0.get(pTextureIndex1) });
		}
		if (pTexRegList == 1){
		mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList1.get(pTextureIndex0).getTexture(), 
				 new ITextureRegion[] {
				 Globals.getInst().mTexRegionList1.get(pTextureIndex0), 
				 Globals.getInst().mTexRegionList1.get(pTextureIndex1) });
		}
		animSprite = new AnimatedSprite(0, 0, mTextureRegionAnimSprite, pActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				// Touches on a hidden or inactive button are ignored, but true is still returned,
				// so the event counts as handled either way.
				if (isVisible() && active){
					if (pSceneTouchEvent.isActionDown()) {
						// The down point goes into shared Globals fields that other code, such as
						// the game scene's touch listener, also overwrites; onManagedUpdate tests
						// whatever point is stored last.
						mGlobals.mTouchX = pSceneTouchEvent.getX();
						mGlobals.mTouchY = pSceneTouchEvent.getY();
						animSprite.setScale(0.9f);
						Globals.getInst().mSoundBlip.play();
						pressed = true;
					}	
					if (pSceneTouchEvent.isActionUp()) {
						pressed = false;
						animSprite.setScale(1);
						// The toggle flips on release, not on press; for example, false becomes
						// true, which calls onButtonOn and then shows tile 1.
						state = !state;
						if (state){
							onButtonOn();
							animSprite.setCurrentTileIndex(1);
						} else{
							onButtonOff();
							animSprite.setCurrentTileIndex(0);
						}
					}
				}
				return true;
			}
			
			@Override
			public void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (pressed){
					// Uses the unscaled position and size, so the 0.9 press scale does not shrink
					// the hit box. A drag-off only resets the visuals, because the up branch does
					// not read pressed.
					if (mGlobals.mTouchX < animSprite.getX() || mGlobals.mTouchX > animSprite.getX()+animSprite.getWidth() ||
						mGlobals.mTouchY < animSprite.getY() || mGlobals.mTouchY > animSprite.getY()+animSprite.getHeight()){
						pressed = false;
						animSprite.setScale(1);
					}
				}
			}
		};
		// The initial tile follows pState, so a toggle created on shows tile 1 at once.
		animSprite.setCurrentTileIndex(state?1:0);
		// A zero in either dimension keeps the region's own size.
		if (pWidth != 0 && pHeight != 0) animSprite.setSize(pWidth,pHeight);
		animSprite.setPosition(X, Y);
	    // Set after setSize so the press shrink scales about the centre of the final size.
	    animSprite.setScaleCenter(animSprite.getWidth() / 2, animSprite.getHeight() / 2);
		pScene.attachChild(animSprite);	
		// Only a registered touch area receives onAreaTouched; attaching the sprite only draws it.
		pScene.registerTouchArea(animSprite);
	}
	
	/**
	 * Push-button form built from a single region; state is not used.
	 */
	public Button(final Scene pScene, int X, int Y, int pWidth, int pHeight,
			int pTextureIndex0, int pTexRegList, BaseGameActivity pActivity){
		if (pTexRegList == 0){
		mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(0).getTexture(), 
				 new ITextureRegion[] {
				 Globals.getInst().mTexRegionList0.get(pTextureIndex0) });
		}
		if (pTexRegList == 1){
		mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList1.get(0).getTexture(), 
				 new ITextureRegion[] {
				 Globals.getInst().mTexRegionList1.get(pTextureIndex0) });
		}	
		animSprite = new AnimatedSprite(0, 0, mTextureRegionAnimSprite, pActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if (isVisible() && active){
					if (pSceneTouchEvent.isActionDown()) {
						mGlobals.mTouchX = pSceneTouchEvent.getX();
						mGlobals.mTouchY = pSceneTouchEvent.getY();
						animSprite.setScale(0.9f);
						Globals.getInst().mSoundBlip.play();
						pressed = true;
					}	
					if (pSceneTouchEvent.isActionUp()) {
						// Fires on every release while the button is visible and active, before
						// the scale is restored.
						onButtonUp();
						animSprite.setScale(1);
						pressed = false;
					}
				}
				return true;
			}
			
			@Override
			public void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (pressed){
					if (mGlobals.mTouchX < animSprite.getX() || mGlobals.mTouchX > animSprite.getX()+animSprite.getWidth() ||
						mGlobals.mTouchY < animSprite.getY() || mGlobals.mTouchY > animSprite.getY()+animSprite.getHeight()){
						animSprite.setScale(1);
						pressed = false;
					}
				}
			}
		};
		if (pWidth != 0 && pHeight != 0) animSprite.setSize(pWidth,pHeight);
		animSprite.setPosition(X, Y);
	    animSprite.setScaleCenter(animSprite.getWidth() / 2, animSprite.getHeight() / 2);
		pScene.attachChild(animSprite);	
		pScene.registerTouchArea(animSprite);
	}
	
	/**
	 * Empty hooks that subclasses override to act on presses.
	 */
	public void onButtonUp() {}
	public void onButtonOn() {}
	public void onButtonOff() {}
	
	public void setPostition(float pX, float pY){
		animSprite.setPosition(pX, pY);
	}
	
	/**
	 * Only gates touch handling; visibility and any ongoing press are left as they are.
	 */
	public void setActive(boolean pActive){
		active = pActive;
	}
	
	public void setVisible(boolean pVisible){
		if (animSprite != null) animSprite.setVisible(pVisible);
	}
	public AnimatedSprite getSprite(){
		return animSprite;
	}
}
