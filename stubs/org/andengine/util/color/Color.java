// Stand-in for AndEngine (no registry reached here serves it): a colour of red, green, blue and alpha from 0 to 1.
package org.andengine.util.color;

public class Color {

	public static final Color WHITE = new Color(1, 1, 1, 1);

	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}
}
