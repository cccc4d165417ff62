/*
 * Plain record of one redeem code: an id, a coin amount, two flag-like values, and a start time
 * and end time kept as text. Every field is a boxed type, so each may be null.
 */
package cn.lorrolix.restful.entity;

public class RedeemCode{
	
	private Integer id;
	private Integer coin;
	private Integer valid;
	private Integer isPublic;
	/**
	 * The times are strings, and nothing here parses or compares them.
	 */
	private String startTime;
	private String endTime;
	
	public Integer getCoin() {
		return coin;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsPublic() {
		return isPublic;
	}
	public String getStartTime() {
		return startTime;
	}
	public Integer getValid() {
		return valid;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setValid(Integer valid) {
		this.valid = valid;
	}

	/**
	 * Null fields print as null. The two time strings are wrapped in single quotes, so a missing
	 * time shows as 'null'.
	 */
	@Override
	public String toString() {
		return "RedeemCode{" +
				"id=" + id +
				", coin=" + coin +
				", valid=" + valid +
				", isPublic=" + isPublic +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}
}
