package com.alronix.duplex;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alronix.basegameutils.MBaseGameActivity;
import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

/**
 * The game's main activity.
 * It loads every texture, font, sound and music asset once, up front, and listens for touches
 * on the scene.
 */
public class DuplexActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener {

	// Google Play Games leaderboard and achievement IDs.

	// Rookie.
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX = "CgkIyMeV-dELEAIQAA";
	/**
	 * Each ROOKIE achievement is unlocked by reportToGooglePlayGames once a finished game in its
	 * mode scores at least 10; the leaderboard declared just above takes the scores of that
	 * method's default case, which covers mode 0 and MODE_PLATFORM_TWO.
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
	/**
	 * GETTING_THERE achievements unlock at a score of at least 25 in their mode; the leaderboard
	 * just above takes the MODE_PLATFORM_THREE scores.
	 */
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
	/**
	 * MASTER achievements unlock at a score of at least 50 in their mode; the leaderboard just
	 * above takes the MODE_PLATFORM_FOUR scores.
	 */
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
	 * Unlocked once gameAttemptTotalOverAll reaches 500, whatever the mode; the leaderboard just
	 * above is the one reportToGooglePlayGames uses for MODE_DOUBLE scores.
	 */
	private static final String ACHIEVEMENT_ATTEMPT_500 = "CgkIyMeV-dELEAIQIQ";

	/**
	 * reportToGooglePlayGames submits MODE_REVERSE scores to this leaderboard.
	 */
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_5 = "CgkIyMeV-dELEAIQCg";
	/**
	 * Unlocked once the all-time attempt count reaches 2500.
	 */
	private static final String ACHIEVEMENT_ATTEMPT_2500 = "CgkIyMeV-dELEAIQIg";

	/**
	 * Leaderboard for MODE_MIRROR_FOUR scores.
	 */
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_6 = "CgkIyMeV-dELEAIQDQ";
	/**
	 * Unlocked once the all-time attempt count reaches 10000.
	 */
	private static final String ACHIEVEMENT_ATTEMPT_10000 = "CgkIyMeV-dELEAIQIw";

	/**
	 * Leaderboard for MODE_MIRROR_TWO scores.
	 */
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_7 = "CgkIyMeV-dELEAIQCA";

	/**
	 * Leaderboard for MODE_RUBIK scores, chosen in reportToGooglePlayGames when mode holds that
	 * value.
	 */
	private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_8 = "CgkIyMeV-dELEAIQBw";

	/**
	 * With MODE_REVERSE and the MODE_PLATFORM_ and MODE_DOUBLE values further down, the modes run
	 * from 1 to 8 with no two equal, which the switch statements on mode require. The mode field
	 * starts at 0, which no constant names and which the default branches of gamePlayScene and
	 * reportToGooglePlayGames treat like MODE_PLATFORM_TWO.
	 */
	private static final int MODE_MIRROR_FOUR = 6;
	private static final int MODE_MIRROR_TWO = 7;
	private static final int MODE_RUBIK = 8;

	// Reverse Gravity Mode.
	private static final int MODE_REVERSE = 5;

	private ProgressDialog progressDialogForInternet;

	/**
	 * Opened with connectDB and closed with closeDB around every batch of reads or writes in this
	 * class. It is created in onLoadScene, so the sound button and gameOver rely on onLoadScene
	 * having run first.
	 */
	private SharedPreferenceManager prefManager;

	// tap to continue state
	private boolean isTapToContinue = true;
	/**
	 * Shown at the centre of each new play scene while isTapToContinue is true; the first touch
	 * down detaches it and starts the obstacle timer, so a round does not begin until the player
	 * taps.
	 */
	private Text txtTapToContinue;

	private boolean showAd = true;

	// Google ads.

	AdRequest adRequest;
	AdRequest adRequestInter;

	/**
	 * Created in onSetContentView and laid over the render surface; showBannerAd makes it visible
	 * on the home screen and after a game over, and hideBannerAd hides it when a play scene is
	 * built.
	 */
	private AdView adView;
	private InterstitialAd interstitialAd;

	private static final String AD_UNIT_ID_BANNER = "YOUR_AD_UNIT_ID_BANNER";
	private static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_AD_UNIT_ID_INTERSTITIAL";

	// particle speed
	private float mSpdInitial = 150;
	/**
	 * Distance a home-screen particle covers per second; particles move for 0.5 s, so each one
	 * ends 150 * 0.5 = 75 pixels from where it started.
	 */
	private float mSpdParticle = mSpdInitial;
	// Scene
	private Scene mSplashScreen;
	/**
	 * Rebuilt by each settingScene_PIXEL call; its child scene is swapped between the
	 * per-platform-count menus.
	 */
	private Scene mSettingScene;
	private Scene mModeScreenScene;
	private CameraScene mPauseCameraScene;
	// Textures For the splash screen/ logo.
	private TextureRegion logoZabuzaTextureRegion;
	private TextureRegion logoLabsTextureRegion;

	private BitmapTextureAtlas settingBitmapTextureAtlas;
	private BitmapTextureAtlas neon_settingBitmapTextureAtlas;
	/**
	 * Two tiles side by side: tile 0 is shown while sound is on, tile 1 while it is off.
	 */
	private TiledTextureRegion btnSoundTiledTextureRegion;
	private TextureRegion pixel_2controlsTextureRegion;
	private TextureRegion pixel_classicTextureRegion;
	private TextureRegion pixel_mirrorTextureRegion;
	/**
	 * One column of two tiles stacked vertically: tile 1 marks the selected platform-count button,
	 * tile 0 the others. settingScene_PIXEL gives each button a clone, so tile changes on one
	 * sprite do not reach the shared region.
	 */
	private TiledTextureRegion pixel_2blocksTextureRegion;
	private AnimatedSprite btn2PlayerModeBg;
	private TiledTextureRegion pixel_3blocksTextureRegion;
	private AnimatedSprite btn3PlayerModeBg;
	private TiledTextureRegion pixel_4blocksTextureRegion;
	private AnimatedSprite btn4PlayerModeBg;
	/**
	 * Unlike the other menu images, this one is placed in bgBitmapTextureAtlas5 at (450, 800).
	 */
	private TextureRegion pixel_2controlsOppTextureRegion;

	// sound on/off state
	private boolean isSoundON;

	// for google play game service
	private boolean isLogInShowLeaderboardButton;

	// current theme
	private int currentTheme;
	/**
	 * THEME_PIXEL is THEME_NEON + 1, that is 2; the home screen and its play button store it in
	 * currentTheme.
	 */
	private static final int THEME_NEON = 1;
	private static final int THEME_PIXEL = THEME_NEON + 1;

	/**
	 * Loaded with the other fonts in onLoadResources, with its glyphs in
	 * neon_mFontBitmapTextureAtlas_Text_Line_2.
	 */
	private Font neon_ThemeFont;
	private BitmapTextureAtlas neon_mFontBitmapTextureAtlas_Text_Line_2;

	/**
	 * initialization for the home screen.
	 */
	private Scene mHomeScreenScene;

	/**
	 * Replaced on each gamePlayScene call; onSceneTouchEvent, spawnObstacle and gameOver act on
	 * whichever play scene is current.
	 */
	private Scene mGamePlayScene;

	/**
	 * home screen textures.
	 */
	// Home Screen Interface
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas neon_mBitmapTextureAtlas;

	// game over scene
	private Scene mGameOverScene;

	/**
	 * The plain, _lower and _Mirror regions of each number load the same image to the same spot of
	 * that number's background atlas, so they are separate region objects over the same pixels.
	 */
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
	/**
	 * Each is the full-screen image at (0, 0) of its atlas; bgTextureRegionsArrayList lists them
	 * in order, so index 0 is bg01.png.
	 */
	private TextureRegion bgTextureRegion2;
	private TextureRegion bgTextureRegion3;
	private TextureRegion bgTextureRegion4;
	private TextureRegion bgTextureRegion5;
	private TextureRegion bgSemiTransparentTextureRegion;
	/**
	 * Score font at 35 pixels in black; mFont_GameOverScoreText is the same face at 40 pixels,
	 * used for the game-over texts.
	 */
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

	/**
	 * Filled in onLoadResources with bgTextureRegion1 to 5; modeScene and gamePlayScene index it
	 * with themeIndex, so themeIndex must stay within 0 to 4.
	 */
	private ArrayList<TextureRegion> bgTextureRegionsArrayList;

	// particles

