// Stand-in for AndEngine's EntityModifier base: tells its started and finished hooks, which the
// game overrides.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

	private boolean mStarted, mFinished;

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		float secondsUsed = onManagedUpdate(pSecondsElapsed, pItem);
		if (isDone()) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected abstract boolean isDone();

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(IEntity pItem) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}
}
