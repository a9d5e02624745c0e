package com.melsavio.ninjasamurai.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.melsavio.ninjasamurai.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Singleton that owns the engine handles, the shared font, every game texture region and the
 * settings preferences. setup() must run before any load method, and before SFXManager is first
 * used, because SFXManager's constructor calls getActivity().
 */
public class ResourcesManager {
    // ===========================================================
    // Constants
    // ===========================================================
    public static final String SHARED_PREFS_MAIN = "GameSettings";
    public static final String SOUNDS_VOLUME_PREFS = "Sound";
    public static final String MUSICS_VOLUME_PREFS = "Music";
    public static final String SOUNDS_MUTED = "Sound_Muted";
    public static final String MUSIC_MUTED = "Music_Muted";

    // ===========================================================
    // Fields
    // ===========================================================
    private static final ResourcesManager INSTANCE = new ResourcesManager();
    public static Font mainFont;
    public ITextureRegion region_splash;
    public ITiledTextureRegion region_dialog_buttons;
    public ITextureRegion region_menu_background;
    public ITextureRegion region_game_background;
    public ITiledTextureRegion region_menu_buttons;
    public ITiledTextureRegion region_menu_btnSound;
    public ITextureRegion region_game_dart;
    public ITextureRegion region_game_arrow;
    public ITextureRegion region_game_coin;
    public ITextureRegion region_game_pausingLayer;
    public ITextureRegion region_game_btnPause;
    public ITextureRegion region_level_completed_layer;
    public ITextureRegion region_level_layer;
    public ITextureRegion region_btnBackNext;
    public ITiledTextureRegion region_level_tile;
    public ITiledTextureRegion region_btnMenuNext;
    public ITiledTextureRegion region_game_samurai;
    public ITiledTextureRegion region_game_player;
    public ITiledTextureRegion region_game_dog;
    private Engine engine;
    private GameActivity activity;
    private BoundCamera camera;
    private VertexBufferObjectManager vbom;
    private BitmapTextureAtlas splashTextureAtlas;
    private SharedPreferences pref;

    /**
     * Custom font generation fields.
     */
    private static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
    private static float FONT_TEXTURE_PADDING_RATIO = 1.04f;
    private float FontTextureWidth = 0;
    private float FontTextureHeight = 0;
    private int FontTextureRows; // Will equal Columns.
    private Paint mPaint;
    private Rect mTextBounds = new Rect();

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * @return singleton's instance
     */
    public static ResourcesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Setup Resource Manager instance
     */
    public static void setup(GameActivity activity, Engine engine, BoundCamera camera, VertexBufferObjectManager vbom) {
        // Set Resources
        getInstance().activity = activity;
        getInstance().engine = engine;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    public static Engine getEngine() {
        return getInstance().engine;
    }

    public static GameActivity getActivity() {
        return getInstance().activity;
    }

    public static BoundCamera getCamera() {
        return getInstance().camera;
    }

    public static VertexBufferObjectManager getVBOM() {
        return getInstance().vbom;
    }

    /**
     * get the SharedPreferences for {@link GameActivity}
     */
    public SharedPreferences getSharedPreference() {
        // Null until loadAllResources() has run. The SFXManager setters that save settings read
        // it.
        return pref;
    }

    public void loadSplashTextures() {
        // The base path is static factory state that getLimitableTR/TTR read back, so each loader
        // sets its own folder before creating any regions.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // The atlas must be at least as large as splash.png placed at 0,0.
        splashTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 395, 96, TextureOptions.BILINEAR);
        region_splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);

