/*
 * Screen shown while a target screen's resources load, holding that target.
 */
package cn.lorrolix.frame;

public class VLoadingScreen extends VScreen {

	protected VScreen targetScreen;
	
	public VLoadingScreen(VGame game) {
		super(game);
	}

	public VScreen getTargetScreen() {
		return targetScreen;
	}

	/**
	 * Set by goScreen before this screen is shown.
	 */
	public void setTargetScreen(VScreen targetScreen) {
		this.targetScreen = targetScreen;
	}

}
