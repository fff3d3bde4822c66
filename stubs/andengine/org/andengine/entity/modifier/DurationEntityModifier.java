// Stand-in for AndEngine's duration modifiers' base: runs for its seconds and sets the entity's
// values for the share of them that has passed.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsLeft = mDuration - mSecondsElapsed;
		float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		mSecondsElapsed = secondsUsed == secondsLeft ? mDuration : mSecondsElapsed + secondsUsed;
		onSetValues(pItem, mDuration > 0 ? mSecondsElapsed / mDuration : 1);
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentageDone);

	protected static float between(float pFrom, float pTo, float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
