// Stand-in for AndEngine GLES1: modifier that only waits its duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class DelayModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public DelayModifier(float pDuration) { super(pDuration); }

	@Override
	protected void onManagedUpdate(float pPercentageDone, IEntity pItem) { }
}
