package com.alronix.duplex;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alronix.basegameutils.MBaseGameActivity;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The game's main activity.
 */
public class DuplexActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener {

	// Google Play Games leaderboard and achievement IDs.

	// Rookie.
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX = "CgkIyMeV-dELEAIQAA";
	/**
	 * Each achievement ID belongs to the leaderboard constant declared just before its group. The
	 * IDs must match what is configured in Google Play Games.
	 */
	private static final String ACHIEVEMENT_ROOKIE_2_MIRROR_SIMPLE = "CgkIyMeV-dELEAIQAg";
	private static final String ACHIEVEMENT_ROOKIE_2_DOUBLE_SIMPLE = "CgkIyMeV-dELEAIQAw";
	private static final String ACHIEVEMENT_ROOKIE_2_CLASSIC_SIMPLE = "CgkIyMeV-dELEAIQAQ";
	private static final String ACHIEVEMENT_ROOKIE_2_RUBIK_SIMPLE = "CgkIyMeV-dELEAIQEA";
	private static final String ACHIEVEMENT_ROOKIE_3_CLASSIC_SIMPLE = "CgkIyMeV-dELEAIQBQ";
	private static final String ACHIEVEMENT_ROOKIE_4_MIRROR_SIMPLE = "CgkIyMeV-dELEAIQDw";
	private static final String ACHIEVEMENT_ROOKIE_4_CLASSIC_SIMPLE = "CgkIyMeV-dELEAIQDg";
	private static final String ACHIEVEMENT_ROOKIE_2_DOUBLE_INVERSE_SIMPLE = "CgkIyMeV-dELEAIQBA";

	// Getting There.
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_2 = "CgkIyMeV-dELEAIQCw";
	private static final String ACHIEVEMENT_GETTING_THERE_2_CLASSIC_MODERATE = "CgkIyMeV-dELEAIQEQ";
	private static final String ACHIEVEMENT_GETTING_THERE_2_DOUBLE_MODERATE = "CgkIyMeV-dELEAIQFA";
	private static final String ACHIEVEMENT_GETTING_THERE_2_MIRROR_MODERATE = "CgkIyMeV-dELEAIQEw";
	private static final String ACHIEVEMENT_GETTING_THERE_2_RUBIK_MODERATE = "CgkIyMeV-dELEAIQEg";
	private static final String ACHIEVEMENT_GETTING_THERE_2_DOUBLE_INVERSE_MODERATE = "CgkIyMeV-dELEAIQFQ";
	private static final String ACHIEVEMENT_GETTING_THERE_3_CLASSIC_MODERATE = "CgkIyMeV-dELEAIQFg";
	private static final String ACHIEVEMENT_GETTING_THERE_4_CLASSIC_MODERATE = "CgkIyMeV-dELEAIQFw";
	private static final String ACHIEVEMENT_GETTING_THERE_4_MIRROR_MODERATE = "CgkIyMeV-dELEAIQGA";

	// Master of the game.
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_3 = "CgkIyMeV-dELEAIQDA";
	private static final String ACHIEVEMENT_MASTER_2_CLASSIC_EXPERT = "CgkIyMeV-dELEAIQGQ";
	private static final String ACHIEVEMENT_MASTER_2_DOUBLE_EXPERT = "CgkIyMeV-dELEAIQHA";
	private static final String ACHIEVEMENT_MASTER_2_MIRROR_EXPERT = "CgkIyMeV-dELEAIQGw";
	private static final String ACHIEVEMENT_MASTER_2_RUBIK_EXPERT = "CgkIyMeV-dELEAIQGg";
	private static final String ACHIEVEMENT_MASTER_2_DOUBLE_INVERSE_EXPERT = "CgkIyMeV-dELEAIQHQ";

	private static final String ACHIEVEMENT_MASTER_3_CLASSIC_EXPERT = "CgkIyMeV-dELEAIQHg";
	private static final String ACHIEVEMENT_MASTER_4_CLASSIC_EXPERT = "CgkIyMeV-dELEAIQHw";
	private static final String ACHIEVEMENT_MASTER_4_MIRROR_EXPERT = "CgkIyMeV-dELEAIQIA";

	// Attempts.
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_4 = "CgkIyMeV-dELEAIQCQ";
	/**
	 * Attempt achievements are grouped with their own leaderboards: 500, then 2500, then 10000
	 * attempts.
	 */
	private static final String ACHIEVEMENT_ATTEMPT_500 = "CgkIyMeV-dELEAIQIQ";

	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_5 = "CgkIyMeV-dELEAIQCg";
	private static final String ACHIEVEMENT_ATTEMPT_2500 = "CgkIyMeV-dELEAIQIg";

	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_6 = "CgkIyMeV-dELEAIQDQ";
	private static final String ACHIEVEMENT_ATTEMPT_10000 = "CgkIyMeV-dELEAIQIw";

	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_7 = "CgkIyMeV-dELEAIQCA";

	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_8 = "CgkIyMeV-dELEAIQBw";

