// Stand-in for AndEngine's MoveYModifier: moves the entity's y only.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends DurationEntityModifier {

	private final float mFromY, mToY;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setY(between(mFromY, mToY, pPercentageDone));
	}
}
