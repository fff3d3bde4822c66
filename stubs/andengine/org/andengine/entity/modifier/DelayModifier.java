// Stand-in for AndEngine's DelayModifier: only lets its seconds pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentageDone) {
	}
}
