/*
 * Plain record of one user's profile, currency amounts, play statistics and timestamps, with
 * gender and channel constants alongside. Every field is a boxed type, String or Date, so any of
 * them may be null until set. Two accessor pairs use names that differ from their fields:
 * PassLevels reads and writes tripleLevels, and Star reads and writes tripleStar. toString writes
 * every field under its field name, not under the accessor name.
 */
package cn.lorrolix.restful.entity;

import java.util.Date;

public class SocializeUser {

	/**
	 * The gender codes are ints, while the gender field is a nullable Integer. Comparing the two
	 * unboxes gender, which throws if it was never set.
	 */
	public static final int GENDER_UNKNOWN = 0;
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	
	/**
	 * The CHANNAL codes are the strings "1" to "3", matching the String type of channalCode. A
	 * check against them needs equals rather than ==.
	 */
	public static final String CHANNAL_FACEBOOK="1";
	public static final String CHANNAL_GOOGLE="2";
	public static final String CHANNAL_APPLE="3";
	
	
	private Integer id;
	private String channalCode;
	private String channalUserId,country;
	private String username,displayName;
	/**
	 * Meant to hold one of the GENDER codes by value, but nothing here checks that it is 0, 1 or
	 * 2.
	 */
	private Integer gender;
	private String headPicFileName;
	private Integer dailyCups;
	/**
	 * The currency totals are Long, while energy and the other counters below are Integer.
	 */
	private Long coin,cash;
	private Integer energy,removeAd,crack,beginnerPack;
	private String onlineTime;
	private Integer succTimes,failTimes,totalTimes,vip;
	/**
	 * Stored as tripleStar but exposed as star through getStar and setStar.
	 */
	private Long tripleStar;
	/**
	 * Exposed as passLevels through getPassLevels and setPassLevels. Anything that maps by
	 * accessor name sees passLevels, and anything that maps by field sees tripleLevels.
	 */
	private Integer tripleLevels;
	private Long pkScore;
	private Integer currentRoomId,finishedRoomId,storageCapacity;
	/**
	 * The Date getters return the stored Date object itself, so changing the returned object
	 * changes this user's value.
	 */
	private Date createdAt,updatedAt;
	public Integer getBeginnerPack() {
		return beginnerPack;
	}
	public Long getCash() {
		return cash;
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

	public Date getCreatedAt() {
		return createdAt;
	}
	public Integer getCurrentRoomId() {
		return currentRoomId;
	}
	public Integer getDailyCups() {
		return dailyCups;
	}
	public String getDisplayName() {
		return displayName;
	}
	public Integer getEnergy() {
		return energy;
	}
	public Integer getFailTimes() {
		return failTimes;
	}
	public Integer getFinishedRoomId() {
		return finishedRoomId;
	}
	public Integer getGender() {
		return gender;
	}
	public String getHeadPicFileName() {
		return headPicFileName;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getOnlineTime() {
		return onlineTime;
	}
	/**
	 * Reads tripleLevels, even though the method name suggests a different field.
	 */
	public Integer getPassLevels() {
		return tripleLevels;
	}
	public Long getPkScore() {
		return pkScore;
	}
	public Integer getRemoveAd() {
		return removeAd;
	}
	/**
	 * Reads tripleStar.
	 */
	public Long getStar() {
		return tripleStar;
	}
	public Integer getStorageCapacity() {
		return storageCapacity;
	}
	public Integer getSuccTimes() {
		return succTimes;
	}
	public Integer getTotalTimes() {
		return totalTimes;
	}
	public Date getUpdatedAt() {
		return updatedAt;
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
	public void setCash(Long cash) {
		this.cash = cash;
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

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	public void setCurrentRoomId(Integer currentRoomId) {
		this.currentRoomId = currentRoomId;
	}
	public void setDailyCups(Integer dailyCups) {
		this.dailyCups = dailyCups;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setEnergy(Integer energy) {
		this.energy = energy;
	}
	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}
	public void setFinishedRoomId(Integer finishedRoomId) {
		this.finishedRoomId = finishedRoomId;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public void setHeadPicFileName(String headPicFileName) {
		this.headPicFileName = headPicFileName;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	/**
	 * Writes tripleLevels, the same field that getPassLevels reads.
	 */
	public void setPassLevels(Integer tripleLevels) {
		this.tripleLevels = tripleLevels;
	}
	public void setPkScore(Long pkScore) {
		this.pkScore = pkScore;
	}
	public void setRemoveAd(Integer removeAd) {
		this.removeAd = removeAd;
	}
	/**
	 * Writes tripleStar, the same field that getStar reads.
	 */
	public void setStar(Long tripleStar) {
		this.tripleStar = tripleStar;
	}
	public void setStorageCapacity(Integer storageCapacity) {
		this.storageCapacity = storageCapacity;
	}
	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}
	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVip(Integer vip) {
		this.vip = vip;
	}

	/**
	 * Appends the fields in declaration order on one StringBuilder. Null values appear as the text
	 * null, and String fields are wrapped in single quotes, so an unset username prints as
	 * username='null'.
	 */
	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder("SocializeUser{id=");
		sb.append(id).append(", channalCode='").append(channalCode).append("', channalUserId='").append(channalUserId);
		sb.append("', country='").append(country).append("', username='").append(username).append("', displayName='");
		sb.append(displayName).append("', gender=").append(gender).append(", headPicFileName='");
		sb.append(headPicFileName).append("', dailyCups=").append(dailyCups).append(", coin=");
		sb.append(coin).append(", cash=").append(cash).append(", energy=").append(energy).append(", removeAd=").append(removeAd);
		sb.append(", crack=").append(crack).append(", beginnerPack=").append(beginnerPack).append(", onlineTime='");
		sb.append(onlineTime).append("', succTimes=").append(succTimes).append(", failTimes=").append(failTimes);
		sb.append(", totalTimes=").append(totalTimes).append(", vip=").append(vip).append(", tripleStar=").append(tripleStar);
		sb.append(", tripleLevels=").append(tripleLevels).append(", pkScore=").append(pkScore).append(", currentRoomId=");
		sb.append(currentRoomId).append(", finishedRoomId=").append(finishedRoomId).append(", storageCapacity=");
		sb.append(storageCapacity).append(", createdAt=").append(createdAt).append(", updatedAt=").append(updatedAt).append("}");
		return sb.toString();
	}
	
}
