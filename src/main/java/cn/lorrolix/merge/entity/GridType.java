/*
 * Names four grid shapes by string code, each with a cell count and an x and y offset, and looks
 * up a shape by its code.
 */
package cn.lorrolix.merge.entity;

public enum GridType {
	/**
	 * The two-argument constructor leaves both offsets at 0.
	 */
	grid("grid",1),
	grid2T("grid2T",2,40,22.5f),
	grid2B("grid2B",2,40,-22.5f),
	grid4("grid4",4,0,45),
	;
	
	public String code;
	public int gridCount;
	public float offsetX;
	public float offsetY;

	GridType(String code,int gridCount) {
		this.code = code;
		this.gridCount = gridCount;
	}
	
	GridType(String code, int gridCount, float offsetX, float offsetY) {
		this.code = code;
		this.gridCount = gridCount;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	/**
	 * Unknown codes fall back to grid instead of failing. So does null, because equals(null) is
	 * false.
	 */
	public static GridType getGridType(String code){
		for(GridType gt:GridType.values()){
			if(gt.code.equals(code))return gt;
		}
		return grid;
	}
}
