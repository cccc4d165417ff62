package platform;

import com.lorrolix.common.LorroLixCallback;

import service.AdService;

/**
 * Stand-in for the ad network, which is not served here: a load request (messages 1 and 2) leaves
 * an ad loaded in loadedAd; showing a rewarded ad (6) uses the loaded ad up, answers adCallback
 * that it was watched and loads the next; an interstitial (4) uses the loaded ad up and loads the
 * next. Nothing is loaded before the first load request. The desktop start hands it in as
 * LorroLix.adService.
 */
public class AdHandler implements AdService {
	public Object loadedAd;
	public LorroLixCallback adCallback;

	public boolean sendEmptyMessage(int what) {
		if (what == 1 || what == 2) {
			if (loadedAd == null) {
				loadedAd = new Object();
			}
			return true;
		}
		if ((what == 4 || what == 6) && loadedAd != null) {
			loadedAd = null;
			if (what == 6 && adCallback != null) {
				LorroLixCallback.CallbackData watched = new LorroLixCallback.CallbackData();
				watched.result = true;
				adCallback.callback(watched);
			}
			return sendEmptyMessage(1);
		}
		return false;
	}
}