	private TextureRegion ninjaParticle_1_TextureRegion;
	/**
	 * particleEffectForHomeScreen draws its bursts with ninjaParticle_1_TextureRegion and centres
	 * them using that region's size.
	 */
	private TextureRegion ninjaParticle_2_TextureRegion;
	private TextureRegion ninjaParticle_3_TextureRegion;
	private TextureRegion ninjaParticle_4_TextureRegion;
	private TextureRegion ninjaParticle_5_TextureRegion;

	private ArrayList<TextureRegion> platformUpperTextureRegionsArrayList;
	private ArrayList<TextureRegion> platformLowerTextureRegionsArrayList;

	/**
	 * Left null if loading fails in onLoadResources; gameOver checks for that before playing it.
	 */
	private Sound collisionSound;
	// sound handling.
	public Music bgMusic;
	/**
	 * Parallel to obstacleYPositionArrayList: 0 marks a lane on top of a platform and 1 a lane
	 * under one, and spawnObstacle uses a 1 to pick the lower obstacle image and flip it upside
	 * down.
	 */
	private ArrayList<Integer> obstacleGenerateArrayList;

	private int gameAttempt = 0;
	private int gameDialogAttempt = 0;
	/**
	 * Game overs since the home screen was last built; homeScreenScene_PIXEL resets it to 0 and
	 * gameOver adds one.
	 */
	private int gameAttemptTotal = 0;
	/**
	 * Game overs of all time: read in onLoadScene, then increased and saved by every gameOver
	 * before reportToGooglePlayGames compares it with 500, 2500 and 10000.
	 */
	private int gameAttemptTotalOverAll = 0;
	private int tapCount = 0;

	// game modes
	private static final int MODE_PLATFORM_TWO = 1;
	private static final int MODE_PLATFORM_THREE = 2;
	private static final int MODE_PLATFORM_FOUR = 3;
	private static final int MODE_DOUBLE = 4;

	// by default first mode is playing.
	private int mode = 0;
	private int themeIndex = 0;

	/**
	 * Particles per home-screen burst; homeScreenScene_PIXEL sets it to 5, giving directions 72
	 * degrees apart (0, 72, 144, 216 and 288).
	 */
	private int mNumPart;
	/**
	 * Seconds between obstacle spawns, set to 0.7 in onLoadScene and used as the repeat interval
	 * of both the home-screen timer and the play timer.
	 */
	private float obstacleSpawnTime;
	/**
	 * Seconds an obstacle takes to cross, set to 1.1. Spawns come every 0.7 s and 1.1 is less than
	 * 2 * 0.7, so a crossing overlaps at most one later spawn and no more than two obstacles move
	 * at once.
	 */
	private float obstacleModifierTime;

	/**
	 * Created on the first tap of each round and registered on that round's play scene; gameOver
	 * unregisters it so no more obstacles spawn.
	 */
	private TimerHandler obstacleTimerHandler;

	// camera size
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private Camera mCamera;

	/**
	 * Lane y positions, two per platform in platform order: index 2p is the lane on top of
	 * platform p and 2p + 1 the lane under it. flipPlayer finds these indexes from a player's user
	 * data, so the list must be empty before each gamePlayScene call, as every caller here makes
	 * sure, or the new platforms' lanes would land at shifted indexes.
	 */
	private ArrayList<Float> obstacleYPositionArrayList;

	private boolean flipStatus = false;
	private boolean flipStatus_1 = false;

	/**
	 * Set only when a tray slide finishes, so a tap during the 0.5 s slide still sees the old
	 * value and starts the same slide again.
	 */
	private boolean isTrayopen = false;

	// player sprites
	private Sprite playerUpperSprite;
	/**
	 * playerUpperSprite is filled in every mode; gamePlayScene sets each other player field that a
	 * mode does not use to null, and players(), flipPlayer and the collision check skip those
	 * nulls.
	 */
	private Sprite playerLowerSprite;

	/**
	 * Filled only in the mirror modes, for players hanging near the right edge under the odd
	 * platforms.
	 */
	private Sprite playerUpperRightSprite;
	private Sprite playerLowerRightSprite;

	/**
	 * playerMiddleSprite hangs under platform 1 in the three- and four-platform modes, and
	 * playerFourthSprite hangs under platform 3 in the four-platform mode.
	 */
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
	/**
	 * Set by homeScreenGamePlay_PIXEL: each Up value is the y of the lane on top of a home-screen
	 * platform and each Down value the y of the lane under it.
	 */
	private float playerUpperPositionDown;
	private float playerLowerPositionUp;
	private float playerLowerPositionDown;
	private float playerMiddlePositionUp;
	private float playerMiddlePositionDown;
	private float playerFourthPositionUp;
	private float playerFourthPositionDown;

	/**
	 * False while a round runs and true from the first collision; it stops further game taps and
	 * keeps a second collision from calling gameOver again.
	 */
	private boolean isGameOver = false;

	// for the arrow picture that we want to load from sprite.
	private TextureRegion arrowForwardTextureRegion;

	private long lastTime = 0;
	private long currentTime = 0;

	// share text
	private static final String SHARE_WHATS_APP = "Duplex is a pretty cool game. Check it out on Google Play Store. See if you can beat my score!\n \n"
			+ "https://play.google.com/store/apps/details?id=com.alronix.duplex&referrer=utm_source%3Dshrbtn";

	private static final String MARKET_GAME_LINK = "market://details?id=com.alronix.duplex";

	private boolean isGameRated;

