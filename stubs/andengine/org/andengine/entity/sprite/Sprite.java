// Stand-in for AndEngine's Sprite: a rectangle the size of its texture region; a touch area and a
// collision box in scene space (rotation and scale ignored). Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	private final ITextureRegion mTextureRegion;
	private float mWidth, mHeight;
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mTextureRegion = pTextureRegion;
		setPosition(pX, pY);
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/**
	 * Called before drawing in the real engine; this stand-in never draws.
	 */
	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	/**
	 * True when the two scene-space rectangles overlap or touch.
	 */
	public boolean collidesWith(Sprite pOther) {
		float x = getSceneX(), y = getSceneY();
		float otherX = pOther.getSceneX(), otherY = pOther.getSceneY();
		return x <= otherX + pOther.mWidth && otherX <= x + mWidth && y <= otherY + pOther.mHeight && otherY <= y + mHeight;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float x = getSceneX(), y = getSceneY();
		return pX >= x && pX <= x + mWidth && pY >= y && pY <= y + mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[] { pX - getSceneX(), pY - getSceneY() };
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
