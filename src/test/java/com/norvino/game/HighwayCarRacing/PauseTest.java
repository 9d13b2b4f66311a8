/*
 * Checks pausing. The HUD pause freezes score and road and stops music, and continue resumes both.
 * The pause menu leaves for the main menu and clears the HUD, and leaving the app keeps the music
 * state.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HighwayCarRacing.extra.HUDoptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager.SceneType;
import com.norvino.game.HighwayCarRacing.scene.GameScene;

import org.junit.Test;

public class PauseTest extends GameTestCase {

	@Test
	public void pauseFreezesTheRaceContinueResumesAndMenuLeavesIt() {
		launchToMenu();
		GameScene race = startRace();

		tap(240, 35);
		assertTrue(hud().paused);
		assertTrue(hud().hasChildScene());
		assertFalse(resources.backgroundMusic.isPlaying());
		String score = hudScore();
		float road = get(race.getBackground(), "mParallaxValueY");
		// A second passes while paused with no change to the score or the road offset.
		idle(1000);
		assertEquals(score, hudScore());
		assertEquals(road, (Float) get(race.getBackground(), "mParallaxValueY"), 0);

		tap(240, 400);
		assertFalse(hud().paused);
		assertFalse(hud().hasChildScene());
		assertTrue(resources.backgroundMusic.isPlaying());
		idle(300);
		assertNotEquals(score, hudScore());

		// The reference is kept because leaving the race removes the HUD from the camera.
		HUDoptions hud = hud();
		tap(240, 35);
		// The pause menu's lower option leads to the main menu.
		tap(240, 485);
		assertEquals(0, hud.getChildCount());
		assertTrue(hud.getTouchAreas().isEmpty());
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertTrue(race.isDisposed());
		assertNull(resources.camera.getHUD());
	}

	@Test
	public void leavingTheAppResumesOnlyMusicThatWasPlaying() {
		launchToMenu();
		startRace();
		controller.pause();
		assertFalse(resources.backgroundMusic.isPlaying());
		assertFalse(activity.getEngine().isRunning());
		// While the app is paused, back is not consumed and does not finish it.
		assertFalse(pressBack());
		assertFalse(activity.isFinishing());
		controller.resume();
		assertTrue(resources.backgroundMusic.isPlaying());
		assertTrue(activity.getEngine().isRunning());

		// Music paused in game stays off after the app resumes.
		tap(240, 35);
		controller.pause();
		controller.resume();
		assertFalse(resources.backgroundMusic.isPlaying());
	}
}
