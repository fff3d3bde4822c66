// Stand-in for AndEngine's IEntity: what a modifier changes on the entity it runs on.
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setY(float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);
}
