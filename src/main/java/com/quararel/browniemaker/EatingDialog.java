/*
 * Shows the eating screen as a full-screen, title-less dialog whose only content is an EatingPanel
 * that can close it.
 */
package com.quararel.browniemaker;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.ui.activity.BaseGameActivity;

public class EatingDialog extends Dialog{
	
	public EatingDialog(BaseGameActivity activity) {
		super(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new EatingPanel(activity,this));	
		// The back key cannot close it; only the panel's two buttons dismiss the dialog.
		setCancelable(false);
		}
	 
}
