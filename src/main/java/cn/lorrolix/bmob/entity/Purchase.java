/*
 * Mutable holder for one purchase record, pairing order fields (order id and info, amount,
 * coin-pack id) with a snapshot of the user's counters, version, country and language. Every field
 * is a boxed or String type, so any of them can be null; accessors store and return values
 * unchanged, and toString renders the whole record on one line.
 */
package cn.lorrolix.bmob.entity;

public class Purchase {

	private String objectId;

	private String userId;
	
	private String buyCoinId;

	private String orderId;	
	
	private String orderInfo;
	
	/**
	 * Boxed Float, unlike the primitive avgTime in LevelData, so a missing amount stays null
	 * instead of becoming 0.0.
	 */
	private Float amount;

	private Integer basicLevels;

	private Integer masterLevels;

	/**
	 * Stored independently; nothing here computes it from basicLevels and masterLevels, so it
	 * equals their sum only if the caller sets it that way.
	 */
	private Integer totalLevels;

	private Integer dailyCups;

	private Integer specialCups;

	/**
	 * Long, not Integer, so coin counts above Integer.MAX_VALUE (2147483647) fit.
	 */
	private Long coin;

	private Integer star;

	private Integer succTimes;

	private Integer failTimes;

	/**
	 * Kept as a raw String; no parsing or format check happens here.
	 */
	private String onlineTime;

	private String version;

	private String country;

	private String language;

	public Float getAmount() {
		return amount;
	}

	public Integer getBasicLevels() {
		return basicLevels;
	}

	public String getBuyCoinId() {
		return buyCoinId;
	}

	public Long getCoin() {
		return coin;
	}

	public String getCountry() {
		return country;
	}

	public Integer getDailyCups() {
		return dailyCups;
	}

	public Integer getFailTimes() {
		return failTimes;
	}

	public String getLanguage() {
		return language;
	}

	public Integer getMasterLevels() {
		return masterLevels;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public String getOrderId() {
		return orderId;
	}
	
	public String getOrderInfo() {
		return orderInfo;
	}

	public Integer getSpecialCups() {
		return specialCups;
	}

	public Integer getStar() {
		return star;
	}

	public Integer getSuccTimes() {
		return succTimes;
	}

	public Integer getTotalLevels() {
		return totalLevels;
	}

	public String getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Like every setter in this class, accepts null and any value without range checks.
	 */
	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public void setBasicLevels(Integer basicLevels) {
		this.basicLevels = basicLevels;
	}

	public void setBuyCoinId(String buyCoinId) {
		this.buyCoinId = buyCoinId;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDailyCups(Integer dailyCups) {
		this.dailyCups = dailyCups;
	}

	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMasterLevels(Integer masterLevels) {
		this.masterLevels = masterLevels;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setSpecialCups(Integer specialCups) {
		this.specialCups = specialCups;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}

	public void setTotalLevels(Integer totalLevels) {
		this.totalLevels = totalLevels;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers are not; a null field appears as
		// the bare word null inside its quotes (a null orderId gives orderId='null'), so the
		// output cannot tell a null String from the text "null".
		return "Purchase{" +
				"objectId='" + objectId + '\'' +
				", userId='" + userId + '\'' +
				", buyCoinId='" + buyCoinId + '\'' +
				", orderId='" + orderId + '\'' +
				", orderInfo='" + orderInfo + '\'' +
				", amount=" + amount +
				", basicLevels=" + basicLevels +
				", masterLevels=" + masterLevels +
				", totalLevels=" + totalLevels +
				", dailyCups=" + dailyCups +
				", specialCups=" + specialCups +
				", coin=" + coin +
				", star=" + star +
				", succTimes=" + succTimes +
				", failTimes=" + failTimes +
				", onlineTime='" + onlineTime + '\'' +
				", version='" + version + '\'' +
				", country='" + country + '\'' +
				", language='" + language + '\'' +
				'}';
	}
}
