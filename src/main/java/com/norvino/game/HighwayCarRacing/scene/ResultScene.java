/*
 * Shows the end-of-round screen: a background, score labels and values, and two buttons that lead
 * back into the game or to the menu. The numbers shown come from the last-score and high-score
 * preferences in GameOptions, not from the score passed to the constructor. Both buttons act only
 * on release: they pause the result music, play a click if sound is enabled, then ask SceneManager
 * to load the next scene. At the end of setup the result track starts if sound is on and it is not
 * already playing.
 */
package com.norvino.game.HighwayCarRacing.scene;

import android.util.DisplayMetrics;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ResultScene extends BaseScene {
    private Sprite menuSprite;
    private Sprite retrySprite;
    private Sprite lastScoreTextSprite;
    private Sprite bestScoreTextSprite;


    private ResultScene self;
    private final int lastScore;

    /**
     * Keeps the score handed in by the caller for the lifetime of the scene.
     */
    public ResultScene(int score) {
        this.lastScore = score;
    }

    @Override
    public void createScene() {
        self = this;
        createBackground();
    }

    @Override
    public void onBackKeyPressed() {
        // Both master volumes are set to 0 before the activity finishes, muting any sound still
        // playing while it closes.
        gameActivity.getSoundManager().setMasterVolume(0);
        gameActivity.getMusicManager().setMasterVolume(0);
        gameActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_FINISH;
    }

    @Override
    public void disposeScene() {
        // The detach is posted to the engine's update thread, while dispose runs directly on the
        // calling thread.
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                self.detachSelf();
            }
        });


        self.dispose();
    }


    private void createBackground() {
        // The base of 70 is scaled by the screen's density bucket. For example, medium gives 70 ×
        // 0.66 = 46.2, extra-extra-high gives 140, and any unlisted density gives 62.125.
        float posY = 70;
        if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
        {
            posY = posY*1.0f;
        }
        else if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        {
            posY = posY*0.66f;
        }
        else if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW)
        {
            posY = posY*0.50f;
        }
        else if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        {
            posY = posY*0.66f;
        }
        else if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
        {
            posY = posY*1.33f;
        }
        else if(gameActivity.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH)
        {
            posY = posY*2.0f;
        }
        else
            posY = posY*0.8875f;

        Sprite finishBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundResultSceneRegion, vertexBufferObjectManager);

        attachChild(finishBackgroundSprite);

        retrySprite = new Sprite(0,0, resourceManager.retryRegion, vertexBufferObjectManager)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only a release acts and returns true. Other actions return false and leave the
                // event unconsumed.
                if(pSceneTouchEvent.isActionUp())
                {
                    // Pausing first stops the result track from carrying on into the game scene.
                    if(resourceManager.resultMusic.isPlaying())
                        resourceManager.resultMusic.pause();
                    if(GameOptions.getInstance().getSoundPrefs())
                        resourceManager.menuClickSound.play();

                    SceneManager.getInstance().loadGameScene(engine);
                    return true;
                }
                else
                    return false;
            }
        };

        // Both buttons sit 120 above the bottom edge, retry 35 from the right edge and menu 35
        // from the left.
        retrySprite.setPosition(camera.getWidth() - retrySprite.getWidth() - 35, camera.getHeight() - 120);
        registerTouchArea(retrySprite);
        attachChild(retrySprite);

        menuSprite = new Sprite(0,0,resourceManager.menuRegion, vertexBufferObjectManager)
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp())
                {
                    if(resourceManager.resultMusic.isPlaying())
                        resourceManager.resultMusic.pause();
                    if(GameOptions.getInstance().getSoundPrefs())
                        resourceManager.menuClickSound.play();

                    SceneManager.getInstance().loadMenuScene(engine);
                    return true;
                }
                else
                    return false;
            }
        };

        menuSprite.setPosition(35, camera.getHeight() - 120);
        registerTouchArea(menuSprite);
        attachChild(menuSprite);

        // The nine-character placeholder sets how many characters each Text can hold, so later
        // setText calls fit scores of up to nine characters.
        Text score = new Text(0,0, resourceManager.font, "123456789", vertexBufferObjectManager);
        Text highScore = new Text(0,0, resourceManager.font, "123456789", vertexBufferObjectManager);

        score.setScale(1.5f);
        highScore.setScale(2f);

        // Concatenating with an empty string turns the int preference into its decimal text.
        score.setText("" + GameOptions.getInstance().getLastScorePrefs());
        highScore.setText("" + GameOptions.getInstance().getHighScorePrefs());

        // Centring happens after setText because the width follows the new text. The high score
        // sits lower, at y=580, under the last score at 430.
        score.setPosition(camera.getWidth() / 2 - score.getWidth() / 2, 430);
        highScore.setPosition(camera.getWidth() / 2 - highScore.getWidth() / 2, 580);


        attachChild(score);
        attachChild(highScore);

        lastScoreTextSprite = new Sprite(0, 0, resourceManager.lastScoreTextRegion, vertexBufferObjectManager);
        bestScoreTextSprite = new Sprite(0, 0, resourceManager.bestScoreTextRegion, vertexBufferObjectManager);


        // Each label is centred horizontally just above its number, at 393 for the last score and
        // 520 for the best.
        lastScoreTextSprite.setPosition((camera.getWidth() - lastScoreTextSprite.getWidth())/2f, 393);
        bestScoreTextSprite.setPosition((camera.getWidth() - bestScoreTextSprite.getWidth())/2f, 520);

        attachChild(lastScoreTextSprite);
        attachChild(bestScoreTextSprite);

        // The check avoids restarting music that is already playing, and it respects the sound
        // setting.
        if((!resourceManager.resultMusic.isPlaying()) && GameOptions.getInstance().getSoundPrefs())
            resourceManager.resultMusic.play();
    }

}
