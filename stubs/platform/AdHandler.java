package platform;

import com.lorrolix.common.LorroLixCallback;

import service.AdService;

/**
 * Stand-in for the ad service, which is not rebuilt: it never has an ad loaded and drops every
 * request. The desktop start leaves LorroLix.adService null.
 */
public class AdHandler implements AdService {
	public Object loadedAd;
	public LorroLixCallback adCallback;

	public boolean sendEmptyMessage(int what) {
		return false;
	}
}
