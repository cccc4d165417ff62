package app.android;

import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

import app.billing.BillingManager;
import b2.LoginServiceImpl;
import c2.AndroidPlatformService;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.frame.VGameListener;
import platform.AdHandler;

/**
 * The phone's start: hands LorroLix the platform, ad, sign-in and billing services, then starts the
 * game. The safe-area insets are the window's display cutout.
 */
public class AndroidLauncher extends AndroidApplication implements VGameListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All four services are set before initialize starts the game, so none is null when the
		// game first runs.
		LorroLix.platformService = new AndroidPlatformService();
		LorroLix.adService = new AdHandler();
		LorroLix.loginService = new LoginServiceImpl();
		LorroLix.billingService = new BillingManager(this, offers());
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GoodsSortGame(this), config);
	}

	/**
	 * The store's products: the packs and coins (bought again and again), the VIP subscriptions and
	 * the removal of ads (bought once). Free coins come from ads, not from the store.
	 */
	public static ArrayList<Offer> offers() {
		ArrayList<Offer> offers = new ArrayList<>();
		// Every pack can be bought again and again, so each one is consumable.
		for (BuyPackType type : BuyPackType.values()) {
			offers.add(new Offer().setIdentifier(type.produceId).setType(OfferType.CONSUMABLE));
		}
		// Each coin type gives at most one offer; freeCoin gives none.
		for (BuyCoinType type : BuyCoinType.values()) {
			if (type == BuyCoinType.weekly || type == BuyCoinType.monthly || type == BuyCoinType.yearly) {
				offers.add(new Offer().setIdentifier(type.produceId).setType(OfferType.SUBSCRIPTION));
			} else if (type == BuyCoinType.removeAd) {
				offers.add(new Offer().setIdentifier(type.produceId).setType(OfferType.ENTITLEMENT));
			} else if (type != BuyCoinType.freeCoin) {
				offers.add(new Offer().setIdentifier(type.produceId).setType(OfferType.CONSUMABLE));
			}
		}
		return offers;
	}

	@Override
	public Pixmap getIphoneXPixmap(String path) {
		// No such pixmap on Android; callers get null.
		return null;
	}

	@Override
	public Rectangle getSafeAreaInsets() {
		// The root window insets are null while the view is not attached to a window.
		WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
		DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
		// No insets or no cutout gives an all-zero rectangle.
		if (cutout == null) {
			return new Rectangle();
		}
		// The rectangle's x, y, width and height carry the left, bottom, right and top insets, not
		// a position and a size.
		return new Rectangle(cutout.getSafeInsetLeft(), cutout.getSafeInsetBottom(), cutout.getSafeInsetRight(), cutout.getSafeInsetTop());
	}
}
