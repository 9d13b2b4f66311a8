/*
 * Checks start-up: the splash shows for two seconds, then the menu replaces it and frees its
 * texture. The banner is requested on a transparent background, and the interstitial is shown once
 * it has loaded.
 */
package com.norvino.game.HighwayCarRacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.manager.SceneManager.SceneType;
import com.norvino.game.RacingGame.R;

import org.junit.Test;

public class LaunchTest extends GameTestCase {

	@Test
	public void showsTheSplashThenTheMainMenuTwoSecondsLater() {
		launch();
		BaseScene splash = scene();
		assertEquals(SceneType.SCENE_SPLASH, splash.getSceneType());
		assertEquals(800, resources.splashRegion.getHeight(), 0);
		assertNotNull(resources.backgroundMusic);

		// 1900 and 2100 ms bracket the two-second switch from splash to menu.
		idle(1900);
		assertEquals(SceneType.SCENE_SPLASH, scene().getSceneType());
		idle(200);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertTrue(activity.getEngine().getScene() == scene());
		assertTrue(splash.isDisposed());
		assertNull(resources.splashRegion);
		System.out.println("GameActivity started; current scene: " + scene().getSceneType());
	}

	@Test
	public void showsTheInterstitialOnceLoadedAndRequestsTheBanner() {
		launch();
		AdView banner = activity.findViewById(R.id.adView);
		assertNotNull(banner.getRequest());
		// A color of 0 is fully transparent.
		assertEquals(0, ((ColorDrawable) banner.getBackground()).getColor());

		// Read by reflection from the activity's private field; isShown is true only if show() was
		// called after the load completed.
		InterstitialAd interstitial = get(activity, "interstitial");
		assertTrue(interstitial.isShown());
	}
}
