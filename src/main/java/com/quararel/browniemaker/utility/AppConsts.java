package com.quararel.browniemaker.utility;

/** Analytics names and ad settings. */
public class AppConsts {
	public static final String GA_CATEGORY = "MainMenu";
	public static final String GA_ACTION = "Click";
	/** Whether an Airpush smartwall is already at hand; MainMenu asks for one while it is not. */
	public static boolean AP_AVAILABLE = false;
}
