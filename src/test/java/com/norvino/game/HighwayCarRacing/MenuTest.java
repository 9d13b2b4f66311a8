/*
 * Exercises the main menu. The sound and vibration toggles change their tile and stored preference
 * on release, and a new menu reads them back. Play works only after the intro, and preference
 * defaults and stored choices come from shared preferences.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;
import com.norvino.game.HighwayCarRacing.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTestCase {

	private int tile(String toggle) {
		return ((AnimatedSprite) get(scene(), toggle)).getCurrentTileIndex();
	}

	@Test
	public void togglesFlipTheirTileAndPreferenceOnReleaseAndANewMenuShowsThem() {
		launchToMenu();
		GameOptions options = GameOptions.getInstance();

		// A press alone leaves the volume tile at 0; the release flips it to 1 and turns sound
		// off.
		touch(MotionEvent.ACTION_DOWN, 50, 550);
		assertEquals(0, tile("volumeAnimatedSprite"));
		touch(MotionEvent.ACTION_UP, 50, 550);
		assertEquals(1, tile("volumeAnimatedSprite"));
		assertFalse(options.getSoundPrefs());
		tap(50, 640);
		assertEquals(1, tile("vibrationAnimatedSprite"));
		assertFalse(options.getVibrationPrefs());
		// A second tap on vibration returns it to tile 0 and turns it back on.
		tap(50, 640);
		assertEquals(0, tile("vibrationAnimatedSprite"));
		assertTrue(options.getVibrationPrefs());

		BaseScene oldMenu = scene();
		// A fresh menu scene shows the stored choices rather than the defaults.
		SceneManager.getInstance().loadMenuScene(activity.getEngine());
		assertNotSame(oldMenu, scene());
		assertEquals(1, tile("volumeAnimatedSprite"));
		assertEquals(0, tile("vibrationAnimatedSprite"));
		// The sound choice is written to shared preferences, not only held in memory.
		assertFalse(activity.getSharedPreferences("GAME_MIRMO_RACING_GAME", Context.MODE_PRIVATE).getBoolean("sound", true));
	}

	@Test
	public void playStartsARaceOnlyAfterTheIntroAnimation() {
		launch();
		// 2000 ms of splash plus 2500 ms of intro is too early for play. Another 600 ms, which
		// makes the 5100 ms that launchToMenu waits, is enough.
		idle(2000 + 2500);
		tap(280, 640);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		idle(600);
		tap(280, 640);
		assertEquals(SceneType.SCENE_GAME, scene().getSceneType());
	}

	@Test
	public void freshInstallDefaultsAndStoredChoicesAreKept() {
		launch();
		GameOptions options = GameOptions.getInstance();
		assertTrue(options.getSoundPrefs());
		assertTrue(options.getVibrationPrefs());
		assertEquals(0, options.getHighScorePrefs());
		assertEquals(0, options.getLastScorePrefs());

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_MIRMO_RACING_GAME", Context.MODE_PRIVATE);
		// commit writes at once, and initGameData then reloads, so only the stored keys change and
		// vibration keeps its default.
		prefs.edit().putBoolean("sound", false).putLong("high_score", 42).commit();
		options.initGameData(activity);
		assertFalse(options.getSoundPrefs());
		assertTrue(options.getVibrationPrefs());
		assertEquals(42, options.getHighScorePrefs());
	}
}