	/**
	 * Mode values 1 to 8 are spread across two groups of constants. Each must stay distinct, and 0
	 * is the default below and none of these modes.
	 */
	private static final int MODE_MIRROR_FOUR = 6;
	private static final int MODE_MIRROR_TWO = 7;
	private static final int MODE_RUBIK = 8;

	// Reverse Gravity Mode.
	private static final int MODE_REVERSE = 5;

	private ProgressDialog progressDialogForInternet;

	private SharedPreferenceManager prefManager;

	// tap to continue state
	private boolean isTapToContinue = true;
	private Text txtTapToContinue;

	private boolean showAd = true;

	// Google ads.

	AdRequest adRequest;
	AdRequest adRequestInter;

	private AdView adView;
	private InterstitialAd interstitialAd;

	private static final String AD_UNIT_ID_BANNER = "YOUR_AD_UNIT_ID_BANNER";
	private static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_AD_UNIT_ID_INTERSTITIAL";

	// particle speed
	private float mSpdInitial = 150;
	/**
	 * Particle speed starts at the initial value of 150, which is kept separately so the speed can
	 * be set back to it.
	 */
	private float mSpdParticle = mSpdInitial;
	// Scene
	private Scene mSplashScreen;
	private Scene mSettingScene;
	private Scene mModeScreenScene;
	private CameraScene mPauseCameraScene;
	// Textures For the splash screen/ logo.
	private TextureRegion logoZabuzaTextureRegion;
	private TextureRegion logoLabsTextureRegion;

	private BitmapTextureAtlas settingBitmapTextureAtlas;
	private BitmapTextureAtlas neon_settingBitmapTextureAtlas;
	private TiledTextureRegion btnSoundTiledTextureRegion;
	private TextureRegion pixel_2controlsTextureRegion;
	private TextureRegion pixel_classicTextureRegion;
	private TextureRegion pixel_mirrorTextureRegion;
	private TiledTextureRegion pixel_2blocksTextureRegion;
	private AnimatedSprite btn2PlayerModeBg;
	private TiledTextureRegion pixel_3blocksTextureRegion;
	private AnimatedSprite btn3PlayerModeBg;
	private TiledTextureRegion pixel_4blocksTextureRegion;
	private AnimatedSprite btn4PlayerModeBg;
	private TextureRegion pixel_2controlsOppTextureRegion;

	// sound on/off state
	private boolean isSoundON;

	// for google play game service
	private boolean isLogInShowLeaderboardButton;

	// current theme
	private int currentTheme;
	private static final int THEME_NEON = 1;
	/**
	 * THEME_PIXEL is 2, one above THEME_NEON (1).
	 */
	private static final int THEME_PIXEL = THEME_NEON + 1;

	private Font neon_ThemeFont;
	private BitmapTextureAtlas neon_mFontBitmapTextureAtlas_Text_Line_2;

	/**
	 * initialization for the home screen.
	 */
	private Scene mHomeScreenScene;

	private Scene mGamePlayScene;

	/**
	 * home screen textures.
	 */
	// Home Screen Interface
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas neon_mBitmapTextureAtlas;

	// game over scene
	private Scene mGameOverScene;

	private TextureRegion ninja_1_TextureRegion_lower;
	private TextureRegion ninja_2_TextureRegion_lower;
	private TextureRegion ninja_3_TextureRegion_lower;
	private TextureRegion ninja_4_TextureRegion_lower;
	private TextureRegion ninja_5_TextureRegion_lower;
	private TextureRegion enemy_1_TextureRegion_lower;
	private TextureRegion enemy_2_TextureRegion_lower;
	private TextureRegion enemy_3_TextureRegion_lower;
	private TextureRegion enemy_4_TextureRegion_lower;
	private TextureRegion enemy_5_TextureRegion_lower;

	private TextureRegion ninja_1_TextureRegion;
	private TextureRegion ninja_2_TextureRegion;
	private TextureRegion ninja_3_TextureRegion;
	private TextureRegion ninja_4_TextureRegion;
	private TextureRegion ninja_5_TextureRegion;
	private TextureRegion enemy_1_TextureRegion;
	private TextureRegion enemy_2_TextureRegion;
	private TextureRegion enemy_3_TextureRegion;
	private TextureRegion enemy_4_TextureRegion;
	private TextureRegion enemy_5_TextureRegion;

