package com.norvino.game.HighwayCarRacing;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.HUDoptions;
import com.norvino.game.HighwayCarRacing.manager.ResourceManager;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;
import com.norvino.game.HighwayCarRacing.scene.GameScene;
import com.norvino.game.RacingGame.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts GameActivity as a phone would and plays it: the clock, touches on the surface, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected final ResourceManager resources = ResourceManager.getInstance();

	/** Launches the game and waits for the main menu and its intro animation. */
	protected void launchToMenu() {
		launch();
		idle(5100);
	}

	protected void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** From the menu, touches play and waits out the countdown. */
	protected GameScene startRace() {
		tap(280, 640);
		idle(3600);
		return (GameScene) scene();
	}

	/** Leaves a car on the player, which hits it after every 2 s of grace, and waits for the result. */
	protected GameScene playToResult() {
		GameScene race = startRace();
		dropOnPlayer(race, resources.carRegion9, "target");
		idle(4200 + 2100);
		return race;
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected HUDoptions hud() {
		return (HUDoptions) resources.camera.getHUD();
	}

	protected String hudScore() {
		return ((Text) get(hud(), "scoreText")).getText().toString();
	}

	/** A touch at camera coordinates, sent to the surface view in its own pixels. */
	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.SurfaceViewId);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected boolean pressBack() {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected SensorManager sensorManager() {
		return (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
	}

	protected void tilt(float x) {
		SensorManager manager = sensorManager();
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, 0, 9.8f }).build());
	}

	/** Puts a sprite of the region over the player and hands it to the race as its timers do. */
	@SuppressWarnings("unchecked")
	protected Sprite dropOnPlayer(GameScene race, ITextureRegion region, String tag) {
		Sprite player = get(race, "player");
		Sprite target = new Sprite(player.getX(), player.getY(), region, resources.vertexBufferObjectManager);
		target.setUserData(tag);
		race.attachChild(target);
		((List<Object>) get(race, "targetsToBeAdded")).add(target);
		return target;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
