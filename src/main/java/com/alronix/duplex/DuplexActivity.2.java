package com.alronix.duplex;
import com.alronix.basegameutils.MBaseGameActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import android.graphics.Color;

/**
 * Main game activity. It loads every texture, font, sound and music asset once, up front, and
 * listens for touches on the scene.
 */
public class DuplexActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener {

	// ===========================================================
	// Fields
	// ===========================================================

	// BG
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

	private TextureRegion bgTextureRegion1;
	private TextureRegion bgTextureRegion2;
	private TextureRegion bgTextureRegion3;
	private TextureRegion bgTextureRegion4;
	private TextureRegion bgTextureRegion5;

	private BitmapTextureAtlas neon_bgBitmapTextureAtlas1;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas2;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas3;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas4;
	private BitmapTextureAtlas neon_bgBitmapTextureAtlas5;
	
	private BitmapTextureAtlas bgRubikBitmapTextureAtlas;
	
	//Menu & stuff
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas neon_mBitmapTextureAtlas;
	
	private BitmapTextureAtlas neon_settingBitmapTextureAtlas;
	
	private TextureRegion gameTitleTextureRegion;
	private TextureRegion gameOverTextureRegion;

	private TextureRegion btnPlayTextureRegion;
	private TextureRegion btnReplayTextureRegion;
	private TextureRegion btnResumeTextureRegion;
	private TextureRegion btnHomeTextureRegion;
	private TextureRegion btnLeaderbordTextureRegion;
	private TextureRegion btnShareGameTextureRegion;
	private TextureRegion btnAchievementsTextureRegion;
	private TiledTextureRegion btnSoundTiledTextureRegion;

	private TextureRegion logoZabuzaTextureRegion;
	private TextureRegion logoLabsTextureRegion;
	
	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_1;
	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_2;
	private BitmapTextureAtlas neon_mFontBitmapTextureAtlas_Text_Line_2;
	private Font mFont_ScoreText;
	private Font mFont_GameOverScoreText;
	private Font neon_ThemeFont;

	private TextureRegion enemy_1_TextureRegion;
	private TextureRegion ninja_1_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_1_TextureRegion_Mirror_Lower;
	private TextureRegion ninja_1_TextureRegion;
	private TextureRegion enemy_1_TextureRegion_lower;
	private TextureRegion ninja_1_TextureRegion_lower;

	private TextureRegion enemy_2_TextureRegion;
	private TextureRegion ninja_2_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_2_TextureRegion_Mirror_Lower;
	private TextureRegion ninja_2_TextureRegion;
	private TextureRegion enemy_2_TextureRegion_lower;
	private TextureRegion ninja_2_TextureRegion_lower;

	private TextureRegion enemy_3_TextureRegion;
	private TextureRegion ninja_3_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_3_TextureRegion_Mirror_Lower;
	private TextureRegion ninja_3_TextureRegion;
	private TextureRegion enemy_3_TextureRegion_lower;
	private TextureRegion ninja_3_TextureRegion_lower;

	private TextureRegion enemy_4_TextureRegion;
	private TextureRegion ninja_4_TextureRegion_Mirror_Upper;
	private TextureRegion ninja_4_TextureRegion_Mirror_Lower;
	private TextureRegion ninja_4_TextureRegion;
	private TextureRegion enemy_4_TextureRegion_lower;
	private TextureRegion ninja_4_TextureRegion_lower;

	private TextureRegion enemy_5_TextureRegion;
	private TextureRegion ninja_5_TextureRegion;
	private TextureRegion enemy_5_TextureRegion_lower;

	private TextureRegion arrowForwardTextureRegion;

	private TextureRegion ninjaParticle_1_TextureRegion;
	private TextureRegion ninjaParticle_2_TextureRegion;
	private TextureRegion ninjaParticle_3_TextureRegion;
	private TextureRegion ninjaParticle_4_TextureRegion;
	private TextureRegion ninjaParticle_5_TextureRegion;
	
	private Sound collisionSound;
	/**
	 * Public, unlike the other fields, so code outside this class can start, pause or stop the
	 * looping background track.
	 */
	public Music bgMusic;

