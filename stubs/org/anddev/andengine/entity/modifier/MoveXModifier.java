// Stand-in for AndEngine GLES1: eased move of an entity along X.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mFrom, mTo;
	private final IEaseFunction mEaseFunction;

	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		this(pDuration, pFrom, pTo, EaseLinear.getInstance());
	}

	public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(float pPercentageDone, IEntity pItem) {
		float value = pPercentageDone >= 1 ? mTo
				: mFrom + (mTo - mFrom) * mEaseFunction.getPercentage(pPercentageDone * getDuration(), getDuration());
		pItem.setPosition(value, pItem.getY());
	}
}
