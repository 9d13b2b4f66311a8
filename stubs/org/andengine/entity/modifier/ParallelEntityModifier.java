// Stand-in for AndEngine (no registry reached here serves it): runs modifiers side by side and
// finishes with the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private boolean mStarted;
	private boolean mFinished;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		this.mListener = pListener;
		// An empty array is accepted and finishes on the first update with 0 seconds used, unlike
		// AndEngine's parallel modifier, which rejects an empty list with
		// IllegalArgumentException.
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		float used = 0;
		boolean finished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			finished &= modifier.isFinished();
		}
		if (finished) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
