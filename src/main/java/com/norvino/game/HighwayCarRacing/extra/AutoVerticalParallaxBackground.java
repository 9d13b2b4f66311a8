/*
 * Parallax background whose vertical offset scrolls on its own at a fixed rate per second,
 * advanced after the parent's update on each frame.
 */
package com.norvino.game.HighwayCarRacing.extra;

public class AutoVerticalParallaxBackground extends ParallaxBackground2D
{
	// ===========================================================
	// Fields
	// ===========================================================
	
	private final float mParallaxChangePerSecond;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AutoVerticalParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		
		// The step is scaled by frame time; for example, a rate of 150 over a 0.02 s frame adds 3
		// to the inherited vertical offset, and a negative rate reverses direction.
		this.mParallaxValueY += this.mParallaxChangePerSecond * pSecondsElapsed;
	}

}
