/*
 * Mutable holder for one level record: seven private fields, each read and written through a plain
 * getter and setter with no checks, copying or derived values.
 */
package cn.lorrolix.bmob.entity;

public class LevelData {

	private String objectId;

	private Integer level;

	/**
	 * The only primitive field, so an unset avgTime reads as 0.0f rather than null, while the
	 * Integer and String fields start null.
	 */
	private float avgTime;

	private Integer moves;

	private Integer seconds;

	private String version;

	private String userId;

	public float getAvgTime() {
		return avgTime;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getMoves() {
		return moves;
	}

	public String getObjectId() {
		return objectId;
	}

	public Integer getSeconds() {
		return seconds;
	}

	public String getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	public void setAvgTime(float avgTime) {
		this.avgTime = avgTime;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setMoves(Integer moves) {
		this.moves = moves;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setSeconds(Integer seconds) {
		this.seconds = seconds;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
