/*
 * Application subclass whose onCreate only runs the platform default.
 */
package com.quararel.browniemaker;

import android.app.Application;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

	}

}
