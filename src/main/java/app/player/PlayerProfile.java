/*
 * Builds the player's persistent state as PlayerData fields, each bound to a named key and default
 * value in the libGDX Preferences stores, and offers helpers that read and update them. A lazily
 * created shared instance opens three stores named from GameConfig.preferencesPrefix. The settings
 * store holds almost every field plus dated daily counters. The results store holds one
 * "plays|successes|failures" record per level. The constructor must run before any accessor,
 * because it creates every field; it also resets startTime and sessionCount for the new run and
 * clamps the current room. saveUser overwrites the fields from a server user, and
 * updateOnlineTime2 adds the time elapsed since startTime to an HH:MM:SS total.
 */
package app.player;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.data.fields.BooleanField;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;
import cn.lorrolix.frame.data.fields.PositiveIntField;
import cn.lorrolix.frame.data.fields.PositiveLongField;
import cn.lorrolix.frame.data.fields.StringField;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.triple.entity.LevelResultData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.common.LorroLix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.GameConfig;
import app.core.GameLog;
import app.core.PreferencesUtil;
import app.core.StringUtils;
import app.data.PlayerData;
import app.text.KeyBuilder;

/**
 * 玩家数据及其本地存储
 */
public final class PlayerProfile {

    public static PlayerProfile instance;

    /**
     * Synchronized, so concurrent first calls through this method create only one instance; later
     * calls return the same object.
     */
    public static synchronized PlayerProfile getInstance() {
        if (PlayerProfile.instance == null) {
            PlayerProfile.instance = new PlayerProfile();
        }
        return PlayerProfile.instance;
    }

    /**
     * 日期格式
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * These stores are opened while the object is built, so Gdx.app must already exist before the
     * first getInstance call.
     */
    public final Preferences gameSettingPrefs = Gdx.app.getPreferences(GameConfig.preferencesPrefix.concat("_gameSetting"));
    public final Preferences gameResultPrefs = Gdx.app.getPreferences(GameConfig.preferencesPrefix.concat("_gameResult"));
    public final Preferences gameMergePrefs = Gdx.app.getPreferences(GameConfig.preferencesPrefix.concat("_gameMerge"));
    /**
     * 持有玩家对象
     */
    public final PlayerData playerData;

