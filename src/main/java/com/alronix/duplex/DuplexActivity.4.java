package com.alronix.duplex;

import android.view.MotionEvent;
import com.alronix.basegameutils.MBaseGameActivity;
import java.util.ArrayList;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

public class DuplexActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener 
{
	// variables for array lists
	private ArrayList<Float> obstacleYPositionArrayList;
	private ArrayList<Integer> obstacleGenerateArrayList;
	private ArrayList<TextureRegion> bgTextureRegionsArrayList;
	
	//-------------------------------------
	// Variables for home screen
	//-------------------------------------
	
	private Scene mHomeScreenScene;
	private Sprite playerUpperSprite,playerLowerSprite;
	private float playerUpperPositionUp,playerUpperPositionDown,playerLowerPositionUp,playerLowerPositionDown;
	private float obstacleSpawnTime;
	private float obstacleModifierTime;
	
	//-------------------------------------
	// Variables for mode selection screen
	//------------------------------------- 
	private Scene  mModeScreenScene;
	
	//-------------------------------------
	// Variables for setting scene screen
	//-------------------------------------
	private Scene mSettingScene;
	private AnimatedSprite btn2PlayerModeBg;
	private AnimatedSprite btn3PlayerModeBg;
	private AnimatedSprite btn4PlayerModeBg;
	
	//-------------------------------------
	// Variables for Textures
	//-------------------------------------
	private TextureRegion bgTextureRegion1;
	
	private TextureRegion	  enemy_1_TextureRegion;
	private TiledTextureRegion  pixel_2blocksTextureRegion,
                        pixel_3blocksTextureRegion,
                        pixel_4blocksTextureRegion;
	private TextureRegion ninja_1_TextureRegion,
			pixel_classicTextureRegion,
			pixel_2controlsOppTextureRegion,
			pixel_2controlsTextureRegion,
			pixel_mirrorTextureRegion,
			platFormTextureRegion,
			btnPlayTextureRegion;
	
	//-------------------------------------
	// Variables declaring themes
	//-------------------------------------
	
	private int themeIndex = 0;
	private int mode = 0;
	private boolean isTapToContinue = true;
	 
	
//-------------------------------------
// Home screen's functionality;
// ------------------------------------
	
