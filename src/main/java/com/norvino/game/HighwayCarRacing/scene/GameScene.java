/*
 * Runs one round of a three-lane highway driving game on AndEngine: the player's car slides
 * sideways with the accelerometer's x reading, jumps on a touch, and must avoid oncoming cars,
 * buses and barriers while picking up bonuses. Repeating timers registered in createScene spawn
 * sprites near the road's vanishing point and send them down the screen with move and scale
 * modifiers. A single per-frame update handler then advances the clocks, raises scenery flags,
 * tests each tracked sprite against the player and applies hits and pickups. Spawners write into
 * targetsToBeAdded and targetsToBeRemoved, which that handler merges into targetLL or detaches
 * after its collision loop. Draw order is kept by hand through z indices set in the overridden
 * attachChild and detachChild and in the depth helpers, and createScene must run first because the
 * other methods read the lists, sprites and timers it creates.
 */
package com.norvino.game.HighwayCarRacing.scene;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.norvino.game.HighwayCarRacing.GameActivity;
import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.extra.AutoVerticalParallaxBackground;
import com.norvino.game.HighwayCarRacing.extra.GameOptions;
import com.norvino.game.HighwayCarRacing.extra.HUDoptions;
import com.norvino.game.HighwayCarRacing.extra.ParallaxBackground2D;
import com.norvino.game.HighwayCarRacing.extra.Timer;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Takes gameActivity, resourceManager, camera, engine and vertexBufferObjectManager from
 * BaseScene, since none are declared here; the scene is its own touch listener for jumps and its
 * own sensor listener for steering.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener,SensorEventListener
{
	/**
	 * Built eagerly when the class loads; the constructor does nothing, so this instance holds no
	 * lists, sprites or timers until createScene runs on it.
	 */
	private static final GameScene INSTANCE=new GameScene();
	/**
	 * Sprites the per-frame collision loop tests: cars, buses, bonuses and barriers. Scenery,
	 * arrows, reflections and sparks are never put here, so the player can't hit them.
	 */
	private LinkedList<Sprite> targetLL;
	/**
	 * Spawners add here instead of to targetLL; the update handler appends this list after its
	 * collision loop, so a new sprite is first tested on the frame after it spawns.
	 */
	private LinkedList<Sprite> targetsToBeAdded;
	/**
	 * Filled by modifier listeners when a sprite finishes its path; the update handler drains it
	 * under a lock on the list, queuing each detach on the update thread.
	 */
	private LinkedList<Sprite> targetsToBeRemoved;
	private  SensorManager sensorManager ;
	private  Sprite playerShadow;
	
	/**
	 * Scene coordinates of the car's top-left corner; playerY is set in createPlayer and the jump
	 * code only adds 0 to it, so in play only playerX moves.
	 */
	private float playerX,playerY;
	/**
	 * True from the start of the jump modifier until the short settling move after it ends; while
	 * set, steering, hits, pickups and new jumps are skipped.
	 */
	private boolean jumping;
	private Sprite backgroundSprite;
	private Sprite fieldLeft;
	private Sprite fieldRight;

	/**
	 * Read once by createBackground: the change rate handed to the auto-scrolling background and
	 * the road layer's y parallax value.
	 */
	private float parallaxValY;
	private float parallaxChangePerSec;
	
	/**
	 * Seconds of play since the countdown ended, plus 10 per bonus picked up; the score shown and
	 * saved is this times 10, and barriers start only once it passes 30.
	 */
	private float playTimeCounter;
	private float targetSpeedTimeCounter;
	private float targetSpeedInterval;
	private boolean targetSpeedIncreaseStarted;
	private float targetMoveTimeMin;
	
	private AnimatedSprite player;
	
	/**
	 * Each counter gathers frame time; when one passes its interval its flag is raised and the
	 * counter restarts, and addRandomBackgroundObject lowers the flag when it places that object.
	 */
	private float passengerTimeCounter, houseTimeCounter, billBoardTimeCounter;
	private boolean passengerShouldCome, houseShouldCome, billBoardShouldCome;
	private float passengerInterval,houseInterval,billBoardInterval;
	
	/**
	 * Set by a hit and cleared by the 2-second timer in showPlayerCollisionEffect; while set, no
	 * further hit counts and no jump starts.
	 */
	private boolean inCollision;
	/**
	 * Hits taken so far; the third hit, seen as value 2 before the increment, ends the game.
	 */
	private int lifeCount;
	private HUDoptions hudOptions;
	private int jumpCount;
	
	/**
	 * Seconds a sprite of that kind takes to cross the road; the matching intervals are seconds
	 * between spawns.
	 */
	private float backgroundMoveTime;
	private float backgroundObjectInterval;
	
	private float targetInterval;
	private float targetMoveTime;
	
	private float bonusInterval;
	private float bonusMoveTime;
	
	/**
	 * Pixels moved per frame for each unit of accelerometer x reading.
	 */
	private float accelerometerMultiplier;
	/**
	 * Latched true once the HUD countdown finishes; targets, bonuses and barriers spawn, the play
	 * clock runs and jumps start only while it is true.
	 */
	private boolean missionStarted;
	/**
	 * One sprite reused for every pickup popup rather than one per bonus.
	 */
	private Sprite bonusPointSprite;
	private float store_targetMoveTime;
    private float store_accelerometerMultiplier;
    /**
     * Blocks a second pickup until the 0.3-second popup of the first one ends.
     */
    private boolean bonusEating;
    private int score;
    
    /**
     * Which of the 8 car models and 5 bus models comes next; each wraps back to 1.
     */
    private int currentCarNo, currentBusNo;
    
    /**
     * Lane geometry in scene pixels, set in createBackground and used to pick spawn x for traffic
     * and bonuses.
     */
    private float dividerDownWidth,edgeLDX,edgeRDX,dividerLeftX,dividerRightX;  //width for dividerLeft  and Right
    /**
     * Set when the car is pushed against a road bound after the countdown, cleared together with
     * inCollision when the collision timer fires.
     */
    private boolean inDividerCollision=false;
    private float targetSpeedIncreaseDuration;
    
    /**
     * Alias of this, set at the start of createScene; timers, the update handler and disposeScene
     * go through it.
     */
    private GameScene self;
    
    /**
     * Barrier timing: obstacleTimeCounter gathers frame time, obstacleEffectInterval and
     * obstacleTimeSpan decide when a faster barrier burst starts and how long it lasts, and
     * obstacleInterval is the current spawn period.
     */
    private float obstacleTimeCounter,obstacleInterval,obstacleMoveTime,obstacleTimeSpan,obstacleEffectInterval;
    private boolean obstacleEffectShouldAppear;
    
    private Text bonusText;
    /**
     * Scratch fields reused by addRandomTarget for the regions of the sprite it is building.
     */
    private ITextureRegion targetRegion,shadowTargetRegion;
    private CameraScene gameFinishScene;
	private Sprite gameFinishText;
	/**
	 * Which side shows the next scenery object; flipped on each background tick.
	 */
	private boolean isLeftTree=true;
    
    /**
     * Timers for purely visual effects; unlike the traffic, bonus and barrier timers their
     * callbacks don't wait for the countdown.
     */
    private Timer reflectionTimer;
    private Timer arrowTimer;
    private Timer fireTimer;
    private float reflectionInterval;
    private float arrowInterval;
    private float fireInterval;
    private float reflectionMoveTime,arrowMoveTime;
    final float  speedUpV5=.5f;
    
	/**
	 * All setup lives in createScene, so a new instance is unusable until that has run.
	 */
	public GameScene()
	{
	
	}

	/**
	 * Puts every gameplay value back to its starting state and starts listening to the
	 * accelerometer; createScene calls it before building sprites, since createBackground reads
	 * the parallax values and the spawners need the lists.
	 */
	private void initialize()
	{
		if(gameActivity.CONFIG_DEBUG)
		{
			Log.i(GameActivity.TAG, "GameScene: initialize() E");
		}

		targetLL=new LinkedList<Sprite>();
		targetsToBeAdded=new LinkedList<Sprite>();
		targetsToBeRemoved=new LinkedList<Sprite>();
		parallaxChangePerSec= 60f;
		parallaxValY=12.0f; 
		// The listener stays registered until disposeScene unregisters it.
		sensorManager = (SensorManager) gameActivity.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
		sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
		SensorManager.SENSOR_DELAY_GAME);
		
		jumping=false;
		playTimeCounter=0.0f;
		targetSpeedTimeCounter=0.0f;
		targetSpeedInterval=60;
		targetSpeedIncreaseStarted=false;
		targetMoveTimeMin=2.2f;
		
		passengerTimeCounter=0.0f;
		houseTimeCounter=0.0f;
		billBoardTimeCounter=0.0f;
		passengerShouldCome=false;
		houseShouldCome=false;
		billBoardShouldCome=false;
		// Seconds between scenery specials: a billboard every 7, a passenger every 17, a house
		// every 23; each appears on the next tick whose visible side is the left.
		passengerInterval=17;
		houseInterval=23;
		billBoardInterval=7;
		
		inCollision=false;
		lifeCount=0;
		jumpCount=0;
		missionStarted=false;

		// Spawn periods in seconds: scenery about six times a second, a car or bus chance about
		// every 0.94, a bonus chance every 2, a barrier chance every 2.5.
		backgroundObjectInterval=0.165f;
		targetInterval=0.9375f;
		bonusInterval=2.0f;
		obstacleInterval=2.5f;
		
		accelerometerMultiplier =  3f;
		
		// Derived speeds: 2.5 s for traffic gives 3.75 s for scenery and 2.25 s for bonuses and
		// barriers, so changing targetMoveTime here rescales the others.
		targetMoveTime = 2.5f;
		backgroundMoveTime = targetMoveTime * 1.5f;
		bonusMoveTime=backgroundMoveTime*.6f;
		obstacleMoveTime=backgroundMoveTime*.6f;
		
		score=0;
		bonusPointSprite=new Sprite(0, 0, resourceManager.bonusPointRegion, vertexBufferObjectManager);
		bonusPointSprite.setVisible(false);
		bonusEating=false;
		
		if(gameActivity.CONFIG_DEBUG)
		{
			Log.i(GameActivity.TAG, "GameScene: initialize() X");
		}
		
		currentCarNo=0;
		currentBusNo=0;
		
		targetSpeedIncreaseDuration=1;
		
		obstacleTimeCounter=0;
		// A barrier burst starts once obstacleTimeCounter passes 10 s and lasts 5 s.
		obstacleTimeSpan=5; 
		obstacleEffectInterval=10;
		obstacleEffectShouldAppear=false;
		
		// Must follow the line that sets backgroundMoveTime, which it scales.
		initializeEffects();
	}
	
	/**
	 * Effect timings: reflections every 0.1 s taking 3.375 s (0.9 × 3.75), arrows every 1 s taking
	 * 3.75 s, sparks every 0.05 s.
	 */
	private void initializeEffects()
	{
		reflectionMoveTime = backgroundMoveTime*0.9f;
		reflectionInterval = 0.1f;
		arrowMoveTime=backgroundMoveTime;
		arrowInterval=1;
		fireInterval=0.05f;
	}
	
	/**
	 * Builds the three effect timers; the reflection and arrow timers are registered on the scene
	 * here, so they tick from scene creation on, countdown or not.
	 */
	private void createEffectTimers()
	{
		reflectionTimer = new Timer(this.reflectionInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				addRandomReflection();
			}			
		});
		self.registerUpdateHandler(reflectionTimer);		
		
		arrowTimer = new Timer(this.arrowInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				addRandomArrow();
			}			
		});
		self.registerUpdateHandler(arrowTimer);
		
		fireTimer = new Timer(this.fireInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				showFiringOnCollisionWithCars();
			}			
		});		
	}
	
	/**
	 * Builds the round. self is set first because every registration goes through it, initialize
	 * precedes createBackground, which reads the parallax values, backgroundSprite must exist
	 * before createPlayer measures against it, and the HUD must exist before startCountdown calls
	 * into it.
	 */
	@Override
	public void createScene()
	{
		if(gameActivity.CONFIG_DEBUG)
		{
			Log.i(GameActivity.TAG, "GameScene: createScene() E");
		}
		self=this;
		initialize();
		createBackground();
		createHUD();
		createPlayer();
		startCountdown();
		// Attached after the player, so the attachChild override gives it a higher z index and the
		// popup draws over the car.
		this.attachChild(bonusPointSprite);
		
		// Scenery spawns without checking missionStarted, so the road moves during the countdown
		// as well.
		backgroundTimer=new Timer(this.backgroundObjectInterval, new Timer.ITimerCallback()
		{

			@Override
			public void onTick()
			{
    			addRandomBackgroundObject();
			}
		});
        self.registerUpdateHandler(backgroundTimer);
		
		targetTimer = new Timer(this.targetInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				// The timer keeps ticking before the countdown ends; this check only discards
				// those ticks.
				if(missionStarted==true)
				{
					addRandomTarget();
				}
			}			
		});
		self.registerUpdateHandler(targetTimer);
		
		bonusTimer = new Timer(this.bonusInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				if(missionStarted==true)
				{
					addRandomBonus();
				}
			}
		});
		self.registerUpdateHandler(bonusTimer);
		
		obstacleTimer=new Timer(this.obstacleInterval, new Timer.ITimerCallback()
		{
			@Override
			public void onTick()
			{
				// Thirty play seconds equal a score of 300.
				if(missionStarted==true && playTimeCounter>30)  //delay on using  obstacle barrier
				{
					addRandomObstacle();
				}
			}
		});
		self.registerUpdateHandler(obstacleTimer);
		
		createEffectTimers();
		
		// Per-frame game logic. While paused, onManagedUpdate passes 0 seconds, so every counter
		// below stands still; steering is skipped separately because it doesn't scale with elapsed
		// time.
		self.registerUpdateHandler(new IUpdateHandler()
		{

			@Override
			public void reset()
			{
			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				if(!hudOptions.paused)
				{
					updatePlayerPosition();					
				}
				
	      		if(hudOptions.countDownFinished==true)
	      		{
	      			missionStarted=true;
	      		}
	      		
				targetSpeedTimeCounter +=pSecondsElapsed;
				
				passengerTimeCounter +=pSecondsElapsed;
				houseTimeCounter +=pSecondsElapsed;
				billBoardTimeCounter +=pSecondsElapsed;
				
				obstacleTimeCounter +=pSecondsElapsed;
				
				if(missionStarted==true)
				{
					playTimeCounter += pSecondsElapsed;
					// Score in tenths of a second: 12.34 play seconds shows 123.
					hudOptions.setScore((int) (playTimeCounter*10));
				}
				if (targetSpeedTimeCounter > targetSpeedInterval && targetSpeedIncreaseStarted==false && targetMoveTime>=targetMoveTimeMin)
				{
					targetSpeedTimeCounter =0.0f;
				}
				
				
				if (targetSpeedIncreaseStarted)
				{
				}

				// Example: at 17.02 s the passenger flag rises and the counter drops to 0; the
				// passenger shows on the next left-side scenery tick.
				if(passengerTimeCounter > passengerInterval)
				{
					passengerShouldCome=true;
					passengerTimeCounter=0.0f;
				}
				
				if(houseTimeCounter > houseInterval)
				{
					houseShouldCome=true;
					houseTimeCounter=0.0f;
				}	
				
				if(billBoardTimeCounter > billBoardInterval)
				{
					billBoardShouldCome=true;
					billBoardTimeCounter=0.0f;
				}
				
				// Starts a barrier burst: a draw of 8..19 tenths gives a spawn period of 0.8..1.9
				// s, and the counter is reset so that it now measures the burst.
				if(obstacleTimeCounter>obstacleEffectInterval && obstacleEffectShouldAppear==false)
				{
					obstacleEffectShouldAppear=true;
					obstacleTimeCounter=0;
					int intervalTenths = new Random().nextInt(12)+8;
					obstacleInterval= intervalTenths/10f;
					obstacleTimer.setInterval(obstacleInterval);
				}
				
				// Ends the burst once it has lasted more than 5 s and sets the period to 2.25 s.
				// The counter is not reset here, so it carries about 5 s into the next cycle and
				// the next burst starts about 5 s later.
				if(obstacleEffectShouldAppear==true)
				{
					if(obstacleTimeCounter>obstacleTimeSpan)
					{
						obstacleEffectShouldAppear=false;
						obstacleInterval=2.25f;
						obstacleTimer.setInterval(obstacleInterval);
					}
				}
				
					// Removals inside this loop are deferred through removeTarget, so targetLL
					// isn't changed while this iterator walks it.
					Iterator<Sprite> targets=targetLL.iterator();
					
					while(targets.hasNext())
					{
						Sprite target=targets.next();
						// Pickup: the bonus is hidden at once so the same sprite can't score again
						// on later frames, and 10 seconds are added to the play time, worth 100
						// points.
						if(!jumping && target.collidesWith(player) && target.getUserData().equals("bonus") && bonusEating == false && target.isVisible())
						{
							bonusEating=true;
							
							target.setVisible(false);
							showBonusPoint();							
							playTimeCounter=playTimeCounter+10.0f;
							
							if(GameOptions.getInstance().getVibrationPrefs())
								gameActivity.vibrator.vibrate(5);
						}
						else
						{
							// A hit needs a sprite that isn't a bonus, no running collision window
							// and the car on the ground; the scenery tags are excluded by name.
							if(!target.getUserData().equals("bonus") && !inCollision && !jumping && target.collidesWith(player) && !target.getUserData().equals("backgroundLeft") && !target.getUserData().equals("backgroundRight"))
							{
								
									// Set before the effects so that sprites later in this same
									// loop can't register a second hit this frame.
									inCollision=true;	
									
									// A barrier's first child, the shadow attached in
									// addRandomObstacle, is hidden and the barrier spins one turn
									// per 0.25 s at the start speed; a car spins one turn per
									// 0.3125 s and shrinks to half size over 0.625 s.
									if(target.getUserData().equals("obstacle"))
									{
										target.getChildByIndex(0).setVisible(false);
										target.registerEntityModifier(new ParallelEntityModifier(
												new LoopEntityModifier(new RotationModifier(targetMoveTime/10f,0,360))
												));
									}
									else
									{
										target.registerEntityModifier(new ParallelEntityModifier(
												new LoopEntityModifier(new RotationModifier(targetMoveTime/8f,0,360)),
												new ScaleModifier(targetMoveTime/4f,1,0.5f)
												));
									}
								
								if(GameOptions.getInstance().getSoundPrefs())
								resourceManager.crashSound.play();
								
								showPlayerCollisionEffect();
								
								// Example: hit 1 removes life sprite 3, hit 2 removes life sprite
								// 2, hit 3 removes life sprite 1 and ends the game.
								if(lifeCount < 3)
								{
									hudOptions.detachLifeSprite(3-lifeCount);
								}
								// Third hit: the score is fixed from play time, the high and last
								// scores are stored, the camera stops following, the HUD and music
								// are stopped and the finish overlay is shown.
								if(lifeCount==2)
								{
									score=(int) (playTimeCounter*10);
								if(score > GameOptions.getInstance().getHighScorePrefs())
								{
									GameOptions.getInstance().setHighScorePrefs(score);									
								}
								GameOptions.getInstance().setLastScorePrefs(score);
								camera.setChaseEntity(null);
								hudOptions.handleGameFinished();
								
									if(resourceManager.backgroundMusic.isPlaying())
										resourceManager.backgroundMusic.pause();
							
									showFinishScene();
								}
								lifeCount++;
								
							}
						}
						// Removed once its top edge is past the bottom of the road image.
						if(target.getY() > backgroundSprite.getHeight()-1)
						{
							removeTarget(target, targets);
						}
					}
					
					// New spawns join only after the collision loop has finished.
					targetLL.addAll(targetsToBeAdded);
					targetsToBeAdded.clear();
				    // The lock is on the list itself; each detach is queued on the update thread,
				    // while dispose runs right here, before the queued detach.
				    synchronized(targetsToBeRemoved)
				    {
				    	Iterator<Sprite> itRemove = targetsToBeRemoved.iterator();
				    	while(itRemove.hasNext())
				    	{
				    		final Sprite removableSprite = itRemove.next();
				    		gameActivity.runOnUpdateThread(new Runnable() 
							{
								@Override
								public void run()
								{
									removableSprite.detachSelf();									
								}
							});
				    		removableSprite.dispose();
				    	}
				    	targetsToBeRemoved.clear();
				    }
			}
		});

		if(gameActivity.CONFIG_DEBUG)
		{
			Log.i(GameActivity.TAG, "GameScene: createScene() X");
		}
	}
	
	/**
	 * The back key ends the app: it stores the high score when beaten (the last score is not
	 * written here), mutes both sound managers and finishes the activity.
	 */
	@Override
	public void onBackKeyPressed()
	{
		score=(int) (playTimeCounter*10);
		if(score > GameOptions.getInstance().getHighScorePrefs())
		{
			GameOptions.getInstance().setHighScorePrefs(score);									
		}
		gameActivity.getSoundManager().setMasterVolume(0.0f);
		gameActivity.getMusicManager().setMasterVolume(0.0f);
		gameActivity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Tears the scene down: stops the camera chase and all updates, unregisters the sensor,
	 * disposes the HUD and drops the list references; removeTarget checks targetLL for null
	 * because of this.
	 */
	@Override
	public void disposeScene(){
		camera.setChaseEntity(null);
		self.setIgnoreUpdate(true);
		sensorManager.unregisterListener(this);
		targetRegion=null;
		hudOptions.disposeHUDoptions();
		camera.setHUD(null);
		hudOptions=null;	
		targetLL=null;
		targetsToBeAdded=null;

		gameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				self.detachSelf();
			}
		});
		self.dispose();
	}
	
	/**
	 * Builds the road: the road image scrolls through an auto vertical parallax background, and
	 * fields, edges and lane dividers are sprites on top; the edges are attached but hidden.
	 */
	private void createBackground()
	{
		backgroundSprite = new Sprite(0, 0, resourceManager.backgroundGameSceneRegion, vertexBufferObjectManager);
		
		AutoVerticalParallaxBackground autoBackground=new AutoVerticalParallaxBackground(0.33f, 0.33f, 0.33f,parallaxChangePerSec);
		autoBackground.attachParallaxEntity(new ParallaxBackground2D.ParallaxBackground2dEntity(0.0f,parallaxValY,backgroundSprite,false,true));
		setBackground(autoBackground);
		
		fieldLeft=new Sprite(0,0, resourceManager.fieldLeftRegion,vertexBufferObjectManager);
		fieldRight=new Sprite(0,0, resourceManager.fieldRightRegion,vertexBufferObjectManager);
		
		Sprite dividerLeft=new Sprite(0,0, resourceManager.dividerLeftRegion,vertexBufferObjectManager);
		Sprite dividerRight=new Sprite(0,0, resourceManager.dividerRightRegion,vertexBufferObjectManager);
		Sprite edgeLeft=new Sprite(0,0, resourceManager.edgeLeftRegion,vertexBufferObjectManager);
		Sprite edgeRight=new Sprite(0,0, resourceManager.edgeRightRegion,vertexBufferObjectManager);
		
		fieldLeft.setPosition(-89,0);
		// Mirrors the left field's -89 offset: the right field ends 89 px past the road image's
		// right edge.
		fieldRight.setPosition(backgroundSprite.getWidth()-fieldRight.getWidth() + 50+39, 0);
		
		dividerLeft.setPosition(299.62f, 0);
		dividerRight.setPosition(430.02f, 0);
		edgeLeft.setPosition(-89, 0);
		edgeRight.setPosition(backgroundSprite.getWidth()-edgeRight.getWidth() +50+39, 0);
		 
		edgeLeft.setRotation(-5);
		dividerLeft.setRotation(-1); dividerRight.setRotation(1);
		
		// lane bounds measured by hand
		edgeRDX=840;
		// The lanes that follow: left from 70 to 230, middle from 320 (230 + 90) to 570, right
		// from 660 (570 + 90) to 840.
		edgeLDX=70;
		dividerLeftX=230;
		dividerRightX=570;
		dividerDownWidth=90;
		
		attachChild(fieldLeft);
		attachChild(fieldRight);		
		
		attachChild(edgeLeft);
		attachChild(edgeRight);
		edgeLeft.setVisible(false);
		edgeRight.setVisible(false);
		
		attachChild(dividerLeft);
		attachChild(dividerRight);
		
		// From here on, taps reach onSceneTouchEvent, which starts jumps.
		this.setOnSceneTouchListener(this);
	}
	
	/**
	 * Each tick builds a left and a right object, but only one is visible, alternating sides
	 * through isLeftTree. A raised flag replaces the next visible left tree with a passenger,
	 * house or billboard, in that order of priority and one per tick.
	 */
	private void addRandomBackgroundObject()
	{
		
		float leftX,rightX,downLeftY,downRightY,moveTime;
		// Defaults: a 350 px inset from each side and a downward factor of 450, giving an end y of
		// 2.03 × 450 = 913.5.
		leftX=rightX=350; downLeftY=downRightY=450;moveTime=backgroundMoveTime ;

		// deepCopy gives each new sprite its own region object.
		ITextureRegion tempRightRegion=resourceManager.tree1Region.deepCopy();
		ITextureRegion tempLeftRegion=null;
		
		if(isLeftTree && passengerShouldCome)
		{
			tempLeftRegion=resourceManager.passengerRegion.deepCopy();
			passengerShouldCome=false;
			leftX-=0; downLeftY-=0;
		}
		else if(isLeftTree && houseShouldCome)
		{
			tempLeftRegion=resourceManager.houseRegion.deepCopy();
			houseShouldCome=false;
			int houseMovementOffset=100;
			// The house starts 100 px further left and ends higher (2.03 × 350 = 710.5), with a
			// move time of 3.75 × 7/9 + 0.15 ≈ 3.07 s, so its half-time run takes about 1.53 s.
			leftX-=houseMovementOffset; downLeftY-=houseMovementOffset;
			moveTime=backgroundMoveTime*(7f/9f) + 0.15f;
		}
		else if(isLeftTree && billBoardShouldCome)
		{
			tempLeftRegion=resourceManager.billBoardRegion.deepCopy();
			billBoardShouldCome=false;
			int billBoardMovementOffset=30;
			// The billboard starts 30 px further left and ends at 2.03 × 420 = 852.6.
			leftX-=billBoardMovementOffset; downLeftY-=billBoardMovementOffset;
		}
		else
		{
			tempLeftRegion=resourceManager.tree1Region.deepCopy();
		}
		
		final Sprite left, right;
		
		left=new Sprite(0,0, tempLeftRegion,vertexBufferObjectManager);
		right=new Sprite(0,0, tempRightRegion,vertexBufferObjectManager);
	
		left.setPosition(leftX, -left.getHeight());		
	    right.setPosition(backgroundSprite.getWidth()-rightX-right.getWidth(), -right.getHeight());
	    
		// The left object drifts from its start to just off the left side (-width + 50) while
		// falling, taking half the move time; when done it is queued for removal.
		left.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(0.5f*(moveTime),left.getX(),-left.getWidth()+50, left.getY(),2.03f*downLeftY, 
						new IEntityModifier.IEntityModifierListener()
						{

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
							{
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
							{
								targetsToBeRemoved.add(left);
							}
						})));
		
		// The right object always uses half of backgroundMoveTime, so the house's own timing
		// affects only the left side; it ends at the road image's right edge.
		right.registerEntityModifier(new MoveModifier(backgroundMoveTime*0.5f,right.getX(), backgroundSprite.getWidth(), right.getY(),2.03f*downRightY, 
				new IEntityModifier.IEntityModifierListener()
				{

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
					{
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
					{
						targetsToBeRemoved.add(right);
					}
				}));
		
		left.setUserData("backgroundLeft");
		right.setUserData("backgroundRight");
		
		// Both sides are built, moved and removed on each tick; only visibility alternates, so
		// scenery shows left, right, left.
		if(isLeftTree)
		{
			right.setVisible(false);
			isLeftTree=false;
		}
		else
		{
			left.setVisible(false);
			isLeftTree=true;
		}
		
		this.attachChild(left);

		this.attachChild(right);
		
		// Each is placed at the depth of the first child carrying the same tag, keeping all
		// scenery on one layer.
		setBackgroundDepth(left,left.getUserData());
		setBackgroundDepth(right,right.getUserData());
	}

	/**
	 * Places the car centred horizontally with its bottom 150 px above y 940, gives it a child
	 * shadow drawn under it and a separate scene shadow that follows it, starts its three-frame
	 * idle animation and makes the camera follow it.
	 */
	private void createPlayer()
	{
		player=new AnimatedSprite(0, 0, resourceManager.animatedPlayerRegion, vertexBufferObjectManager);
		playerX=(backgroundSprite.getWidth()/2-player.getWidth()/2);
		playerY=(940 - player.getHeight()-150);
		player.setPosition(playerX,playerY);
		
		Sprite shadow = new Sprite(0, 0, resourceManager.shadowDownPlayerRegion, vertexBufferObjectManager);
		
		float px = playerX-10;
		float py = playerY;
		// With no rotation or scale set yet, the scene point (playerX - 10, playerY) becomes the
		// local point (-10, 0).
		float[] cords = player.convertSceneToLocalCoordinates( px,  py);

		shadow.setPosition(cords[0], cords[1]);
		
		shadow.setZIndex(-1); // drawn below the parent sprite
		
		player.attachChild(shadow);
		
		// Frames 0, 1, 2 held 1000, 200 and 500 ms, looping.
		player.animate(new long[]{1000,200,500}, new int[]{0,1,2});
		
		playerShadow=new Sprite(0, 0, resourceManager.playerShadowRegion, vertexBufferObjectManager);
		
	    // The separate shadow sits 20 px right and 15 px down from the car.
	    playerShadow.setPosition(playerX+20,playerY+15);
	    
	    attachChild(playerShadow);
		
		attachChild(player);
		
		camera.setChaseEntity(player);
	}

	/**
	 * Steering: each frame the car moves left by accelerometer x times the multiplier, so a
	 * reading of 2.0 at multiplier 3 moves it 6 px left and -2.0 moves it 6 px right. It is then
	 * clamped 170 px in from each side of the road image, and the car and shadow tilt by their
	 * distance from the centre.
	 */
	private void updatePlayerPosition()
	{

		// Skipped until the first sensor reading arrives (the field starts at 0) and during jumps.
		if(!jumping && accelerometerSpeedX!=0.0)
		{
			float leftBound=170;
			float rightBound=backgroundSprite.getWidth()-player.getWidth()-170;
			playerX= playerX - (accelerometerSpeedX*accelerometerMultiplier);
			
			float x=260; 
			if( playerX< x || playerX>backgroundSprite.getWidth()-x-player.getWidth())
			{
				camera.setChaseEntity(player);
			}
			else
			{
				camera.setChaseEntity(player);
			}
			
			// Pushing against a bound vibrates only after the countdown, but a spark appears on
			// every frame the car is held there.
			if(playerX>rightBound)
			{
				playerX=rightBound;
				if(GameOptions.getInstance().getVibrationPrefs() && missionStarted==true)
				gameActivity.vibrator.vibrate(10);
				
				if(!inDividerCollision && missionStarted==true)
				{
					inDividerCollision=true;
				}
				showFireAction(1);
			}
			
			if(playerX<leftBound)
			{
				playerX=leftBound;
				if(GameOptions.getInstance().getVibrationPrefs() && missionStarted==true)
					gameActivity.vibrator.vibrate(10);
				
				if(!inDividerCollision && missionStarted==true)
				{
					inDividerCollision=true;
				}
				showFireAction(0);
			}
			
			float centerX= backgroundSprite.getWidth()/2;
			float playerXAppx= playerX+(player.getWidth()/2);
			
			int valRot=10;
		    // Up to 10 degrees: 0 with the car's middle at the centre, 10 with it at the left
		    // edge, -10 at the right edge; halfway from centre to left gives 5.
		    float skew= ( (centerX - playerXAppx )/ (centerX)  )*valRot;
			
				player.setSkew(skew);
				player.setRotation(skew);
				
				playerShadow.setSkew( (centerX - playerXAppx)/centerX  *valRot);
				playerShadow.setRotation( (centerX - playerXAppx)/centerX  *valRot);
				// The shadow shifts a little further right and down as the car moves right: at x
				// 400 it is offset 24 px by 19 px.
				playerShadow.setPosition(playerX+20+playerX/100f,playerY+15+playerX/100f);
			
			player.setPosition(playerX, playerY);
			
	}
	}
	
	/**
	 * targetNum runs 1..13 (nextInt(13)+1). Values 1..8 take the next car in a fixed cycle of
	 * eight and 9..13 take the next bus in a cycle of five, so the number chooses only car or bus,
	 * not which model.
	 */
	private void addRandomTarget()
	{
		Random rand=new Random();
		int targetNum, min=1, max=14,targetMaxForCars=8,targetMinForBus=9;
		int range=max-min;
		targetNum = rand.nextInt(range) + min;

		if(targetNum <= 13) //for cars and bus
		{
			targetRegion=resourceManager.carRegion1;
			shadowTargetRegion= resourceManager.shadowMicroRegion;
			ITextureRegion shadowDownTargetRegion= resourceManager.shadowDownMicroRegion;
			
			if(targetNum < targetMinForBus)
			{
				//using current car no instead random
				currentCarNo++;
				// Wraps after car 8 back to car 1, so cars come in a fixed order.
				if(currentCarNo>targetMaxForCars)
				{
					currentCarNo=1;
				}
				
				// Cars 1, 4, 6 and 8 take the micro shadows; 2, 3, 5 and 7 take the car shadows.
				switch (currentCarNo)
				{
				case 1:
					targetRegion=resourceManager.carRegion1;
					shadowTargetRegion= resourceManager.shadowMicroRegion;
					shadowDownTargetRegion= resourceManager.shadowDownMicroRegion;
					break;
				case 2:
					targetRegion=resourceManager.carRegion2;
					
					shadowTargetRegion= resourceManager.shadowCarRegion;
					shadowDownTargetRegion= resourceManager.shadowDownCarRegion;
					
					break;
				case 3:
					targetRegion=resourceManager.carRegion3;
					shadowTargetRegion= resourceManager.shadowCarRegion;
					shadowDownTargetRegion= resourceManager.shadowDownCarRegion;
					break;
				case 4:
					targetRegion=resourceManager.carRegion4;
					shadowTargetRegion= resourceManager.shadowMicroRegion;
					shadowDownTargetRegion= resourceManager.shadowDownMicroRegion;
					break;
				case 5:
					targetRegion=resourceManager.carRegion5;
					shadowTargetRegion= resourceManager.shadowCarRegion;
					shadowDownTargetRegion= resourceManager.shadowDownCarRegion;
					break;
				case 6:
					targetRegion=resourceManager.carRegion6;
					shadowTargetRegion= resourceManager.shadowMicroRegion;
					shadowDownTargetRegion= resourceManager.shadowDownMicroRegion;
					break;
				case 7:
					targetRegion=resourceManager.carRegion7;
					shadowTargetRegion= resourceManager.shadowCarRegion;
					shadowDownTargetRegion= resourceManager.shadowDownCarRegion;
					break;
				case 8:
					targetRegion=resourceManager.carRegion8;
					shadowTargetRegion= resourceManager.shadowMicroRegion;
					shadowDownTargetRegion= resourceManager.shadowDownMicroRegion;
					break;
				default:
					break;
				}
			}
			else if (targetNum>=targetMinForBus && targetNum<=13) //bus
			{
				// All five bus models share the bus shadows.
				shadowTargetRegion= resourceManager.shadowBusRegion;
				shadowDownTargetRegion= resourceManager.shadowDownBusRegion;
				currentBusNo++;
				if(currentBusNo>5) currentBusNo=1;
				
				switch (currentBusNo)
				{
				case 1:
					targetRegion=resourceManager.carRegion9;
					break;
				case 2:
					targetRegion=resourceManager.carRegion10;
					break;
				case 3:
					targetRegion=resourceManager.carRegion11;
					break;
				case 4:
					targetRegion=resourceManager.carRegion12;
					break;
				case 5:
					targetRegion=resourceManager.carRegion13;
					break;
				default:
					break;
				}
			}
			
			Sprite target=new Sprite(0, 0, targetRegion, vertexBufferObjectManager);
				
			Sprite shadow = new Sprite(0, 0, shadowTargetRegion, vertexBufferObjectManager);
			Sprite shadowDown=new Sprite(0, 0, shadowDownTargetRegion, vertexBufferObjectManager);
		
			int posX,posY;
			int minX=1, maxX=4;
			
			posY=(int) (-target.getHeight());	
			// Spawns centred on x 450, where the road narrows, just above the screen; it spreads
			// out to its lane as it falls.
			target.setPosition(450-target.getWidth()/2, posY);
			
			float shadowX = (target.getX()-8);
			float shadowY = (target.getY());
			float[] corsShadow = target.convertSceneToLocalCoordinates(shadowX,shadowY);
			// The down-shadow sits 8 px left of the target in local space and is attached first
			// with z -1, so it draws under the target.
			shadowDown.setPosition(corsShadow[0], corsShadow[1] );
			
			shadowDown.setZIndex(-1);
			target.attachChild(shadowDown);
			target.attachChild(shadow);
			
			// Buses are forced into the middle lane. A car that draws the middle lane draws once
			// more, so a car ends up in the middle 1/9 of the time and in each outer lane 4/9.
			int whichSide = rand.nextInt(3)+1;
			
			 if(targetNum== 13 || targetNum== 12 || targetNum== 11 || targetNum== 10 || targetNum== 9)
			 {
				 //only for buses adjusting less gap
				 whichSide=2;
			 }
			 else if(whichSide==2)
			{
				whichSide = rand.nextInt(3)+1;
			}
			
			switch (whichSide)
			{
			
			case 1:
				minX = (int) (edgeLDX+target.getWidth()/2f);
				maxX = (int) (dividerLeftX-target.getWidth()/2f);
				break;
			case 2:
				minX = (int) (dividerLeftX+dividerDownWidth+target.getWidth()/2f);
				maxX = (int) (dividerRightX-target.getWidth()/2f);
				break;
			case 3:
				minX = (int) (dividerRightX+dividerDownWidth+target.getWidth()/2f);
				maxX=(int) (edgeRDX-target.getWidth()/2f);				
				break;
			default:
				break;
			}
			
		// A random x in [minX, maxX) inside the chosen lane. nextInt needs maxX > minX, so a
		// target must be narrower than its lane: under 160 px on the left, 250 in the middle, 180
		// on the right. Example: a 100 px car on the left gets 120..179.
		posX=rand.nextInt(maxX-minX)+minX;
		
		// Player lane: 1 when the car's right edge is left of 330, 3 when its left edge is past
		// 572, 2 when it lies within 350..552, otherwise 0, which matches no spawn lane and sounds
		// no horn.
		int playerSide = 0;
		
		if(playerX+player.getWidth() < 330)
		{
		   playerSide = 1;
		}
		else if (playerX>572)
		{
			playerSide = 3;
		}
		else if (playerX > 350 && (playerX+player.getWidth()) < 552 )
		{
			playerSide = 2;
		}
		
		// horn when the car comes in the player's lane
		if(playerSide==whichSide)
		{		
			if(GameOptions.getInstance().getSoundPrefs())
			{
				resourceManager.hornSound.play();
			}
		}
		target.setUserData("target");
		
		// Lean toward the outside: (450 - posX) / 380 × 5.5, so posX 70 gives 5.5 degrees, 450
		// gives 0 and 830 gives -5.5.
		final float addRotate=(450-posX)/(450-edgeLDX)*5.5f;
	    
	    target.setRotation(addRotate+0);
	    
	    // Ends at x posX - width/2, fully below the road image, growing from 0.6 to 1.3 scale over
	    // targetMoveTime as it comes closer.
	    target.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(targetMoveTime,target.getX(),posX-target.getWidth()/2, posY, backgroundSprite.getHeight()+targetRegion.getHeight()),
		        new ScaleModifier(targetMoveTime, 0.6F, 1.3F)));
		this.attachChild(target);
		
	    // Drawn above every bonus and barrier already on the road.
	    this.setLowestDepth(target);
			
		targetsToBeAdded.add(target);
		}
	}
	
	private void addRandomBonus()
	{
		Random rand=new Random();
		// bonusNum runs 1..4. A 4 spawns nothing, so each tick gives a bonus three times in four.
		int bonusNum, min=1, max=5;
	    int range=max-min;
	    bonusNum = rand.nextInt(range) + min;
	   
	  if(bonusNum<=3)
	  {
	  
		ITextureRegion bonusRegion=resourceManager.bonusRegion1;
		
		switch (bonusNum)
		{
		case 1:
			bonusRegion=resourceManager.bonusRegion1;
			break;
		case 2:
			bonusRegion=resourceManager.bonusRegion2;
			break;
		case 3:
			bonusRegion=resourceManager.bonusRegion3;
			break;
		default:
			break;
		}
		
		Sprite bonus=new Sprite(0, 0, bonusRegion, vertexBufferObjectManager);
		
		int posX, posY;
		// Bonuses may land anywhere between the outer road edges, dividers included; the +1 makes
		// maxX itself reachable.
		int maxX = (int) (edgeRDX-bonus.getWidth()/2f);
		int minX = (int) (edgeLDX+bonus.getWidth()/2f);
		posX = rand.nextInt(maxX+1-minX)+minX;
		posY=(int) (-bonus.getHeight());	
		bonus.setUserData("bonus");
		bonus.setPosition(450-bonus.getWidth()/2, posY);
		
		// The same lean as traffic, but up to 5 degrees.
		final float addRotate=(450-posX)/(450-edgeLDX)*5f;
		bonus.setRotation(addRotate);
		
		// Falls over bonusMoveTime (2.25 s at the start), growing from 0.51 to 1.1.
		bonus.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(bonusMoveTime,bonus.getX(),posX-bonus.getWidth()/2, posY,backgroundSprite.getHeight()+bonusRegion.getHeight()),
		        new ScaleModifier(bonusMoveTime, 0.51F, 1.1F)));
			
		this.attachChild(bonus); 
		// Put at depth 6, so cars placed later by setLowestDepth draw over it.
		setDepthSeven(bonus);
		
		targetsToBeAdded.add(bonus);
	  }
	}
	
	/**
	 * Spawns one barrier with its own shadow; it falls and spreads toward an end centre of x 305
	 * or x 590.
	 */
	private void addRandomObstacle()
	{
		Random rand=new Random();
		int obstacleNum, min=1, max=3;
	    int range=max-min;
	    // obstacleNum is 1 or 2, so the block below runs on every call.
	    obstacleNum = rand.nextInt(range) + min;
	   
	  if(obstacleNum<=2)
	  {
		// Both barrier sprites share obstacleRegion; the second shadow gets a deep copy.
		ITextureRegion obstacleRegion=resourceManager.obstacleRegion2, shadowObstacleRegion=resourceManager.shadowObstacleBarRegion;
		
		Sprite obstacleLeft=new Sprite(0, 0, obstacleRegion, vertexBufferObjectManager);
		Sprite obstacleRight=new Sprite(0, 0, obstacleRegion, vertexBufferObjectManager);
		Sprite shadowObstacle = new Sprite(0, 0, shadowObstacleRegion, vertexBufferObjectManager);	
		Sprite shadowObstacleRight = new Sprite(0, 0, shadowObstacleRegion.deepCopy(), vertexBufferObjectManager);	
		
		float[] corsShadowObsLeft;
		float[] corsB;
		float shadowXB; float shadowYB;
		int obstacleShadowDiffX=-3;
		// The shadows sit 3 px left and 50 px down in local space; the barriers are still at 0,0,
		// so the local offset equals these values.
		int obstacleShadowDiffY=+50;
				
		float shadowX = (obstacleLeft.getX() +obstacleShadowDiffX);
		float shadowY = (obstacleLeft.getY() + obstacleShadowDiffY );
		corsShadowObsLeft = obstacleLeft.convertSceneToLocalCoordinates(shadowX,shadowY);
		shadowObstacle.setPosition(corsShadowObsLeft[0], corsShadowObsLeft[1] );				
		shadowObstacle.setZIndex(-1);
		
		 shadowXB = (obstacleRight.getX() +obstacleShadowDiffX);
		 shadowYB = (obstacleRight.getY() + obstacleShadowDiffY);
		 corsB = obstacleRight.convertSceneToLocalCoordinates(shadowXB,shadowYB);
		shadowObstacleRight.setPosition(corsB[0], corsB[1] );
		shadowObstacleRight.setZIndex(-1);
		
		obstacleLeft.attachChild(shadowObstacle);
		obstacleRight.attachChild(shadowObstacleRight);
		
		// Barrier end x centres: 305 for the left one, 590 for the right one.
		int posX1=305, posY1=(int) (-obstacleLeft.getHeight());
		int posX2=590, posY2=(int) (-obstacleRight.getHeight());
		
		obstacleLeft.setUserData("obstacle");
		obstacleRight.setUserData("obstacle");
				
		obstacleLeft.setPosition(450-obstacleLeft.getWidth()/2f -7f, posY1);
		obstacleRight.setPosition(450-obstacleRight.getWidth()/2f +10, posX2);
		
		// Both barriers fall over obstacleMoveTime (2.25 s at the start), growing from 0.5 to 0.8.
		obstacleLeft.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(obstacleMoveTime,obstacleLeft.getX(),posX1-obstacleLeft.getWidth()/2f, 
						posY1,backgroundSprite.getHeight()+obstacleRegion.getHeight()), 
				new ScaleModifier(obstacleMoveTime, 0.5f, 0.8f)));
	    
		obstacleRight.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(obstacleMoveTime,
				obstacleRight.getX(),posX2-obstacleRight.getWidth()/2f, posY2,backgroundSprite.getHeight()+obstacleRegion.getHeight()),
				new ScaleModifier(obstacleMoveTime, 0.5f, 0.8f)));
			
		// 1 or 2 with equal chance: one barrier per call, left or right.
		int randomNum=rand.nextInt(2)+1;
		
		if(randomNum==1)
		{
			
			this.attachChild(obstacleLeft);
			setDepthSeven(obstacleLeft);
			targetsToBeAdded.add(obstacleLeft);
		}
			else if(randomNum==2)
			{
			
			this.attachChild(obstacleRight);
			setDepthSeven(obstacleRight);
			targetsToBeAdded.add(obstacleRight);
			}
			else if(randomNum==3)
			{
				this.attachChild(obstacleLeft);
				setDepthSeven(obstacleLeft);
				targetsToBeAdded.add(obstacleLeft);
				
				this.attachChild(obstacleRight);
				setDepthSeven(obstacleRight);
				targetsToBeAdded.add(obstacleRight);
			}
	  }
	}
	
	/**
	 * Detaching and removal from targetLL are queued on the update thread, so a caller iterating
	 * targetLL can carry on; the null check covers disposeScene having run first.
	 */
	public void removeTarget(final Sprite sprite, final Iterator iterator)
	{
		engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				detachChild(sprite);
				if(targetLL!=null)
					targetLL.remove(sprite);
			}
		});
	}
	
	
	private void createHUD()
	{
		hudOptions=new HUDoptions( 300, resourceManager.font.getLineHeight()/2+10-10,camera.getWidth()-300, 20, vertexBufferObjectManager);
		camera.setHUD(hudOptions);
	}
	
	private Timer backgroundTimer;

	/**
	 * A touch starts a jump on finger down when the car is on the ground, the countdown is over,
	 * no collision window is running, the game isn't paused and jumpCount is below 3. The event is
	 * consumed only when a jump starts.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent)
	{
		boolean returnValue=false;
		if(pSceneTouchEvent.isActionDown() && jumping==false && jumpCount < 3 && missionStarted==true && !inCollision && !hudOptions.paused)
		{
			// One 1-second jump, 200 px high, from and back to the same point, alongside a
			// 0.5-second growth to 1.5 scale that shrinks back over another 0.5 s.
			player.registerEntityModifier(new ParallelEntityModifier( 
					new JumpModifier(1f,playerX,playerX,playerY,playerY-0.0f,200f,1,new IEntityModifier.IEntityModifierListener()
					{

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem)
						{
							jumping=true;
							// updatePlayerPosition sets the chase again on the first steering
							// frame after landing.
							camera.setChaseEntity(null);
							
							if(GameOptions.getInstance().getSoundPrefs())
							{
								resourceManager.jumpSound.play();
							}
							// Raised above every other child, so the car draws over traffic while
							// airborne.
							setHighestDepth(player);
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem)
						{
							playerY=playerY-0.0f;
							// A 0.1-second settling move whose end clears jumping and returns the
							// car to scenery depth; jumping stays true until then.
							player.registerEntityModifier(new MoveYModifier(0.1f,playerY, playerY+0.0f,new IEntityModifier.IEntityModifierListener()
							{
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
								{}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
								{
									playerY=playerY+0.0f;
									jumping=false;
									resetPlayerJumpingDepth(player);
								}
							}));
						}
					}),new ScaleModifier(0.5f, 1,1.5f,new IEntityModifier.IEntityModifierListener()
				
					{

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem)
						{}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem)
						{
							player.registerEntityModifier(new ScaleModifier(0.5f, 1.5f,1));
						}
					})
							)
					);
			
		// Captured before the modifiers, so the return move ends where the shadow started.
		final float px=playerShadow.getX();
		final float py=playerShadow.getY();
		
    		// The shadow slides 50 px right and 10 px down while growing to 1.5 in 0.5 s, then
    		// returns over another 0.5 s, in step with the car's scale.
    		playerShadow.registerEntityModifier(new ParallelEntityModifier(
    				
    				new IEntityModifier.IEntityModifierListener()
    				{

    					@Override
    					public void onModifierStarted(
    							IModifier<IEntity> pModifier, IEntity pItem) {
    					}

    					@Override
    					public void onModifierFinished(
    							IModifier<IEntity> pModifier, IEntity pItem) {
    						
    						playerShadow.registerEntityModifier(
    								new ParallelEntityModifier(
    			    				new MoveModifier(0.5f,px+50,px,	py+10, py),
    			    		        new ScaleModifier(0.5f, 1.5f, 1F))
    			    				);
    					}
    				},
    				
    				new MoveModifier(0.5f,px,px+50, 
							py,py+10),
    		        new ScaleModifier(0.5f, 1F, 1.5f))
    				);
			
			returnValue=true;
		}
		return returnValue;
	}
	
	/**
	 * Returns the eagerly built instance; it is usable only once createScene has run on it.
	 */
	public static GameScene getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Shows a text centred near the top that falls past the bottom in 1 s while growing from 0.5
	 * to 1.5 scale, then removes itself; its buffer holds up to 200 characters.
	 */
	private void showBonusScene(String bonus, float pX, float pY)
	{
		bonusText = new Text(0, 200, resourceManager.font, "", 200, vertexBufferObjectManager);
		bonusText.setText(""+bonus);
		bonusText.setScale(0.5f);
		bonusText.setColor(Color.WHITE);
		bonusText.setPosition(camera.getWidth()/2-bonusText.getWidth()/2, 100);
		attachChild(bonusText);
		
		bonusText.registerEntityModifier(new ParallelEntityModifier(
				    new MoveYModifier(1,bonusText.getY(),camera.getHeight()+20,new IEntityModifier.IEntityModifierListener()
	    				{

	    					@Override
	    					public void onModifierStarted(
	    							IModifier<IEntity> pModifier, IEntity pItem) {
	    					}

	    					@Override
	    					public void onModifierFinished(
	    							IModifier<IEntity> pModifier, IEntity pItem) {
	    						removeBonusText();
	    						
	    					}
	    				}),
	    		        new ScaleModifier(1, 0.5F, 1.5f)));
		
		    
	}
	/**
	 * The detach is queued on the update thread, while dispose runs at once.
	 */
	private void removeBonusText()
	{
		gameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				detachChild(bonusText);	
			}
		});
		bonusText.dispose();
	}
	
	
	/**
	 * Shows the finish image over the frozen game: the overlay draws on top without a background,
	 * blocks touch and, as a modal-update child, stops this scene updating. After 2 s the camera
	 * is re-centred and the result scene is loaded with the final score.
	 */
	private void showFinishScene()
	{
		gameFinishScene = new CameraScene(camera);
		gameFinishText = new Sprite(0,0,resourceManager.gameFinishedTextRegion,vertexBufferObjectManager);
		gameFinishText.setPosition(camera.getWidth()/2 - gameFinishText.getWidth()/2,
				camera.getHeight()/2 - gameFinishText.getHeight()/2);
		gameFinishScene.attachChild(gameFinishText);
		gameFinishScene.setBackgroundEnabled(false);
		
		setChildScene(gameFinishScene, false, true, true);
		
		gameFinishScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				camera.setCenter(camera.getWidth() / 2,camera.getHeight() / 2);
				SceneManager.getInstance().loadResultScene(engine, score);
			}
		}));
	}
	
	/**
	 * The same deferred-detach pattern, for the finish overlay and its image.
	 */
	private void removeGameFinishScene()
	{
		gameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				gameFinishScene.detachSelf();	
				gameFinishText.detachSelf();
			}
		});
		gameFinishScene.dispose();
		gameFinishText.dispose();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	/**
	 * Raw x-axis value from the last accelerometer event; 0 until the first event arrives.
	 */
	private float accelerometerSpeedX;  

	/**
	 * Keeps only the x axis; the lock is on the scene object.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (this) {
		switch(event.sensor.getType())
		{
		case Sensor.TYPE_ACCELEROMETER:
			accelerometerSpeedX=event.values[0];
			break;
        default:
            break;
		}
		}
	}
	
	/**
	 * Gives each new child the current child count as its z index, so the newest child draws on
	 * top once children are sorted; the null check covers attaching before any child exists.
	 */
	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException
	{
		if(this.mChildren!=null)
			pEntity.setZIndex(this.mChildren.size()); // so on top of all
        super.attachChild(pEntity);
    }
	
	/**
	 * Moves the entity to the top index and lowers each child above its old index by one, keeping
	 * indices compact. Example: with children 0..5 and the entity at 2, it becomes 5 and the old
	 * 3, 4, 5 become 2, 3, 4.
	 */
	private void setHighestDepth(IEntity entity)
	{
		if(!isHighestDepth(entity))
		{
			int highestZIndex = mChildren.size()-1;
			int selectedIdx = entity.getZIndex();
			entity.setZIndex(highestZIndex );
			
			int chLength=mChildren.size();
			for (int i = 0 ; i < chLength; i++)
			{
				IEntity ch = mChildren.get(i);
				if(!ch.equals(entity))
				{
					if(ch.getZIndex() > selectedIdx )
					{
						ch.setZIndex(ch.getZIndex()-1);
					}
				}
			}
			sortChildren();
		}
	}
	
	// places the entity at z index 6 and shifts the others above it
	private synchronized void setDepthSeven(IEntity entity)
	{
		// Example: with children 0..9 and the entity at 9, it goes to 6 and the old 6, 7, 8 become
		// 7, 8, 9.
		int setAlongZIndex = 6;
		int selectedIdx = entity.getZIndex();
		if(selectedIdx!=setAlongZIndex)
		{
			entity.setZIndex(setAlongZIndex);
			
			int chLength=mChildren.size();
			for (int i = 0 ; i < chLength; i++)
			{
				IEntity ch = mChildren.get(i);
				if(!ch.equals(entity))
				{
					if(ch.getZIndex() >= setAlongZIndex )
					{
						ch.setZIndex(ch.getZIndex()+1);
					}
				}
			}
			sortChildren();
		}
	}
	
	// places the entity just above the highest bonus or obstacle
	private void setLowestDepth(IEntity entity)
	{
		// The search starts from 6, so the result is at least 7. With bonuses at 6 and 9, the
		// entity takes 10 and each other child at 10 or more moves up one.
		final int stopZIndex = 6;
		
		int chLength=mChildren.size();
		int presentIndex=stopZIndex;
		
		for (int i = 0 ; i < chLength; i++)
		{
			IEntity ch = mChildren.get(i);
			if(!ch.equals(entity))
			{
				if(ch.getUserData()!=null)
				{
					if(ch.getUserData().equals("bonus") || ch.getUserData().equals("obstacle"))
					{
						if(ch.getZIndex() > presentIndex )
						{
							presentIndex=ch.getZIndex();
						}
					}
				}
			}
		}
		
		entity.setZIndex(++presentIndex );
		
		for (int i = 0 ; i < chLength; i++)
		{
			IEntity ch = mChildren.get(i);
			if(!ch.equals(entity))
			{
				if(ch.getZIndex() >= presentIndex )
				{
					ch.setZIndex(ch.getZIndex()+1);
				}
			}
		}
		sortChildren();
	}
	
	/**
	 * True when the z index is at or above the last position, count - 1.
	 */
	private boolean isHighestDepth( IEntity entity)
	{
		if( entity.getZIndex() >= (mChildren.size()-1))
			return true;
		else 
			return false;
		}
	
	/**
	 * Keeps indices compact by lowering each child above the removed one before delegating; the
	 * removed entity's own index stays as it was.
	 */
	@Override
	public boolean detachChild(final IEntity pEntity)
	{

		int selectedIdx = pEntity.getZIndex();
		int chLength=mChildren.size();
		int i;
		for (i = 0 ; i < chLength; i++)
		{
			final IEntity ch = mChildren.get(i);
			if(ch.getZIndex() > selectedIdx )
			{
				ch.setZIndex(ch.getZIndex()-1);
			}
		}
		
		sortChildren();
		return super.detachChild(pEntity);
	}
	
	/**
	 * Inserts the entity at the depth of the first child, in list order, with the same tag, or at
	 * the top when none has it, and pushes every other child at or above that depth up one. The
	 * search includes the entity itself, which attachChild gave the top index.
	 */
	private void setBackgroundDepth(IEntity entity, Object userData)
	{
		int highestZIndex = mChildren.size()-1;
		
		int indexBackground =  highestZIndex;
		int chLength=mChildren.size();
		for (int i = 0 ; i < chLength; i++)
		{
			final IEntity ch = mChildren.get(i);
			if(ch.getUserData()!=null)
			{
				if(ch.getUserData().equals(userData))
				{
					indexBackground =  ch.getZIndex();
					break;
				}	
			}
		}		
	
		entity.setZIndex(indexBackground);
		
		for (int i = 0 ; i < chLength; i++)
		{
			final IEntity ch = mChildren.get(i);
			if(!ch.equals(entity) )
			{
				if(ch.getZIndex() >= indexBackground )
				{
					ch.setZIndex(ch.getZIndex()+1);
				}
			}
		}
		sortChildren();
	}
	
	/**
	 * Flashes the car between frames 0 and 3 (100 ms and 50 ms) for 2 s and vibrates 50 ms; the
	 * timer then restores the idle animation, clears both collision flags and unregisters itself
	 * so it fires once.
	 */
	private void showPlayerCollisionEffect()
	{
		player.animate(new long[]{100,50}, new int[]{0,3});
		player.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler t) 
			{

				player.unregisterUpdateHandler(t);
				player.animate(new long[]{1000,200,500}, new int[]{0,1,2});
				
				inCollision=false;
				inDividerCollision=false;
			}
		}));

		if(GameOptions.getInstance().getVibrationPrefs())
		gameActivity.vibrator.vibrate(50);
	}
	
	/**
	 * The HUD runs the countdown; its countDownFinished flag is what the update handler polls.
	 */
	private void startCountdown()
	{
		hudOptions.startCountdown();
	}
	
	/**
	 * One speed-up step, e.g. targetInterval 0.9375 → 0.9345 and targetMoveTime 2.5 → 2.49
	 * (scenery 3.735); each timer gets its new period at once, and bonusMoveTime is set equal to
	 * the scenery time here.
	 */
	private void updateMoveTimeAndInterval()
	{
		targetInterval-=0.003f;
		backgroundObjectInterval-=0.00132f;
		bonusInterval-=0.008f;
		
		targetMoveTime-=0.01f;
		backgroundMoveTime=targetMoveTime*1.5f;
		bonusMoveTime=backgroundMoveTime;
		
		targetTimer.setInterval(targetInterval);
		backgroundTimer.setInterval(backgroundObjectInterval);
		bonusTimer.setInterval(bonusInterval);
		
		accelerometerMultiplier+=0.012f;
	}
	
	/**
	 * While paused, every child, modifier and handler gets 0 elapsed time, so the game holds still
	 * but keeps drawing; the camera stops following until steering sets it again.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if(hudOptions.paused)
		{  
			camera.setChaseEntity(null);
			super.onManagedUpdate(0f);
		}
		else
		{
			super.onManagedUpdate(pSecondsElapsed);
		}
    }
	
	/**
	 * Places the popup centred above the car and shrinks it from 1 to 0.8 over 0.3 s, playing the
	 * coin sound at the start; at the end it is hidden and bonusEating is cleared, which allows
	 * the next pickup.
	 */
	private void showBonusPoint()
	{
		bonusPointSprite.setPosition(playerX+player.getWidth()/2 - bonusPointSprite.getWidth()/2, playerY - bonusPointSprite.getHeight());
		bonusPointSprite.setVisible(true);
		
		bonusPointSprite.registerEntityModifier(
				new ScaleModifier(0.3f, 1, 0.8f, 
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem)
							{
								if(GameOptions.getInstance().getSoundPrefs())
								{
									resourceManager.coinPickSound.play();
								}
							}
		
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem)
							{
								bonusPointSprite.setVisible(false);
								bonusEating=false;
							}
						})
						);
	}
	
	private Timer targetTimer,obstacleTimer,bonusTimer;
	
	/**
	 * Builds one short flame at the car's centre that drops 50 px in 0.05 s while widening to 0.2
	 * and stretching to a random height scale of 0.1, 0.2, 0.3, 0.4 or 0.6; setLowestDepth puts it
	 * above bonuses and barriers.
	 */
	private void showFiringOnCollisionWithCars()
	{
		Random rand=new Random();
		float yScale;
		switch (rand.nextInt(5)+1)
		{
		case 1:
			yScale=0.1f;
			break;
		case 2:
			yScale=0.2f;
			break;
		case 3:
			yScale=0.3f;
			break;
		case 4:
			yScale=0.4f;
			break;
		case 5:
			yScale=0.6f;
			break;
		default:
			yScale=0.7f;
			break;
		}
		
		float posX=playerX+player.getWidth()/2;
		float posY=playerY+player.getHeight()/2;
		float destX=posX;
		float destY=posY+50;
		
		final Sprite fire=new Sprite(posX, posY, resourceManager.fireRegion.deepCopy(), vertexBufferObjectManager);
		fire.setScale(0.1f);
		fire.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
			{
				targetsToBeRemoved.add(fire);
			}
		},
		new MoveModifier(0.05f,posX,destX,posY,destY),
		new ScaleModifier(0.05f,0.01f,0.2f,0.01f,yScale)));
		this.attachChild(fire);
		setLowestDepth(fire);
	}
	
	// sparks at the side of the player when it touches a road bound (0: left, otherwise right)
	private void showFireAction(int whichSide)
	{
		// Random height scale, picked as in showFiringOnCollisionWithCars.
		float yScale;
		switch (new Random().nextInt(5)+1)
		{
		case 1:
			yScale=0.1f;
			break;
		case 2:
			yScale=0.2f;
			break;
		case 3:
			yScale=0.3f;
			break;
		case 4:
			yScale=0.4f;
			break;
		case 5:
			yScale=0.6f;
			break;
		default:
			yScale=0.7f;
			break;
		}
		
		// The left spark starts 20 px left of the car and 30 px down, drifting 25 px further left
		// and 100 px down over 0.5 s while growing; the right one mirrors it from 30 px inside the
		// car's right edge.
		if(whichSide==0)
		{
			float posX=playerX-20;
			float posY=playerY+30;
			final Sprite fire=new Sprite(posX, posY, resourceManager.fireRegion, vertexBufferObjectManager);
			fire.setScale(0.1f);
			fire.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
				{
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
				{
					targetsToBeRemoved.add(fire);
				}
			},
			new MoveModifier(0.5f,posX,posX-25,posY,posY+100),
			new ScaleModifier(0.5f,0.01f,0.2f,0.01f,yScale)));
			this.attachChild(fire);
		}
		else
		{
			float posX=playerX+player.getWidth()-30;
			float posY=playerY+30;
			final Sprite fire=new Sprite(posX, posY, resourceManager.fireRegion, vertexBufferObjectManager);
			fire.setScale(0.1f);
			fire.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
				{
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
				{
					targetsToBeRemoved.add(fire);
				}
			},
			new MoveModifier(0.5f,posX,posX+25,posY,posY+100),
			new ScaleModifier(0.5f,0.01f,0.2f,0.01f,yScale)));
			this.attachChild(fire);
		}
	}
	
	/**
	 * A road reflection scaled 0.5 to 1.4 (a draw of 5..14 divided by 10) starts above the screen
	 * at x 50 or x 520 with equal chance. It falls to the bottom over reflectionMoveTime while
	 * drifting sideways, from 50 to -450 or from 520 to 1020 plus its width.
	 */
	private void addRandomReflection()
	{
		Random rand=new Random();
		float scaleNum = rand.nextInt(10) + 5;
		
		int posX,endX; 

		final Sprite reflection=new Sprite(0, 0, resourceManager.reflection1Region, vertexBufferObjectManager);
		
		if (rand.nextInt(2) + 1  == 1)
		{
			posX=50;
			endX=500;
		}
		else
		{
			posX=520;
			endX=(int) (-1*(reflection.getWidth()+500));
		}
		
		reflection.setPosition(posX, -reflection.getHeight());
		reflection.setScale(scaleNum/10f);
		reflection.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
                        
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
			{				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
			{
				targetsToBeRemoved.add(reflection);
			}
		},new MoveModifier(reflectionMoveTime,reflection.getX(),reflection.getX()-endX, reflection.getY(),backgroundSprite.getHeight())));
		this.attachChild(reflection);
	}
	
	/**
	 * A half-transparent lane arrow that starts centred on x 450 above the screen and falls to y
	 * 1000 in half of arrowMoveTime (1.875 s at the start), widening from 0.3 and growing in
	 * height from 0.5 to full size, placed at depth 6.
	 */
	private void addRandomArrow()
	{
		ITextureRegion arrowRegion=resourceManager.arrow3Region.deepCopy();
		final Sprite arrowSprite =new Sprite(0, 0, arrowRegion, vertexBufferObjectManager);
		arrowSprite.setPosition(450-arrowSprite.getWidth()/2,-arrowSprite.getHeight());
		
		arrowSprite.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
		{						                        
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem)
			{				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
			{
				targetsToBeRemoved.add(arrowSprite);
			}
		},
		new MoveYModifier(arrowMoveTime*0.5f,arrowSprite.getY(), 1000),
		new ScaleModifier(arrowMoveTime*0.5f,0.3f,1.0f, 0.5f,1.0f)
		));
		
		arrowSprite.setAlpha(0.5f);
		
		this.attachChild(arrowSprite);
		setDepthSeven(arrowSprite);
	}
	
	// puts the player back at the depth of the first background object
	private void  resetPlayerJumpingDepth (IEntity entity)
	{
		// Uses the first scenery child in list order; with none, the current index is kept. Every
		// other child at or above the new index moves up one before the entity takes it, so the
		// car lands just below that scenery object.
		int selectedIdx = entity.getZIndex();
		
		int chLength=mChildren.size();
		
		int newZindex=selectedIdx;
		for (int i = 0 ; i < chLength; i++)
		{
			IEntity ch = mChildren.get(i);
			if(!ch.equals(entity))
			{
				if(ch.getUserData()!=null)
				{
					if(ch.getUserData().equals("backgroundLeft") || ch.getUserData().equals("backgroundRight") )
					{
						newZindex=ch.getZIndex();
						break;
					}		
				}
			}
		}
		
		for (int i = 0 ; i < chLength; i++)
		{
			IEntity ch = mChildren.get(i);
			if(!ch.equals(entity))
			{
				if(ch.getZIndex() >= newZindex)
				{
					ch.setZIndex(ch.getZIndex()+1);
				}
			}
		}
		entity.setZIndex(newZindex);
		sortChildren();
	}
	
}
