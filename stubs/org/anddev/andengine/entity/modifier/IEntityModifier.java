// Stand-in for AndEngine GLES1: modifier applied to an entity each frame.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, IEntity pItem);
	boolean isFinished();
}
