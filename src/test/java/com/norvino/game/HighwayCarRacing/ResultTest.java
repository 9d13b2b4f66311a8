/*
 * Plays to the result and checks that its only texts are the last and high scores and that its
 * music plays. It then checks that both retry and menu leave the result.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager.SceneType;
import com.norvino.game.HighwayCarRacing.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class ResultTest extends GameTestCase {

	@Test
	public void showsTheScoresAndRetryOrMenuLeaveIt() {
		launchToMenu();
		GameScene race = playToResult();
		BaseScene result = scene();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < result.getChildCount(); i++) {
			if (result.getChildByIndex(i) instanceof Text) {
				texts.add(((Text) result.getChildByIndex(i)).getText().toString());
			}
		}
		GameOptions options = GameOptions.getInstance();
		assertEquals(List.of("" + options.getLastScorePrefs(), "" + options.getHighScorePrefs()), texts);
		assertTrue(resources.resultMusic.isPlaying());

		// Retry starts a new race. Leaving the result stops its music and unloads its textures, so
		// retryRegion is null.
		tap(365, 715);
		assertEquals(SceneType.SCENE_GAME, scene().getSceneType());
		assertNotSame(race, scene());
		assertTrue(result.isDisposed());
		assertFalse(resources.resultMusic.isPlaying());
		assertNull(resources.retryRegion);

		// The new race's countdown ends before playToResult puts a car on its player.
		idle(3600);
		playToResult();
		// The left button returns to the menu.
		tap(115, 715);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
	}
}
