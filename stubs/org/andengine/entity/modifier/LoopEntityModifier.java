// Stand-in for AndEngine (no registry reached here serves it): repeats a modifier without end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * This stub only loops without end, while AndEngine's version can also take a loop count and a
 * loop listener.
 */
public class LoopEntityModifier implements IEntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		float used = 1;
		while (left > 0 && used > 0) {
			used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (this.mModifier.isFinished()) {
				this.mModifier.reset();
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mModifier.reset();
	}
}