	private TextureRegion btnPlayTextureRegion;
	private TextureRegion btnAchievementsTextureRegion;
	private TextureRegion btnLeaderbordTextureRegion;
	private TextureRegion trailTextureRegion;
	// texture region for the background
	private TextureRegion bgTextureRegion1;
	private TextureRegion bgTextureRegion2;
	private TextureRegion bgTextureRegion3;
	private TextureRegion bgTextureRegion4;
	private TextureRegion bgTextureRegion5;
	private TextureRegion bgSemiTransparentTextureRegion;
	private Font mFont_ScoreText;
	private Font mFont_GameOverScoreText;
	private TextureRegion btnShareGameTextureRegion;
	private TextureRegion btnReplayTextureRegion;
	private TextureRegion btnResumeTextureRegion;
	private TextureRegion btnHomeTextureRegion;
	private TextureRegion alronixComTextureRegion;
	private TextureRegion gameTitleTextureRegion;
	private TextureRegion gameOverTextureRegion;

	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_2;
	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_1;

	// current score
	private int score = 0;
	// high score object
	private int highScore;
	// using this we can show the score text on the screen
	private ChangeableText ScoreChangeableText;
	// high score text changeable
	private ChangeableText highScoreChangeableText;

	// background texture atlases
	private BitmapTextureAtlas bgBitmapTextureAtlas1;
	private BitmapTextureAtlas bgBitmapTextureAtlas2;
	private BitmapTextureAtlas bgBitmapTextureAtlas3;
	private BitmapTextureAtlas bgBitmapTextureAtlas4;
	private BitmapTextureAtlas bgBitmapTextureAtlas5;
	private BitmapTextureAtlas bgBitmapTextureAtlas6;
	private BitmapTextureAtlas bgBitmapTextureAtlas7;
	private BitmapTextureAtlas bgBitmapTextureAtlas8;
	private BitmapTextureAtlas bgBitmapTextureAtlas9;
	private BitmapTextureAtlas bgBitmapTextureAtlas10;
	private BitmapTextureAtlas bgBitmapTextureAtlas11;

	// neon theme atlases
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas1;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas2;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas3;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas4;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas5;

	// Texture regions for the obstacles
	private TextureRegion platFormTextureRegion;

	// lists to handle the obstacles.
	private ArrayList<TextureRegion> obstacleUpperTextureRegionsArrayList;
	private ArrayList<TextureRegion> obstacleLowerTextureRegionsArrayList;

	private ArrayList<TextureRegion> playerLowerTextureRegionsArrayList;
	private ArrayList<TextureRegion> playerUpperTextureRegionsArrayList;
	private ArrayList<TextureRegion> playerUpperMirrorTextureRegionsArrayList;
	private ArrayList<TextureRegion> playerLowerMirrorTextureRegionsArrayList;

	private ArrayList<TextureRegion> particlePlayerLowerTextureRegionsArrayList;
	private ArrayList<TextureRegion> particlePlyerUpperTextureRegionsArrayList;

	private ArrayList<TextureRegion> bgTextureRegionsArrayList;

	// particles

	private TextureRegion ninjaParticle_1_TextureRegion;
	private TextureRegion ninjaParticle_2_TextureRegion;
	private TextureRegion ninjaParticle_3_TextureRegion;
	private TextureRegion ninjaParticle_4_TextureRegion;
	private TextureRegion ninjaParticle_5_TextureRegion;

	private ArrayList<TextureRegion> platformUpperTextureRegionsArrayList;
	private ArrayList<TextureRegion> platformLowerTextureRegionsArrayList;

	private Sound collisionSound;
	// sound handling.
	public Music bgMusic;
	private ArrayList<Integer> obstacleGenerateArrayList;

	/**
	 * Separate attempt counters. The total attempt counts feed the attempt achievements for 500,
	 * 2500 and 10000.
	 */
	private int gameAttempt = 0;
	private int gameDialogAttempt = 0;
	private int gameAttemptTotal = 0;
	private int gameAttemptTotalOverAll = 0;
	private int tapCount = 0;

	// game modes
	private static final int MODE_PLATFORM_TWO = 1;
	/**
	 * Platform modes 2 and 3, with 1 for two platforms above and the double mode as 4 below.
	 */
	private static final int MODE_PLATFORM_THREE = 2;
	private static final int MODE_PLATFORM_FOUR = 3;
	private static final int MODE_DOUBLE = 4;

	// by default first mode is playing.
	private int mode = 0;
	private int themeIndex = 0;

	private int mNumPart;
	private float obstacleSpawnTime;
	private float obstacleModifierTime;

	private TimerHandler obstacleTimerHandler;

	// camera size
	private static final int CAMERA_WIDTH = 800;
	/**
	 * Layout coordinates throughout assume this 800x480 space, whatever the physical screen size.
	 */
	private static final int CAMERA_HEIGHT = 480;
	private Camera mCamera;

	private ArrayList<Float> obstacleYPositionArrayList;

	private boolean flipStatus = false;
	private boolean flipStatus_1 = false;

