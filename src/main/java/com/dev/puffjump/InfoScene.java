/*
 * Builds a fixed information screen with a full-screen backdrop, an 80% opaque overlay, a title,
 * an intro paragraph, three power-up icons with captions, and a soundtrack credit. getScene
 * returns null until create has run. Each call to create builds a new Scene, and onResetScene only
 * clears Globals.mNewSignInfo.
 */
package com.dev.puffjump;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class InfoScene
{

	private Globals mGlobals = Globals.getInst ();

	private Scene scene;
	private BaseGameActivity activity;
	private VertexBufferObjectManager vbom;
	private Camera camera;

	public InfoScene(BaseGameActivity ga, Camera pCam, VertexBufferObjectManager pVbo)
	{
		activity = ga;
		camera = pCam;
		vbom = pVbo;
	}


	public Scene create()
	{
		Text txt;

		// Each call replaces the stored scene, so children from an earlier call are not reused.
		scene = new Scene();

		Sprite spriteInfoBg0 = new Sprite(0, 0,mGlobals.mTexRegionList0.get(5), vbom);
		spriteInfoBg0.setSize(camera.getWidth(), camera.getHeight());
		scene.attachChild(spriteInfoBg0);

		// Offset by -5 and enlarged by 10 in each dimension, so the overlay overhangs every screen
		// edge by 5 px.
		Sprite spriteInfoBg = new Sprite(-5, -5,mGlobals.mTexRegionList0.get(16), vbom);
		spriteInfoBg.setSize(camera.getWidth()+10, camera.getHeight()+10);
		spriteInfoBg.setAlpha(0.80f);
		scene.attachChild(spriteInfoBg);

		txt = new Text (0, 0, mGlobals.mFont, "Information", vbom);
		txt.setScale(1.8f);
		// getWidth is the unscaled width, but the scale is applied about the text's centre, so
		// centring on it still centres the 1.8× title.
		txt.setPosition(camera.getWidth()/2f - txt.getWidth()/2f, 50);
		scene.attachChild(txt);

		String text = "Puff Jump game is directly\n"
				+ "connected to Fairy Puff Live\n"
				+ "Wallpaper! You can unlock lots\n"
				+ "of items and features for Fairy\n"
				+ "Puff Live Wallpaper by playing\n"
				+ "this game\n\n"
				+ "               Have fun!";
		// The negative x offsets here and below make up for scaling about the centre: shrunk text
		// pulls in from both sides, so its unscaled box has to start left of the screen.
		txt = new Text (-50, 70, mGlobals.mFont, text, vbom);
		txt.setScale(0.7f);
		scene.attachChild(txt);

		Sprite spr;
		// The three icons sit 100 px apart vertically, and each caption's y is moved up to line up
		// with its icon.
		spr = new Sprite(50, 490,mGlobals.mTexRegionList0.get(24), vbom);
		Utils.getInst().resizeSpriteSize(spr, 0.8f);
		scene.attachChild(spr);
		text = "Powerup to double point count";
		txt = new Text (-32, 490, mGlobals.mFont, text, vbom);
		txt.setScale(0.5f);
		scene.attachChild(txt);
		
		spr = new Sprite(50, 590,mGlobals.mTexRegionList0.get(38), vbom);
		Utils.getInst().resizeSpriteSize(spr, 0.8f);
		scene.attachChild(spr);
		text = "Special x3 powerup to triple\n"
				+ "point count! INTERNET must be ON!";
		txt = new Text (-60, 560, mGlobals.mFont, text, vbom);
		txt.setScale(0.5f);
		scene.attachChild(txt);
		
		spr = new Sprite(50, 690,mGlobals.mTexRegionList0.get(39), vbom);
		Utils.getInst().resizeSpriteSize(spr, 0.8f);
		scene.attachChild(spr);
		text = "New special x4 powerup to quadruple\n"
				+ "point count for 20 seconds!\n"
				+ "INTERNET must be ON!";
		txt = new Text (-75, 635, mGlobals.mFont, text, vbom);
		txt.setScale(0.5f);
		scene.attachChild(txt);
		
		
		
		text = "Soundtrack credits:";
		txt = new Text (-40, 800, mGlobals.mFont, text, vbom);
		txt.setScale(0.7f);
		scene.attachChild(txt);
		
		String text1 = "Itty Bitty 8 Bit Kevin MacLeod '(incompetech.com)\n"
		+ "Licensed under Creative Commons: By Attribution 3.0\n"
		+ "http://creativecommons.org/licenses/by/3.0/";
		Text txt1 = new Text (-275, 800, mGlobals.mFont, text1, vbom);
		txt1.setScale(0.48f);
		scene.attachChild(txt1);
		
		return scene;

	}

	/**
	 * Clears only the flag; the built scene and its children stay as they are.
	 */
	public void onResetScene ()
	{
		mGlobals.mNewSignInfo = false;
	}
	
	public Scene getScene()
	{
		return scene;
	}

}
