/*
 * Presses back in each scene: the splash consumes the key and stays open, while the menu, a
 * running race and the result all finish the activity.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HighwayCarRacing.extra.GameOptions;

import org.junit.Test;

public class BackKeyTest extends GameTestCase {

	/**
	 * Back from a race or from the result also mutes both sound and music.
	 */
	private void assertMutedAndFinishing() {
		assertEquals(0, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0, activity.getMusicManager().getMasterVolume(), 0);
		assertTrue(activity.isFinishing());
		controller.pause();
	}

	@Test
	public void backIsIgnoredOnTheSplashAndFinishesFromEveryOtherScene() {
		launch();
		assertTrue(pressBack());
		assertFalse(activity.isFinishing());
		// 2100 ms is past the splash's two seconds, so this back comes from the menu, where music
		// keeps volume 1.
		idle(2100);
		pressBack();
		assertTrue(activity.isFinishing());
		assertEquals(1, activity.getMusicManager().getMasterVolume(), 0);
		controller.pause();

		launchToMenu();
		startRace();
		idle(1000);
		pressBack();
		assertTrue(GameOptions.getInstance().getHighScorePrefs() >= 10);
		assertMutedAndFinishing();

		launchToMenu();
		playToResult();
		pressBack();
		assertMutedAndFinishing();
	}
}
