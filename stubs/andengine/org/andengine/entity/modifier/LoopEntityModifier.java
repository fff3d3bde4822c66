// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier for ever, or a given number
// of times.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = 0;
		while (!isDone()) {
			float secondsUsedThisLoop = mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			secondsUsed += secondsUsedThisLoop;
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (isDone()) {
				break;
			}
			mEntityModifier.reset();
			if (secondsUsedThisLoop <= 0) {
				// A turn that took no time waits for the next frame, so it cannot spin.
				break;
			}
		}
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mEntityModifier.reset();
	}
}
