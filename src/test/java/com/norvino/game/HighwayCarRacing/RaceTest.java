/*
 * Plays races through touch, tilt and the clock, covering the countdown, scoring, jumping,
 * steering, the road edges and road scrolling.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.norvino.game.HighwayCarRacing.scene.GameScene;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class RaceTest extends GameTestCase {

	@Test
	public void countsDownThenScoresSteersJumpsAndSpawnsTraffic() {
		launchToMenu();
		tap(280, 640);
		GameScene race = (GameScene) scene();
		AnimatedSprite player = get(race, "player");
		idle(1100);
		assertTrue(resources.countdownSound.isPlaying());
		assertFalse(hud().countDownFinished);
		assertEquals("0", hudScore());
		assertTrue(((List<?>) get(race, "targetLL")).isEmpty());

		// 3600 ms in all ends the countdown and starts the music.
		idle(2500);
		assertTrue(hud().countDownFinished);
		assertTrue(resources.backgroundMusic.isPlaying());
		idle(1000);
		int score = Integer.parseInt(hudScore());
		// About ten points for the first second of racing.
		assertTrue("score " + score, score >= 9 && score <= 12);
		assertFalse(((List<?>) get(race, "targetLL")).isEmpty());

		float y = player.getY();
		// The press starts a jump that lifts the player more than 100 units by 500 ms and lands it
		// at its start height by 1200 ms.
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		idle(500);
		assertTrue((Boolean) get(race, "jumping"));
		assertTrue(player.getY() < y - 100);
		idle(700);
		assertFalse((Boolean) get(race, "jumping"));
		assertEquals(y, player.getY(), 0.01);

		float x = player.getX();
		tilt(-2);
		idle(100);
		assertTrue(player.getX() > x);
	}

	@Test
	public void aTouchBeforeTheCountdownEndsNeitherJumpsNorPauses() {
		launchToMenu();
		tap(280, 640);
		GameScene race = (GameScene) scene();
		idle(1000);
		// At one second the countdown is still running, so neither the pause tap nor a press
		// pauses or jumps.
		tap(240, 35);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		idle(100);
		assertFalse(hud().paused);
		assertFalse(hud().hasChildScene());
		assertFalse((Boolean) get(race, "jumping"));
	}

	@Test
	public void thePlayerStaysOnTheRoadAndSparksAtBothEdges() {
		launchToMenu();
		GameScene race = startRace();
		AnimatedSprite player = get(race, "player");
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		// A strong tilt pins the player at x 170, with a 10 ms vibration and a spark sprite of the
		// fire region among the race's children.
		tilt(30);
		idle(500);
		assertEquals(170, player.getX(), 0.01);
		assertEquals(10, shadowOf(vibrator).getMilliseconds());
		boolean sparks = false;
		for (int i = 0; i < race.getChildCount(); i++) {
			Object child = race.getChildByIndex(i);
			sparks |= child instanceof Sprite && ((Sprite) child).getTextureRegion() == resources.fireRegion;
		}
		assertTrue(sparks);
		tilt(-30);
		idle(1000);
		// The right limit is 170 in from 900, counting the player's width, and the player leans
		// with a negative rotation.
		assertEquals(900 - player.getWidth() - 170, player.getX(), 0.01);
		assertTrue(player.getRotation() < 0);
	}

	@Test
	public void theRoadScrollsWhileTheRaceRuns() {
		launchToMenu();
		GameScene race = startRace();
		float before = get(race.getBackground(), "mParallaxValueY");
		idle(1000);
		float after = get(race.getBackground(), "mParallaxValueY");
		// The road moves about 60 units per second, within 2.
		assertEquals(60, after - before, 2);
	}
}