	private void homeScreenGamePlay_PIXEL()
	{
		Sprite platformUpper = new Sprite(0, 120, platFormTextureRegion);
		mHomeScreenScene.attachChild(platformUpper);
		// The upper player stands on top of its platform. Its y is 120 minus the sprite height, so
		// its bottom edge touches y=120.
		playerUpperSprite = new Sprite(150, platformUpper.getY()-ninja_1_TextureRegion.getHeight(), ninja_1_TextureRegion);
		mHomeScreenScene.attachChild(playerUpperSprite);
		// User data 0 or 1 tells the upper and lower players apart when only the entity is at
		// hand.
		playerUpperSprite.setUserData(0);
		playerUpperPositionUp = playerUpperSprite.getY();
		// This is the alternate lane just under the upper platform. It starts at 120 plus the
		// platform height.
		playerUpperPositionDown =platformUpper.getY()+platformUpper.getHeight();
		
		// These are parallel lists, and entry i of one belongs with entry i of the other. The
		// order is upper-top, upper-below, lower-top and lower-below, each paired with flag 0 for
		// above a platform and 1 for below one.
		obstacleYPositionArrayList = new ArrayList<Float>();
		obstacleGenerateArrayList = new ArrayList<Integer>();
		obstacleYPositionArrayList.add(playerUpperPositionUp);
		obstacleYPositionArrayList.add(playerUpperPositionDown);
		obstacleGenerateArrayList.add(0);
		obstacleGenerateArrayList.add(1);
		
		Sprite platformLower = new Sprite(0, 360, platFormTextureRegion);
		mHomeScreenScene.attachChild(platformLower);
		// The lower player starts hanging under its platform at 360 plus the platform height,
		// mirroring the upper player's layout.
		playerLowerSprite = new Sprite(150, platformLower.getY()+platformLower.getHeight(), ninja_1_TextureRegion);
		mHomeScreenScene.attachChild(playerLowerSprite);
		playerLowerSprite.setUserData(1);
		// This is the lower player's lane on top of its platform, at 360 minus the sprite height.
		playerLowerPositionUp = platformLower.getY()-playerLowerSprite.getHeight();
		playerLowerPositionDown = playerLowerSprite.getY();
		
		obstacleYPositionArrayList.add(playerLowerPositionUp);
		obstacleYPositionArrayList.add(playerLowerPositionDown);
		obstacleGenerateArrayList.add(0);
		obstacleGenerateArrayList.add(1);


		// The timer repeats every obstacleSpawnTime seconds for as long as it stays registered on
		// the home scene.
		TimerHandler homeScreenObstacleTimerHandler = new TimerHandler(obstacleSpawnTime, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			
			{
				// Index is drawn from 0 to size-1 inclusive, so the list must hold at least one
				// lane before this timer first fires. The four entries added above make the range
				// 0..3.
				int index = MathUtils.random(0, obstacleYPositionArrayList.size()-1);
				TextureRegion obstacleTextureRegion = enemy_1_TextureRegion;
				
				switch (index)
				{
				case 0:
					obstacleTextureRegion = enemy_1_TextureRegion;
					break;
				case 1:
					obstacleTextureRegion = enemy_1_TextureRegion;
					break;
				case 2:
					obstacleTextureRegion = enemy_1_TextureRegion;
					break;
				case 3:
					obstacleTextureRegion = enemy_1_TextureRegion;
					break;

				default:
					break;
				}
				
				// Each obstacle spawns at x=800, just past the right edge, in the lane picked by
				// index.
				final Sprite obstacleSprite = new Sprite(800, obstacleYPositionArrayList.get(index), obstacleTextureRegion)
				{
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) 
					{
						super.onManagedUpdate(pSecondsElapsed);
	
						// Collision is checked every frame while the obstacle moves, so the effect
						// can trigger on several consecutive frames while the sprites overlap.
						boolean isPlayerUpperCollided = this.collidesWith(playerUpperSprite);
						boolean isPlayerLowerCollided = this.collidesWith(playerLowerSprite);
	
						if(isPlayerUpperCollided  || isPlayerLowerCollided)
						{
							// If both players are hit in the same frame, only the upper one gets
							// the effect.
							if(isPlayerUpperCollided)
							{
								particleEffectForHomeScreen(playerUpperSprite);
							}
							else if(isPlayerLowerCollided)
							{
								particleEffectForHomeScreen(playerLowerSprite);
							}
						}
					}
				};
				
				// Inserted at child index 1 rather than appended, so it draws in that slot of the
				// scene's child order instead of on top of everything.
				mHomeScreenScene.attachChild(obstacleSprite,1);
				
				// The obstacle travels from x=800, the right edge of the 800-wide screen, to minus
				// its own width, so it is fully off-screen before being detached.
				MoveXModifier obstacleMoveXModifier = new MoveXModifier(obstacleModifierTime, 800, -obstacleSprite.getWidth())
				{
					@Override
					protected void onModifierFinished(final IEntity pItem)
					{
						// The modifier finishes during the entity update pass, so detaching there
						// would change the child list while it is being walked. Posting the detach
						// to the update thread defers it until that pass ends.
						DuplexActivity.this.runOnUpdateThread(new Runnable()
						{
							@Override
							public void run()
							{
								mHomeScreenScene.detachChild(pItem);
							}
						});
					}
				};
				
				obstacleSprite.registerEntityModifier(obstacleMoveXModifier);
			}
		});
		
		mHomeScreenScene.registerUpdateHandler(homeScreenObstacleTimerHandler);
		
	}
	
