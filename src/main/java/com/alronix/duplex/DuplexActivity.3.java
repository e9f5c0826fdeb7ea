package com.alronix.duplex;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.alronix.basegameutils.MBaseGameActivity;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

public class DuplexActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener {
	
	private TextureRegion gameTitleTextureRegion;
	private TextureRegion logoZabuzaTextureRegion;
	private TextureRegion logoLabsTextureRegion;
	private TextureRegion alronixComTextureRegion;
	private TextureRegion bgTextureRegion1;
	private TextureRegion btnPlayTextureRegion;
	private TextureRegion btnLeaderbordTextureRegion;
	private TextureRegion btnShareGameTextureRegion;
	private TextureRegion arrowForwardTextureRegion;
	private TextureRegion btnAchievementsTextureRegion;
	private TiledTextureRegion btnSoundTiledTextureRegion;
	
	private Scene mSplashScreen;
	private Scene mHomeScreenScene;
	public Music bgMusic;
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	private boolean isSoundON;
	private SharedPreferenceManager prefManager;
	private boolean isTapToContinue = true;
	
	private int currentTheme;
	private int mNumPart;
	private float obstacleModifierTime;
	private float obstacleSpawnTime;
	private ArrayList<Integer> obstacleGenerateArrayList;
	private ArrayList<Float> obstacleYPositionArrayList;
	
	AdRequest adRequestInter;
	
	
	private boolean isGameRated;
	private int gameAttemptTotalOverAll;
	private int gameAttemptTotal = 0;
	
	private boolean isTrayopen;
	
	private int highScore;
	AdRequest adRequest;
	

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		obstacleYPositionArrayList = new ArrayList<Float>();
		obstacleGenerateArrayList = new ArrayList<Integer>();
		
		prefManager = new SharedPreferenceManager(this);
		
		prefManager.connectDB();
		
		highScore = prefManager.getInt("high_score");
		isSoundON = prefManager.getBoolean("isSoundON");
		
		boolean isFirstTime = prefManager.getBoolean("isFirstTime");
		
		isGameRated = prefManager.getBoolean("isGameRated");
		gameAttemptTotalOverAll = prefManager.getInt("gameAttemptTotalOverAll");
		
		prefManager.closeDB();
		
		
		// A stored false for isFirstTime means the app has never run; the first run flips the flag
		// to true and turns sound on by default.
		if (!isFirstTime) {
			prefManager.connectDB();
			prefManager.setBoolean("isFirstTime", true);
			prefManager.setBoolean("isSoundON", true);
			prefManager.closeDB();
			
			// The sound setting is read back from storage so the in-memory flag matches what was
			// saved.
			prefManager.connectDB();
			isSoundON = prefManager.getBoolean("isSoundON");
			prefManager.closeDB();
		}
		
		
		
		// Obstacle timing defaults, reset on every scene load: spawn every 0.7 s, each movement
		// lasting 1.1 s.
		obstacleSpawnTime = .7f;
		obstacleModifierTime = 1.1f;
		