	/**
	 * Loads everything in one pass: atlases, regions carved from them, fonts, then audio. Regions
	 * only get their pixels onto the GPU when their atlas is passed to loadTextures below, so each
	 * new atlas has to be added to that call.
	 */
	@Override
	public void onLoadResources() {
		/* Textures. */
		this.bgBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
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
		// Atlases 2 to 5 of this set are half height (1024x512), so anything placed in them must
		// fit within 512 pixels vertically.
		this.neon_bgBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_bgBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.bgRubikBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.settingBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.neon_settingBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Asset paths below are relative to these base paths. They must be set before the first
		// createFromAsset call, or the lookups miss the folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");

		/* BG textures regions. */
		this.bgTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "bg01.png", 0, 0);
		// The four character regions all map the same image at the same spot, (0,615). They share
		// pixels but are separate region objects, so each can be given to its own sprite.
		this.ninja_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		this.ninja_1_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "ninja_1.png", 0, 615);
		// Upper and lower enemy regions also point at the same pixels at (0,700). Only the region
		// objects differ.
		this.enemy_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "enemy_1.png", 0, 700);
		this.enemy_1_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas1, this, "enemy_1.png", 0, 700);
		// The particle sits at y=780, so the enemy image above it must be at most 80 pixels tall
		// to avoid overlap.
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
		this.ninja_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_Mirror_Upper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.ninja_5_TextureRegion_Mirror_Lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninja_5.png", 0, 615);
		this.enemy_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "enemy_5.png", 0, 700);
		this.enemy_5_TextureRegion_lower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "enemy_5.png", 0, 700);
		this.ninjaParticle_5_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "ninjaParticle_5.png", 0, 780);
		
		// Menu buttons sit in a row on y=0, mostly 110 pixels apart (0, 110, 220, 330, 440). Each
		// of these buttons must therefore be at most 110 pixels wide.
		this.btnPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_play.png", 0, 0);
		this.btnReplayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_replay.png", 110, 0);
		// Resume reuses the play button image, copied into its own slot at x=220.
		this.btnResumeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_play.png", 220, 0);
		this.btnHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_home.png", 330, 0);
		
		this.btnLeaderbordTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_leaderboard.png", 440, 0);
		// Two tiles side by side, 2 columns and 1 row, give the sound on and off states. The strip
		// runs from x=550 to the share button at x=710, so each tile can be at most 80 pixels
		// wide.
		this.btnSoundTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "btn_sound_ON_OFF.png", 550, 0, 2, 1);
		this.btnShareGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_share.png", 710, 0);
		this.btnAchievementsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "btn_achievements.png", 890, 0);

		// Logos and the title art share the menu atlas below the button row, starting at y=110 and
		// y=450.
		this.logoZabuzaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "logo_zabuza.png", 0, 110);
		this.logoLabsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "logo_labs.png", 560, 110);
		this.alronixComTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "alronix_com.png", 650, 110);

		this.gameTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game_title.png", 0, 450);
		this.gameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game_over.png", 410, 450);

		// Each of these images is split into 1 column and 2 rows, which gives two stacked frames
		// for the sprite to switch between. They are placed on a diagonal at (0,0), (200,240) and
		// (400,480) so their frames don't overlap.
		this.pixel_2blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "2b.png", 0, 0, 1, 2);
		this.pixel_3blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "3b.png", 200, 240, 1, 2);
		this.pixel_4blocksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.neon_settingBitmapTextureAtlas, this, "4b.png", 400, 480, 1, 2);
		
		this.pixel_classicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "classic.png", 0, 720);
		this.pixel_mirrorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "mirror.png", 450, 800);
		
		this.pixel_2controlsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.neon_settingBitmapTextureAtlas, this, "2cntrl.png", 0, 890);
		// This region is taken from background atlas 5, not the settings atlas, at (450,800).
		this.pixel_2controlsOppTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgBitmapTextureAtlas5, this, "2cntrlopp.png", 450, 800);

		/* Text */
		this.mFontBitmapTextureAtlas_Text_Line_1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// Same typeface at two sizes, 35 for the running score and 40 for the game-over score,
		// both antialiased and black. The neon theme font below is the 40 size in white.
		this.mFont_ScoreText = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_1, this, "tt0140m_.ttf", 35, true, Color.BLACK);

		this.mFontBitmapTextureAtlas_Text_Line_2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.mFont_GameOverScoreText = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_2, this, "tt0140m_.ttf", 40, true, Color.BLACK);

		this.neon_mFontBitmapTextureAtlas_Text_Line_2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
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
		
		// Audio lives under a separate base path from graphics. It has to be set before the sound
		// is created.
		SoundFactory.setAssetBasePath("mfx/");
		// A failed sound load is only logged, so collisionSound stays null and any code playing it
		// must handle that.
		try {
			this.collisionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "collision_sound.wav");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Music load failures are caught and logged in the same way, which leaves bgMusic
		// unassigned.
		try {
			MusicFactory.setAssetBasePath("mfx/");
	        this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bg_music_electronic.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
        // Loops the background track so it restarts on its own when it reaches the end.
        this.bgMusic.setLooping(true);
	}

}