	// push registration
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		// Handles the push library's registration broadcast by passing it to checkMessage, which
		// toasts the result.
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};

	// push message
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			// Toasts the JSON string carried in the pw_data_json_string extra of a push message
			// received while the receiver is registered.
			showMessage("push message is "
					+ intent.getExtras().getString("pw_data_json_string"));
		}
	};

	/**
	 * Initialises the ad SDK, sends an analytics screen view, registers the push receivers and
	 * starts push. It checks the launching intent last, so a push that opened the app is toasted
	 * once startup is done. The application object must be an AnalyticsClass for the tracker cast
	 * to succeed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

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
		PushManager pushManager = PushManager.getInstance(this);

		// Start push manager
		try {
			// A push startup failure is swallowed so the game still starts.
			pushManager.onStartup(this);
		} catch (Exception e) {
			// push notifications are not available
		}

		pushManager.registerForPushNotifications();

		checkMessage(getIntent());

	}

	// flurry code.
	@Override
	protected void onStart() {
		// Starts a Flurry session for this visit and tags it with the device id from the telephony
		// service.
		super.onStart();
		// setup Flurry
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String deviceID = telephonyManager.getDeviceId();

		FlurryAgent.setUserId(deviceID);

	}

	@Override
	protected void onResume() {
		// Registers the push receivers again to pair with the unregistering in onPause, then asks
		// for immersive full screen; setSystemUiVisibility exists only from API 11, hence the
		// version check.
		super.onResume();

		registerReceivers();

		// immersive fullscreen
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (Build.VERSION.SDK_INT >= 11) {
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	protected void onPause() {
		// Unregisters the receivers so push broadcasts are not handled while the activity is
		// paused.
		super.onPause();

		unregisterReceivers();

	}

	// sound stuff
	@Override
	public void onResumeGame() {
		// Resumes the music only when sound is on and the music loaded.
		super.onResumeGame();
		if (isSoundON && bgMusic != null) {
			bgMusic.resume();
		}

	}

	@Override
	public void onPauseGame() {
		// Pauses the music regardless of the sound setting, guarding only against music that
		// failed to load.
		super.onPauseGame();
		if (bgMusic != null) {
			bgMusic.pause();
		}
	}

	// adding the engine for it
	@Override
	public Engine onLoadEngine() {
		// The camera shows 800 by 480 world units in landscape; FillResolutionPolicy stretches
		// that to the whole screen, so on other aspect ratios the picture is scaled unevenly
		// rather than letterboxed.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mCamera);

		// handle touch events on the update thread
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// let's enable the sound stuff etc.
		engineOptions.setNeedsSound(true).setNeedsMusic(true);

		// Touch events are delivered on the update thread, as set above, so the touch handlers in
		// this class can swap scenes and attach or detach entities without racing the engine's
		// update.
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		/* Textures. */
		this.bgBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each background atlas is 1024 by 1024 and holds the background at y 0, the player image
		// at y 615, the obstacle at y 700, the particle at y 780 and, in some atlases, one more
		// image at y 800; each image must fit its band or it overlaps the next.
		this.bgBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas6 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas7 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas8 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas9 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas10 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bgBitmapTextureAtlas11 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.neon_bgBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The neon background atlases after the first are 1024 by 512.
		this.neon_bgBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.bgRubikBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.settingBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_settingBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Asset paths below are relative to these folders, so both must be set before the
		// createFromAsset calls.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");

		/* BG textures regions. */
		this.bgTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "bg01.png", 0, 0);
		this.ninja_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.enemy_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "enemy_1.png", 0, 700);
		this.enemy_1_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "enemy_1.png", 0, 700);
		this.ninjaParticle_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninjaParticle_1.png", 0, 780);
		this.platFormTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "platform.png", 0, 800);
		
		this.bgTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "bg02.png", 0, 0);
		this.ninja_2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "ninja_2.png", 0, 615);
		this.ninja_2_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "ninja_2.png", 0, 615);
		this.ninja_2_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "ninja_2.png", 0, 615);
		this.ninja_2_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "ninja_2.png", 0, 615);
		this.enemy_2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "enemy_2.png", 0, 700);
		this.enemy_2_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "enemy_2.png", 0, 700);
		this.ninjaParticle_2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "ninjaParticle_2.png", 0, 780);
		this.arrowForwardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas2, this, "arrow.png", 0, 800);
		
		this.bgTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "bg03.png", 0, 0);
		this.ninja_3_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "ninja_3.png", 0, 615);
		this.ninja_3_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "ninja_3.png", 0, 615);
		this.ninja_3_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "ninja_3.png", 0, 615);
		this.ninja_3_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "ninja_3.png", 0, 615);
		this.enemy_3_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "enemy_3.png", 0, 700);
		this.enemy_3_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "enemy_3.png", 0, 700);
		this.ninjaParticle_3_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "ninjaParticle_3.png", 0, 780);
		this.trailTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas3, this, "trail_effect.png", 0, 800);
		
		this.bgTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "bg04.png", 0, 0);
		this.ninja_4_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "ninja_4.png", 0, 615);
		this.ninja_4_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "ninja_4.png", 0, 615);
		this.ninja_4_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "ninja_4.png", 0, 615);
		this.ninja_4_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "ninja_4.png", 0, 615);
		this.enemy_4_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "enemy_4.png", 0, 700);
		this.enemy_4_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "enemy_4.png", 0, 700);
		this.ninjaParticle_4_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas4, this, "ninjaParticle_4.png", 0, 780);
		
		this.bgTextureRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "bg05.png", 0, 0);
		// Built right after bgTextureRegion5 exists; the order here fixes which background each
		// themeIndex value shows.
		this.bgTextureRegionsArrayList = new ArrayList<TextureRegion>(Arrays.asList(this.bgTextureRegion1, this.bgTextureRegion2, this.bgTextureRegion3, this.bgTextureRegion4, this.bgTextureRegion5));
		this.ninja_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.enemy_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "enemy_5.png", 0, 700);
		this.enemy_5_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "enemy_5.png", 0, 700);
		this.ninjaParticle_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninjaParticle_5.png", 0, 780);
		
		// Buttons sit in one row at y 0 of mBitmapTextureAtlas, 110 pixels apart up to the sound
		// strip, which takes 160 pixels for its two tiles. Logos go at y 110 and the title and
		// game-over images at y 450.
		this.btnPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_play.png", 0, 0);
		this.btnReplayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_replay.png", 110, 0);
		// The resume button loads btn_play.png again as its own copy at x 220.
		this.btnResumeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_play.png", 220, 0);
		this.btnHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_home.png", 330, 0);
		
		this.btnLeaderbordTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_leaderboard.png", 440, 0);
		// Two columns and one row: the sound image is cut into two tiles, each half its width.
		this.btnSoundTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "btn_sound_ON_OFF.png", 550, 0, 2, 1);
		this.btnShareGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_share.png", 710, 0);
		this.btnAchievementsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_achievements.png", 890, 0);

		this.logoZabuzaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "logo_zabuza.png", 0, 110);
		this.logoLabsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "logo_labs.png", 560, 110);
		this.alronixComTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "alronix_com.png", 650, 110);

		this.gameTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game_title.png", 0, 450);
		this.gameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game_over.png", 410, 450);

		// Tiled as one column by two rows, so each button image splits into an upper and a lower
		// tile; the three images start at staggered points across the settings atlas.
		this.pixel_2blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "2b.png", 0, 0, 1, 2);
		this.pixel_3blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "3b.png", 200, 240, 1, 2);
		this.pixel_4blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "4b.png", 400, 480, 1, 2);
		
		this.pixel_classicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "classic.png", 0, 720);
		this.pixel_mirrorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "mirror.png", 450, 800);
		
		this.pixel_2controlsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "2cntrl.png", 0, 890);
		this.pixel_2controlsOppTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "2cntrlopp.png", 450, 800);

		/* Text */
		this.mFontBitmapTextureAtlas_Text_Line_1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// Fonts draw with antialiasing, each with glyphs rendered into its own 1024 by 1024 atlas.
		this.mFont_ScoreText = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_1, this, "tt0140m_.ttf", 35, true, Color.BLACK);

		this.mFontBitmapTextureAtlas_Text_Line_2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.mFont_GameOverScoreText = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_2, this, "tt0140m_.ttf", 40, true, Color.BLACK);

		this.neon_mFontBitmapTextureAtlas_Text_Line_2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// Same face at 40 pixels in white, with its own atlas.
		this.neon_ThemeFont = FontFactory.createFromAsset(this.neon_mFontBitmapTextureAtlas_Text_Line_2, this, "tt0140m_.ttf", 40, true, Color.WHITE);

		/* Load all the textures and so on. */
		this.mEngine.getFontManager().loadFonts(this.mFont_ScoreText, this.mFont_GameOverScoreText, this.neon_ThemeFont);
		this.mEngine.getTextureManager().loadTextures(
				this.mBitmapTextureAtlas,
				this.settingBitmapTextureAtlas,
				this.neon_settingBitmapTextureAtlas,
				this.mFontBitmapTextureAtlas_Text_Line_1,
				this.mFontBitmapTextureAtlas_Text_Line_2,
				
				this.bgBitmapTextureAtlas1,
				this.bgBitmapTextureAtlas2,
				this.bgBitmapTextureAtlas3,
				this.bgBitmapTextureAtlas4,
				this.bgBitmapTextureAtlas5,
				this.bgBitmapTextureAtlas6,
				this.bgBitmapTextureAtlas7,
				this.bgBitmapTextureAtlas8,
				this.bgBitmapTextureAtlas9,
				this.bgBitmapTextureAtlas10,
				this.bgBitmapTextureAtlas11,
				
				this.bgRubikBitmapTextureAtlas,

				this.neon_mBitmapTextureAtlas,

				this.neon_bgBitmapTextureAtlas1,
				this.neon_bgBitmapTextureAtlas2,
				this.neon_bgBitmapTextureAtlas3,
				this.neon_bgBitmapTextureAtlas4,
				this.neon_bgBitmapTextureAtlas5,

				this.neon_mFontBitmapTextureAtlas_Text_Line_2
				);
		
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// A failure to load the collision sound is logged and leaves collisionSound null.
			this.collisionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "collision_sound.wav");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Music load failures are caught and logged in the same way, which leaves bgMusic
		// unassigned; each use of it checks for that, so the game then runs silent.
		try {
			MusicFactory.setAssetBasePath("mfx/");
	        this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bg_music_electronic.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
        // The music repeats for as long as it plays.
        if (this.bgMusic != null) {
            this.bgMusic.setLooping(true);
        }
	}


	@Override
	public Scene onLoadScene() {
		// Logs the frame rate while the engine runs.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		obstacleYPositionArrayList = new ArrayList<Float>();
		obstacleGenerateArrayList = new ArrayList<Integer>();
		
		// Reads the saved high score, sound setting, first-run flag, rating flag and all-time
		// attempt count in one connectDB and closeDB batch.
		prefManager = new SharedPreferenceManager(this);
		
		prefManager.connectDB();
		
		highScore = prefManager.getInt("high_score");
		isSoundON = prefManager.getBoolean("isSoundON");
		
		boolean isFirstTime = prefManager.getBoolean("isFirstTime");
		
		isGameRated = prefManager.getBoolean("isGameRated");
		gameAttemptTotalOverAll = prefManager.getInt("gameAttemptTotalOverAll");
		
		prefManager.closeDB();
		
		
		// On a first run the stored flag reads false: the flag is set and sound defaults to on,
		// and isSoundON is read back so the field matches what was saved.
		if (!isFirstTime) {
			prefManager.connectDB();
			prefManager.setBoolean("isFirstTime", true);
			prefManager.setBoolean("isSoundON", true);
			prefManager.closeDB();
			
			prefManager.connectDB();
			isSoundON = prefManager.getBoolean("isSoundON");
			prefManager.closeDB();
		}
		
		
		
		// An obstacle spawns every 0.7 s and crosses the screen in 1.1 s, in the home-screen demo
		// and in play alike.
		obstacleSpawnTime = .7f;
		obstacleModifierTime = 1.1f;
		
		// Lays out the render surface and the hidden banner before any scene shows.
		onSetContentView();
		
		// The interstitial is requested here, well before any game over; its listener takes no
		// action on load or on failure.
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
		interstitialAd.loadAd(adRequestInter);
		
		
		// The splash scene is the first scene shown.
		return splashScreen();
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	@Override
	protected void onSetContentView() {
		// Stacks the engine's render surface and the banner in one FrameLayout; the banner is
		// added second, so it draws over the top centre of the game instead of moving the surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		/* Ad Initialization */
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		// Banner ad unit id
		this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		this.adView.refreshDrawableState();
		// The banner loads hidden and takes its space only when showBannerAd is called.
		this.adView.setVisibility(View.INVISIBLE);
		
		
		// Ad will appear from the top of the screen
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		/* Create the adRequest and request the ad. */
		this.adRequest = new AdRequest.Builder().build();
		// The banner's ad is requested right away even though the view stays invisible until
		// showBannerAd.
		this.adView.loadAd(this.adRequest);
		
		/* Create the render surface view for the engine. */
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders into this surface view.
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		/* Create the SurfaceView and add it to the frameLayout. */
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/**
	 * Callers run on the engine's update thread (touch handlers and game over), and Android views
	 * may only change on the UI thread, so the change is posted there.
	 */
	private void showBannerAd() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Same UI-thread hand-off as showBannerAd.
	 */
	private void hideBannerAd() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * A plain white scene; after a 1 s delay registered on the scene itself,
	 * loadSplashScreenContents adds and animates the logos.
	 */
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
	
	/**
	 * Drops logoZabuza from just above the screen until its bottom edge meets the vertical centre
	 * (y 240) over 1.5 s with a bounce. When that ends, logoLabs slides in from the right edge
	 * under it for 1 s, while a parallel 1 s delay tries sign-in when online and then shows the
	 * home screen, about 1 + 1.5 + 1 = 3.5 s after the splash first appears.
	 */
	private void loadSplashScreenContents() {
		// 400 - width / 2 centres the logo horizontally on the 800-wide camera; starting at
		// -height keeps it just out of sight.
		Sprite logoZabuza = new Sprite(400 - logoZabuzaTextureRegion.getWidth() / 2, -logoZabuzaTextureRegion.getHeight(), logoZabuzaTextureRegion);
		mSplashScreen.attachChild(logoZabuza);
		
		MoveYModifier logoZabuzaMoveYModifier = new MoveYModifier(1.5f, logoZabuza.getY(), 240 - logoZabuza.getHeight(), EaseBounceOut.getInstance()) {
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				
			
				Sprite logoLabs = new Sprite(CAMERA_WIDTH, logoZabuza.getY() + logoZabuza.getHeight(), logoLabsTextureRegion);
				mSplashScreen.attachChild(logoLabs);
				
				
				
				// The slide ends with the logo's left edge at 400 + its width + 20.
				MoveXModifier logoLabsMoveXModifier = new MoveXModifier(1, logoLabs.getX(), 400 + logoLabs.getWidth() + 20, EaseElasticOut.getInstance());
				logoLabs.registerEntityModifier(logoLabsMoveXModifier);
				
				DelayModifier delayModifier = new DelayModifier(1.0f) {
					
					@Override
					protected void onModifierFinished(IEntity pItem) {
						
						
						// Sign-in is attempted only when online and not yet signed in; any
						// exception from it is swallowed, so the home screen still appears.
						if (isInternetConnected()) {
							
							if(!isSignedIn()) {
								try {
									beginUserInitiatedSignIn();
								} catch(Exception ex) {
									
								}
								
							} 
						}
						
						mEngine.setScene(homeScreenScene_PIXEL());
						
						// Music starts with the home screen, only when sound is on and the music
						// loaded.
						if (isSoundON && bgMusic != null) {
							bgMusic.play();
						}
						 
					}
				};
				logoLabs.registerEntityModifier(delayModifier);
				
			}
		};
		logoZabuza.registerEntityModifier(logoZabuzaMoveYModifier);
		
		// Centred horizontally with its bottom edge 10 pixels above the bottom of the screen.
		Sprite alroNixCom = new Sprite(400 - alronixComTextureRegion.getWidth() / 2, CAMERA_HEIGHT - alronixComTextureRegion.getHeight() - 10, alronixComTextureRegion);
		mSplashScreen.attachChild(alroNixCom);
	}
	
	
	/**
	 * Builds a fresh home scene on each call, resetting the tap prompt, the per-visit attempt
	 * count and the tray state, and makes new lane lists for the demo. The title, play button,
	 * sound button and sliding tray sit over a demo of two platforms whose players stay still and
	 * burst into particles when obstacles pass through them.
	 */
	private Scene homeScreenScene_PIXEL() {
		isTapToContinue = true;
		gameAttemptTotal = 0;
		this.isTrayopen = false;
		
		this.mHomeScreenScene = new Scene();
		mNumPart = 5;
		
		Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion1);
		mHomeScreenScene.attachChild(bgSprite);
		homeScreenGamePlay_PIXEL();
		
		currentTheme = THEME_PIXEL;
		
		Sprite gameTitle = new Sprite(400 - gameTitleTextureRegion.getWidth() / 2, 70, gameTitleTextureRegion);
		mHomeScreenScene.attachChild(gameTitle);
		
		Sprite playButton = new Sprite(340, 270, btnPlayTextureRegion) {
			@Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	// Acts on release only; emptying the lane lists here keeps the demo's four lanes
            	// out of the next play scene.
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					currentTheme = THEME_PIXEL;
					mEngine.setScene(settingScene_PIXEL());
				}
    			return true;
            }	
		};
		mHomeScreenScene.attachChild(playButton);
		mHomeScreenScene.registerTouchArea(playButton);
		// Setting the size after construction makes the drawn button and its touch area 120 by 120
		// whatever the image size, so at x 340 it spans 340 to 460, centred on x 400.
		playButton.setSize(120, 120);
		
		
		// Handle Sound Button
		
		final AnimatedSprite btnSoundAnimatedSprite = new AnimatedSprite(CAMERA_WIDTH - btnSoundTiledTextureRegion.getTileWidth() - 10, CAMERA_HEIGHT - btnSoundTiledTextureRegion.getTileHeight() - 10, btnSoundTiledTextureRegion)
		{
			@Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Toggles sound on release: the new value is saved, then read back into isSoundON,
				// the music is paused or played, and the tile changes to match. Only a release
				// returns true; other actions are left for other touch areas.
				boolean isTouchedHandled = false;
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					if (isSoundON) {
						prefManager.connectDB();
						prefManager.setBoolean("isSoundON", false);
						prefManager.closeDB();
						
						prefManager.connectDB();
						isSoundON = prefManager.getBoolean("isSoundON");
						prefManager.closeDB();
						
						if (bgMusic != null) {
							bgMusic.pause();
						}
						setCurrentTileIndex(1);
					} else {
						prefManager.connectDB();
						prefManager.setBoolean("isSoundON", true);
						prefManager.closeDB();
						
						prefManager.connectDB();
						isSoundON = prefManager.getBoolean("isSoundON");
						prefManager.closeDB();
						
						if (bgMusic != null) {
							bgMusic.play();
						}
						setCurrentTileIndex(0);
					}
					
					isTouchedHandled = true;
				}
				
				return isTouchedHandled;
			}
		};
		// The first tile shown matches the saved setting.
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
		
		
		// The arrow's bottom edge sits 10 px above the scene's bottom edge, like the sound
		// button's; it flips to point the way the tray will move.
		Sprite arrowSprite = new Sprite(10, CAMERA_HEIGHT - (arrowForwardTextureRegion.getHeight() + 10), arrowForwardTextureRegion) {
			@Override 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// Opening flips the arrow at once and slides the tray from minus the arrow's
					// width to x 10 in 0.5 s; closing reverses both.
					if (!isTrayopen) {
						this.setFlippedHorizontal(true);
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
		
		
		// At tray-local (0, 0); opens the leaderboards through LogInDisplayLeaderboard on release.
		Sprite leaderboardSprite = new Sprite(0, 0, btnLeaderbordTextureRegion) {
			@Override 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					LogInDisplayLeaderboard();
				}
				
				return true;
			}
			
		};
		TraySprite.attachChild(leaderboardSprite);
		mHomeScreenScene.registerTouchArea(leaderboardSprite);
		// Every tray button is drawn at 75 by 75 whatever its image size.
		leaderboardSprite.setSize(75, 75);
		
		Sprite btnAchievements = new Sprite(0, 90, btnAchievementsTextureRegion){
            @Override 
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                try{
                    // Online, it starts sign-in if needed and opens the achievements screen at
                    // once; offline, it toasts on the UI thread. Any exception here is swallowed,
                    // leaving the screen as it was.
                    if (action == TouchEvent.ACTION_UP) {
                        if (isInternetConnected()) {

                            if(!isSignedIn()) {
                                beginUserInitiatedSignIn();
                            }

                            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);

                        } else {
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
		
		
		// The banner shows on the home screen; gamePlayScene hides it again.
		showBannerAd();
		
		return mHomeScreenScene;
	}
	


//-------------------------------------
// Home screen's functionality;
// ------------------------------------
	
	private void homeScreenGamePlay_PIXEL()
	{
		// Platforms stand at y 120 and 360; the upper player stands on top of the first at x 150
		// and the lower player hangs under the second. The four lane positions go into new lists
		// in platform order, top lane then under lane, with flags 0 and 1. Worked: for a player
		// height H and platform height P the lanes are 120 - H, 120 + P, 360 - H and 360 + P.
		Sprite platformUpper = new Sprite(0, 120, platFormTextureRegion);
		mHomeScreenScene.attachChild(platformUpper);
		playerUpperSprite = new Sprite(150, platformUpper.getY()-ninja_1_TextureRegion.getHeight(), ninja_1_TextureRegion);
		mHomeScreenScene.attachChild(playerUpperSprite);
		// The user data holds each demo player's platform, as platformPlayer does for players in
		// play.
		playerUpperSprite.setUserData(0);
		playerUpperPositionUp = playerUpperSprite.getY();
		playerUpperPositionDown =platformUpper.getY()+platformUpper.getHeight();
		
		obstacleYPositionArrayList = new ArrayList<Float>();
		obstacleGenerateArrayList = new ArrayList<Integer>();
		obstacleYPositionArrayList.add(playerUpperPositionUp);
		obstacleYPositionArrayList.add(playerUpperPositionDown);
		obstacleGenerateArrayList.add(0);
		obstacleGenerateArrayList.add(1);
		
		Sprite platformLower = new Sprite(0, 360, platFormTextureRegion);
		mHomeScreenScene.attachChild(platformLower);
		playerLowerSprite = new Sprite(150, platformLower.getY()+platformLower.getHeight(), ninja_1_TextureRegion);
		mHomeScreenScene.attachChild(playerLowerSprite);
		playerLowerSprite.setUserData(1);
		playerLowerPositionUp = platformLower.getY()-playerLowerSprite.getHeight();
		playerLowerPositionDown = playerLowerSprite.getY();
		
		obstacleYPositionArrayList.add(playerLowerPositionUp);
		obstacleYPositionArrayList.add(playerLowerPositionDown);
		obstacleGenerateArrayList.add(0);
		obstacleGenerateArrayList.add(1);


		// Repeats every obstacleSpawnTime seconds while the home scene is the current scene.
		TimerHandler homeScreenObstacleTimerHandler = new TimerHandler(obstacleSpawnTime, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			
			{
				// MathUtils.random includes both ends, so every lane index from 0 to size - 1 can
				// come up.
				int index = MathUtils.random(0, obstacleYPositionArrayList.size()-1);
				TextureRegion obstacleTextureRegion = enemy_1_TextureRegion;
				
				// All four cases pick the same image, so every lane gets the same obstacle.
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
				
				final Sprite obstacleSprite = new Sprite(CAMERA_WIDTH, obstacleYPositionArrayList.get(index), obstacleTextureRegion)
				{
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) 
					{
						super.onManagedUpdate(pSecondsElapsed);
	
						// Checked every frame: a demo player never moves, so an obstacle in its
						// lane overlaps it for several frames and a burst starts on each of them;
						// the upper player's check comes first when both collide.
						boolean isPlayerUpperCollided = this.collidesWith(playerUpperSprite);
						boolean isPlayerLowerCollided = this.collidesWith(playerLowerSprite);
	
						if(isPlayerUpperCollided  || isPlayerLowerCollided)
						{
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
				
				// Index 1 puts the obstacle just after the background sprite, so it draws behind
				// the platforms, players and buttons.
				mHomeScreenScene.attachChild(obstacleSprite,1);
				
				MoveXModifier obstacleMoveXModifier = new MoveXModifier(obstacleModifierTime, CAMERA_WIDTH, -obstacleSprite.getWidth())
				{
					@Override
					protected void onModifierFinished(final IEntity pItem)
					{
						// Detaching is posted to the next update instead of done inside the
						// modifier callback, which runs while the scene is updating its children.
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
		// Seven buttons, all using the play image: six in a row centred on y 240 and a seventh
		// below the last. Each one clears the lane lists, stores its mode and opens a new play
		// scene.
		mModeScreenScene = new Scene();

		// The background follows themeIndex.
		Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegionsArrayList.get(themeIndex));
		mModeScreenScene.attachChild(bgSprite);
		
		Sprite modeTwoPltform = new Sprite(30, 240-btnPlayTextureRegion.getHeight()/2, btnPlayTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = MODE_PLATFORM_TWO;				
					mEngine.setScene(gamePlayScene());		
				}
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
					mode = MODE_PLATFORM_THREE;				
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
					mode = MODE_PLATFORM_FOUR;				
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
					mode = MODE_DOUBLE;				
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
					mode = MODE_REVERSE;				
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
					mode = MODE_MIRROR_FOUR;				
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
					mode = MODE_MIRROR_TWO;				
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
		// A SpriteBackground, so it is drawn beneath every child, including the menu child scenes.
		mSettingScene.setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion1)));
		
		// With these flags this scene stays drawn beneath the child (pModalDraw false), stops
		// updating while the child is attached (pModalUpdate true), and gets the touches the child
		// does not handle (pModalTouch false), so its three count buttons stay usable; the
		// two-platform menu shows first.
		mSettingScene.setChildScene(mode2PlayerScene(), false, true, false);
		
		// Tile 1 marks the selected count. Each button's handler reads the other two button fields
		// at touch time, so all three are assigned before any touch can arrive.
		btn2PlayerModeBg = new AnimatedSprite(120, 50, pixel_2blocksTextureRegion.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				boolean proceed = false;
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					setCurrentTileIndex(1);
					btn3PlayerModeBg.setCurrentTileIndex(0);
					btn4PlayerModeBg.setCurrentTileIndex(0);
					
					// The old menu is removed before the new one is attached.
					if(mSettingScene.hasChildScene())
					{
					mSettingScene.clearChildScene();
					}
					mSettingScene.setChildScene(mode2PlayerScene(), false, true, false);
					
					proceed = true;
				}
				return proceed;
			}
		};
		
		// The two-platform button starts selected, matching the menu attached above.
		btn2PlayerModeBg.setCurrentTileIndex(1);
		mSettingScene.attachChild(btn2PlayerModeBg);	
		mSettingScene.registerTouchArea(btn2PlayerModeBg);
		
		// Stacked below the previous button with a 30-pixel gap.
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
		// Four buttons at x 250, 100 pixels apart from local y 50, each storing its mode and
		// opening a new play scene.
		float buttonX = 250;
		
		Scene mMode2PlayerScene = new Scene();
		// No background, so the settings scene behind shows through.
		mMode2PlayerScene.setBackgroundEnabled(false);
		
		// buttons hang off this block, which drops in from above the screen
		Rectangle parentBlock = new Rectangle(0, -CAMERA_HEIGHT, 1, 1);
		mMode2PlayerScene.attachChild(parentBlock);
		
		Sprite btnClassicMode = new Sprite(buttonX, 50, pixel_classicTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					obstacleYPositionArrayList.clear();
					obstacleGenerateArrayList.clear();
					mode = MODE_PLATFORM_TWO;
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
					mode = MODE_DOUBLE;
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
					mode = MODE_REVERSE;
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
					mode = MODE_MIRROR_TWO;
					mEngine.setScene(gamePlayScene());
				}
				return true;
			}
		};
		parentBlock.attachChild(btnMirrorMode);
		mMode2PlayerScene.registerTouchArea(btnMirrorMode);
		
		// The block starts one screen height up and drops to y 0 in 1 s; the buttons' touch areas
		// follow them as they move.
		MoveYModifier moveYModifier = new MoveYModifier(1, parentBlock.getY(), 0, EaseElasticOut.getInstance());
		
		parentBlock.registerEntityModifier(moveYModifier);
		return mMode2PlayerScene;
	}

	private Scene mode3PlayerScene()
	{
		// The three-platform menu has one button, for MODE_PLATFORM_THREE.
		return modeMenuScene(new TextureRegion[] { pixel_classicTextureRegion }, new int[] { MODE_PLATFORM_THREE });
	}

	private Scene mode4PlayerScene()
	{
		// Classic four-platform play and four-platform mirror play.
		return modeMenuScene(new TextureRegion[] { pixel_classicTextureRegion, pixel_mirrorTextureRegion },
				new int[] { MODE_PLATFORM_FOUR, MODE_MIRROR_FOUR });
	}

	// Built like mode2PlayerScene: one button per mode at x=250 and local y 50, 150 ..., hanging off
	// a block that drops in from above the screen.
	private Scene modeMenuScene(final TextureRegion[] pButtonTextureRegions, final int[] pModes)
	{
		// The two arrays pair by index, so pButtonTextureRegions needs at least pModes.length
		// entries; an empty pModes gives a menu with no buttons.
		Scene modeMenuScene = new Scene();
		modeMenuScene.setBackgroundEnabled(false);

		Rectangle parentBlock = new Rectangle(0, -CAMERA_HEIGHT, 1, 1);
		modeMenuScene.attachChild(parentBlock);

		for (int i = 0; i < pModes.length; i++)
		{
			// A final local per iteration, so each button's handler stores its own mode.
			final int buttonMode = pModes[i];
			Sprite btnMode = new Sprite(250, 50 + 100 * i, pButtonTextureRegions[i])
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						obstacleYPositionArrayList.clear();
						obstacleGenerateArrayList.clear();
						mode = buttonMode;
						mEngine.setScene(gamePlayScene());
					}
					return true;
				}
			};
			parentBlock.attachChild(btnMode);
			modeMenuScene.registerTouchArea(btnMode);
		}

		parentBlock.registerEntityModifier(new MoveYModifier(1, parentBlock.getY(), 0, EaseElasticOut.getInstance()));
		return modeMenuScene;
	}

	// A burst of mNumPart particles from the player's centre, each flying outwards in its own
	// direction at mSpdParticle pixels a second for half a second, then detached.
	private void particleEffectForHomeScreen(final Sprite pPlayer)
	{
		// Offsets so the particle's centre starts on the player's centre.
		final float centreX = pPlayer.getX() + pPlayer.getWidth() / 2 - ninjaParticle_1_TextureRegion.getWidth() / 2;
		final float centreY = pPlayer.getY() + pPlayer.getHeight() / 2 - ninjaParticle_1_TextureRegion.getHeight() / 2;
		for (int i = 0; i < mNumPart; i++)
		{
			// Worked: with 5 particles, particle 1 has angle 72 degrees and ends about 23 pixels
			// right and 71 pixels down from its start, since y grows downward.
			final double angle = 2 * Math.PI * i / mNumPart;
			final Sprite particle = new Sprite(centreX, centreY, ninjaParticle_1_TextureRegion);
			mHomeScreenScene.attachChild(particle);
			particle.registerEntityModifier(new MoveXModifier(0.5f, centreX, centreX + (float) Math.cos(angle) * mSpdParticle * 0.5f));
			// Both moves last the same 0.5 s, so the particle is detached when the Y move ends,
			// posted to the next update for the same reason as the obstacles.
			particle.registerEntityModifier(new MoveYModifier(0.5f, centreY, centreY + (float) Math.sin(angle) * mSpdParticle * 0.5f)
			{
				@Override
				protected void onModifierFinished(final IEntity pItem)
				{
					DuplexActivity.this.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							mHomeScreenScene.detachChild(pItem);
						}
					});
				}
			});
		}
	}

