/*
 * A level's number, name and title, fixed at construction, plus five float scores that can change.
 */
package model;

public final class LevelItem {
	public final int level;
	public final String name;
	public final String title;
	public float scoreD;
	public float scoreE;
	public float scoreF;
	public float scoreG;
	public float scoreH;
	
	public LevelItem(int level, String name, String title) {
		this.level = level;
		this.name = name;
		this.title = title;
	}
}
