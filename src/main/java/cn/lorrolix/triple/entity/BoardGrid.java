package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Map;

public final class BoardGrid {
	//棋盘的宽度，为格子数量
	public int width=9;
	//棋盘高度
	public int height=6;
	public int matchLength=3;
	//起始位置
	public  GridPoint2 startPoint;
	//结束位置
	public  GridPoint2 endPoint;
	public Map<GridPoint2,MoveFlow> cells;
	public ArrayList cellList;
	
	/**
	 * Matches on the stored cell's point, not on the map key, so a key that differs from its
	 * cell's point is still found; linear scan, null when nothing matches.
	 */
	public GridPoint2 findKeyAt(GridPoint2 point){
		for(GridPoint2 k:cells.keySet()){
			MoveFlow p=cells.get(k);
			GridPoint2 gp=p.point;
			if(gp.x==point.x&&gp.y==point.y){
				return k;
			}
		}
		return null;
	}
	/**
	 * Same scan as findKeyAt but returns the cell; throws if any mapped cell or its point is null.
	 */
	public MoveFlow findCellAt(GridPoint2 point){
		for(GridPoint2 k:cells.keySet()){
			MoveFlow p=cells.get(k);
			GridPoint2 gp=p.point;
			if(gp.x==point.x&&gp.y==point.y){
				return p;
			}
		}
		return null;
	}

	/** The point the road leads to from p, or null where p has no flow. */
	public GridPoint2 nextPoint(GridPoint2 p) {
		MoveFlow flow = cells.get(p);
		return flow == null ? null : flow.point;
	}
}
