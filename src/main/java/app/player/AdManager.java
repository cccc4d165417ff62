package app.player;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import app.core.GameLog;
import app.core.StringUtils;
import platform.AdHandler;

public final class AdManager {
	
	/**
	 * An ad is ready only when the handler has a loaded ad.
	 */
	public static boolean isAdReady() {
		boolean adReady = false;
		if(LorroLix.adService != null) {
			if(((AdHandler) LorroLix.adService).loadedAd != null) {
				adReady = true;
			}
		}
		return adReady;
	}
	
	/**
	 * When no ad is ready, nothing happens and neither callback ever runs.
	 */
	public static void showAd(Stage stage, Runnable onSuccess, Runnable onFailure) {
		if(isAdReady()) {
			AdCallback adCallback = new AdCallback(stage, onSuccess, onFailure);
			if(LorroLix.adService != null) {
				AdHandler adService = (AdHandler) LorroLix.adService;
				((AdHandler) adService).adCallback = adCallback; // 广告回调
				((AdHandler) adService).sendEmptyMessage(6);
			}
		}
	}
	
	/**
	 * True when the player bought ad removal or the no-ads state equals 1.
	 */
	public static boolean isAdShownThisLevel() {
		boolean isAdShown = false;
		if(PlayerProfile.getInstance().playerData.removeAd.get() == 1) {
			isAdShown = true;
		} else {
			AdState.getInstance();
			isAdShown = AdState.getNoAdsState() == 1;
		}
		return isAdShown;
	}
	
	/**
	 * Skipped entirely for players without ads; clears the old callback before sending message 4.
	 */
	public static void hideAd() {
		if(isAdShownThisLevel()) {
			return;
		}
		
		if(LorroLix.adService != null) {
			AdHandler adService = (AdHandler) LorroLix.adService;
			adService.adCallback = null;
			adService.sendEmptyMessage(4);
		}
	}
	
	public static void maybeShowAdAfterSuccess() {
		// Default interval of 2, used when remote config is missing, empty or unparsable.
		int showAdPerLevelsSucc = 2;
		
		int totalPassedLevels = PlayerProfile.getInstance().playerData.tripleLevels.get();
		boolean first5Levels = totalPassedLevels < 5;
		// No interstitial during the first five passed levels.
		if(!first5Levels) {
			try {
				if(LorroLix.remoteConfigService != null) {
					String configuredLevels = LorroLix.remoteConfigService.getValue("showAdPerLevelsSucc");
					if(StringUtils.isNotEmpty(configuredLevels)) {
						showAdPerLevelsSucc = Integer.parseInt(configuredLevels);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			GameLog.debug("showAdPerLevelsSucc=" + showAdPerLevelsSucc);
			// Fires on every Nth passed level, e.g. with an interval of 2 at 6, 8, 10; a
			// configured 0 throws ArithmeticException here, outside the try.
			if(totalPassedLevels % showAdPerLevelsSucc == 0) {
				hideAd();
			}
		}
	}
	
	public static void maybeShowAdAfterFail() {
		// The failure count is increased before the check, so every call counts, including those
		// during the first five levels.
		PlayerProfile.getInstance().playerData.failTimes.increase(1);
		
		int showAdPerLevelsFail = 2;
		
		int failedLevelsCount = PlayerProfile.getInstance().playerData.failTimes.get();
		boolean first5Levels = PlayerProfile.getInstance().playerData.tripleLevels.get() < 5;
		if(!first5Levels) {
			try {
				if(LorroLix.remoteConfigService != null) {
					String value = LorroLix.remoteConfigService.getValue("showAdPerLevelsFail");
					if(StringUtils.isNotEmpty(value)) {
						showAdPerLevelsFail = Integer.parseInt(value);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			GameLog.debug("showAdPerLevelsFail=" + showAdPerLevelsFail);
			if(failedLevelsCount % showAdPerLevelsFail == 0) {
				hideAd();
			}
		}
	}
	
	public static void requestAd(boolean reload) {
		if(LorroLix.adService != null) {
			if(reload) {
				if(isAdShownThisLevel()) {
					((AdHandler) LorroLix.adService).sendEmptyMessage(2);
				} else {
					((AdHandler) LorroLix.adService).sendEmptyMessage(1);
				}
			} else {
				((AdHandler) LorroLix.adService).sendEmptyMessage(2);
			}
		}
	}

	/** Where the last rewarded ad was asked for (e.g. "shop"). */
	public static String source;
}
