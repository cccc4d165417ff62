/*
 * Mutable holder for one user account: login identity (username, display name, channel code and
 * channel user id, head picture file name), progress and currency counters, integer flags, gender,
 * online time and country. The static constants give the channel codes and gender values, but no
 * accessor checks against them, so any String or Integer is stored as given. There is no toString,
 * equals or hashCode.
 */
package cn.lorrolix.bmob.entity;

public class SocializeUser {
	
	/**
	 * Channel codes are Strings, matching the String type of channalCode; match them with equals,
	 * since == on Strings compares references.
	 */
	public static final String CHANNAL_FACEBOOK = "1";
	public static final String CHANNAL_GOOGLE = "2";
	public static final String CHANNAL_APPLE = "3";
	
	/**
	 * Gender values are int while the gender field is a nullable Integer, so an unset gender is
	 * null, distinct from GENDER_UNKNOWN (-1).
	 */
	public static final int GENDER_UNKNOWN = -1;
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;

	private String objectId;

	private String username;

	private String displayName;

	private String channalCode;

	private String channalUserId;

	private String headPicFileName;

	private Integer dailyCups;

	private Integer tripleLevels;

	/**
	 * tripleStar is a Long while tripleLevels is an Integer; both start null until set.
	 */
	private Long tripleStar;

	private Long coin;

	private Integer succTimes;

	private Integer failTimes;

	/**
	 * removeAd, vip, beginnerPack and crack are Integer fields, not booleans; this class gives no
	 * meaning to their values and accepts null.
	 */
	private Integer removeAd;

	private Integer vip;

	private Integer beginnerPack;

	private Integer crack;

	private Integer gender;
	
	private String onlineTime;

	private String country;

	private Integer totalTimes;

	public Integer getBeginnerPack() {
		return beginnerPack;
	}

	public String getChannalCode() {
		return channalCode;
	}

	public String getChannalUserId() {
		return channalUserId;
	}

	public Long getCoin() {
		return coin;
	}

	public String getCountry() {
		return country;
	}

	public Integer getCrack() {
		return crack;
	}

	public Integer getDailyCups() {
		return dailyCups;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getFailTimes() {
		return failTimes;
	}

	public Integer getGender() {
		return gender;
	}

	public String getHeadPicFileName() {
		return headPicFileName;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public Integer getRemoveAd() {
		return removeAd;
	}

	public Integer getSuccTimes() {
		return succTimes;
	}

	public Integer getTotalTimes() {
		return totalTimes;
	}

	public Integer getTripleLevels() {
		return tripleLevels;
	}

	public Long getTripleStar() {
		return tripleStar;
	}

	public String getUsername() {
		return username;
	}

	public Integer getVip() {
		return vip;
	}

	public void setBeginnerPack(Integer beginnerPack) {
		this.beginnerPack = beginnerPack;
	}

	public void setChannalCode(String channalCode) {
		this.channalCode = channalCode;
	}

	public void setChannalUserId(String channalUserId) {
		this.channalUserId = channalUserId;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCrack(Integer crack) {
		this.crack = crack;
	}

	public void setDailyCups(Integer dailyCups) {
		this.dailyCups = dailyCups;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}

	/**
	 * Stores the Integer unchanged, so null or values outside -1..1 are kept as given.
	 */
	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setHeadPicFileName(String headPicFileName) {
		this.headPicFileName = headPicFileName;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setRemoveAd(Integer removeAd) {
		this.removeAd = removeAd;
	}

	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}

	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}

	public void setTripleLevels(Integer tripleLevels) {
		this.tripleLevels = tripleLevels;
	}

	public void setTripleStar(Long tripleStar) {
		this.tripleStar = tripleStar;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}
}