//-------------------------------------
//Mode selection Screen's functionality
// ------------------------------------
	
	protected Scene modeScene()
	{
		mModeScreenScene = new Scene();

		// The mode screen background follows themeIndex, which must be a valid index into the
		// theme texture list.
		Sprite bgSprite = new Sprite(0, 0, 800, 480, bgTextureRegionsArrayList.get(themeIndex));
		mModeScreenScene.attachChild(bgSprite);
		
		// This centers the button on the 480-high screen. For example, a 100-high texture gives y
		// = 240 - 50 = 190.
		Sprite modeTwoPltform = new Sprite(30, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					// Both lane lists are emptied here, so entries left over from the home screen
					// are not carried into the play scene built next.
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					// Modes 1 to 7 are set by the buttons left to right, with 7 being the extra
					// button placed lower down. Several screens share these numbers, for example 4
					// here and in the two-player menu.
					mode = 1;				
					mEngine.setScene(gamePlayScene());		
				}
				// Returning true consumes every touch phase on the button, not only the release.
				return true;
			}
		};
		mModeScreenScene.attachChild(modeTwoPltform);
		mModeScreenScene.registerTouchArea(modeTwoPltform);
		
		Sprite modeThreePlatform = new Sprite(160, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 2;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeThreePlatform);
		mModeScreenScene.registerTouchArea(modeThreePlatform);
		
		Sprite modeFourPltform = new Sprite(290, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 3;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeFourPltform);
		mModeScreenScene.registerTouchArea(modeFourPltform);
		
		Sprite modeDouble = new Sprite(410, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 4;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeDouble);
		mModeScreenScene.registerTouchArea(modeDouble);
		
		Sprite modeReverse = new Sprite(540, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 5;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeReverse);
		mModeScreenScene.registerTouchArea(modeReverse);
		
		Sprite modeMirror = new Sprite(670, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 6;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeMirror);
		mModeScreenScene.registerTouchArea(modeMirror);
		
		Sprite modeMirror_2 = new Sprite(670, 330, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 7;				
					mEngine.setScene(gamePlayScene());		
				}
				return true;
			}
		};
		mModeScreenScene.attachChild(modeMirror_2);
		mModeScreenScene.registerTouchArea(modeMirror_2);
				
		return mModeScreenScene;
	}

	
	//-------------------------------------
	//Setting Screen's functionality
	// ------------------------------------
	
	private Scene settingScene_PIXEL()
	{
		isTapToContinue = true;
		mSettingScene = new Scene();
		mSettingScene.setBackground(new SpriteBackground(new Sprite(0, 0, 800, 480, bgTextureRegion1)));
		
		// The initial child menu matches the two-player button, which starts on tile 1 below.
		mSettingScene.setChildScene(mode2PlayerScene(), false, true, false);
		
		// Each button gets its own clone of the tiled region, so changing its tile does not affect
		// other sprites that use the same region.
		btn2PlayerModeBg = new AnimatedSprite(120, 50, pixel_2blocksTextureRegion.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				boolean proceed = false;
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					// Tile 1 marks the selected button and tile 0 the unselected ones. The other
					// two buttons are reset to keep exactly one selected.
					setCurrentTileIndex(1);
					btn3PlayerModeBg.setCurrentTileIndex(0);
					btn4PlayerModeBg.setCurrentTileIndex(0);
					
					// The old child menu is cleared before the new one is set, so only one mode
					// submenu is shown at a time.
					if(mSettingScene.hasChildScene())
					{
					mSettingScene.clearChildScene();
					}
					mSettingScene.setChildScene(mode2PlayerScene(), false, true, false);
					
					proceed = true;
				}
				// Touches other than release return false, leaving them unhandled for other areas.
				return proceed;
			}
		};
		
		btn2PlayerModeBg.setCurrentTileIndex(1);
		mSettingScene.attachChild(btn2PlayerModeBg);	
		mSettingScene.registerTouchArea(btn2PlayerModeBg);
		
		// Buttons stack vertically with a 30-pixel gap below the one above.
		btn3PlayerModeBg = new AnimatedSprite(120, btn2PlayerModeBg.getY()+btn2PlayerModeBg.getHeight()+30, pixel_3blocksTextureRegion.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				boolean proceed = false;
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					setCurrentTileIndex(1);
					btn2PlayerModeBg.setCurrentTileIndex(0);
					btn4PlayerModeBg.setCurrentTileIndex(0);
					
					if(mSettingScene.hasChildScene())
					{
					mSettingScene.clearChildScene();
					}
					mSettingScene.setChildScene(mode3PlayerScene(), false, true, false);
					
					proceed = true;
				}
				return proceed;
			}
		};
		
		btn3PlayerModeBg.setCurrentTileIndex(0);
		mSettingScene.attachChild(btn3PlayerModeBg);	
		mSettingScene.registerTouchArea(btn3PlayerModeBg);
		
		btn4PlayerModeBg = new AnimatedSprite(120, btn3PlayerModeBg.getY()+btn3PlayerModeBg.getHeight()+30, pixel_4blocksTextureRegion.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				boolean proceed = false;
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					setCurrentTileIndex(1);
					btn2PlayerModeBg.setCurrentTileIndex(0);
					btn3PlayerModeBg.setCurrentTileIndex(0);
					if(mSettingScene.hasChildScene())
					{
					mSettingScene.clearChildScene();
					}
					mSettingScene.setChildScene(mode4PlayerScene(), false, true, false);
					
					proceed = true;
				}
				return proceed;
			}
		};
		
		btn4PlayerModeBg.setCurrentTileIndex(0);
		mSettingScene.attachChild(btn4PlayerModeBg);	
		mSettingScene.registerTouchArea(btn4PlayerModeBg);
		
		return mSettingScene;
	}
	
	private Scene mode2PlayerScene()
	{
		float buttonX = 250;
		
		Scene mMode2PlayerScene = new Scene();
		// With the background disabled, the setting scene's background shows through this overlay.
		mMode2PlayerScene.setBackgroundEnabled(false);
		
		// buttons hang off this block, which drops in from above the screen
		Rectangle parentBlock = new Rectangle(0, -480, 1, 1);
		mMode2PlayerScene.attachChild(parentBlock);
		
		// Button y values are local to parentBlock, at 50, 150, 250 and 350, so they move together
		// with it.
		Sprite btnClassicMode = new Sprite(buttonX, 50, pixel_classicTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 1;
					mEngine.setScene(gamePlayScene());
				}
				return true;
			}
		};
		parentBlock.attachChild(btnClassicMode);
		mMode2PlayerScene.registerTouchArea(btnClassicMode);
		
		Sprite btnDoubleControlMode = new Sprite(buttonX, btnClassicMode.getY()+100, pixel_2controlsTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear(); 
					obstacleGenerateArrayList.clear();
					mode = 4;
					mEngine.setScene(gamePlayScene());
				}
				return true;
			}
		};
		parentBlock.attachChild(btnDoubleControlMode);
		mMode2PlayerScene.registerTouchArea(btnDoubleControlMode);
		
		Sprite btnReverseDoubleControlMode = new Sprite(buttonX, btnDoubleControlMode.getY()+100, pixel_2controlsOppTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 5;
					mEngine.setScene(gamePlayScene());
				}
				return true;
			}
		};
		parentBlock.attachChild(btnReverseDoubleControlMode);
		mMode2PlayerScene.registerTouchArea(btnReverseDoubleControlMode);
		
		Sprite btnMirrorMode = new Sprite(buttonX, btnReverseDoubleControlMode.getY()+100, pixel_mirrorTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = 7;
					mEngine.setScene(gamePlayScene());
				}
				return true;
			}
		};
		parentBlock.attachChild(btnMirrorMode);
		mMode2PlayerScene.registerTouchArea(btnMirrorMode);
		
		// Over one second the block drops from y=-480 to 0 with an elastic overshoot. This brings
		// the buttons from one screen height above the view down to their resting positions.
		MoveYModifier moveYModifier = new MoveYModifier(1, parentBlock.getY(), 0, EaseElasticOut.getInstance());
		
		parentBlock.registerEntityModifier(moveYModifier);
		return mMode2PlayerScene;
	}
}
