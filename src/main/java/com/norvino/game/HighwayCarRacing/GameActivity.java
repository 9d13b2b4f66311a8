/*
 * Hosts an AndEngine game inside an Android layout that also holds a banner ad, and loads an
 * interstitial ad as the engine options are built. The engine calls the overrides in lifecycle
 * order: engine options (a fixed-portrait camera that follows an entity), then the engine, then
 * resources through ResourceManager, then a splash scene from SceneManager. Next it loads every
 * font, menu and game resource and, two seconds later, switches to the menu scene. The back key is
 * passed to the current scene. Two music tracks are paused with the activity and resumed with it
 * only if the pause stopped them.
 */
package com.norvino.game.HighwayCarRacing;

import android.graphics.Color;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HighwayCarRacing.manager.ResourceManager;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;
import com.norvino.game.RacingGame.R;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity {

	public static String TAG = "com.norvino.game.HighwayCarRacing";
	public boolean CONFIG_DEBUG = false;

	private BoundCamera camera;
	/**
	 * World size in game units; FillResolutionPolicy stretches this 480x800 area over the whole
	 * surface, whatever the screen's real pixel size.
	 */
	private float CAMERA_WIDTH = 480.0f;
	private float CAMERA_HEIGHT = 800.0f;
	public DisplayMetrics displayMetrics;
	public Vibrator vibrator;
	
	/**
	 * Set in onPause only when the matching track was actually playing, so onResume restarts
	 * exactly what the pause interrupted and leaves muted music silent.
	 */
	private boolean backgroundMusicShouldResumed = false;
	private boolean resultMusicShouldResumed = false;
	
	private InterstitialAd interstitial;
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		interstitial = new InterstitialAd(this);
		  // Insert the Ad Unit ID
		  interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		  // Request for Ads
		  AdRequest adRequest = new AdRequest.Builder()
		  .build();

		  // Load ads into Interstitial Ads
		  interstitial.loadAd(adRequest);

		  // Show the interstitial as soon as it has loaded
		  interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		      interstitial.show();
		    }
		  });

		this.displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(this.displayMetrics);

		// Overrides the chase logic to keep its own reference to the entity and to apply a fixed
		// offset when centring.
		this.camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT) {
			private IEntity mChaseEntity;
			
			@Override
			public void setChaseEntity(IEntity pChaseEntity){
				mChaseEntity = pChaseEntity;
			}
			
			@Override
			public void updateChaseEntity() {
				if(mChaseEntity != null) {
					final float[] centerCoordinates = mChaseEntity.getSceneCenterCoordinates();
					final float cx = centerCoordinates[0];
					final float cy = centerCoordinates[1];

					// keep the camera centred ahead of the chased entity
					final float cameraOffsetCenterX = cx + 0;
					// Example: an entity centred at (240, 1000) puts the camera centre at (240,
					// 770), so the 800-high view spans y 370 to 1170 and the entity sits 230 units
					// below the centre.
					final float cameraOffsetCenterY = cy + -230;
					
					this.setCenter(cameraOffsetCenterX, cameraOffsetCenterY);
				}
			}
		};

		// The first argument requests fullscreen; the camera created above becomes the engine's
		// camera.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
		// Turns on the engine's music and sound support, which the tracks and effects loaded
		// through ResourceManager depend on.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		
		// Must run before any scene is built, because BaseScene's constructor reads the engine,
		// camera, activity and buffer manager from ResourceManager.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());

		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		// The engine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)	throws Exception {
		// Passes the callback on, so SceneManager decides when the first scene is ready.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// Loads all remaining resources here, while the splash scene is already on screen.
		ResourceManager.getInstance().loadFontResources();
		ResourceManager.getInstance().loadMenuSceneResources();
		ResourceManager.getInstance().loadGameSceneResources();
		
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregisters itself first, so the menu scene is created once and not every two
				// seconds.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is handled only while the engine runs; the current scene decides what it means, and
		// the event is then consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK && this.mEngine.isRunning()){
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process after destruction, so static singletons such as ResourceManager,
		// SceneManager and GameOptions start fresh on the next launch.
		System.exit(0);
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		if(backgroundMusicShouldResumed){
			// The null checks cover a pause and resume that happen before the tracks are loaded.
			if(ResourceManager.getInstance().backgroundMusic != null){
				ResourceManager.getInstance().backgroundMusic.resume();
			}
			backgroundMusicShouldResumed = false;
		}
		if(resultMusicShouldResumed){
			if(ResourceManager.getInstance().resultMusic != null){
				ResourceManager.getInstance().resultMusic.resume();
			}
			resultMusicShouldResumed = false;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(ResourceManager.getInstance().backgroundMusic != null){
			if(ResourceManager.getInstance().backgroundMusic.isPlaying()){
				ResourceManager.getInstance().backgroundMusic.pause();
				backgroundMusicShouldResumed = true;
			}else{
				backgroundMusicShouldResumed = false;
			}
		}
		
		if(ResourceManager.getInstance().resultMusic != null){
			if(ResourceManager.getInstance().resultMusic.isPlaying()){
				ResourceManager.getInstance().resultMusic.pause();
				resultMusicShouldResumed = true;
			}else{
				resultMusicShouldResumed = false;
			}
		}

	}
	
	@Override
	protected void onSetContentView() {
		// The superclass sets the layout first; findViewById would find nothing without it.
		super.onSetContentView();

	    // The layout must contain a view with id adView of type AdView, or this assignment fails.
	    AdView adView = this.findViewById(R.id.adView);
	    // Transparent so the banner does not hide the game surface behind it.
	    adView.setBackgroundColor(Color.TRANSPARENT);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	      .build();
	
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	}
	
}
