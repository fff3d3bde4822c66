/*
 * Scrolls a ground strip and a slower foreground strip to the left and, when a player is given,
 * detects the player touching the ground. Two ground sprites lie end to end and leapfrog each
 * other as each one leaves the screen, while two foreground tiles move at half speed and wrap
 * every 1200 px. The owner calls update each frame, setScroll to start or stop motion, and
 * setRestart to clear the hit latch and retint for Globals.dayTime.
 */
package com.dev.puffjump;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class Ground
{
	private Globals mGlobals = Globals.getInst ();

	/**
	 * Two copies of one ground texture, one camera-width apart, so together they cover the view
	 * while scrolling.
	 */
	private Sprite sprite0, sprite1;
	private Sprite[] spriteForeground = new Sprite[2];
	/**
	 * Multiplies GAME_SPEED in update. Only the player constructor sets it to 1, so otherwise it
	 * stays 0 until setSpeedModifier is called.
	 */
	private float speedModifier;

	private Player chu;
	/**
	 * Latches after the first collision so the hit reactions run once, until setRestart clears it.
	 */
	private boolean hitGround;
	private Camera camera;
	private boolean scroll;

	public Ground(Player pChu, Entity background, Entity scene, Camera pCamera, BaseGameActivity activity)
	{
		chu = pChu;
		this.camera = pCamera;

		sprite0 = new Sprite(0, 840,mGlobals.mTexRegionList0.get(3), activity.getVertexBufferObjectManager());
		// The extra pixel of width, together with the -1 in the wrap step of update, makes
		// neighbouring ground tiles overlap so no seam shows.
		sprite0.setSize(sprite0.getWidth()+1, sprite0.getHeight());
		background.attachChild(sprite0);

		sprite1 = new Sprite(camera.getWidth(), 840,mGlobals.mTexRegionList0.get(3), activity.getVertexBufferObjectManager());
		// Sized from sprite0's width, which is already widened, so both tiles match.
		sprite1.setSize(sprite0.getWidth()+1, sprite0.getHeight());
		background.attachChild(sprite1);

		spriteForeground[0] = new Sprite(0, 738,mGlobals.mTexRegionList0.get(34), activity.getVertexBufferObjectManager());
		scene.attachChild(spriteForeground[0]);
		
		spriteForeground[1] = new Sprite(600, 738,mGlobals.mTexRegionList0.get(34), activity.getVertexBufferObjectManager());
		scene.attachChild(spriteForeground[1]);

		speedModifier = 1f;
	}

	
	/**
	 * Variant without a player: it attaches everything to one entity, keeps the texture sizes, and
	 * leaves chu null so update never tests collisions.
	 */
	public Ground(Entity background, Camera pCamera, BaseGameActivity activity)
	{
		this.camera = pCamera;

		sprite0 = new Sprite(0, 840,mGlobals.mTexRegionList0.get(3), activity.getVertexBufferObjectManager());
		background.attachChild(sprite0);

		sprite1 = new Sprite(camera.getWidth(), 840,mGlobals.mTexRegionList0.get(3), activity.getVertexBufferObjectManager());
		background.attachChild(sprite1);

		spriteForeground[0] = new Sprite(0, 738,mGlobals.mTexRegionList0.get(34), activity.getVertexBufferObjectManager());
		background.attachChild(spriteForeground[0]);
		
		spriteForeground[1] = new Sprite(600, 738,mGlobals.mTexRegionList0.get(34), activity.getVertexBufferObjectManager());
		background.attachChild(spriteForeground[1]);
	}
	

	public void setScroll(boolean scroll)
	{
		this.scroll = scroll;
	}


	public void setSpeedModifier(float speedModifier)
	{
		this.speedModifier = speedModifier;
	}


	public void update(float secondElapSed)	
	{
		if(scroll)
		{
			// Each frame moves a sprite by GAME_SPEED × elapsed seconds × speedModifier, so a
			// modifier of 2 doubles the step.
			sprite0.setPosition(sprite0.getX() - MainActivity.GAME_SPEED * secondElapSed*speedModifier, sprite0.getY());
			sprite1.setPosition(sprite1.getX() - MainActivity.GAME_SPEED * secondElapSed*speedModifier, sprite1.getY());


			// Once a sprite is fully past the left edge, it goes one pixel short of the other
			// sprite's right end, so the pair keeps alternating.
			if(sprite0.getX() < -sprite0.getWidth())
				sprite0.setPosition(sprite1.getX() + sprite1.getWidth()-1, sprite0.getY());

			if(sprite1.getX() < -sprite1.getWidth())
				sprite1.setPosition(sprite0.getX() + sprite0.getWidth()-1, sprite1.getY());

			for (int i=0;i<2;i++)
			{
				spriteForeground[i].setPosition(spriteForeground[i].getX() - MainActivity.GAME_SPEED * secondElapSed*speedModifier*0.5f, spriteForeground[i].getY());

				// Tiles start 600 apart, so moving a tile past -600 on by 1200 keeps them in a
				// 1200 px cycle, overshoot included.
				if(spriteForeground[i].getX() < -600)
					spriteForeground[i].setPosition(spriteForeground[i].getX() + 1200, spriteForeground[i].getY());
			}
		}

		// Only the two ground sprites are tested, not the foreground tiles.
		if(chu != null && !hitGround)
		{
			if(sprite0.collidesWith(chu.baseSprite) || sprite1.collidesWith(chu.baseSprite))
			{
				// The player is told first, then this object's hook runs, then the latch is set.
				chu.onHitObstacle();
				onHitObstacle();
				hitGround = true;
			}
		}
	}


	public void onHitObstacle()
	{

	}


	public void setRestart()
	{
		hitGround = false;

		// 0 restores untinted white, 1 gives a blue tint and 2 a warm orange one, applied alike to
		// all four sprites.
		if (mGlobals.dayTime == 0)
		{
			sprite0.setColor(1,1,1,1);
			sprite1.setColor(1,1,1,1);
			spriteForeground[0].setColor(1,1,1,1);
			spriteForeground[1].setColor(1,1,1,1);
		}
		else if (mGlobals.dayTime == 1)
		{
			sprite0.setColor(0.5f,0.5f,1,1);
			sprite1.setColor(0.5f,0.5f,1,1);
			spriteForeground[0].setColor(0.5f,0.5f,1,1);
			spriteForeground[1].setColor(0.5f,0.5f,1,1);
		}
		else if (mGlobals.dayTime == 2)
		{
			sprite0.setColor(1,0.8f,0.6f,1);
			sprite1.setColor(1,0.8f,0.6f,1);
			spriteForeground[0].setColor(1,0.8f,0.6f,1);
			spriteForeground[1].setColor(1,0.8f,0.6f,1);
		}
	}
}
