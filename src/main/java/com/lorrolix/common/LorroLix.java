/*
 * Static holder shared across the app. The resource loader and localization are built when the
 * class loads, and the target and login platform have defaults. The service fields stay null until
 * they are assigned. A list holds the lifecycle listeners.
 */
package com.lorrolix.common;

import app.font.layout.FreeListener;
import app.core.Localization;
import app.core.ResourceLoader;

import service.ActivityResultHandler;
import service.AdService;
import service.AnalysisService;
import service.BillingService;
import service.FacebookLogger;
import service.LifecycleListener;
import service.LoginService;
import service.PlatformService;
import service.RemoteConfigService2;
import service.ShareService;

import java.util.ArrayList;
import java.util.List;

public  class LorroLix {
	public static ResourceLoader resourceLoader=new ResourceLoader();
	public static Localization localization=new Localization();
	public static Platform platform=Platform.android;//目标平台
	public static LoginPlatform loginPlatform=LoginPlatform.facebook;//登录平台
	
	public static PlatformService platformService;
	public static AdService adService;
	public static BillingService billingService;
	public static ShareService shareService;
	public static LoginService loginService;
	public static AnalysisService analysisSevice;
	public static RemoteConfigService2 remoteConfigService;
	public static ActivityResultHandler activityResultHandler;
	
	public static FacebookLogger fBLogger;
	
	/**
	 * Starts as an empty ArrayList, so callers can add to it without a null check.
	 */
	public static List<LifecycleListener> lifecycles=new ArrayList<>();
	
	public static FreeListener freeListener;
	
	public static enum Platform{
		android,ios,china
	}
	
	//渠道登录平台
	public static enum LoginPlatform{
		/**
		 * Each constant carries a lowercase code string equal to its own name, read through the
		 * public code field.
		 */
		facebook("facebook"),
		gpgs("gpgs"),
		apple("apple"),
		gamecenter("gamecenter"),
		weibo("weibo");
		
		public String code;
		LoginPlatform(String code) {
			this.code = code;
		}
	}
	
}
