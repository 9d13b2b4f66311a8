// Stand-in for AndEngine (no registry reached here serves it): a change over time applied to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