        splashTextureAtlas.load();
    }

    /**
     * Only valid after loadSplashTextures(). A second call without reloading reaches the nulled
     * atlas.
     */
    public void unloadSplashTextures() {
        splashTextureAtlas.unload();
        splashTextureAtlas = null;

        region_splash = null;
    }

    /**
     * Order matters: loadData() opens the preferences that the sound settings and GameManager
     * depend on, and each texture group sets its own asset folder before loading.
     */
    public void loadAllResources() {
        loadData();
        loadFonts();
        loadSharedTextures();
        loadMenuTextures();
        loadGameTextures();
    }

    private void loadData() {
        // Opened before anything else so getSharedPreference() is non-null for SFXManager's saving
        // setters.
        pref = getInstance().activity.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE);

        // Set saved Sound Volume.
        SFXManager.getInstance().setCurrentSoundVolume(pref.getFloat(SOUNDS_VOLUME_PREFS, SFXManager.MAX_SOUND_VOLUME));
        // Set saved Music Volume.
        SFXManager.getInstance().setCurrentMusicVolume(pref.getFloat(MUSICS_VOLUME_PREFS, SFXManager.MAX_MUSIC_VOLUME));
        // Volumes are stored before the mute flags because unmuting applies
        // currentPlaySoundVolume/currentPlayMusicVolume as the master volume. writePref is false
        // because these values were just read from the preferences. With nothing saved, audio
        // starts unmuted at full volume.
        SFXManager.getInstance().setSoundsMuted(pref.getBoolean(SOUNDS_MUTED, false), false);
        SFXManager.getInstance().setMusicMuted(pref.getBoolean(MUSIC_MUTED, false), false);
        // Initialize maxScore
        GameManager.getInstance().initMaxScore();
        // Initialize maxLevel
        GameManager.getInstance().initMaxLevel();
    }

    /**
     * Perform this method once for single font
     */
    private void loadFonts() {
        // mainFont is static, so it is created and loaded once per process even if
        // loadAllResources() runs again.
        if (mainFont == null) {
            mainFont = getFont(Typeface.createFromAsset(activity.getAssets(), "fonts/utmcookies.ttf"), 35, true);
            mainFont.load();
        }
    }

    private void loadSharedTextures() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // Each null check makes a repeated load skip regions that already exist.
        if (region_dialog_buttons == null)
            region_dialog_buttons = getLimitableTTR("dialog_buttons.png", 1, 2, TextureOptions.DEFAULT);
    }

    private void loadMenuTextures() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        if (region_menu_background == null)
            region_menu_background = getLimitableTR("background.png", TextureOptions.DEFAULT);
        if (region_menu_buttons == null)
            region_menu_buttons = getLimitableTTR("buttons.png", 1, 4, TextureOptions.DEFAULT);
        if (region_menu_btnSound == null)
            region_menu_btnSound = getLimitableTTR("btn_sound.png", 2, 1, TextureOptions.BILINEAR);
    }

    private void loadGameTextures() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        if (region_game_background == null)
            region_game_background = getLimitableTR("background.png", TextureOptions.DEFAULT);
        if (region_game_btnPause == null)
            region_game_btnPause = getLimitableTR("btn_pause.png", TextureOptions.DEFAULT);
        if (region_game_pausingLayer == null)
            region_game_pausingLayer = getLimitableTR("pausing_layer.png", TextureOptions.DEFAULT);
        if (region_game_dart == null)
            region_game_dart = getLimitableTR("dart.png", TextureOptions.DEFAULT);
        if (region_game_arrow == null)
            region_game_arrow = getLimitableTR("arrow.png", TextureOptions.DEFAULT);
        if (region_game_coin == null)
            region_game_coin = getLimitableTR("coin.png", TextureOptions.DEFAULT);
        if (region_level_completed_layer == null)
            region_level_completed_layer = getLimitableTR("level_completed.png", TextureOptions.DEFAULT);
        if (region_level_layer == null)
            region_level_layer = getLimitableTR("background_level_layer.png", TextureOptions.DEFAULT);
        if (region_btnBackNext == null)
            region_btnBackNext = getLimitableTR("btn_back_next.png", TextureOptions.DEFAULT);
        // Only reached if the menu loader left it null. In that case it is read from gfx/game/
        // instead of gfx/menu/.
        if (region_menu_btnSound == null)
            region_menu_btnSound = getLimitableTTR("btn_sound.png", 2, 1, TextureOptions.BILINEAR);
        if (region_level_tile == null)
            region_level_tile = getLimitableTTR("level_tile.png", 2, 1, TextureOptions.DEFAULT);
        if (region_btnMenuNext == null)
            region_btnMenuNext = getLimitableTTR("btn_menu_next.png", 2, 1, TextureOptions.DEFAULT);
        if (region_game_player == null)
            region_game_player = getLimitableTTR("player.png", 4, 4, TextureOptions.DEFAULT);
        if (region_game_samurai == null)
            region_game_samurai = getLimitableTTR("samurai.png", 4, 2, TextureOptions.DEFAULT);
        if (region_game_dog == null)
            region_game_dog = getLimitableTTR("dog.png", 4, 3, TextureOptions.DEFAULT);
    }

    /**
     * Creates a new {@link org.andengine.opengl.font.Font} for use in the current
     * {@link org.andengine.engine.Engine}, with a texture sized to fit DEFAULT_CHARS.
     */
    public Font getFont(Typeface pTypeface, final float pSize, final boolean pAntiAlias) {
        return getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
    }

    /**
     * Creates a new {@link Font} for use in the current {@link org.andengine.engine.Engine},
     * with a texture sized to fit the given characters.
     */
    public Font getFont(Typeface pTypeface, final float pSize, final boolean pAntiAlias, String pCharsToUse) {
        // (1) Measure a box big enough for all the characters.
        updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);
        // Sizes the font texture from the bounds of all the characters measured as one line, then
        // folds that line into a roughly square block. Example: a measured width of 1000 and
        // height of 40 give round(sqrt(25)) = 5 rows, so the texture is 1000/5*1.04 = 208 wide and
        // 40*5*1.04 = 208 high.
        FontTextureWidth = mTextBounds.width() - mTextBounds.left;
        FontTextureHeight = mTextBounds.height() - mTextBounds.top;
        // The characters will be organized in a roughly square layout.
        FontTextureRows = (int) Math.round(Math.sqrt(FontTextureWidth / FontTextureHeight));
        // The 1.04 factor adds 4% to each side of the computed block.
        FontTextureWidth = (FontTextureWidth / FontTextureRows) * FONT_TEXTURE_PADDING_RATIO;
        FontTextureHeight = (FontTextureHeight * FontTextureRows) * FONT_TEXTURE_PADDING_RATIO;

        // (2) Create the font with a texture of that size.
        return new Font(engine.getFontManager(),
                new BitmapTextureAtlas(engine.getTextureManager(), (int) FontTextureWidth, (int) FontTextureHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT),
                pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
    }

    /**
     * Updates the Paint object,
     * and using the precompiled mTextBounds find
     * the width and height
     * that a string has on a texture
     * with current parameters.
     */
    private void updateTextBounds(Typeface pTypeface, final float pSize, final boolean pAntiAlias, String pCharacterAsString) {
        // A new Paint is created on each call. The measured box is left in mTextBounds, which
        // getFont reads right after.
        mPaint = new Paint();
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.getTextBounds(pCharacterAsString, 0, pCharacterAsString.length(), mTextBounds);
    }

    /**
     * Loads an asset into its own texture atlas, sized to the image, and returns a TextureRegion covering it.
     *
     * @param pTextureRegionPath The desired TextureRegion to be put into the BTA
     * @param pTextureOptions    TextureOptions
     * @return The new TextureRegion
     */
    private TextureRegion getLimitableTR(final String pTextureRegionPath, final TextureOptions pTextureOptions) {

        // Prepare the AssetBitmapTextureAtlasSource for proper use in our new texture.
        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(
                activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTextureRegionPath);

        // Create a new texture based on the provided arguments.
        final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
                bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

        // Each image gets its own atlas, sized exactly to it, with the region covering the whole
        // atlas from 0,0 without rotation.
        final TextureRegion textureRegion = new TextureRegion(bitmapTextureAtlas, 0, 0,
                bitmapTextureAtlasSource.getTextureWidth(),
                bitmapTextureAtlasSource.getTextureHeight(),
                false);

        // The source is attached after the region is built. load() then uploads it, so the caller
        // receives a region that is ready to draw.
        bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);

        bitmapTextureAtlas.load();

        return textureRegion;
    }

    /**
     * Loads an asset into its own texture atlas, sized to the image, and splits it into a TiledTextureRegion
     * with the given number of columns and rows.
     *
     * @param pTiledTextureRegionPath The desired TiledTextureRegion to be put into the BTA
     * @param columns                 The number of columns the tiles are in
     * @param rows                    The number of rows the tiles are in
     * @param pTextureOptions         TextureOptions
     * @return The new TiledTextureRegion
     */
    private TiledTextureRegion getLimitableTTR(final String pTiledTextureRegionPath, final int columns, final int rows, final TextureOptions pTextureOptions) {

        // Prepare the AssetBitmapTextureAtlasSource for proper use in our new texture.
        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(
                activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTiledTextureRegionPath);

        // Create a new texture based on the provided arguments.
        final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
                bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

        // One region per tile. columns and rows must both be at least 1, or the division below
        // fails.
        final ITextureRegion textureRegions[] = new ITextureRegion[columns * rows];

        // The individual tiles size, in the aggregate texture.
        final int tileXDimension = bitmapTextureAtlas.getWidth() / columns;
        // Integer division: leftover pixels at the right or bottom edge belong to no tile.
        // Example: 250 px across 4 columns gives 62 px tiles and 2 unused pixels.
        final int tileYDimension = bitmapTextureAtlas.getHeight() / rows;

        for (int col = 0; col < columns; col++)
            for (int row = 0; row < rows; row++) {
                // The index is row-major, so frames run left to right, then top to bottom,
                // regardless of the loop order. For dog.png (4 x 3), the tile at row 1, column 2
                // is frame 6.
                final int index = (row * columns + col);
                final int x = col * tileXDimension;
                final int y = row * tileYDimension;

                // Create the TextureRegions for all the tiles based on their assets.
                textureRegions[index] = new TextureRegion(bitmapTextureAtlas, x, y,
                        tileXDimension,
                        tileYDimension,
                        false);
            }


        // Create a TTR object from all the TRs we just created.
        final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(bitmapTextureAtlas, false, textureRegions);

        bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);

        bitmapTextureAtlas.load();

        return tiledTextureRegion;
    }

}
