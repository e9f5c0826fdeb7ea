// Stand-in for AndEngine GLES1: scene graph node with position, children, modifiers and update handlers.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float mX, mY;
	private float mAlpha = 1;
	private IEntity mParent;
	private Object mUserData;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Entity() { }

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pEntity) { mParent = pEntity; }

	public void attachChild(IEntity pEntity) {
		// An entity that already has a parent is attached anyway and re-parented here, where
		// AndEngine throws IllegalStateException.
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public void attachChild(IEntity pEntity, int pIndex) {
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		if (pEntity.getParent() == this) {
			pEntity.setParent(null);
		}
		return true;
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChild(int pIndex) { return mChildren.get(pIndex); }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public float getAlpha() { return mAlpha; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }
	public Object getUserData() { return mUserData; }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = pX, y = pY;
		// Only positions along the parent chain are summed, so (5,5) in a child at (10,0) of a
		// parent at (100,50) gives (115,55). AndEngine also applies rotation and scale.
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			x += entity.getX();
			y += entity.getY();
		}
		return new float[] { x, y };
	}

	public void onUpdate(float pSecondsElapsed) { onManagedUpdate(pSecondsElapsed); }

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			IUpdateHandler handler = mUpdateHandlers.get(i);
			handler.onUpdate(pSecondsElapsed);
			i = indexAfter(mUpdateHandlers, handler, i);
		}
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			IEntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			IEntity child = mChildren.get(i);
			child.onUpdate(pSecondsElapsed);
			i = indexAfter(mChildren, child, i);
		}
	}

	// Where the by-index pass continues after pItem ran: it may have been removed (or shifted) meanwhile.
	private static <T> int indexAfter(List<T> pList, T pItem, int pIndex) {
		if (pIndex < pList.size() && pList.get(pIndex) == pItem) {
			return pIndex;
		}
		int index = pList.indexOf(pItem);
		return index >= 0 ? index : pIndex - 1;
	}
}
