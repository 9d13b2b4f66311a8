/*
 * Unit tests the timer's tick count and the road background's scrolling and vertical repeat,
 * without an engine.
 */
package com.norvino.game.HighwayCarRacing.extra;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

public class TimerAndBackgroundTest {

	@Test
	public void aTimerTicksOncePerIntervalAndTakesANewOne() {
		final int[] ticks = { 0 };
		Timer timer = new Timer(0.5f, () -> ticks[0]++);
		timer.onUpdate(0.3f);
		assertEquals(0, ticks[0]);
		timer.onUpdate(0.3f);
		assertEquals(1, ticks[0]);
		timer.onUpdate(0f);
		assertEquals(1, ticks[0]);
		timer.setInterval(0.1f);
		// The 0.1 left from before plus 0.25 gives 0.35, which holds three 0.1 intervals, so ticks
		// reach 4.
		timer.onUpdate(0.25f);
		assertEquals(4, ticks[0]);
	}

	@Test
	public void theRoadAdvancesAndRepeatsDownTheWholeView() {
		AutoVerticalParallaxBackground road = new AutoVerticalParallaxBackground(0, 0, 0, 120);
		road.attachParallaxEntity(new ParallaxBackground2D.ParallaxBackground2dEntity(0, 1, new Entity(0, 0, 100, 300), false, true));
		road.onUpdate(0.5f);
		// With the constructor's 120, two half-second updates move the offset by 120.
		road.onUpdate(0.5f);
		assertEquals(120, road.mParallaxValueY, 0.001);

		final List<String> copies = new ArrayList<String>();
		// The GLState records each translation. Wrapping 120 into the 300-high shape gives -180,
		// and copies follow every 300 until 1020 passes the 800-high view.
		road.onDraw(new GLState() {
			@Override
			public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
				copies.add(pX + "," + pY);
			}
		}, new Camera(0, 0, 480, 800));
		assertEquals(List.of("0.0,-180.0", "0.0,120.0", "0.0,420.0", "0.0,720.0"), copies);
	}
}
