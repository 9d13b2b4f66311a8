/*
 * Loads and unloads the textures, font and audio for the splash, menu, game and result scenes, and
 * exposes them as public fields that other code reads directly. One shared instance, created when
 * the class loads, is reached through getInstance. prepareManager must store the engine, activity,
 * camera and vertex buffer manager before any load method runs, because every loader reads
 * gameActivity or engine. Each loader sets the factory's static asset base path, creates regions
 * on one or more atlases, then packs and uploads them; the matching unload method unloads those
 * atlases and clears some of the fields.
 */
package com.norvino.game.HighwayCarRacing.manager;

import com.norvino.game.HighwayCarRacing.GameActivity;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager
{
	/**
	 * These four references are null until prepareManager assigns them, and no loader checks them
	 * first.
	 */
	public BoundCamera camera;
	public GameActivity gameActivity;
	public VertexBufferObjectManager vertexBufferObjectManager;
	public Engine engine;

	// ################ SPLASH SCENE ###############
	public ITextureRegion splashRegion;
	/**
	 * A plain, non-buildable atlas, so each region must be given a fixed pixel position when it is
	 * created.
	 */
	private BitmapTextureAtlas splashSceneTextureAtlas;

	/**
	 * The splash needs only this one image, and the image has to fit inside the 1024x1024 atlas
	 * because nothing packs or scales it.
	 */
	public void loadSplashSceneResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/"); // set base path for splash image
		// BILINEAR_PREMULTIPLYALPHA gives smooth scaling when the 1024x1024 texture is drawn
		// larger or smaller than its pixel size.
		splashSceneTextureAtlas = new BitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image goes at the atlas origin (0, 0); a second image here would need its own
		// coordinates so that it does not overlap this one.
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashSceneTextureAtlas, gameActivity, "splash.jpg", 0, 0);
		splashSceneTextureAtlas.load(); // load splash image into the memory
	}

	// #################### FONT ########################
	public Font font;
	/**
	 * Kept as a field so the backing texture stays reachable alongside the font it serves.
	 */
	public ITexture fontTexture;
	/**
	 * The glyph height that FontFactory renders the TTF at; text drawn with this font takes its
	 * size from this value.
	 */
	public static final float fontSize = 24;

	/**
	 * The asset base path for fonts is separate from the one for bitmap regions, so setting it
	 * here does not change where images are read from.
	 */
	public void loadFontResources() {
		FontFactory.setAssetBasePath("font/");
		// A 256x256 page that receives the rendered glyphs; a much larger fontSize could need a
		// larger texture.
		fontTexture = new BitmapTextureAtlas(gameActivity.getTextureManager(), 256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// -1 is opaque white as packed ARGB
		font = FontFactory.createFromAsset(gameActivity.getFontManager(), fontTexture, gameActivity.getAssets(), "luximb.ttf", fontSize, true, -1);
		// Without this call the font's texture is never uploaded, so text using the font would
		// have nothing to draw from.
		font.load();
	}

	// #################### MENU SCENE ############################
	private BuildableBitmapTextureAtlas menuSceneTextureAtlas;
	public ITextureRegion backgroundMenuSceneRegion;
	public ITextureRegion playMenuRegion;
	public ITextureRegion supermanRegion;
	/**
	 * Like vibrationRegion, this image is split by createTiledFromAsset into 2 columns and 1 row,
	 * giving two equal frames side by side; a 128x64 image, for example, yields two 64x64 tiles.
	 */
	public ITiledTextureRegion volumeRegion;
	public ITiledTextureRegion vibrationRegion;

	/**
	 * Loads only graphics; the menu click sound used elsewhere comes from loadGameSceneAudio.
	 */
	public void loadMenuSceneResources() {
		loadMenuSceneGraphics();
	}

	private void loadMenuSceneGraphics() {
		// A buildable atlas places nothing when createFromAsset is called; each region gets its
		// coordinates only when build runs.
		menuSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// loading background image
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		// The menu background reuses the splash image, so the base path points at the splash
		// folder here and is switched again before the button images.
		backgroundMenuSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "splash.jpg");
		// loading image for texture buttons
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu_scene/");
		playMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "play.png");
		
		supermanRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, gameActivity, "superman.png");
		
		volumeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuSceneTextureAtlas, gameActivity, "volume.png", 2, 1);
		vibrationRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuSceneTextureAtlas, gameActivity, "vibration.png", 2, 1);

		// loading background and button image from the ROM to RAM
		try {
			menuSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // separate image with padding of 1px;
			// Reached only if build succeeded, so a packing failure leaves this atlas unloaded.
			menuSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception) {
			// Packing fails when the five images plus their padding do not fit in 1024x1024; the
			// error is logged and execution continues with regions that were never placed.
			Debug.e(exception);
		}
	}

	// #################### GAME SCENE ###############################
	private BuildableBitmapTextureAtlas gameSceneAtlas1, gameSceneAtlas2, gameSceneAtlas3, gameSceneAtlas4, gameSceneAtlas5, gameSceneAtlas6;
	public ITextureRegion backgroundGameSceneRegion;
	public ITextureRegion fieldLeftRegion;
	public ITextureRegion fieldRightRegion;
	public ITextureRegion dividerLeftRegion;
	public ITextureRegion dividerRightRegion;
	public ITextureRegion edgeLeftRegion;
	public ITextureRegion edgeRightRegion;
	public ITextureRegion dividerRegion;
	public ITextureRegion roadBarRegion;
	public ITextureRegion tree1Region;
	public ITextureRegion tree2Region;
	public ITextureRegion treeRegion;
	public ITextureRegion menuRegion;
	public ITextureRegion lifeSpriteRegion;
	/**
	 * Split by createTiledFromAsset into 1 column and 2 rows, so its two frames are stacked
	 * vertically rather than side by side.
	 */
	public ITiledTextureRegion hudPauseTiledRegion;
	public ITextureRegion highscoreRegion;
	public ITextureRegion scoreRegion;
	public ITextureRegion carRegion1;
	public ITextureRegion carRegion2;
	public ITextureRegion carRegion3;
	public ITextureRegion carRegion4;
	public ITextureRegion carRegion5;
	public ITextureRegion carRegion6;
	public ITextureRegion carRegion7;
	public ITextureRegion carRegion8;
	public ITextureRegion carRegion9;
	public ITextureRegion carRegion10;
	public ITextureRegion carRegion11;
	public ITextureRegion carRegion12;
	public ITextureRegion carRegion13;
	public ITextureRegion bonusRegion1;
	public ITextureRegion bonusRegion2;
	public ITextureRegion bonusRegion3;
	public ITextureRegion bonusRegion4;
	public ITextureRegion obstacleRegion1;
	public ITextureRegion obstacleRegion2;
	public ITextureRegion obstacleRegion3;
	public ITextureRegion passengerRegion;
	public ITextureRegion houseRegion;
	public ITextureRegion billBoardRegion;
	public ITextureRegion bonusPointRegion;
	public ITextureRegion greetingRegion;
	/**
	 * Split by createTiledFromAsset into a 2x2 grid, so four frames; a 256x256 image would give
	 * four 128x128 tiles.
	 */
	public ITiledTextureRegion animatedPlayerRegion;
	public ITextureRegion playerShadowRegion;
	public ITextureRegion swipeRegion;
	public ITextureRegion jumpSpriteRegion;
	public ITextureRegion countdownBackgroundRegion;
	public ITiledTextureRegion countdownTiledRegion;
	public ITiledTextureRegion swipeAnimRegion;
	public ITextureRegion continueButtonRegion;
	public ITextureRegion menuButtonRegion;
	public ITextureRegion shadowCarRegion;
	public ITextureRegion shadowBusRegion;
	public ITextureRegion shadowMicroRegion;
	public ITextureRegion shadowObstacleRoundRegion;
	public ITextureRegion shadowObstacleBarRegion;
	public ITextureRegion shadowDownCarRegion;
	public ITextureRegion shadowDownMicroRegion;
	public ITextureRegion shadowDownPlayerRegion;
	public ITextureRegion shadowDownBusRegion;
	public ITextureRegion object1Region;
	public ITextureRegion fireRegion;
	public ITextureRegion reflection1Region;
	public ITextureRegion arrow3Region;
	public ITextureRegion gameFinishedTextRegion;
	
	/**
	 * Every audio field here stays null until loadGameSceneAudio creates it; a failure partway
	 * through leaves the later fields null.
	 */
	public Sound countdownSound;
	public Sound jumpSound;
	public Sound coinPickSound;
	public Music backgroundMusic;
	public Sound hornSound;
	public Sound menuClickSound;
	public Music resultMusic;
	public Sound crashSound;
	

	/**
	 * Graphics load before audio; the audio step also needs engine to have been set by
	 * prepareManager.
	 */
	public void loadGameSceneResources() {
		loadGameSceneGraphics();
		loadGameSceneAudio();
	}

	private void loadGameSceneGraphics() {
		// set base path for game image
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/level1/");
		// initiate texture for background
		gameSceneAtlas1 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Six separate 1024x1024 pages, because each image has to fit on the page it is assigned
		// to and no single page could hold them all.
		gameSceneAtlas2 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas3 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas4 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas5 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas6 = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// load a specific image into the respected Texture
		backgroundGameSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, gameActivity, "road.jpg");
		// Matching left and right pieces share a page: field pieces on atlas 2, dividers on atlas
		// 3 and edges on atlas 4, while atlas 1 holds only road.jpg.
		fieldLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "field_left.png");
		fieldRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, gameActivity, "field_right.png");
		dividerLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "divider_left.png");
		dividerRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "divider_right.png");
		edgeLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas4, gameActivity, "edge_left.png");
		edgeRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas4, gameActivity, "edge_right.png");
		tree1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "tree1.png");
		// Android asset names are case-sensitive, so the upper-case extension has to match the
		// file name exactly.
		animatedPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas3, gameActivity, "animated_player.PNG", 2, 2);
		lifeSpriteRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "life_sprite.png");
		hudPauseTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas3, gameActivity, "pause.png", 1, 2);
		highscoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "highscore.png");
		scoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "score.png");
		carRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "car1.png");
		carRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "car2.png");
		carRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "car3.png");
		carRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "car4.png");
		carRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, gameActivity, "car5.png");
		// Cars 1 to 5 sit on atlas 3 and cars 6 to 13 on atlas 5; moving an image to another page
		// only means changing the atlas argument.
		carRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car6.png");
		carRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car7.png");
		carRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car8.png");
		carRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car9.png");
		carRegion10 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car10.png");
		carRegion11 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car11.png");
		carRegion12 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car12.png");
		carRegion13 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "car13.png");
		bonusRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bonus1.png");
		bonusRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bonus2.png");
		bonusRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bonus3.png");
		bonusRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bonus4.png");
		obstacleRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "obstacle1.png");
		obstacleRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "obstacle2.png");
		passengerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "passenger.png");
		houseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "house.png");
		billBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bill_board.png");
		playerShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "player_shadow.png");
		jumpSpriteRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "jump_icon.png");
		countdownBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "countdown_background.jpg");
		// Split by createTiledFromAsset into a 2x2 grid, giving four equal frames on atlas 6.
		countdownTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas6, gameActivity, "countdown.png", 2, 2);

		continueButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "continue_button.png");
		menuButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "menu_button.png");
		bonusPointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "bonus_point.png");

		object1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "object1.png");
		shadowCarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "shadow_car.png");
		shadowBusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "shadow_bus.png");
		// The shadow images are spread over atlases 5 and 6, so adding a shadow image needs room
		// on whichever page it is assigned to.
		shadowMicroRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "shadow_micro.png");
		shadowObstacleBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, gameActivity, "shadow_obstacleBar.png");
		shadowDownPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "shadow_player_down.png");
		shadowDownCarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "shadow_down_car.png");
		shadowDownBusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "shadow_down_bus.png");
		shadowDownMicroRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "shadow_down_micro.png");
		fireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "fire.png");
		reflection1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "reflection1.png");
		arrow3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "arrow3.png");
		gameFinishedTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, gameActivity, "game_finished_text.png");
		
		// All six builds run before any load, so an exception from any build skips the remaining
		// builds and every load, and none of the six pages is uploaded.
		try {
			// no border spacing, no spacing between images, 1px padding around each image
			gameSceneAtlas1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas5.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas6.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			gameSceneAtlas1.load();
			gameSceneAtlas2.load();
			gameSceneAtlas3.load();
			gameSceneAtlas4.load();
			gameSceneAtlas5.load();
			gameSceneAtlas6.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception) {
			// Unlike the menu and result loaders, which log through Debug.e, this failure is only
			// printed as a stack trace.
			exception.printStackTrace();
		}
	}

	/**
	 * Music and sounds are created in two separate try blocks, so a failure in the music block
	 * does not stop the sounds from loading.
	 */
	private void loadGameSceneAudio() {

		// SoundFactory and MusicFactory each keep their own base path, and both must be set before
		// any create call in this method.
		SoundFactory.setAssetBasePath("mfx/game/sound/");
		MusicFactory.setAssetBasePath("mfx/game/music/");

		// An IllegalStateException or IOException from any call here skips the rest of this block,
		// leaving resultMusic null if backgroundMusic fails.
		try {
			// Music created through the engine's MusicManager is registered with it, which is why
			// the unload method removes it from that manager again.
			backgroundMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "car_sound1.ogg");
			// Volumes use AndEngine's 0 to 1 scale; 0.6 is 60% of full level, and resultMusic is
			// set a little louder at 0.8.
			backgroundMusic.setVolume(0.6f);
			
			resultMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "result_music.ogg");
			resultMusic.setVolume(0.8f);
			
			// Both tracks loop, so each keeps playing until stop is called, as the unload method
			// does.
			backgroundMusic.setLooping(true);
			resultMusic.setLooping(true);
		} catch (final IllegalStateException e1) {
			e1.printStackTrace();
		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		try {
			// Each sound is created through the engine's SoundManager and later removed from it
			// during the unload.
			countdownSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "countdown.ogg");
			countdownSound.setVolume(1f);

			hornSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "horn1.wav");
			hornSound.setVolume(0.4f);

			coinPickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "coin_pick1.wav");
			// At 0.12 this is the quietest of the sounds, set well below the horn and crash at
			// 0.4.
			coinPickSound.setVolume(0.12f);

			menuClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "menu_click.wav");
			menuClickSound.setVolume(0.20f);
			
			crashSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "crash.wav");
			crashSound.setVolume(0.4f);
			
			jumpSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "jump.wav");
			jumpSound.setVolume(0.6f);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// ################# RESULT SCENE #############################
	private BuildableBitmapTextureAtlas resultSceneTextureAtlas;
	/**
	 * These regions and menuRegion are null until loadResultSceneResources runs.
	 */
	public ITextureRegion backgroundResultSceneRegion;
	public ITextureRegion retryRegion;
	public ITextureRegion lastScoreTextRegion;
	public ITextureRegion bestScoreTextRegion;

	/**
	 * Follows the same pattern as the menu loader: set the base path, create regions on one
	 * buildable page, then pack and upload.
	 */
	public void loadResultSceneResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/result_scene/");
		// initiate texture for background
		resultSceneTextureAtlas = new BuildableBitmapTextureAtlas(gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// load a specific image into the respected Texture
		backgroundResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "back.jpg");
		retryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "retry_button.png");
		// menuRegion is declared with the game scene fields, but this loader is the only method
		// that assigns it.
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "menu_button.png");
		lastScoreTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "last_score_text.png");
		bestScoreTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "best_score_text.png");

		try {
			// no border spacing, no spacing between images, 1px padding around each image
			resultSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Reached only after a successful build; on failure the page is never uploaded and the
			// error is logged below.
			resultSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception) {
			Debug.e(exception);
		}
	}

	// ###########################################################

	public void unloadSplashSceneResources() {
		// This needs loadSplashSceneResources to have run, otherwise the atlas field is still null
		// and this call throws a NullPointerException.
		splashSceneTextureAtlas.unload();
		splashRegion = null;
	}

	public void unloadMenuSceneResources() {
		// Unloading the page frees its texture for every region on it, including the volume,
		// vibration and superman regions that stay assigned.
		menuSceneTextureAtlas.unload();
		backgroundMenuSceneRegion = null;
		playMenuRegion = null;
	}

	/**
	 * Every audio field is dereferenced without a null check, so this must follow a
	 * loadGameSceneResources call that created all eight audio objects.
	 */
	public void unloadGameSceneResources() {
		// Unloading the six atlases invalidates every region packed on them, including ones whose
		// fields are not cleared below, such as fieldLeftRegion and tree1Region.
		gameSceneAtlas1.unload();
		gameSceneAtlas2.unload();
		gameSceneAtlas3.unload();
		gameSceneAtlas4.unload();
		gameSceneAtlas5.unload();
		gameSceneAtlas6.unload();
		backgroundGameSceneRegion = null;
		carRegion1 = null;
		carRegion2 = null;
		carRegion3 = null;
		carRegion4 = null;
		carRegion5 = null;
		carRegion6 = null;
		swipeRegion = null;
		greetingRegion = null;

		// stop audios
		backgroundMusic.stop();
		// Each track is stopped before it is released, so nothing is still playing when its
		// resources are freed.
		resultMusic.stop();
		countdownSound.stop();
		hornSound.stop();
		coinPickSound.stop();
		menuClickSound.stop();
		crashSound.stop();
		jumpSound.stop();
		
		// release audios
		backgroundMusic.release();
		// After release an audio object cannot be played again; a later game scene has to call
		// loadGameSceneAudio to create new ones.
		resultMusic.release();
		countdownSound.release();
		hornSound.release();
		coinPickSound.release();
		menuClickSound.release();
		crashSound.release();
		jumpSound.release();

		// remove audios own by engine
		engine.getMusicManager().remove(backgroundMusic);
		// Removing the released objects from the engine's managers keeps the engine from holding
		// references to audio that can no longer be used.
		engine.getMusicManager().remove(resultMusic);

		engine.getSoundManager().remove(countdownSound);
		engine.getSoundManager().remove(jumpSound);
		engine.getSoundManager().remove(coinPickSound);
		engine.getSoundManager().remove(hornSound);
		engine.getSoundManager().remove(crashSound);
		engine.getSoundManager().remove(menuClickSound);
		
		// Clearing the fields makes any later use fail at once, and leaves loadGameSceneAudio to
		// assign fresh objects.
		backgroundMusic = null;
		resultMusic = null;
		countdownSound = null;
		hornSound = null;
		coinPickSound = null;
		menuClickSound = null;
		crashSound = null;
		jumpSound = null;
	}

	public void unloadResultSceneResources() {
		// As with the other unloads, this throws a NullPointerException if
		// loadResultSceneResources has not run first.
		resultSceneTextureAtlas.unload();
		backgroundResultSceneRegion = null;
		retryRegion = null;
	}

	/**
	 * Must run before any load method, since every loader reads the fields set here; it also
	 * passes the activity to GameOptions so that its data is set up at the same time.
	 */
	public static void prepareManager(Engine engine, GameActivity gameActivity, BoundCamera camera, VertexBufferObjectManager vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().gameActivity = gameActivity;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
		GameOptions.getInstance().initGameData(gameActivity);
	}

	/**
	 * Created when the class initialises, so getInstance never returns null, but the instance's
	 * fields stay empty until prepareManager fills them.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

}
