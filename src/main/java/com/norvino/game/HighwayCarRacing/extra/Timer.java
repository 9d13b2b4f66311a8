package com.norvino.game.HighwayCarRacing.extra;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Update handler that calls back once for every interval of update time that passes. A scene that
 * passes 0 seconds, such as a paused GameScene, stops its timers.
 */
public class Timer implements IUpdateHandler
{
	// ===========================================================
	// Fields
	// ===========================================================

	private float mInterval;
	private final ITimerCallback mCallback;
	private float mSecondsElapsed;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Timer(final float pInterval, final ITimerCallback pCallback) {
		this.mInterval = pInterval;
		this.mCallback = pCallback;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * Takes effect from the next tick; the time already counted towards the next call is kept.
	 */
	public void setInterval(final float pInterval) {
		this.mInterval = pInterval;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		while(this.mSecondsElapsed >= this.mInterval) {
			this.mSecondsElapsed -= this.mInterval;
			this.mCallback.onTick();
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface ITimerCallback {
		void onTick();
	}
}
