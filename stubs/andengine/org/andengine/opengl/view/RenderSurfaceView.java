// Stand-in for AndEngine's RenderSurfaceView: a plain View that draws nothing. Its first attach to
// a window stands for the GL surface being created; its touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This runs on every attach, and BaseGameActivity's mGameStarted flag keeps a later attach
		// from restarting the game.
		if (mRendererListener != null) {
			mRendererListener.onSurfaceCreated();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine != null && mEngine.onTouch(this, pEvent);
	}
}
