/*
 * Builds the main menu: a background, a character sprite that flies in along a curve, a play
 * button that arrives after that flight, and sound and vibration toggles that slide in from the
 * left. createScene calls createBackground before createMenuScene, so the background is the first
 * child and is drawn beneath everything else. The toggles take their starting state from
 * GameOptions and write each change back to it. The play button hands control to SceneManager to
 * load the game scene.
 */
package com.norvino.game.HighwayCarRacing.scene;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene
{
    /**
     * Holds this scene so anonymous classes, where this means the inner object, can still reach
     * it.
     */
    private MainMenuScene self;

    private Sprite menuBackgroundSprite;
    private Sprite supermanSprite;
    private Sprite playButtonSprite;
    private AnimatedSprite volumeAnimatedSprite;
    private AnimatedSprite vibrationAnimatedSprite;

    private MenuScene menuChildScene;
    private IMenuItem playMenuItem;
    private IMenuItem settingsMenuItem;
    private IMenuItem highscoreMenuItem;
    private IMenuItem helpMenuItem;
    private IMenuItem aboutMenuItem;

    private final int MENU_PLAY = 0;
    private final int MENU_SETTINGS = 1;
    private final int MENU_HIGHSCORE = 2;
    private final int MENU_HELP = 3;
    private final int MENU_ABOUT = 4;

    private Sprite menuTextSprite;


    @Override
    public void createScene()
    {
        self = this;
        createBackground();
        createMenuScene();
    }

    @Override
    public void onBackKeyPressed()
    {
        // Pressing back on the menu closes the whole activity rather than moving to another scene.
        gameActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene()
    {
        // detachSelf is posted to the engine's update thread, so the scene leaves the graph there
        // instead of on the calling thread.
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                self.detachSelf();
            }
        });


        self.dispose();
    }

    private void createBackground()
    {
        menuBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundMenuSceneRegion, vertexBufferObjectManager);
        attachChild(menuBackgroundSprite);
    }

    private void createMenuScene()
    {
        supermanSprite = new Sprite(0, 0, resourceManager.supermanRegion, vertexBufferObjectManager);
        playButtonSprite = new Sprite(0, 0, resourceManager.playMenuRegion, vertexBufferObjectManager)
        {
            // Unlike the toggles, it does not check the touch action, so the first event it
            // receives loads the game scene.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                SceneManager.getInstance().loadGameScene(engine);
                return true;
            }
        };
        volumeAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.volumeRegion, vertexBufferObjectManager)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Tile 0 shows the option as on and tile 1 as off, and only a release flips it.
                // For example, a release on tile 0 shows tile 1 and stores sound as off. Every
                // touch action returns true, so down and move events are consumed too.
                if((pSceneTouchEvent.isActionUp()) && (volumeAnimatedSprite.getCurrentTileIndex() == 0))
                {
                    volumeAnimatedSprite.setCurrentTileIndex(1);
                    GameOptions.getInstance().setSoundPrefs(false);
                }
                else if(pSceneTouchEvent.isActionUp())
                {
                    volumeAnimatedSprite.setCurrentTileIndex(0);
                    GameOptions.getInstance().setSoundPrefs(true);
                }

                return true;
            }
        };
        // Same on/off tile scheme as the sound toggle, stored through the vibration preference.
        vibrationAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.vibrationRegion, vertexBufferObjectManager)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if((pSceneTouchEvent.isActionUp()) && (vibrationAnimatedSprite.getCurrentTileIndex() == 0))
                {
                    vibrationAnimatedSprite.setCurrentTileIndex(1);
                    GameOptions.getInstance().setVibrationPrefs(false);
                }
                else if(pSceneTouchEvent.isActionUp())
                {
                    vibrationAnimatedSprite.setCurrentTileIndex(0);
                    GameOptions.getInstance().setVibrationPrefs(true);
                }

                return true;
            }
        };

        // Each sprite starts off screen. The character sits just left of x=0 at a tenth of its
        // size, the play button below the bottom edge, and the toggles left of x=0 at rows 510 and
        // 600. The +40 shifts the play button right of true centre.
        supermanSprite.setPosition(-supermanSprite.getWidth(), 0);
        supermanSprite.setScale(0.1f);
        playButtonSprite.setPosition(camera.getWidth()/2 - playButtonSprite.getWidth()/2 + 40, camera.getHeight() + playButtonSprite.getHeight());
        volumeAnimatedSprite.setPosition(-volumeAnimatedSprite.getWidth(), 510);
        vibrationAnimatedSprite.setPosition(-vibrationAnimatedSprite.getWidth(), 600);

        // The tile is chosen from the saved preference, so each toggle matches its setting before
        // any touch.
        if(GameOptions.getInstance().getSoundPrefs())
            volumeAnimatedSprite.setCurrentTileIndex(0);
        else
            volumeAnimatedSprite.setCurrentTileIndex(1);

        if(GameOptions.getInstance().getVibrationPrefs())
            vibrationAnimatedSprite.setCurrentTileIndex(0);
        else
            vibrationAnimatedSprite.setCurrentTileIndex(1);

        // The toggles become touchable at once, so they respond while still sliding in.
        registerTouchArea(volumeAnimatedSprite);
        registerTouchArea(vibrationAnimatedSprite);

        // Over 2 seconds each toggle moves from its off-screen x to x=10, keeping its y.
        volumeAnimatedSprite.registerEntityModifier(new MoveXModifier(2f, volumeAnimatedSprite.getX(), 10));
        vibrationAnimatedSprite.registerEntityModifier(new MoveXModifier(2f, vibrationAnimatedSprite.getX(), 10));


        // Once the intro animation ends, slide the play button in and only then make it touchable
        supermanSprite.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            // The character's flight runs in parallel over 2 seconds: a scale from 0.1 to 1 and a
            // quadratic Bézier move from its start, through control point (500, -200), to (250,
            // 100). This fires when both end.
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                // The button rises from below the screen to y=600 in 1 second while growing from
                // half to full size in 0.8 seconds. The parallel modifier finishes when the longer
                // 1 second move ends.
                playButtonSprite.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        registerTouchArea(playButtonSprite);
                    }
                }, new MoveYModifier(1,playButtonSprite.getY(),600),
                        new ScaleModifier(0.8f,0.5f,1)));
            }
        }, new ScaleModifier(2,0.1f,1),
                new QuadraticBezierCurveMoveModifier(2, supermanSprite.getX(), supermanSprite.getY(), 500, -200, 250, 100)));

        // Children draw in attach order, so the character is drawn over the play button and the
        // toggles over both.
        attachChild(playButtonSprite);
        attachChild(supermanSprite);
        attachChild(volumeAnimatedSprite);
        attachChild(vibrationAnimatedSprite);
    }
}
