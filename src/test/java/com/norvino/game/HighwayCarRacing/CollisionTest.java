/*
 * Drops sprites onto the player to check how the race handles contact. A hit removes one HUD life
 * with the crash sound and a 50 ms vibration, and a hit inside the grace time costs nothing. A
 * bonus adds at least 100 points, and a third hit saves the scores before the result opens.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager.SceneType;
import com.norvino.game.HighwayCarRacing.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class CollisionTest extends GameTestCase {

	/**
	 * A life counts as shown while its HUD sprite has a parent.
	 */
	private boolean lifeShown(int number) {
		return ((Sprite) get(hud(), "lifeSprite" + number)).getParent() != null;
	}

	@Test
	public void aHitTakesALifeWithGraceAndABonusAddsAHundred() {
		launchToMenu();
		GameScene race = startRace();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		dropOnPlayer(race, resources.carRegion1, "target");
		idle(50);
		assertFalse(lifeShown(3));
		assertTrue(lifeShown(2));
		assertTrue(resources.crashSound.isPlaying());
		assertEquals(50, shadowOf(vibrator).getMilliseconds());

		// This comes only 50 ms after the first hit, still inside the grace time, so life 2 stays.
		dropOnPlayer(race, resources.carRegion2, "target");
		idle(50);
		assertTrue(lifeShown(2));

		int score = Integer.parseInt(hudScore());
		Sprite bonus = dropOnPlayer(race, resources.bonusRegion1, "bonus");
		idle(50);
		// The check is "at least" because the score keeps rising with time.
		assertTrue(Integer.parseInt(hudScore()) >= score + 100);
		assertFalse(bonus.isVisible());
		assertTrue(resources.coinPickSound.isPlaying());
		assertTrue(((Sprite) get(race, "bonusPointSprite")).isVisible());
	}

	@Test
	public void theThirdHitSavesTheScoresAndOpensTheResultTwoSecondsLater() {
		launchToMenu();
		GameScene race = startRace();
		dropOnPlayer(race, resources.carRegion9, "target");
		// The car stays on the player, so hits land near 0, 2 and 4 s. About 4 s at roughly ten
		// points a second gives the last score of 40 or more.
		idle(4200);
		assertFalse(lifeShown(1));
		assertNotNull(race.getChildScene());
		assertFalse(resources.backgroundMusic.isPlaying());
		long last = GameOptions.getInstance().getLastScorePrefs();
		assertTrue(last >= 40);
		assertEquals(last, GameOptions.getInstance().getHighScorePrefs());

		idle(2100);
		assertEquals(SceneType.SCENE_FINISH, scene().getSceneType());
		assertTrue(race.isDisposed());
		assertNull(resources.camera.getHUD());
	}

	@Test
	public void aHighScoreIsKeptUnlessBeaten() {
		launch();
		GameOptions.getInstance().setHighScorePrefs(999999);
		// The stored high score must survive a lower last score.
		idle(5100);
		playToResult();
		assertEquals(999999, GameOptions.getInstance().getHighScorePrefs());
		assertTrue(GameOptions.getInstance().getLastScorePrefs() < 999999);
	}
}
