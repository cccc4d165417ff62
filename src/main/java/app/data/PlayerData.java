package app.data;

import cn.lorrolix.frame.data.fields.BooleanField;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;
import cn.lorrolix.frame.data.fields.PositiveIntField;
import cn.lorrolix.frame.data.fields.PositiveLongField;
import cn.lorrolix.frame.data.fields.StringField;
import cn.lorrolix.restful.entity.SocializeUser;

/**
 * The player's saved values; PlayerProfile creates each field on its preferences.
 */
public final class PlayerData {
	/**
	 * Every field is null until PlayerProfile creates it, so get before that throws.
	 */
	public LongField lastPlayTime;
	public LongField lastLostEnergyTime;
	public IntField comment;
	public StringField language;
	public IntField guideSeq;
	public StringField lastLoginPlatform;
	public BooleanField newPlayer;
	public BooleanField consentAccepted;
	public LongField startTime;
	public LongField unlimitedLifeExpireTime;
	public LongField lastWatchAdTimeGetCoin;
	public LongField lastWatchAdTimeGetCash;
	public IntField rewardProgress;
	public LongField preferentialTime;
	public IntField id;
	public StringField channalUserId;
	public StringField channalCode;
	public StringField country;
	public StringField username;
	public StringField displayName;
	public IntField gender;
	public PositiveIntField dailyCups;
	public PositiveLongField coins;
	public PositiveLongField cash;
	public PositiveIntField energy;
	public StringField headPicFileName;
	public IntField removeAd;
	public IntField beginnerPack;
	public IntField crack;
	public StringField onlineTime;
	public IntField succTimes;
	public IntField failTimes;
	public IntField totalTimes;
	public IntField vip;
	public PositiveLongField tripleStar;
	public PositiveIntField tripleLevels;
	public PositiveLongField pkScore;
	public PositiveIntField mergeCurrentRoomId;
	public PositiveIntField mergeFinishedRoomId;
	public PositiveIntField mergeStorageCapacity;
	public PositiveIntField winStreakLevels;
	public PositiveIntField endlessTreasureStep;
	public PositiveIntField lotteryTimes;
	public PositiveIntField collectKeyProgress;

	/**
	 * A player who signed in on a platform has its channel user id.
	 */
	public boolean isLoggedIn() {
		// A null or empty channel user id both mean not signed in.
		return channalUserId.get() != null && !channalUserId.get().isEmpty();
	}

	/**
	 * The player as the backend stores it; a player not yet registered has no id.
	 */
	public SocializeUser toSocializeUser() {
		SocializeUser user = new SocializeUser();
		// An id of 0 or less is sent as null.
		user.setId(id.get() > 0 ? id.get() : null);
		user.setChannalCode(channalCode.get());
		user.setChannalUserId(channalUserId.get());
		user.setCountry(country.get());
		user.setUsername(username.get());
		user.setDisplayName(displayName.get());
		user.setGender(gender.get());
		user.setHeadPicFileName(headPicFileName.get());
		user.setDailyCups(dailyCups.get());
		user.setCoin(coins.get());
		user.setCash(cash.get());
		user.setEnergy(energy.get());
		user.setRemoveAd(removeAd.get());
		user.setCrack(crack.get());
		user.setBeginnerPack(beginnerPack.get());
		user.setOnlineTime(onlineTime.get());
		user.setSuccTimes(succTimes.get());
		user.setFailTimes(failTimes.get());
		user.setTotalTimes(totalTimes.get());
		user.setVip(vip.get());
		// tripleStar goes as star and tripleLevels as passLevels.
		user.setStar(tripleStar.get());
		user.setPassLevels(tripleLevels.get());
		user.setPkScore(pkScore.get());
		user.setCurrentRoomId(mergeCurrentRoomId.get());
		user.setFinishedRoomId(mergeFinishedRoomId.get());
		user.setStorageCapacity(mergeStorageCapacity.get());
		// The fields not set here, such as energy times, streaks or packTier, are kept on the
		// device only.
		return user;
	}

	public PositiveIntField treasurePackIndex;

	/** One-time packs bought: 0 beginner, 1 advanced, 2 honor; from 3 none is offered. */
	public PositiveIntField packTier;
	/** When the discount pack's 24-hour offer ends (ms); 0 before the first offer. */
	public LongField discountEndTime;
	/** Levels started in this run of the game (the runtime session count). */
	public PositiveIntField sessionCount;
	/** PK rounds the player has won. */
	public PositiveIntField pkRoundWins;
}
