/*
 * Keeps the game's shared engine, context, activity, camera size and fonts in one process-wide
 * singleton, and loads graphics in two enum-backed groups. setup must run before any loading,
 * because both enums reach the texture manager and assets through INSTANCE.
 * loadAllTexturePackResources registers a per-frame handler that requests each texture pack in
 * turn, waits for its upload, then does the same for each single-image region. When the last
 * region is on the hardware, the handler removes itself and shows the main menu. Fonts are loaded
 * separately through loadFonts.
 */
package com.quararel.browniemaker.arch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.Log;

import com.quararel.browniemaker.GameActivity;
import com.quararel.browniemaker.MainMenu;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class ResourceManager {
	/**
	 * Created eagerly so the enum load methods can read engine and context from it without a call
	 * to getInstance.
	 */
	private static ResourceManager INSTANCE = new ResourceManager();

	/**DATA MEMBERS**/
	public Engine engine;
	public GameActivity activity;
	public Context context;

	public int MoldNo;

	public float cameraWidth;
	public float cameraHeight;
	public Vibrator vibrator;
	public boolean isDoneClicked;

	public Font fontDefault32Bold;
	public Font fontDefault72Bold;
	public Font fontGroboldYellow;
	public Font fontGroboldWhite;
	public boolean isDialogOpen  = false;
	
	public boolean isMainMenuCBShow  = true;

	
	/**>>>LOADER STATE<<<**/
	private IUpdateHandler loadUpdateHandler;
	/**
	 * Index into whichever enum the loader is working through; the same counter serves both phases
	 * and is reset to 0 between them.
	 */
	private int loadCounter;
	/**
	 * True from the moment a load is requested for the current index until its texture reports
	 * being on the hardware.
	 */
	private boolean loadRequestSend;
	/**
	 * Switches the loader from the texture-pack phase to the region phase.
	 */
	protected boolean texturePackerLoaded;
	public int mNoOfTexturesLoadedToHardware = 0 ;

	/**enum:GRAPHIC_T_PACKER**/
	public enum GRAPHIC_T_PACKER {

		/**
		 * Each constant names a TexturePacker XML read relative to "gfx/"; declaration order is
		 * the order the loader requests them in.
		 */
		SPLASH("splash.xml"),MAINMENU("mainmenu.xml"),STEP1("step1.xml"),STEP2("step2.xml"),STEP3("step3.xml"),ICING("icing.xml"),IN_APP("inapp.xml");

		/**CONSTRUCTOR**/
		private GRAPHIC_T_PACKER(String pNameWithPath) {
			mNameWithPath = pNameWithPath;
		}
		private TexturePack mTexturePack;
		private String mNameWithPath;

		public void load() {
			try {
				// The null guard makes repeated load calls no-ops until unload clears the pack.
				if (mTexturePack == null) {
					mTexturePack = new TexturePackLoader(INSTANCE.engine.getTextureManager(),"gfx/")
					.loadFromAsset(INSTANCE.context.getAssets(),mNameWithPath);
					mTexturePack.loadTexture();
				}}
			catch (TexturePackParseException e) {
				// A parse failure is only logged, and mTexturePack stays null.
				e.printStackTrace();
				Log.e("ResourceManager", "-------- ERROR: Texture Packer Not Loaded ---------");
				Log.e("ResourceManager", "Path : "+ mNameWithPath);
				Log.e("ResourceManager", "Error : "+e);
			}}

		public void unload() {
			// A pack whose texture is not yet on the hardware is kept and not cleared.
			if ((mTexturePack != null)&&(mTexturePack.getTexture().isLoadedToHardware())) {
				mTexturePack.unloadTexture();
				mTexturePack = null;
			}}

		public TexturePack getTexturePack() {
			return mTexturePack;
		}

		/**
		 * Only valid after load has set the pack.
		 */
		public TexturePackTextureRegionLibrary getPackerLibrary() {
			return mTexturePack.getTexturePackTextureRegionLibrary();
		}
	}

	public enum GRAPHIC_T_REGION {
		/**
		 * Width and height size each atlas to exactly one image, which is placed at origin 0,0.
		 */
		ICING_MOLD_2("gfx/step3/mold_2_color (01).png", 260, 148),
		 ICING_MOLD_3("gfx/step3/mold_3_color (01).png", 254, 158),
		ICING_MOLD_4("gfx/step3/mold_4_color (01).png", 305, 159);
		/**CONSTRUCTOR**/
		private GRAPHIC_T_REGION(String pNameWithPath, int pWidth, int pHeight) {
			mNameWithPath = pNameWithPath;
			mWidth = pWidth;
			mHeight = pHeight;
		}
		private BitmapTextureAtlas mTextureAtlas;
		private TextureRegion mTRegion;
		private String mNameWithPath;
		private int mWidth;
		private int mHeight;

		public void load() {
			try {
				if (mTextureAtlas == null) {
					mTextureAtlas = new BitmapTextureAtlas(INSTANCE.engine.getTextureManager(),
							mWidth,mHeight,TextureOptions.BILINEAR);

					mTRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas,
							INSTANCE.context.getAssets(), mNameWithPath,0,0);
					// This queues the atlas for upload; the loader later polls isLoadedToHardware
					// to see it finish.
					mTextureAtlas.load();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e("ResourceManager", "-------- ERROR: Texture Packer Not Loaded ---------");
				Log.e("ResourceManager", "Path : "+ mNameWithPath);
				Log.e("ResourceManager", "Error : "+e);
			}}

		public void unload() {
			if ((mTextureAtlas != null)&&(mTextureAtlas.isLoadedToHardware())) {
				mTextureAtlas.unload();
				mTextureAtlas = null;
			}}

		public BitmapTextureAtlas getTextureAtlas() {
			return mTextureAtlas;
		}

		public TextureRegion getTextureRegion() {
			return mTRegion;
		}
	}

	/**OTHER METHODS**/

	private ResourceManager() { }

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Must be called before any load method or loadFonts, since they all dereference engine and
	 * context.
	 */
	public void setup(Engine pEngine, Context pContext,
			float pCameraWidth, float pCameraHeight,GameActivity pActivity) {
		this.engine = pEngine;
		this.context = pContext;
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
		this.activity = pActivity;
	}//~ Method end

	/**ResourcesLoader From Texture PACKER**/
	public void loadAllTexturePackResources() {
		// Restarts the pack phase at the first constant, SPLASH.
		this.loadCounter = 0;
		engine.registerUpdateHandler(loadUpdateHandler
				= new IUpdateHandler() {
					@Override
					public void reset() { }
					@Override
					public void onUpdate(float pSecondsElapsed) {
						Log.i("ResourceManager", " UPDAGTE");
						// Each step of the request-then-poll cycle runs only on frames where this
						// gap check passes, so one resource moves forward at most once per such
						// frame.
						if (Utility.getInstance().isTimeGapPassed(200)){
							if (!texturePackerLoaded) {
								// load named texture packer file [*.xml]
								if (GRAPHIC_T_PACKER.values().length>0) {
									// The first pass for an index requests the load, and later
									// passes poll. With seven packs the counter runs 0 to 6: once
									// SPLASH is uploaded it becomes 1 and MAINMENU is requested
									// next; when it reaches 7 the phase flips and the counter
									// returns to 0.
									if (!loadRequestSend) {
										loadRequestSend = true;
										// REQUEST TO LOAD TEXTURE
										GRAPHIC_T_PACKER
										.values()[loadCounter].load();
									}else{
										// CHECK IF SOURCE IS LOADED
										if (GRAPHIC_T_PACKER
												.values()[loadCounter]
														.getTexturePack().getTexture()
														.isLoadedToHardware()) {
											loadRequestSend = false;
											loadCounter++;
											if (loadCounter >= GRAPHIC_T_PACKER
													.values().length) {
												// ALL PACKER FILES HAVE BEEN LOADED
												texturePackerLoaded = true;
												loadCounter = 0; 
											}				
										}
									}
								}else {
									// TEXTURES ARE NOT REQUIRED
									texturePackerLoaded = true;
									loadCounter = 0;
								}
							}else {
								// load named texture region files
								if (GRAPHIC_T_REGION
										.values()[0].name()!="NULL") {
									// Regions follow the same cycle over the three mold constants,
									// so ICING_MOLD_4, at index 2, is the last one polled.
									if (!loadRequestSend) {
										loadRequestSend = true;
										// REQUEST TO LOAD TEXTURE
										GRAPHIC_T_REGION
										.values()[loadCounter].load();
									}else{
										// CHECK IF SOURCE IS LOADED
										if (GRAPHIC_T_REGION
												.values()[loadCounter]
														.getTextureAtlas()
														.isLoadedToHardware()) {
											loadRequestSend = false;
											loadCounter++;
											// The handler unregisters itself before showing
											// MainMenu, so the menu scene is created only once per
											// call of loadAllTexturePackResources.
											if (loadCounter>=GRAPHIC_T_REGION.values().length) {
												// SOURCE IS LOADED
												// REMOVE THE THREAD
												engine.unregisterUpdateHandler(loadUpdateHandler);
												// SHOW MAIN MENU
												
										SceneManager.getInstance().showScene(
													new MainMenu());

											}}}}else {
												// TEXTURES ARE NOT REQUIRED
												engine.unregisterUpdateHandler(loadUpdateHandler);
												SceneManager.getInstance().showScene(
														new MainMenu());

											}
						}
					}}});}

	/**UnloadAllResources**/
	public void unloadAllResources() {
		// Only texture packs are released here; region atlases and fonts keep their textures.
		for (int i = 0;i<GRAPHIC_T_PACKER.values().length;i++) {
			GRAPHIC_T_PACKER.values()[i].unload();
		}
	}

	public void loadFonts(){
		{
			// Sets the asset folder that the createFromAsset calls below resolve GROBOLD_2.ttf
			// against.
			FontFactory.setAssetBasePath("fonts/");

			// The null checks let repeated calls reuse the two default fonts, while the two
			// Grobold fonts are rebuilt on every call.
			if(fontDefault32Bold == null)
			{
				// Built at size 25, normal style and black, in a 256x256 texture.
				fontDefault32Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 25, true, Color.BLACK_ABGR_PACKED_INT);
				fontDefault32Bold.load();
			}

			if(fontDefault72Bold == null)
			{
				fontDefault72Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.WHITE_ARGB_PACKED_INT);
				fontDefault72Bold.load();
			}
			// screen diagonal, used to scale the font size
			float screenDiagonal = (float) Math.sqrt(Math.pow(cameraHeight, 2) + Math.pow(cameraWidth, 2) );

			// Each Grobold font gets its own 512x512 atlas. Its size scales with the camera
			// diagonal: for an 800x480 camera the diagonal is sqrt(870400), about 932.9, so the
			// size is about 37.3.
			final ITexture groboldYellowTexture = new BitmapTextureAtlas(engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			final ITexture groboldWhiteTexture = new BitmapTextureAtlas(engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			fontGroboldYellow = FontFactory.createFromAsset(engine.getFontManager(), groboldYellowTexture, context.getAssets(), "GROBOLD_2.ttf", screenDiagonal/25, true, Color.YELLOW_ARGB_PACKED_INT);
			fontGroboldYellow.load();

			fontGroboldWhite = FontFactory.createFromAsset(engine.getFontManager(), groboldWhiteTexture, context.getAssets(), "GROBOLD_2.ttf", screenDiagonal/25, true, Color.WHITE_ARGB_PACKED_INT);
			fontGroboldWhite.load();
		}

	}
	/**UnloadFonts**/
	private void unloadFonts(){
		// Unloading and then nulling each field lets a later loadFonts rebuild the default fonts,
		// because their null checks pass again.
		if(fontDefault32Bold != null) {
			fontDefault32Bold.unload();
			fontDefault32Bold = null;
		}
		if(fontDefault72Bold != null) {
			fontDefault72Bold.unload();
			fontDefault72Bold = null;
		}
		if(fontGroboldYellow != null) {
			fontGroboldYellow.unload();
			fontGroboldYellow = null;
		}
	}
	/**END**/

}/*END OF CLASS ResourceManager*/