		// The content view, and so the banner AdView, must exist before the home scene can call
		// showBannerAd or hideBannerAd.
		onSetContentView();
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

		});
		
		adRequestInter = new AdRequest.Builder().build();
		
		
		// The engine starts on the splash scene; the home scene is set later from the splash
		// animation chain.
		return splashScreen();
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		/* Ad Initialization */
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		// Banner ad unit id
		this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		this.adView.refreshDrawableState();
		// 4 is View.INVISIBLE, so the banner loads hidden and takes its space only when
		// showBannerAd is called.
		this.adView.setVisibility(4);
		
		
		// Ad will appear from the top of the screen
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		/* Create the adRequest and request the ad. */
		this.adRequest = new AdRequest.Builder().build();
		this.adView.loadAd(this.adRequest);
		
		/* Create the render surface view for the engine. */
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		/* Create the SurfaceView and add it to the frameLayout. */
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		// The render surface is added first and the ad second, so the banner draws over the game
		// at the top centre.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/**
	 * Visibility changes must run on the UI thread because touch and modifier callbacks arrive on
	 * the engine's thread.
	 */
	private void showBannerAd() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void hideBannerAd() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	private Scene splashScreen() {
		mSplashScreen = new Scene();
		mSplashScreen.setBackground(new ColorBackground(1, 1, 1));
		
		DelayModifier delayModifier = new DelayModifier(1.0f) {
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				
				loadSplashScreenContents();
				
			}
		};
		
		mSplashScreen.registerEntityModifier(delayModifier); 
		
		
		return mSplashScreen;
	}
	
	private void loadSplashScreenContents() {
		// Starts just above the top edge (y = -height) so the bounce animation drops the logo in
		// from off screen; x centres it on an 800 px wide scene.
		Sprite logoZabuza = new Sprite(400 - logoZabuzaTextureRegion.getWidth() / 2, -logoZabuzaTextureRegion.getHeight(), logoZabuzaTextureRegion);
		mSplashScreen.attachChild(logoZabuza);
		
		// Lands with its bottom edge on y = 240, the vertical middle of the 480 px scene.
		MoveYModifier logoZabuzaMoveYModifier = new MoveYModifier(1.5f, logoZabuza.getY(), 240 - logoZabuza.getHeight(), EaseBounceOut.getInstance()) {
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				
			
				// The second logo is created only when the first has landed, so its y can sit
				// directly under the first logo's final position; x = 800 starts it just past the
				// right edge.
				Sprite logoLabs = new Sprite(800, logoZabuza.getY() + logoZabuza.getHeight(), logoLabsTextureRegion);
				mSplashScreen.attachChild(logoLabs);
				
				
				
				// Slides in to 20 px right of x = 400 plus its own width, so the two logos never
				// overlap at the centre line.
				MoveXModifier logoLabsMoveXModifier = new MoveXModifier(1, logoLabs.getX(), 400 + logoLabs.getWidth() + 20, EaseElasticOut.getInstance());
				logoLabs.registerEntityModifier(logoLabsMoveXModifier);
				
				// Holds the finished splash for 1 s before leaving it.
				DelayModifier delayModifier = new DelayModifier(1.0f) {
					
					@Override
					protected void onModifierFinished(IEntity pItem) {
						
						
						if (isInternetConnected()) {
							
							// Sign-in is tried only when a connection exists; any exception it
							// throws is swallowed so the home screen still loads.
							if(!isSignedIn()) {
								try {
									beginUserInitiatedSignIn();
								} catch(Exception ex) {
									
								}
								
							} 
						}
						
						// The home scene is built fresh on each switch, which resets the tray,
						// attempt count and tap flag set at its top.
						mEngine.setScene(homeScreenScene_PIXEL());
						
						// Music starts only after the splash, and only if the saved preference
						// allows it.
						if (isSoundON) {
							bgMusic.play();
						}
						 
					}
				};
				logoLabs.registerEntityModifier(delayModifier);
				
			}
		};
		logoZabuza.registerEntityModifier(logoZabuzaMoveYModifier);
		
		Sprite alroNixCom = new Sprite(400 - alronixComTextureRegion.getWidth() / 2, 480 - alronixComTextureRegion.getHeight() - 10, alronixComTextureRegion);
		mSplashScreen.attachChild(alroNixCom);
	}
	
	
	private Scene homeScreenScene_PIXEL() {
		isTapToContinue = true;
		gameAttemptTotal = 0;
		this.isTrayopen = false;
		
		this.mHomeScreenScene = new Scene();
		mNumPart = 5;
		
		Sprite bgSprite = new Sprite(0, 0, 800, 480, bgTextureRegion1);
		mHomeScreenScene.attachChild(bgSprite);
		
		currentTheme = 2;
		
		Sprite gameTitle = new Sprite(400 - gameTitleTextureRegion.getWidth() / 2, 70, gameTitleTextureRegion);
		mHomeScreenScene.attachChild(gameTitle);
		
		Sprite playButton = new Sprite(340, 270, btnPlayTextureRegion) {
			@Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Obstacle lists are emptied before each new game so positions from an earlier
					// round are not reused.
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					currentTheme = 2;
					mEngine.setScene(settingScene_PIXEL());
				}
    			return true;
            }	
		};
		mHomeScreenScene.attachChild(playButton);
		mHomeScreenScene.registerTouchArea(playButton);
		// The size is set after registration; the touch area follows the sprite's current 120 x
		// 120 bounds.
		playButton.setSize(120, 120);
		
		
		// Handle Sound Button
		
		final AnimatedSprite btnSoundAnimatedSprite = new AnimatedSprite(800 - btnSoundTiledTextureRegion.getTileWidth() - 10, 480 - btnSoundTiledTextureRegion.getTileHeight() - 10, btnSoundTiledTextureRegion)
		{
			@Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean isTouchedHandled = false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// Each toggle writes the new value, then reads it back, so isSoundON always
					// reflects what was stored before the music and the tile change.
					if (isSoundON) {
						prefManager.connectDB();
						prefManager.setBoolean("isSoundON", false);
						prefManager.closeDB();
						
						prefManager.connectDB();
						isSoundON = prefManager.getBoolean("isSoundON");
						prefManager.closeDB();
						
						bgMusic.pause();
						// Tile 1 is the sound-off image and tile 0 is the sound-on image, matching
						// the initial choice below.
						setCurrentTileIndex(1);
					} else {
						prefManager.connectDB();
						prefManager.setBoolean("isSoundON", true);
						prefManager.closeDB();
						
						prefManager.connectDB();
						isSoundON = prefManager.getBoolean("isSoundON");
						prefManager.closeDB();
						
						bgMusic.play();
						setCurrentTileIndex(0);
					}
					
					isTouchedHandled = true;
				}
				
				return isTouchedHandled;
			}
		};
		if (isSoundON) {
			btnSoundAnimatedSprite.setCurrentTileIndex(0);
		} else {
			btnSoundAnimatedSprite.setCurrentTileIndex(1);
		}
		mHomeScreenScene.attachChild(btnSoundAnimatedSprite);
		mHomeScreenScene.registerTouchArea(btnSoundAnimatedSprite);
		
		
		// Sliding tray holding the leaderboard, achievements and share buttons
		final Rectangle TraySprite = new Rectangle(-btnLeaderbordTextureRegion.getWidth(), 120, 75, 75);
		mHomeScreenScene.attachChild(TraySprite);
		TraySprite.setAlpha(0.0f);
		
		
		// The arrow's bottom edge sits 10 px below the scene's bottom edge; it flips to point the
		// way the tray will move.
		Sprite arrowSprite = new Sprite(10, 480 - (arrowForwardTextureRegion.getHeight() - 10), arrowForwardTextureRegion) {
			@Override 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// isTrayopen changes only when the slide finishes, so a tap during a slide
					// starts the same direction again.
					if (!isTrayopen) {
						this.setFlippedHorizontal(true);
						// Opens from -arrow width to x = 10 over 0.5 s; closing reverses those two
						// values.
						MoveXModifier trayMoveXModifier = new MoveXModifier(0.5f, -arrowForwardTextureRegion.getWidth(), 10) {
							
							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								isTrayopen = true;
							}
						};
						TraySprite.registerEntityModifier(trayMoveXModifier); 
						
					} else {
						this.setFlippedHorizontal(false);
						
						MoveXModifier trayMoveXModifier = new MoveXModifier(0.5f, 10, -arrowForwardTextureRegion.getWidth()) {
							
							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								isTrayopen = false;
							}
						};
						TraySprite.registerEntityModifier(trayMoveXModifier);
					}
					
					
				}
				
				return true;
			}
			
		};
		mHomeScreenScene.attachChild(arrowSprite);
		mHomeScreenScene.registerTouchArea(arrowSprite);
		arrowSprite.setSize(75, 75);
		
		
		Sprite leaderboardSprite = new Sprite(0, 0, btnLeaderbordTextureRegion) {
			@Override 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					LogInDisplayLeaderboard();
				}
				
				return true;
			}
			
		};
		// The tray buttons are children of the tray so they move with it, but they are registered
		// on the scene so they take touches wherever the tray is.
		TraySprite.attachChild(leaderboardSprite);
		mHomeScreenScene.registerTouchArea(leaderboardSprite);
		leaderboardSprite.setSize(75, 75);
		
		// The buttons are stacked 90 px apart at y = 0, 90 and 180, which leaves 15 px between 75
		// px buttons.
		Sprite btnAchievements = new Sprite(0, 90, btnAchievementsTextureRegion){
            @Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                try{
                    if (action == TouchEvent.ACTION_UP) {
                        if (isInternetConnected()) {

                            // Sign-in is started, but the achievements screen is opened right away
                            // without waiting for it. Any exception, including one from a missing
                            // client, is swallowed.
                            if(!isSignedIn()) {
                                beginUserInitiatedSignIn();
                            }

                            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);

                        } else {
                            // A toast needs the UI thread, so it is posted from the touch
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DuplexActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }catch(Exception ex){

                }

                return true;
            }
        };
        
        TraySprite.attachChild(btnAchievements);
        mHomeScreenScene.registerTouchArea(btnAchievements);
        btnAchievements.setSize(75, 75);
		
		Sprite shareGameSprite = new Sprite(0, 180, btnShareGameTextureRegion) {
			@Override 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					shareGame();
				}
				return true;
			}
			
		};
		TraySprite.attachChild(shareGameSprite);
		mHomeScreenScene.registerTouchArea(shareGameSprite);
		shareGameSprite.setSize(75, 75);
		
		
		return mHomeScreenScene;
	}
	

}
