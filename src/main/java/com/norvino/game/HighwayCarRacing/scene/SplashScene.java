package com.norvino.game.HighwayCarRacing.scene;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {
    private Sprite splashSprite;

    @Override
    public void createScene() {
        // The splash image is as large as the camera, so it covers the whole screen from 0,0.
        splashSprite = new Sprite(0, 0, resourceManager.splashRegion, vertexBufferObjectManager);
        attachChild(splashSprite);
    }

    @Override
    public void onBackKeyPressed() {
        // Back is ignored while the resources load behind the splash.
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        splashSprite.detachSelf();
        splashSprite.dispose();
        this.detachSelf();
        this.dispose();
    }
}
