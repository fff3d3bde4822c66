// Stand-in for AndEngine's IEntityModifier: advanced by the seconds of each frame.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/**
	 * Returns the seconds this call used; less than given once the modifier finishes.
	 */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();
}
