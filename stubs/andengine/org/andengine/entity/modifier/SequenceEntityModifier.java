// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers in turn, handing the time
// one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		// An empty list is accepted here and finishes on the first update; AndEngine's
		// SequenceModifier throws IllegalArgumentException for it.
		mSubSequenceModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = 0;
		while (mCurrentSubSequenceModifierIndex < mSubSequenceModifiers.length) {
			IEntityModifier current = mSubSequenceModifiers[mCurrentSubSequenceModifierIndex];
			secondsUsed += current.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentSubSequenceModifierIndex++;
		}
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return mCurrentSubSequenceModifierIndex >= mSubSequenceModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentSubSequenceModifierIndex = 0;
		for (IEntityModifier entityModifier : mSubSequenceModifiers) {
			entityModifier.reset();
		}
	}
}