//-------------------------------------
// Game play
// ------------------------------------

	private Scene gamePlayScene()
	{
		// Each call builds a new scene; the lane lists must already be empty, since platformPlayer
		// appends to them.
		mGamePlayScene = new Scene();
		mGamePlayScene.attachChild(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegionsArrayList.get(themeIndex)));
		mGamePlayScene.setOnSceneTouchListener(this);

		// A new round starts at score 0, not over, and waiting for the first tap.
		score = 0;
		isGameOver = false;
		isTapToContinue = true;

		// Platforms top to bottom, each with its player; the players of the other modes are cleared.
		playerLowerSprite = playerMiddleSprite = playerFourthSprite = playerUpperRightSprite = playerLowerRightSprite = null;
		playerUpperSprite = platformPlayer(0);
		// Two platforms with upper and lower players serve mode 0, MODE_PLATFORM_TWO, MODE_DOUBLE,
		// MODE_REVERSE and any other value; MODE_MIRROR_TWO uses the upper and lower-right players
		// instead.
		switch (mode)
		{
		case MODE_PLATFORM_THREE:
			playerMiddleSprite = platformPlayer(1);
			playerLowerSprite = platformPlayer(2);
			break;
		case MODE_PLATFORM_FOUR:
			playerMiddleSprite = platformPlayer(1);
			playerLowerSprite = platformPlayer(2);
			playerFourthSprite = platformPlayer(3);
			break;
		case MODE_MIRROR_TWO:
			playerLowerRightSprite = platformPlayer(1);
			break;
		case MODE_MIRROR_FOUR:
			playerUpperRightSprite = platformPlayer(1);
			playerLowerSprite = platformPlayer(2);
			playerLowerRightSprite = platformPlayer(3);
			break;
		default:
			playerLowerSprite = platformPlayer(1);
			break;
		}

		// Updated by spawnObstacle each time an obstacle finishes crossing.
		ScoreChangeableText = new ChangeableText(20, 10, mFont_ScoreText, "Score: 0");
		mGamePlayScene.attachChild(ScoreChangeableText);

		txtTapToContinue = new Text(0, 0, mFont_ScoreText, "Tap to continue");
		// Centred on (400, 240) using the text's own size.
		txtTapToContinue.setPosition(CAMERA_WIDTH / 2 - txtTapToContinue.getWidth() / 2, CAMERA_HEIGHT / 2 - txtTapToContinue.getHeight() / 2);
		mGamePlayScene.attachChild(txtTapToContinue);

		// The banner stays hidden while playing.
		hideBannerAd();
		return mGamePlayScene;
	}

	private boolean isMirrorMode()
	{
		// The mirror modes place the odd platforms' players at the right and send obstacles in
		// those platforms' lanes from the left.
		return mode == MODE_MIRROR_TWO || mode == MODE_MIRROR_FOUR;
	}

	// Adds platform pPlatform (counted from the top) with its two lanes, on top of it (flag 0) and
	// under it (flag 1), and its player: on top of the even platforms and upside down under the odd
	// ones, as on the home screen. In the mirror modes the odd platforms' players stand near the
	// right edge, mirrored. The user data is the platform, so a flip finds the player's lanes.
	private Sprite platformPlayer(final int pPlatform)
	{
		// Platform count: 3 for MODE_PLATFORM_THREE, 4 for the two four-platform modes, 2
		// otherwise.
		final int platforms = mode == MODE_PLATFORM_THREE ? 3 : (mode == MODE_PLATFORM_FOUR || mode == MODE_MIRROR_FOUR) ? 4 : 2;
		// Worked: four platforms stand at y 96, 192, 288 and 384; two at 120 and 360 (step 240 /
		// 1); three at 120, 240 and 360 (step 240 / 2).
		final float platformY = platforms == 4 ? 96 + 96 * pPlatform : 120 + 240 / (platforms - 1) * pPlatform;
		Sprite platform = new Sprite(0, platformY, platFormTextureRegion);
		mGamePlayScene.attachChild(platform);

		// Top lane: the player image's bottom rests on the platform; under lane: the image's top
		// starts just below it. These appends put platform p's lanes at 2p and 2p + 1 only when
		// platforms are added from 0 upwards to empty lists, as gamePlayScene does.
		final float positionUp = platformY - ninja_1_TextureRegion.getHeight();
		final float positionDown = platformY + platform.getHeight();
		obstacleYPositionArrayList.add(positionUp);
		obstacleYPositionArrayList.add(positionDown);
		obstacleGenerateArrayList.add(0);
		obstacleGenerateArrayList.add(1);

		// Worked: in MODE_MIRROR_FOUR platform 3 is odd, so its player hangs under it at x = 800 -
		// 150 - its width, flipped both ways, while platform 2's player stands on top at x 150.
		final boolean isUnder = pPlatform % 2 == 1;
		final boolean isMirrored = isUnder && isMirrorMode();
		TextureRegion playerTextureRegion = isUnder ? ninja_1_TextureRegion_lower : ninja_1_TextureRegion;
		if (isMirrored)
		{
			playerTextureRegion = ninja_1_TextureRegion_Mirror_Lower;
		}
		Sprite player = new Sprite(isMirrored ? CAMERA_WIDTH - 150 - playerTextureRegion.getWidth() : 150, isUnder ? positionDown : positionUp, playerTextureRegion);
		player.setFlippedHorizontal(isMirrored);
		player.setFlippedVertical(isUnder);
		// Stored as an Integer; flipPlayer unboxes it to find the lane pair.
		player.setUserData(pPlatform);
		mGamePlayScene.attachChild(player);
		return player;
	}

	// Moves the player to the other lane of its platform, upside down under it.
	private void flipPlayer(final Sprite pPlayer)
	{
		if (pPlayer == null)
		{
			return;
		}
		// Worked with two platforms: platform 1's player starts under it at 360 + P, which differs
		// from the top lane 360 - H, so a tap moves it to the top and sets it upright; the next
		// tap finds it exactly at the top lane and sends it under, flipped. The exact float
		// comparison holds because the player's y is always set from these same list entries.
		final int platform = (Integer) pPlayer.getUserData();
		final boolean goesUnder = pPlayer.getY() == obstacleYPositionArrayList.get(2 * platform);
		pPlayer.setPosition(pPlayer.getX(), obstacleYPositionArrayList.get(2 * platform + (goesUnder ? 1 : 0)));
		pPlayer.setFlippedVertical(goesUnder);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Only a touch down while the game runs is a game tap.
		if (isGameOver || pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
		{
			return false;
		}
		// The first touch down of a round only starts play: it removes the prompt and begins
		// spawning on this scene.
		if (isTapToContinue)
		{
			isTapToContinue = false;
			mGamePlayScene.detachChild(txtTapToContinue);
			obstacleTimerHandler = new TimerHandler(obstacleSpawnTime, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					spawnObstacle();
				}
			});
			mGamePlayScene.registerUpdateHandler(obstacleTimerHandler);
			return true;
		}

		// Two controls: the left half flips the upper player, the right half the lower one; the
		// reverse mode swaps the halves.
		final boolean isLeftHalf = pSceneTouchEvent.getX() < CAMERA_WIDTH / 2;
		// Worked: in MODE_REVERSE a touch at x 100 gives isLeftHalf true, which differs from
		// false, so the lower player flips; in MODE_DOUBLE the same touch flips the upper player.
		if ((mode == MODE_DOUBLE || mode == MODE_REVERSE) && isLeftHalf != (mode == MODE_DOUBLE))
		{
			flipPlayer(playerLowerSprite);
			return true;
		}
		if (mode == MODE_DOUBLE || mode == MODE_REVERSE)
		{
			flipPlayer(playerUpperSprite);
			return true;
		}
		// Every other mode flips all its players together on one tap.
		for (Sprite player : players())
		{
			flipPlayer(player);
		}
		return true;
	}

	// Every player field; those the current mode does not use are null.
	private Sprite[] players()
	{
		// A new array on each call; every live obstacle calls this once per frame.
		return new Sprite[] { playerUpperSprite, playerLowerSprite, playerMiddleSprite, playerFourthSprite, playerUpperRightSprite, playerLowerRightSprite };
	}

	// An obstacle in a random lane crosses the screen in obstacleModifierTime; in the mirror modes
	// the lanes of the mirrored platforms run from the left edge to the right.
	private void spawnObstacle()
	{
		// Picks any lane of the current round's platforms, both ends included.
		final int index = MathUtils.random(0, obstacleYPositionArrayList.size()-1);
		final boolean isBelow = obstacleGenerateArrayList.get(index) == 1;
		// index / 2 is the platform. Worked: in MODE_MIRROR_FOUR index 3 belongs to platform 1 and
		// comes from the left, and index 5 belongs to platform 2 and comes from the right.
		final boolean isFromLeft = isMirrorMode() && index / 2 % 2 == 1;
		// Obstacles in under lanes use the lower image and are flipped upside down below.
		final TextureRegion obstacleTextureRegion = isBelow ? enemy_1_TextureRegion_lower : enemy_1_TextureRegion;

		final Sprite obstacleSprite = new Sprite(isFromLeft ? -obstacleTextureRegion.getWidth() : CAMERA_WIDTH, obstacleYPositionArrayList.get(index), obstacleTextureRegion)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				for (Sprite player : players())
				{
					// Each frame the obstacle checks every player of the mode; the isGameOver test
					// keeps a second overlap, in this or another obstacle, from calling gameOver
					// twice.
					if (player != null && !isGameOver && this.collidesWith(player))
					{
						gameOver();
					}
				}
			}
		};
		obstacleSprite.setFlippedVertical(isBelow);
		mGamePlayScene.attachChild(obstacleSprite, 1);

		obstacleSprite.registerEntityModifier(new MoveXModifier(obstacleModifierTime, obstacleSprite.getX(), isFromLeft ? CAMERA_WIDTH : -obstacleSprite.getWidth())
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				// The scene is captured now because a replay may have replaced mGamePlayScene by
				// the time the posted detach runs, so the obstacle is detached from the scene that
				// holds it.
				final Scene gamePlayScene = mGamePlayScene;
				DuplexActivity.this.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						gamePlayScene.detachChild(pItem);
					}
				});
				// It left the screen without touching a player.
				score++;
				// After a game over the play scene stops updating under the game-over child scene,
				// so no obstacle finishes and the score stays fixed.
				ScoreChangeableText.setText("Score: " + score);
			}
		});
	}

	/**
	 * Runs on the update thread from an obstacle's collision check. It stops spawning, plays the
	 * collision sound when allowed, counts the attempt and saves it with any new high score in one
	 * database batch, reports to Google Play Games when signed in, and lays a game-over scene with
	 * four buttons over the play scene.
	 */
	private void gameOver()
	{
		isGameOver = true;
		mGamePlayScene.unregisterUpdateHandler(obstacleTimerHandler);
		if (isSoundON && collisionSound != null)
		{
			collisionSound.play();
		}

		gameAttemptTotal++;
		// Counted before reporting, so the 500th game over already unlocks the 500-attempt
		// achievement.
		gameAttemptTotalOverAll++;
		prefManager.connectDB();
		prefManager.setInt("gameAttemptTotalOverAll", gameAttemptTotalOverAll);
		// A score equal to the high score does not replace it.
		if (score > highScore)
		{
			highScore = score;
			prefManager.setInt("high_score", highScore);
		}
		prefManager.closeDB();

		if (isSignedIn())
		{
			reportToGooglePlayGames();
		}

		mGameOverScene = new Scene();
		// No background, so the frozen play scene shows through.
		mGameOverScene.setBackgroundEnabled(false);
		mGameOverScene.attachChild(new Sprite(CAMERA_WIDTH / 2 - gameOverTextureRegion.getWidth() / 2, 40, gameOverTextureRegion));
		mGameOverScene.attachChild(new Text(300, 170, mFont_GameOverScoreText, "Score: " + score));
		highScoreChangeableText = new ChangeableText(300, 220, mFont_GameOverScoreText, "Best: " + highScore);
		mGameOverScene.attachChild(highScoreChangeableText);

		// Buttons 120 pixels apart at x 170, 290, 410 and 530.
		addGameOverButton(170, btnReplayTextureRegion, new Runnable()
		{
			@Override
			public void run()
			{
				// Same reset as in the menus, so a replay rebuilds the lanes for the same mode.
				obstacleYPositionArrayList.clear();
				obstacleGenerateArrayList.clear();
				mEngine.setScene(gamePlayScene());
			}
		});
		addGameOverButton(290, btnHomeTextureRegion, new Runnable()
		{
			@Override
			public void run()
			{
				// The home scene makes its own lane lists, so no clearing is needed here.
				mEngine.setScene(homeScreenScene_PIXEL());
			}
		});
		addGameOverButton(410, btnShareGameTextureRegion, new Runnable()
		{
			@Override
			public void run()
			{
				shareGame();
			}
		});
		addGameOverButton(530, btnLeaderbordTextureRegion, new Runnable()
		{
			@Override
			public void run()
			{
				LogInDisplayLeaderboard();
			}
		});
		// The play scene still draws beneath (pModalDraw false) but stops updating (pModalUpdate
		// true), which freezes the obstacles, and its touch listener gets no touches while the
		// overlay is attached (pModalTouch true).
		mGamePlayScene.setChildScene(mGameOverScene, false, true, true);

		showBannerAd();
		// The interstitial is shown only when its load has completed.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
			}
		});
	}

	private void addGameOverButton(final float pX, final TextureRegion pTextureRegion, final Runnable pAction)
	{
		// All game-over buttons sit at y 300; a release runs the action, and the handler returns
		// true for every action so the touch stops at the button.
		Sprite button = new Sprite(pX, 300, pTextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					pAction.run();
				}
				return true;
			}
		};
		// mGameOverScene must already hold the new overlay when this is called.
		mGameOverScene.attachChild(button);
		mGameOverScene.registerTouchArea(button);
	}

	// The score goes to the mode's leaderboard, and the mode's achievements unlock at 10, 25 and
	// 50 points; the attempt achievements follow the attempts of all time.
	private void reportToGooglePlayGames()
	{
		final String[] leaderboardAndAchievements;
		// Entry 0 is the mode's leaderboard and entries 1 to 3 its achievements for rising
		// thresholds; mode 0, MODE_PLATFORM_TWO and any unmatched value use the default entry.
		switch (mode)
		{
		case MODE_PLATFORM_THREE:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_2, ACHIEVEMENT_ROOKIE_3_CLASSIC_SIMPLE, ACHIEVEMENT_GETTING_THERE_3_CLASSIC_MODERATE, ACHIEVEMENT_MASTER_3_CLASSIC_EXPERT };
			break;
		case MODE_PLATFORM_FOUR:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_3, ACHIEVEMENT_ROOKIE_4_CLASSIC_SIMPLE, ACHIEVEMENT_GETTING_THERE_4_CLASSIC_MODERATE, ACHIEVEMENT_MASTER_4_CLASSIC_EXPERT };
			break;
		case MODE_DOUBLE:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_4, ACHIEVEMENT_ROOKIE_2_DOUBLE_SIMPLE, ACHIEVEMENT_GETTING_THERE_2_DOUBLE_MODERATE, ACHIEVEMENT_MASTER_2_DOUBLE_EXPERT };
			break;
		case MODE_REVERSE:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_5, ACHIEVEMENT_ROOKIE_2_DOUBLE_INVERSE_SIMPLE, ACHIEVEMENT_GETTING_THERE_2_DOUBLE_INVERSE_MODERATE, ACHIEVEMENT_MASTER_2_DOUBLE_INVERSE_EXPERT };
			break;
		case MODE_MIRROR_FOUR:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_6, ACHIEVEMENT_ROOKIE_4_MIRROR_SIMPLE, ACHIEVEMENT_GETTING_THERE_4_MIRROR_MODERATE, ACHIEVEMENT_MASTER_4_MIRROR_EXPERT };
			break;
		case MODE_MIRROR_TWO:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_7, ACHIEVEMENT_ROOKIE_2_MIRROR_SIMPLE, ACHIEVEMENT_GETTING_THERE_2_MIRROR_MODERATE, ACHIEVEMENT_MASTER_2_MIRROR_EXPERT };
			break;
		case MODE_RUBIK:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX_8, ACHIEVEMENT_ROOKIE_2_RUBIK_SIMPLE, ACHIEVEMENT_GETTING_THERE_2_RUBIK_MODERATE, ACHIEVEMENT_MASTER_2_RUBIK_EXPERT };
			break;
		default:
			leaderboardAndAchievements = new String[] { GOOGLE_PLAY_SERVICE_LEADERBOARD_DUPLEX, ACHIEVEMENT_ROOKIE_2_CLASSIC_SIMPLE, ACHIEVEMENT_GETTING_THERE_2_CLASSIC_MODERATE, ACHIEVEMENT_MASTER_2_CLASSIC_EXPERT };
			break;
		}
		// Submitted on every game over, including scores below the player's best.
		Games.Leaderboards.submitScore(getApiClient(), leaderboardAndAchievements[0], score);
		// Worked: a score of 30 in MODE_MIRROR_TWO passes 10 and 25 but not 50, so the ROOKIE and
		// GETTING_THERE mirror achievements are unlocked and MASTER is not.
		final int[] scoreThresholds = { 10, 25, 50 };
		for (int i = 0; i < scoreThresholds.length; i++)
		{
			if (score >= scoreThresholds[i])
			{
				Games.Achievements.unlock(getApiClient(), leaderboardAndAchievements[i + 1]);
			}
		}

		final int[] attemptThresholds = { 500, 2500, 10000 };
		final String[] attemptAchievements = { ACHIEVEMENT_ATTEMPT_500, ACHIEVEMENT_ATTEMPT_2500, ACHIEVEMENT_ATTEMPT_10000 };
		for (int i = 0; i < attemptThresholds.length; i++)
		{
			// An unlock is sent again on every later game over past its threshold.
			if (gameAttemptTotalOverAll >= attemptThresholds[i])
			{
				Games.Achievements.unlock(getApiClient(), attemptAchievements[i]);
			}
		}
	}