    /**
     * Each field is created with its stored key, its default value and its store. The key strings,
     * not the Java field names, decide which saved values are found, so renaming a key detaches
     * existing saved data.
     */
    public PlayerProfile() {
        playerData = new PlayerData();

        //系统设置相关
        //最后一次游玩时间
        playerData.lastPlayTime = new LongField("lastPlayTime", 0L, gameSettingPrefs);
        //最后一次损耗体力的时间
        playerData.lastLostEnergyTime = new LongField("lastLostEnergyTime", 0L, gameSettingPrefs);
        playerData.comment = new IntField("comment", 0, gameSettingPrefs);
        playerData.language = new StringField("language", "", gameSettingPrefs);
        playerData.guideSeq = new IntField("guideSeq", 0, gameSettingPrefs);
        // The stored key is "loginPlatform", not the field name; newPlayer and consentAccepted
        // below likewise use "firstPlay" and "acceptConsent".
        playerData.lastLoginPlatform = new StringField("loginPlatform", null, gameSettingPrefs);//账号的登录平台
        playerData.newPlayer = new BooleanField("firstPlay", true, gameSettingPrefs);
        playerData.consentAccepted = new BooleanField("acceptConsent", false, gameSettingPrefs);//是否同意consent
        // The time is read once so that the field's default and the value written next are the
        // same instant.
        long startTime = System.currentTimeMillis();
        // Set to the current time at each start, so a saved start time from an earlier run is
        // not reused.
        playerData.startTime = new LongField("startTime", startTime, gameSettingPrefs);//本次游戏开始的时间
        playerData.startTime.set(startTime);
        playerData.unlimitedLifeExpireTime = new LongField("unlimitedLifeExpireTime", 0, gameSettingPrefs);//无限生命过期时间
        playerData.lastWatchAdTimeGetCoin = new LongField("lastWatchAdTimeGetCoin", 0L, gameSettingPrefs);//上一次看广告获得钱币的时间
        playerData.lastWatchAdTimeGetCash = new LongField("lastWatchAdTimeGetCash", 0L, gameSettingPrefs);//上一次看广告获得现金的时间
        playerData.rewardProgress = new IntField("rewardProgress", 0, gameSettingPrefs);
        playerData.preferentialTime = new LongField("preferentialTime", 0L, gameSettingPrefs);//优惠到期时间


        //用户数据相关
        playerData.id = new IntField("id", 0, gameSettingPrefs);
        playerData.channalUserId = new StringField("channalUserId", null, gameSettingPrefs);//第三方渠道用户标识
        playerData.channalCode = new StringField("channalCode", null, gameSettingPrefs);//第三方渠道标识
        // The country defaults to the JVM locale's country and stays empty if that lookup throws;
        // it is only the default, so a stored value still takes precedence.
        String country = "";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        playerData.country = new StringField("country", country, gameSettingPrefs);
        playerData.username = new StringField("username", null, gameSettingPrefs);

        String country2 = "";
        try {
            country2 = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default name is "Player " plus the country plus the current milliseconds from index
        // 8 onward. For example, 1234567890123 with country "FR" gives "Player FR90123". A
        // 13-digit value always leaves 5 digits.
        String displayName = StringUtils.concat("Player ", country2, (System.currentTimeMillis() + "").substring(8));
        playerData.displayName = new StringField("displayName", displayName, gameSettingPrefs);
        playerData.gender = new IntField("gender", 0, gameSettingPrefs);//性别

        playerData.dailyCups = new PositiveIntField("dailyCups", 0, gameSettingPrefs);
        playerData.coins = new PositiveLongField("coins", 0L, gameSettingPrefs);

        playerData.cash = new PositiveLongField("cash", 0L, gameSettingPrefs);
        playerData.energy = new PositiveIntField("energy", 0, gameSettingPrefs);
        // The default avatar is computed once, here, from the localization language or the locale
        // country.
        playerData.headPicFileName = new StringField("headPicFileName", getDefaultHeadPicFileName(), gameSettingPrefs);

        playerData.removeAd = new IntField("removeAd", 0, gameSettingPrefs);
        playerData.beginnerPack = new IntField("beginnerPack", 0, gameSettingPrefs);
        playerData.crack = new IntField("crack", 0, gameSettingPrefs);

        // This is the format that updateOnlineTime2 parses and writes back.
        playerData.onlineTime = new StringField("onlineTime", "00:00:00", gameSettingPrefs);
        playerData.succTimes = new IntField("succTimes", 0, gameSettingPrefs);
        playerData.failTimes = new IntField("failTimes", 0, gameSettingPrefs);
        playerData.totalTimes = new IntField("totalTimes", 0, gameSettingPrefs);//总次数
        playerData.vip = new IntField("vip", 0, gameSettingPrefs);
        playerData.tripleStar = new PositiveLongField("tripleStar", 0L, gameSettingPrefs);//星星
        playerData.tripleLevels = new PositiveIntField("tripleLevels", 0, gameSettingPrefs);//通过的关卡数
        playerData.pkScore = new PositiveLongField("pkScore", 0L, gameSettingPrefs);//pk中的积分

        //基地相关
        playerData.mergeCurrentRoomId = new PositiveIntField("mergeCurrentRoomId", 1, gameSettingPrefs);//当前房间ID
        // The stored room id is forced into 1..7 and written back. For example, a saved 9 becomes
        // 7 and a saved 0 becomes 1. saveUser writes the server value without this clamp.
        int maxLevel = 7;
        int currentRoomId = playerData.mergeCurrentRoomId.get();
        currentRoomId = MathUtils.clamp(currentRoomId, 1, maxLevel);
        playerData.mergeCurrentRoomId.set(currentRoomId);
        playerData.mergeFinishedRoomId = new PositiveIntField("mergeFinishedRoomId", 0, gameSettingPrefs);
        // A new player starts with a storage capacity of 4.
        playerData.mergeStorageCapacity = new PositiveIntField("mergeStorageCapacity", 4, gameSettingPrefs);

        //其他奖励相关
        playerData.winStreakLevels = new PositiveIntField("winStreakLevels", 0, gameSettingPrefs);//闯关中的连胜关卡
        playerData.endlessTreasureStep = new PositiveIntField("endlessTreasureStep", 0, gameSettingPrefs);//无尽寻宝的步数
        playerData.lotteryTimes = new PositiveIntField("lotteryTimes", 0, gameSettingPrefs);//抽奖次数
        playerData.collectKeyProgress = new PositiveIntField("collectKeyProgress", 0, gameSettingPrefs);//收集钥匙进度
        playerData.treasurePackIndex = new PositiveIntField("treasurePackIndex", 0, gameSettingPrefs);
        playerData.packTier = new PositiveIntField("packTier", 0, gameSettingPrefs);
        playerData.discountEndTime = new LongField("discountEndTime", 0L, gameSettingPrefs);
        // Counts the levels started in this run of the game, from 0 at each start.
        playerData.sessionCount = new PositiveIntField("sessionCount", 0, gameSettingPrefs);
        playerData.sessionCount.set(0);
        playerData.pkRoundWins = new PositiveIntField("pkRoundWins", 0, gameSettingPrefs);


    }

    /**
     * Parses the stored total, adds the time since startTime, writes the total back and moves
     * startTime to now. Because startTime moves, calling this repeatedly adds each stretch of play
     * only once. Example: "01:02:03" is 3723 s, plus 5500 ms elapsed gives 3728500 ms, then 3728
     * s, then 1 h 2 m 8 s, stored as "01:02:08".
     */
    public final void updateOnlineTime2() {
        GameLog.debug("updateOnlineTime()");
        long startTime2 = playerData.startTime.get();//当前局开始游戏时间

        long curTimeMillis = System.currentTimeMillis();
        long addMillis = curTimeMillis - startTime2;
        String onlineTime = playerData.onlineTime.get();

        long onlineMillis = 0L;
        // A null or empty value counts as zero. The three, two or one colon-separated parts are
        // read as H:M:S, M:S or S, and any other count of parts also counts as zero.
        if (onlineTime != null && !onlineTime.isEmpty()) {
            String[] timeToken = onlineTime.split(":");
            if (timeToken.length == 3) {
                onlineMillis += StringUtils.toInteger(timeToken[0]) * 60 * 60;
                onlineMillis += StringUtils.toInteger(timeToken[1]) * 60;
                onlineMillis += StringUtils.toInteger(timeToken[2]);
            } else if (timeToken.length == 2) {
                onlineMillis += StringUtils.toInteger(timeToken[0]) * 60;
                onlineMillis += StringUtils.toInteger(timeToken[1]);
            } else if (timeToken.length == 1) {
                onlineMillis += StringUtils.toInteger(timeToken[0]);
            }
        }
        // The parsed total is in seconds at this point; it is turned into milliseconds so the
        // elapsed milliseconds can be added.
        onlineMillis = onlineMillis * 1000L;
        onlineMillis += addMillis;
        // The division truncates to whole seconds. The remainder of the elapsed milliseconds is
        // dropped, because startTime is reset to the current time below.
        onlineMillis = (int) (onlineMillis / 1000L);

        // Hours are not capped, so 100 or more hours produce a three-digit first part. Values
        // under 10 get a leading zero.
        int hour = (int) Math.floor(onlineMillis / 3600L);
        onlineMillis -= hour * 3600L;
        int minute = (int) Math.floor(onlineMillis / 60L);
        onlineMillis -= minute * 60L;
        int second = (int) onlineMillis;
        String newTime = "" + (hour < 10 ? ("0" + hour) : hour);
        newTime += ":" + (minute < 10 ? ("0" + minute) : minute);
        newTime += ":" + (second < 10 ? ("0" + second) : second);
        playerData.onlineTime.set(newTime);
        // This must come after the new total is saved, so the next call measures only the time
        // after this point.
        playerData.startTime.set(System.currentTimeMillis());
    }

    /**
     * Writes into the settings store; the flush flag is passed through to PreferencesUtil.
     */
    public final void saveBoolean(String key, boolean value, boolean flush) {
        PreferencesUtil.putBoolean(gameSettingPrefs, key, value, flush);
    }

    public final boolean getSavedBoolean(String key, boolean defaultValue) {
        return PreferencesUtil.getBoolean(key, defaultValue, gameSettingPrefs);
    }

    /**
     * 保存用户数据到设置并刷新
     */
    public final void saveUser(SocializeUser user) {
        GameLog.debug("saveCurrUser() - user=" + user);
        // A null or blank avatar name, or one not starting with "head", is replaced by the local
        // default on the passed-in user object itself before it is copied.
        if (user.getHeadPicFileName() == null || user.getHeadPicFileName().trim().isEmpty() || !user.getHeadPicFileName().startsWith("head")) {
            user.setHeadPicFileName(getDefaultHeadPicFileName());
        }
        // Server values are copied field by field. Null numbers become 0 and null strings become
        // "", so no field receives null from here.
        playerData.id.set(unboxIntOrZero(user.getId()));
        playerData.channalUserId.set(user.getChannalUserId() == null ? "" : user.getChannalUserId());
        playerData.channalCode.set(user.getChannalCode() == null ? "" : user.getChannalCode());
        playerData.country.set(user.getCountry() == null ? "" : user.getCountry());
        playerData.username.set(user.getUsername() == null ? "" : user.getUsername());
        playerData.displayName.set(user.getDisplayName() == null ? "" : user.getDisplayName());//显示名
        playerData.headPicFileName.set(user.getHeadPicFileName() == null ? "" : user.getHeadPicFileName());//头像
        playerData.gender.set(unboxIntOrZero(user.getGender()));//性别

        playerData.dailyCups.set(unboxIntOrZero(user.getDailyCups()));

        playerData.coins.set(user.getCoin() != null ? user.getCoin() : 0L);
        playerData.cash.set(user.getCash() != null ? user.getCash() : 0L);

        playerData.removeAd.set(unboxIntOrZero(user.getRemoveAd()));
        playerData.beginnerPack.set(unboxIntOrZero(user.getBeginnerPack()));

        playerData.crack.set(unboxIntOrZero(user.getCrack()));

        // An empty online time is later treated as zero by updateOnlineTime2.
        playerData.onlineTime.set(user.getOnlineTime() != null ? user.getOnlineTime() : "");
        playerData.succTimes.set(unboxIntOrZero(user.getSuccTimes()));
        playerData.failTimes.set(unboxIntOrZero(user.getFailTimes()));
        playerData.totalTimes.set(unboxIntOrZero(user.getTotalTimes()));


        playerData.tripleStar.set(user.getStar() != null ? user.getStar() : 0L);
        playerData.tripleLevels.set(unboxIntOrZero(user.getPassLevels()));
        playerData.pkScore.set(user.getPkScore() != null ? user.getPkScore() : 0L);

        //基地
        playerData.mergeCurrentRoomId.set(unboxIntOrZero(user.getCurrentRoomId()));
        playerData.mergeFinishedRoomId.set(unboxIntOrZero(user.getFinishedRoomId()));
        playerData.mergeStorageCapacity.set(unboxIntOrZero(user.getStorageCapacity()));


        // The single flush, after every field is set, persists the whole settings store at once.
        gameSettingPrefs.flush();
    }

    /**
     * Guards auto-unboxing, which would throw on a null Integer; null maps to 0.
     */
    public static int unboxIntOrZero(Integer i) {
        return i != null ? i : 0;
    }

    /**
     * 值格式：游玩次数|成功次数|失败次数
     */
    public final LevelResultData getTripleRecord(int level) {
        // Records are keyed by the level number as a string. The method returns null when the
        // record is missing or empty, or when it does not split into exactly three parts. Example:
        // "5|3|2" gives 5 plays, 3 successes and 2 failures.
        LevelResultData result = null;
        String valueString = PreferencesUtil.getString("" + level, null, gameResultPrefs);
        if (valueString != null && !"".equals(valueString)) {
            String[] vv = valueString.split("\\|");
            if (vv != null && vv.length == 3) {
                result = new LevelResultData();
                result.level = level;
                result.playTimes = StringUtils.toInteger(vv[0]);
                result.successTimes = StringUtils.toInteger(vv[1]);
                result.failTimes = StringUtils.toInteger(vv[2]);
            }
        }
        return result;
    }

    /**
     * Returns one more than the passed-level count, capped at 1840. Example: 1839 passed gives
     * 1840, and 1840 passed also gives 1840.
     */
    public final int getNextPassLevel() {
        int passLevel = getTripleLevels();
        passLevel++;
        if (passLevel >= 1840) {
            passLevel = 1840;
        }
        return passLevel;
    }

    public final int getTripleLevels() {
        return playerData.tripleLevels.get();
    }

    /**
     * Read-modify-write of one level record. A missing or malformed record restarts from zeros.
     * Plays always rise by one, together with exactly one of successes or failures. Example:
     * "5|3|2" with a failure becomes "6|3|3". The put flushes at once.
     */
    public final void recordTripleResult(final int levelSeq, boolean succ) {
        final Preferences prefs = gameResultPrefs;
        LevelResultData levelResultData = getTripleRecord(levelSeq);
        if (levelResultData == null) {
            levelResultData = new LevelResultData();
            levelResultData.level = levelSeq;
            levelResultData.playTimes = 0;
            levelResultData.successTimes = 0;
            levelResultData.failTimes = 0;
        }
        levelResultData.playTimes = levelResultData.playTimes + 1;
        if (succ) {
            levelResultData.successTimes = levelResultData.successTimes + 1;
        } else {
            levelResultData.failTimes = levelResultData.failTimes + 1;
        }
        String valueString = "" + levelResultData.playTimes
                + "|" + levelResultData.successTimes
                + "|" + levelResultData.failTimes;
        PreferencesUtil.putString(prefs, String.valueOf(levelResultData.level), valueString, true);
    }

    /**
     * 值格式：yyyyMMdd,次数；只返回当天的次数
     */
    public final int getTodayCount(String key) {
        // Values are "<yyyyMMdd>,<count>". The count is returned only when the date part equals
        // today's date in the default time zone. A missing key, an older date, a missing comma or
        // a non-numeric count all yield 0; the last two cases go through the catch.
        String value = PreferencesUtil.getString(key, null, gameSettingPrefs);
        if (value == null) {
            return 0;
        }
        try {
            String[] tokens = value.split(",");
            String dateString = tokens[0];
            int count = Integer.parseInt(tokens[1]);
            String todayString = dateFormat.format(new Date());
            if (todayString.equals(dateString)) {
                return count;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * On a new day getTodayCount returns 0, so the stored value restarts at today's date with a
     * count of 1. Otherwise the count rises by one, for example from 2 to 3, and is flushed.
     */
    public final void increaseDailyCount(String key) {
        int count = getTodayCount(key);
        String todayString = dateFormat.format(new Date());
        String cnv = todayString + "," + (count + 1);
        PreferencesUtil.putString(gameSettingPrefs, key, cnv, true);
    }

    /**
     * Uses the same dated format and the same 0 fallbacks as getTodayCount. The key is built from
     * "watchAdBooster_" and the booster's code.
     */
    public final int getWatchAdBoosterCount(BoosterType boosterType) {
        int codeValue = 0;
        String key = KeyBuilder.build("watchAdBooster_", boosterType.code);
        String value = PreferencesUtil.getString(key, null, gameSettingPrefs);
        if (value == null) {
            return 0;
        }
        try {
            String[] tokens = value.split(",");
            String dateString = tokens[0];
            int count = Integer.parseInt(tokens[1]);
            String todayString = dateFormat.format(new Date());
            if (todayString.equals(dateString)) {
                codeValue = count;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return codeValue;
    }

    /**
     * The counter key is the bare booster code, with no prefix. The count is added as given and
     * flushed, so a negative count lowers the total and nothing bounds it.
     */
    public final void addBoosterCount(BoosterType boosterType, int count) {
        String code = boosterType.code;
        int value = PreferencesUtil.getInt(code, 0, gameSettingPrefs);
        PreferencesUtil.putInt(gameSettingPrefs, boosterType.code, value + count, true);
    }

    /**
     * 可用的头像文件名，以语言或国家代码结尾
     */
    public static ArrayList getHeadPicFileNames() {
        // A new list is built on every call, so a caller can change the returned list without
        // affecting later calls.
        ArrayList list = new ArrayList();
        list.add("head_cn");
        list.add("head_at");
        list.add("head_au");
        list.add("head_bd");
        list.add("head_be");
        list.add("head_br");
        list.add("head_ca");
        list.add("head_cf");
        list.add("head_ch");
        list.add("head_chi");
        list.add("head_co");
        list.add("head_cro");
        list.add("head_de");
        list.add("head_dk");
        list.add("head_eg");
        list.add("head_eng");
        list.add("head_es");
        list.add("head_fr");
        list.add("head_gha");
        list.add("head_gr");
        list.add("head_hn");
        list.add("head_hu");
        list.add("head_id");
        list.add("head_ie");
        list.add("head_irn");
        list.add("head_isr");
        list.add("head_it");
        list.add("head_jp");
        list.add("head_ken");
        list.add("head_kr");
        list.add("head_ly");
        list.add("head_mad");
        list.add("head_mx");
        list.add("head_my");
        list.add("head_nl");
        list.add("head_no");
        list.add("head_nz");
        list.add("head_ph");
        list.add("head_pk");
        list.add("head_pt");
        list.add("head_ru");
        list.add("head_sa");
        list.add("head_se");
        list.add("head_sen");
        list.add("head_sg");
        list.add("head_srb");
        list.add("head_th");
        list.add("head_tur");
        list.add("head_uk");
        list.add("head_ukr");
        list.add("head_us");
        list.add("head_uy");
        list.add("head_vilh");
        list.add("head_vn");
        list.add("head_za");
        return list;
    }


    /**
     * The language code from the localization object is tried first, then the JVM default locale's
     * country, then "head_undefine". Example: language "sv" is not listed, so country "SE" gives
     * "head_se". Any exception from the locale lookup also yields "head_undefine".
     */
    public static String getDefaultHeadPicFileName() {
        ArrayList headPicFileNameArray = getHeadPicFileNames();
        try {
            Locale locale = LorroLix.localization.getLocale();
            String language = locale.getLanguage();
            String country = "";

            try {
                country = Locale.getDefault().getCountry();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The two sources can disagree, since the language comes from LorroLix.localization
            // while the country comes from Locale.getDefault().
            String reginePicFileName = "head_" + language.toLowerCase();
            String countryPicFileName = "head_" + country.toLowerCase();
            String headPicFileName = "head_undefine";
            if (headPicFileNameArray.contains(reginePicFileName)) {
                headPicFileName = reginePicFileName;
            } else if (headPicFileNameArray.contains(countryPicFileName)) {
                headPicFileName = countryPicFileName;
            }
            return headPicFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "head_undefine";
    }

    public final long getCoins() {
        return playerData.coins.get();
    }

    public final long getCash() {
        return playerData.cash.get();
    }

    public final int getEnergy() {
        return playerData.energy.get();
    }

    /**
     * Persists only the settings store. Result records are already flushed when they are written.
     */
    public final void flushSettings() {
        gameSettingPrefs.flush();
    }
}
