/*
 * Shows a saved dessert image and lets the user take bites out of it by tapping. The constructor
 * loads two saved PNGs chosen by a stored counter. One is stretched to camera size as the
 * background. The other is copied into the off-screen bitmap result through a Canvas that stays
 * bound to it. Each tap away from the buttons cuts the mask shape into result, and doDraw stacks
 * background, result and buttons; its drawing thread is started and stopped with the surface.
 * Either button deletes both images, schedules a scene change on the engine update thread,
 * releases the eating sound and dismisses the owning dialog.
 */
package com.quararel.browniemaker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.utility.StoredDateSharedPrefManager;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.ui.activity.BaseGameActivity;

public class EatingPanel extends SurfaceView implements SurfaceHolder.Callback 
{
	/**
	 * Owning dialog, dismissed when either button is released.
	 */
	Dialog mDialog;
	/**
	 * Last touch position from down and move events; starts off-screen at -100.
	 */
	int X=-100,Y=-100;
	private EatingViewThread mThread;
	private Paint bitmapPaint;
	/**
	 * result is the editable copy of the main image that bites are cut from.
	 */
	Bitmap backgroundBitmap,result,MakeMore,Menu;
	int count=0;
	private Bitmap mask;
	private Context hostContext;
	MediaPlayer EatSound,ButtonSound;
	BaseGameActivity gamePlay;
	Paint paint;
	private Canvas canvas;
	/**
	 * Absolute paths of the two saved images; both files are deleted when either button is
	 * pressed.
	 */
	private String mainImagePath,otherImagePath;

	public EatingPanel(BaseGameActivity activity, Dialog dialog) 

