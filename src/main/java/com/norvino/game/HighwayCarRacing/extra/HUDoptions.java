/*
 * In-race HUD showing score, high score, three life icons and a pulsing pause button.
 * startCountdown overlays a timed countdown; only after it finishes does the pause button act and
 * background music start. Pausing stops the effects and opens a MenuScene whose continue and menu
 * items come back through onMenuItemClicked. Sprites are removed by queuing detachSelf on the
 * update thread and disposing them. handleGameFinished disables pausing, and disposeHUDoptions
 * tears everything down.
 */
package com.norvino.game.HighwayCarRacing.extra;

import com.norvino.game.HighwayCarRacing.manager.ResourceManager;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HUDoptions extends HUD implements MenuScene.IOnMenuItemClickListener
{
	private Text scoreText;
	/**
	 * Only supplies the initial "0"; setScore writes the text directly and leaves this field
	 * unchanged.
	 */
	private int score = 0;
	private Sprite scoreSprite, highscoreSprite, speedmeterSprite, lifeSprite1, lifeSprite2, lifeSprite3, jumpSprite1, jumpSprite2, jumpSprite3; 
	private ResourceManager resourceManager = ResourceManager.getInstance();
	/**
	 * Lets the anonymous listeners below reach the HUD, since this inside them means the inner
	 * object.
	 */
	private HUDoptions self = this;
	private AnimatedSprite pauseSprite;
	private Text highScoreText;
	private Sprite countdownBackground;
	private AnimatedSprite countdownSprite;
	
	/**
	 * Starts false and is reset by startCountdown, so pause taps do nothing until the countdown
	 * animation ends.
	 */
	public boolean countDownFinished;
	/**
	 * True while the pause menu is open; cleared by continue and by returning to the menu.
	 */
	public boolean paused;
	
	private VertexBufferObjectManager vbom;
	public HUDoptions(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager vertexBufferObjectManager){
		this.vbom = vertexBufferObjectManager;
		
		this.attachHighScore();
		this.attachScore();
		this.attachLife();
		this.attachPauseSprite();
		this.paused = false;
	}
	
	private void attachHighScore(){
		this.highscoreSprite = new Sprite(0, 0, this.resourceManager.highscoreRegion, this.vbom);
		// Right-aligned with a 5-unit margin; for example, a 100-wide label on a 480-wide camera
		// lands at x 375.
		this.highscoreSprite.setPosition(this.resourceManager.camera.getWidth() - 5f - this.highscoreSprite.getWidth(), 5f);
		
		// The nine-character initial text sizes the Text, so displayed values can use at most nine
		// characters.
		highScoreText = new Text(0, 0, this.resourceManager.font, "123456789", vbom);
		long highScore = GameOptions.getInstance().getHighScorePrefs();
		highScoreText.setText(highScore + "");
		// Right-aligned 7 units from the edge, 1 unit below the high-score label.
		this.highScoreText.setPosition(this.resourceManager.camera.getWidth() - highScoreText.getWidth() - 7f, this.highscoreSprite.getY() + this.highscoreSprite.getHeight() + 1f);
		
		this.attachChild(this.highscoreSprite);
		this.attachChild(this.highScoreText);
	}
	
	private void attachScore(){
		this.scoreSprite = new Sprite(0, 0, this.resourceManager.scoreRegion, this.vbom);
		this.scoreSprite.setPosition(5f, 5f);
		
		scoreText = new Text(0, 0, this.resourceManager.font, "123456789", vbom);
		scoreText.setText(score + "");
		this.scoreText.setPosition(this.scoreSprite.getX(), this.scoreSprite.getY() + this.scoreSprite.getHeight() + 1f);
		
		this.attachChild(this.scoreSprite);
		this.attachChild(this.scoreText);
	}
	
	private void attachLife(){
		// Each icon gets its own copy of the region, so the three sprites do not share one.
		this.lifeSprite1 = new Sprite(0, 0, this.resourceManager.lifeSpriteRegion.deepCopy(), this.vbom);
		this.lifeSprite2 = new Sprite(0, 0, this.resourceManager.lifeSpriteRegion.deepCopy(), this.vbom);
		this.lifeSprite3 = new Sprite(0, 0, this.resourceManager.lifeSpriteRegion.deepCopy(), this.vbom);
		
		// Stacks the icons in a right-hand column; for example, 40x40 icons on a 480-wide camera
		// sit at x 430 and y 100, 150, 200.
		float pX = this.resourceManager.camera.getWidth() - this.lifeSprite1.getWidth() - 10f;
		this.lifeSprite1.setPosition(pX, 100f);
		this.lifeSprite2.setPosition(pX, this.lifeSprite1.getY() + this.lifeSprite1.getHeight() + 10f);
		this.lifeSprite3.setPosition(pX, this.lifeSprite2.getY() + this.lifeSprite2.getHeight() + 10f);
		
		this.attachChild(this.lifeSprite1);
		this.attachChild(this.lifeSprite2);
		this.attachChild(this.lifeSprite3);
	}
	
	private void attachPauseSprite(){
		this.pauseSprite = new AnimatedSprite(0, 0, this.resourceManager.hudPauseTiledRegion, this.vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// Acts only on release, and returns true in every case, so a touch is consumed
				// even during the countdown.
				if(pSceneTouchEvent.isActionUp()){
					if(countDownFinished){
						this.setVisible(false);
						if(ResourceManager.getInstance().backgroundMusic.isPlaying()){
							ResourceManager.getInstance().backgroundMusic.pause();
						}
						// Stops all four effects, so none keep playing under the pause menu.
						ResourceManager.getInstance().hornSound.stop();
						ResourceManager.getInstance().crashSound.stop();
						ResourceManager.getInstance().jumpSound.stop();
						ResourceManager.getInstance().coinPickSound.stop();
						
						if(GameOptions.getInstance().getSoundPrefs()){
							ResourceManager.getInstance().menuClickSound.play();
						}
						
						// Draws the HUD under the menu (modal draw false) but blocks its updates
						// and touches; a new MenuScene is built on each pause.
						self.setChildScene(pauseScene(), false, true, true);
						paused = true;
					}
				}
				return true;
			}
		};
		this.pauseSprite.setPosition(this.resourceManager.camera.getWidth() / 2 - this.pauseSprite.getWidth() / 2, 5f);
		// Two frames looping at 3000 and 50 ms give a short blink about every three seconds.
		this.pauseSprite.animate(new long[]{3000, 50});
		this.registerTouchArea(this.pauseSprite);
		this.attachChild(this.pauseSprite);
	}
	
	private void attachJumpSprite(){
		this.jumpSprite1 = new Sprite(0, 0, this.resourceManager.jumpSpriteRegion.deepCopy(), this.vbom);
		this.jumpSprite2 = new Sprite(0, 0, this.resourceManager.jumpSpriteRegion.deepCopy(), this.vbom);
		this.jumpSprite3 = new Sprite(0, 0, this.resourceManager.jumpSpriteRegion.deepCopy(), this.vbom);
		
		this.jumpSprite1.setPosition(10, 100f);
		this.jumpSprite2.setPosition(10, this.lifeSprite1.getY() + this.lifeSprite1.getHeight() + 10f);
		this.jumpSprite3.setPosition(10, this.lifeSprite2.getY() + this.lifeSprite2.getHeight() + 10f);
		
		this.attachChild(this.jumpSprite1);
		this.attachChild(this.jumpSprite2);
		this.attachChild(this.jumpSprite3);
	}
	
	public void startCountdown(){
		this.countDownFinished = false;
		this.countdownBackground = new Sprite(0, 0, this.resourceManager.countdownBackgroundRegion, vbom);
		this.countdownBackground.setPosition(0, 0);
		
		this.countdownSprite = new AnimatedSprite(0, 0, this.resourceManager.countdownTiledRegion, vbom);
		this.countdownSprite.setPosition(resourceManager.camera.getWidth() / 2 - this.countdownSprite.getWidth() / 2, resourceManager.camera.getHeight() / 2 - this.countdownSprite.getHeight() / 2);
		// Four frames lasting 1000, 1000, 1000 and 500 ms play once, 3.5 s in all; the countdown
		// sound plays on changes to frames 1 to 3, not on frame 0.
		this.countdownSprite.animate(new long[]{1000, 1000, 1000, 500}, false, new AnimatedSprite.IAnimationListener(){
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				if(GameOptions.getInstance().getSoundPrefs()){
					if(countdownSprite.getCurrentTileIndex() != 0){
						ResourceManager.getInstance().countdownSound.play();
					}
				}
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				countDownFinished = true;
				finishCountdown();
				// Starts music only if it is not already playing and sound is enabled.
				if(!ResourceManager.getInstance().backgroundMusic.isPlaying() && GameOptions.getInstance().getSoundPrefs()){
					ResourceManager.getInstance().backgroundMusic.play();
				}
			}
		});
		this.attachChild(this.countdownBackground);
		this.attachChild(this.countdownSprite);
	}
	
	private void finishCountdown(){
			// Detachment is queued onto the update thread so the entity tree is not changed while
			// the engine walks it.
			this.resourceManager.gameActivity.runOnUpdateThread(new Runnable(){
			@Override
			public void run(){
				self.countdownBackground.detachSelf();
				self.countdownSprite.detachSelf();
			}
		});
		this.countdownBackground.dispose();
		this.countdownSprite.dispose();
	}
	
	public void detachLifeSprite(int spriteNum){
		// Accepts 1 to 3; any other number removes nothing.
		switch(spriteNum){
			case 1:
				this.detachSprite(this.lifeSprite1);
				break;
				
			case 2: 
				this.detachSprite(this.lifeSprite2);
				break;
			case 3:
				this.detachSprite(this.lifeSprite3);
				break;
		}
	}
	
	/**
	 * Same 1-to-3 mapping as detachLifeSprite, for the jump icons.
	 */
	public void detachJumpSprite(int spriteNum){
		switch(spriteNum){
			case 1:
				this.detachSprite(this.jumpSprite1);
				break;
				
			case 2: 
				this.detachSprite(this.jumpSprite2);
				break;
			case 3:
				this.detachSprite(this.jumpSprite3);
				break;
		}
	}
	
	private void detachSprite(final Sprite sprite){
		resourceManager.gameActivity.runOnUpdateThread(new Runnable(){
			@Override
			public void run(){
				sprite.detachSelf();
			}
		});
		sprite.dispose();
	}
	
	public void setScore(int score){
		// Written as a decimal string, so the nine-character limit set in attachScore applies.
		this.scoreText.setText(score + "");
	}
	
	public void setLife(int life){
		
	}
	
	/**
	 * Releases the HUD's own sprites and texts, the pause menu and the touch area, so nothing of a
	 * finished race stays on the camera.
	 */
	public void disposeHUDoptions(){
		// Closes the pause menu and drops the touch area before detaching, so no input can reach
		// the HUD during teardown.
		this.clearChildScene();
		this.clearTouchAreas();
		this.detachChildren();
		this.scoreSprite.dispose();
		this.scoreText.dispose();
		this.highscoreSprite.dispose();
		this.highScoreText.dispose();
		this.pauseSprite.dispose();
		this.dispose();
	}
	
	private MenuScene pauseScene()
	{
		final MenuScene pauseGame = new MenuScene(resourceManager.camera);
		
		SpriteBackground background = new SpriteBackground(0, 0, 0, new Sprite(0, 0, this.resourceManager.countdownBackgroundRegion, vbom));
	    pauseGame.setBackground(background);
	
	    // IDs 1 and 2 are the cases handled in onMenuItemClicked.
	    final SpriteMenuItem btnContinue = new SpriteMenuItem(1,resourceManager.continueButtonRegion,vbom);
	    final SpriteMenuItem btnMenu = new SpriteMenuItem(2,resourceManager.menuButtonRegion,vbom);

	    // Continue is centred on the camera, and menu sits 5 units below it.
	    btnContinue.setPosition(resourceManager.camera.getWidth() / 2 - btnContinue.getWidth() / 2, resourceManager.camera.getHeight() / 2 - btnContinue.getHeight() / 2);
	    btnMenu.setPosition(resourceManager.camera.getWidth() / 2 - btnMenu.getWidth() / 2, btnContinue.getY() + btnContinue.getHeight() + 5);
	    
	           
	    pauseGame.setBackgroundEnabled(false);
	
	    pauseGame.addMenuItem(btnContinue);
	    pauseGame.addMenuItem(btnMenu);

	    pauseGame.setOnMenuItemClickListener(this);
	
	    return pauseGame;
	}
	
	public void handleGameFinished(){
		// Stops the blink and removes the touch area, so the pause menu cannot open once the race
		// is over.
		this.pauseSprite.stopAnimation();
		this.unregisterTouchArea(this.pauseSprite);
	}

	@Override
	public boolean onMenuItemClicked (MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
	{
	    switch(pMenuItem.getID())
	    {
	        case 1:
	        	if(GameOptions.getInstance().getSoundPrefs()){
					ResourceManager.getInstance().menuClickSound.play();
				}
	        	// Resumes only if the pause menu is still attached, so a repeated click does
	        	// nothing.
	        	if (self.hasChildScene()) {
		    	    self.clearChildScene();
		    	    this.pauseSprite.setVisible(true);
		    	    this.paused = false;
		    	    if(GameOptions.getInstance().getSoundPrefs()){
						ResourceManager.getInstance().backgroundMusic.resume();
					}
		    	}
	            return true;
	        case 2:
	        	if(GameOptions.getInstance().getSoundPrefs()){
					resourceManager.menuClickSound.play();
				}
		        	// Recentres on half the camera size, for example (240, 400) on 480x800, which
		        	// drops the chase offset before the menu scene loads.
		        	resourceManager.camera.setCenter(resourceManager.camera.getWidth()/2, resourceManager.camera.getHeight()/2);
		        	SceneManager.getInstance().loadMenuScene(resourceManager.engine);
		        	paused = false;
	            return true;
	    }
	
	    return false;
	}
}
