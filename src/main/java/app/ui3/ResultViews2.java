/*
 * Holds references to a result panel's actors, such as a background image, labeled buttons, close
 * and submit buttons, labels and three groups. It has no logic, and each field stays null until a
 * caller assigns it.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.widgets.LabeledButton;

public final class ResultViews2 {
	public Image backgroundImage;
	public LabeledButton facebookButton;
	public LabeledButton googleButton;
	public ImageButton closeButton;
	public Label msgLabel;
	public Label revivalLabel;
	public Label purchaseLabel;
	public Label rewardLabel;
	public Label titleLabel;
	public ImageButton submitButton;
	public Label closeLabel;
	public Group buttonGroup;
	public Group msgGroup;
	public Group textGroup;
}