//-------------------------------------
// Tray, sharing, connection and push
// ------------------------------------

	private boolean isInternetConnected()
	{
		// Online only when there is an active network and it reports itself connected; no active
		// network counts as offline.
		final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Same pattern as the achievements button: sign in if needed and open the leaderboards.
	private void LogInDisplayLeaderboard()
	{
		// Offline, the message is toasted through showMessage; any exception while signing in or
		// opening the leaderboards is swallowed.
		try
		{
			if (isInternetConnected())
			{
				if (!isSignedIn())
				{
					beginUserInitiatedSignIn();
				}
				// Request code 1 is the same one the achievements button uses.
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 1);
			}
			else
			{
				showMessage("No internet connection");
			}
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * Plain-text share of the SHARE_WHATS_APP message through the system chooser, titled Share
	 * Duplex.
	 */
	private void shareGame()
	{
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, SHARE_WHATS_APP);
		startActivity(Intent.createChooser(shareIntent, "Share Duplex"));
	}

	private void registerReceivers()
	{
		// onCreate and onResume both register: the second replaces the first, so a broadcast is
		// handled once.
		unregisterReceivers();
		// Both filter actions carry the package name as a prefix, which keeps them apart from the
		// same actions of other apps.
		registerReceiver(mReceiver, new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE"));
		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "." + PushManager.REGISTER_BROADCAST_ACTION));
	}

	private void unregisterReceivers()
	{
		// A receiver that is not registered is not an error.
		try
		{
			unregisterReceiver(mReceiver);
		}
		catch (IllegalArgumentException e)
		{
		}
		try
		{
			unregisterReceiver(mBroadcastReceiver);
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	// A push message that opened the app, a registration result or a registration error.
	private void checkMessage(Intent intent)
	{
		// A null intent is ignored. Only the first matching extra is reported: a received push
		// wins over a registration result, which wins over a registration error.
		if (intent == null)
		{
			return;
		}
		if (intent.hasExtra(PushManager.PUSH_RECEIVE_EVENT))
		{
			showMessage("push message is " + intent.getExtras().getString(PushManager.PUSH_RECEIVE_EVENT));
		}
		else if (intent.hasExtra(PushManager.REGISTER_EVENT))
		{
			showMessage("registered for push notifications");
		}
		else if (intent.hasExtra(PushManager.REGISTER_ERROR_EVENT))
		{
			showMessage("push registration failed: " + intent.getExtras().getString(PushManager.REGISTER_ERROR_EVENT));
		}
	}

	/**
	 * Posts a long toast on the UI thread, so it can be called from the engine's threads and from
	 * the receivers alike.
	 */
	private void showMessage(final String message)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(DuplexActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