	private boolean isTrayopen = false;

	// player sprites
	private Sprite playerUpperSprite;
	private Sprite playerLowerSprite;

	private Sprite playerUpperRightSprite;
	private Sprite playerLowerRightSprite;

	private Sprite playerMiddleSprite;
	private Sprite playerFourthSprite;

	// mirror textures
	// third player
	private TextureRegion ninja_3_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_3_TextureRegion_Mirror_Lower;

	// fourth player
	private TextureRegion ninja_4_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_4_TextureRegion_Mirror_Lower;

	// fifth player
	private TextureRegion ninja_5_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_5_TextureRegion_Mirror_Lower;

	// second player
	private TextureRegion ninja_2_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_2_TextureRegion_Mirror_Lower;

	// first player
	private TextureRegion ninja_1_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_1_TextureRegion_Mirror_Lower;

	// for the rubik cube mode.
	private BitmapTextureAtlas bgRubikBitmapTextureAtlas;

	// for locking the initial player upper and lower positions.
	private float playerUpperPositionUp;
	private float playerUpperPositionDown;
	private float playerLowerPositionUp;
	private float playerLowerPositionDown;
	private float playerMiddlePositionUp;
	private float playerMiddlePositionDown;
	private float playerFourthPositionUp;
	private float playerFourthPositionDown;

	private boolean isGameOver = false;

	// for the arrow picture that we want to load from sprite.
	private TextureRegion arrowForwardTextureRegion;

	private long lastTime = 0;
	private long currentTime = 0;

	// share text
	private static final String SHARE_WHATS_APP = "Duplex is a pretty cool game. Check it out on Google Play Store. See if you can beat my score!\n \n"
			+ "https://play.google.com/store/apps/details?id=com.alronix.duplex&referrer=utm_source%3Dshrbtn";

	/**
	 * market scheme URI that opens the store page directly from the app.
	 */
	private static final String MARKET_GAME_LINK = "market://details?id=com.alronix.duplex";

	private boolean isGameRated;

	// push registration
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			// Registration results go through the same checkMessage path as the launch intent.
			checkMessage(intent);
		}
	};

	// push message
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			// Only the "pw_data_json_string" extra of the push intent is shown.
			showMessage("push message is "
					+ intent.getExtras().getString("pw_data_json_string"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The base activity's setup runs before ads, analytics and push are initialised.
		super.onCreate(savedInstanceState);

		// init Admob
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		// Get tracker.
		Tracker t = ((AnalyticsClass) this.getApplication())
				.getTracker(AnalyticsClass.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Duplex Home Screen");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		// Push Notifications
		registerReceivers();
		// The push manager is fetched after the receivers are registered, so registration results
		// are not missed.
		PushManager pushManager = PushManager.getInstance(this);

		// Start push manager
		try {
			// A startup failure is swallowed and push is simply unavailable. Registration below
			// still runs either way.
			pushManager.onStartup(this);
		} catch (Exception e) {
			// push notifications are not available
		}

		// Called whether or not onStartup succeeded.
		pushManager.registerForPushNotifications();

		// Handles the intent that launched the activity, so a push notification that opened the
		// app is processed here. Later pushes arrive through the receivers instead.
		checkMessage(getIntent());

	}

	// flurry code.
	@Override
	protected void onStart() {
		super.onStart();
		// setup Flurry
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// The device ID is used below as the Flurry user ID. The Flurry session is started first.
		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);

		String deviceID = telephonyManager.getDeviceId();

		FlurryAgent.setUserId(deviceID);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Receivers are registered here and unregistered in onPause, so they stay active only
		// while the activity is in the foreground.
		registerReceivers();

		// immersive fullscreen
		View decorView = getWindow().getDecorView();
		// Hides the navigation bar and status bar. Sticky immersive mode brings the bars back only
		// briefly on a swipe.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// setSystemUiVisibility exists from API level 11. The flag constants are compile-time
		// ints, so building the value above is harmless on older devices.
		if (Build.VERSION.SDK_INT >= 11) {
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the registration in onResume.
		unregisterReceivers();

	}

	// sound stuff
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Music resumes only when sound is enabled, so a muted game stays silent after returning
		// to the foreground.
		if (isSoundON == true) {
			bgMusic.resume();
		}

	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Pauses regardless of the sound setting, so music never keeps playing while the game is
		// paused.
		bgMusic.pause();
	}

	// adding the engine for it
	@Override
	public Engine onLoadEngine() {
		// Fixed 800x480 logical camera. FillResolutionPolicy stretches it to fill the screen, so
		// the aspect ratio is not kept on screens with other proportions.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mCamera);

		// handle touch events on the update thread
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// let's enable the sound stuff etc.
		engineOptions.setNeedsSound(true).setNeedsMusic(true);

		return new Engine(engineOptions);
	}
}
