// Stand-in for AndEngine GLES1: entity with a size that can collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();
	float getHeight();
	boolean collidesWith(IShape pOtherShape);
}