	{
		super(activity);

		gamePlay = activity;
		mDialog = dialog;
		getHolder().addCallback(this);

		mThread = new EatingViewThread(this);
		hostContext = activity;

		EatSound = MediaPlayer.create(hostContext, R.raw.eat);

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// With a stored counter of 5, the main image is IMAGE_3.png and the background is
		// IMAGE_4.png.
		int imageCounter = StoredDateSharedPrefManager.getInstance().getInt("IMAGE_COUNTER", 1);
		mainImagePath=Environment.getExternalStorageDirectory()+"/Brownie Maker/IMAGE_"+(imageCounter-2)+".png";
		otherImagePath=Environment.getExternalStorageDirectory()+"/Brownie Maker/IMAGE_"+(imageCounter-1)+".png";
		
		backgroundBitmap =  BitmapFactory.decodeFile(otherImagePath);
		MakeMore = BitmapFactory.decodeResource(this.getResources(),R.drawable.make_more);
		Menu = BitmapFactory.decodeResource(this.getResources(),R.drawable.main);
		// Stretched to the camera size so it lines up with result, which is created at the same
		// size.
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, (int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight, true);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(0);
		canvas = new Canvas();
		Bitmap mainBitmap  =  BitmapFactory.decodeFile(mainImagePath);
		mask = BitmapFactory.decodeResource(this.getResources(),R.drawable.image2);
		// Every bite is 80 by 80 pixels, whatever the screen size.
		mask = Bitmap.createScaledBitmap(mask, 80, 80, true);
		result = Bitmap.createBitmap((int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight, Bitmap.Config.ARGB_8888);
		// Binding the field canvas to result means later draws on it, including bites in
		// onTouchEvent, change result itself.
		canvas.setBitmap(result);
		bitmapPaint = new Paint();
		bitmapPaint.setFilterBitmap(false);
		
		// The main image is drawn unscaled at the top-left corner, so anything beyond the camera
		// size is cropped.
		canvas.drawBitmap(mainBitmap, 0, 0, bitmapPaint);
				Toast.makeText(hostContext, "Tap to Eat...", Toast.LENGTH_SHORT).show();
	}

	public void doDraw(Canvas canvas) 
	{
		// Background goes first so holes cut in result reveal it, and buttons go last so bites
		// never cover them.
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		canvas.drawBitmap(result,0,0,null);
		// These button positions must match the hit tests in onTouchEvent.
		canvas.drawBitmap(MakeMore,Utility.getInstance().getX(10),Utility.getInstance().getY(80), null);
		canvas.drawBitmap(Menu,Utility.getInstance().getX(375),Utility.getInstance().getY(50), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 

	{
		switch (event.getAction()) 
		{				
		case MotionEvent.ACTION_DOWN:{
			X= (int)event.getX();
			Y= (int)event.getY();
			break;
		}
		
		case MotionEvent.ACTION_MOVE:{
			X= (int)event.getX();
			Y= (int)event.getY();
			
			invalidate();
			break;
		}
		case MotionEvent.ACTION_UP:{
			// Hit test built from the same top-left point doDraw uses plus the bitmap's size;
			// strict comparisons exclude the edges.
			if (event.getX()>Utility.getInstance().getX(10) && event.getX()<Utility.getInstance().getX(10)+MakeMore.getWidth() && event.getY()>Utility.getInstance().getY(80) && 
					event.getY()<Utility.getInstance().getY(80)+MakeMore.getHeight()){
				// Scene changes run on the engine update thread, not the touch thread.
				ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						AudioManager.AUDIO.CLICK.play();
						
						Utility.getInstance().deleteFile(otherImagePath);
						Utility.getInstance().deleteFile(mainImagePath);
						ResourceManager.getInstance().isMainMenuCBShow = true;
						SceneManager.getInstance().showScene(new Step1MakeChocolate());
					
				}});
				ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
					  @Override
					  public void run() {
						
						  
					  }
					});
				// The break skips the bite code below, so a button press never cuts the image.
				EatSound.release();
				mDialog.dismiss();
				break;
			}
			else if (event.getX()>Utility.getInstance().getX(375) && event.getX()<Utility.getInstance().getX(375)+Menu.getWidth() && event.getY()>Utility.getInstance().getY(50) && 
					event.getY()<Utility.getInstance().getY(50)+Menu.getHeight()){
				ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						
						AudioManager.AUDIO.CLICK.play();
						
						Utility.getInstance().deleteFile(otherImagePath);
						Utility.getInstance().deleteFile(mainImagePath);
						// If an interstitial is cached under this name it is shown, otherwise the
						// activity's own interstitial; both paths set the flag before the main
						// menu appears.
						if (Chartboost.hasInterstitial("MainMenu"))
						{
							Chartboost.showInterstitial("MainMenu");
							ResourceManager.getInstance().isMainMenuCBShow = true;
							
						}
						else{
							ResourceManager.getInstance().activity.displayInterstitial();
							ResourceManager.getInstance().isMainMenuCBShow = true;
							
						}
						SceneManager.getInstance().showMainMenu();
						
				}});
				ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
					  @Override
					  public void run() {
						  
						  
					  }
					});
				EatSound.release();
				mDialog.dismiss();
				break;
			}
			
			// Composite the bite mask into the result image at the touch point
			bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			// Centres the mask on the touch: a tap at (200, 300) draws the 80-pixel mask at (160,
			// 260). With DST_IN, result pixels under the mask keep only the mask's alpha, so its
			// transparent areas become holes, while pixels outside the square stay untouched.
			canvas.drawBitmap(mask, event.getX()-mask.getWidth()/2, event.getY()-mask.getHeight()/2, bitmapPaint);
			// Reset so later draws with this paint blend normally.
			bitmapPaint.setXfermode(null);
			
			try {
				
				// start throws IllegalStateException when the player is in an invalid state;
				// catching it keeps a sound failure from aborting the bite.
				EatSound.start();
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			break;
		}
		}

		// Consumes every event so move and up events keep arriving after the down event.
		return true;
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A finished Thread cannot be started again, so a fresh one is made whenever the surface
		// returns.
		if(!mThread.isAlive()) 
		{
			mThread = new EatingViewThread(this);
			mThread.setRunning(true);
			mThread.start();

		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		if (mThread.isAlive()) 
		{
			// Only clears the running flag; it does not wait for the thread to end.
			mThread.setRunning(false);
		}
	}
	public int getX(float f)
	{
		// Maps a coordinate on a 480-wide layout to pixels: 240 becomes 50 percent, which on a
		// 1080-pixel-wide display returns 540.
		f = (f*100)/480;
		f = (f/100)*getScreenWidth();
		return (int) f;
	}
	private float getScreenWidth() {
		// Uses the default display's full width, not this view's width.
		Display display = ((WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}
	public int getY(float f)
	{
		// Same scaling against an 800-tall layout: 400 maps to half the display height.
		f = (f*100)/800;
		f = (f/100)*getScreenHeight();
		return (int) f;
	}
	private float getScreenHeight() {
		Display display = ((WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}
}
