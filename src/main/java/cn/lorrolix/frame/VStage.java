/*
 * Stage that can ignore touches inside one rectangle given in stage coordinates.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class VStage extends Stage {

	public VStage(Viewport viewport) {
		super(viewport);
	}
	/**
	 * Null means the default viewport test applies.
	 */
	Rectangle nonResponsiveArea;
	/**
	 * Reused on every hit test to avoid allocating a vector per touch.
	 */
	private final Vector2 tempCoords = new Vector2();

	public VStage(StretchViewport stretchViewport, Batch defaultBatch) {
		super(stretchViewport, defaultBatch);
	}
	/**
	 * With an area set, a touch is unprojected into stage coordinates and accepted only if it
	 * falls outside the area; the default viewport bounds are then not checked.
	 */
	@Override
	public boolean isInsideViewport (int screenX, int screenY) {
		if(this.nonResponsiveArea==null){
			return super.isInsideViewport(screenX, screenY);
		}else{
			getViewport().unproject(this.tempCoords.set(screenX, screenY));
			return !this.nonResponsiveArea.contains(this.tempCoords.x, this.tempCoords.y);
		}
	}
	
	public void setNonResponsiveArea(Rectangle area){
		this.nonResponsiveArea = area;
	}

}
