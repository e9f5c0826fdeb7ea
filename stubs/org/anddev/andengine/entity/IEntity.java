// Stand-in for AndEngine GLES1: scene graph node.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	IEntity getParent();
	void setParent(IEntity pEntity);
	void attachChild(IEntity pEntity);
	void attachChild(IEntity pEntity, int pIndex);
	boolean detachChild(IEntity pEntity);
	int getChildCount();
	IEntity getChild(int pIndex);
	void setAlpha(float pAlpha);
	float getAlpha();
	void setUserData(Object pUserData);
	Object getUserData();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	void unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	float[] convertLocalToSceneCoordinates(float pX, float pY);
	void onUpdate(float pSecondsElapsed);
}
