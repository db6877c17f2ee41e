/*
 * Holds a player's saved profile as typed preference wrappers, each exposing its current value,
 * plus a PreferenceStore that also keeps booster counts under each booster type's code. Derived
 * values are computed from these wrappers: the displayed level from passLevels, a rolling 24-hour
 * countdown from preferentialTime, and the login state from userId and channelUserId.
 * toSocializeUser copies part of the values into a SocializeUser, and saveUser flushes the store.
 * A static list of avatar keys lets getHeadPicKey choose an avatar from the current language or
 * country.
 */
package app.rank.model;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import com.google.common.collect.AppUtils;

import app.resources.LocalizedStrings;
import app.media.LogUtil;
import app.media.TimeFormatter;

import storage.PreferenceStore;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.IntPreferenceWithMin;
import preferences.LongCounterPreference;
import preferences.LongPreference;
import preferences.StringPreference;

import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.Locale;

public final class GameUser {
    /**
     * Avatar keys that getHeadPicKey accepts; each one is "head_" plus a lowercase code.
     */
    public static final ArrayList headCodes;
    public LongCounterPreference coin;
    public BooleanPreference firstPlay;
    public StringPreference headPicFileName;
    public LongPreference scoreA;
    public StringPreference channelUserId;
    public StringPreference signCount;
    public LongCounterPreference dash;
    public LongCounterPreference cash;
    public IntPreference crack;
    public LongPreference nextRefreshTime;
    public StringPreference username;
    public IntPreferenceWithMin storageCapacity;
    public LongCounterPreference star;
    public IntPreference removeAd;
    public IntPreference ticketTimes;
    public LongPreference lastRoomTime;
    public LongCounterPreference pkScore;
    public IntPreferenceWithMin currentRoomId;
    public IntPreference boosterTimes;
    public IntPreferenceWithMin dailyTickets;
    public IntPreferenceWithMin finishedRoomId;
    /**
     * Passed-level count; getLevel derives the current level from it.
     */
    public IntPreferenceWithMin passLevels;
    public IntPreferenceWithMin tickets;
    public IntPreference totalTimes;
    public IntPreferenceWithMin energy;
    public IntPreferenceWithMin giftA;
    public IntPreference vip;
    public IntPreferenceWithMin dailyCups;
    public IntPreference beginnerPack;
    public StringPreference displayName;
    public IntPreference failTimes;
    public StringPreference channelCode;
    public IntPreference signFlag;
    /** 1 skips the weekly rank rewards on entering the main page. */
    public IntPreference weeklyFlag;
    public IntPreference gender;
    public LongPreference scoreC;
    public BooleanPreference acceptConsent;
    public LongPreference lastPlayTime;
    public LongPreference scoreB;
    public StringPreference lastLoginTime;
    public IntPreferenceWithMin giftC;
    public IntPreferenceWithMin giftB;
    public StringPreference country;
    public IntPreference succTimes;
    public LongPreference signTime;
    public StringPreference boosterStock;
    public IntPreference userId;
    public LongPreference lastExitTime;
    public LongPreference lastLostEnergyTime;
    public IntPreference comment;
    public StringPreference language;
    public IntPreference guideSeq;
    public StringPreference loginPlatform;
    public LongPreference lastWatchAdTimeGetCoin;
    public LongPreference lastWatchAdTimeGetCash;
    /**
     * Deadline in milliseconds used by getPassCountdown; 0 means unset.
     */
    public LongPreference preferentialTime;
    public IntPreferenceWithMin winStreakLevels;
    public IntPreferenceWithMin endlessTreasureStep;
    public IntPreferenceWithMin lotteryTimes;
    public IntPreferenceWithMin collectKeyProgress;
    public StringPreference gameVersion;
    public IntPreference grade;
    public LongPreference baseCost;
    public StringPreference onlineTime;
    /**
     * Backing store, read and written directly for booster counts and flushed by saveUser.
     */
    public PreferenceStore store;
    public IntPreferenceWithMin giftD;

    static {
        ArrayList list = new ArrayList();
        headCodes = list;
        list.add("head_cn");
        headCodes.add("head_at");
        headCodes.add("head_au");
        headCodes.add("head_bd");
        headCodes.add("head_be");
        headCodes.add("head_br");
        headCodes.add("head_ca");
        headCodes.add("head_cf");
        headCodes.add("head_ch");
        headCodes.add("head_chi");
        headCodes.add("head_co");
        headCodes.add("head_cro");
        headCodes.add("head_de");
        headCodes.add("head_dk");
        headCodes.add("head_eg");
        headCodes.add("head_eng");
        headCodes.add("head_es");
        headCodes.add("head_fr");
        headCodes.add("head_gha");
        headCodes.add("head_gr");
        headCodes.add("head_hn");
        headCodes.add("head_hu");
        headCodes.add("head_id");
        headCodes.add("head_ie");
        headCodes.add("head_irn");
        headCodes.add("head_isr");
        headCodes.add("head_it");
        headCodes.add("head_jp");
        headCodes.add("head_ken");
        headCodes.add("head_kr");
        headCodes.add("head_ly");
        headCodes.add("head_mad");
        headCodes.add("head_mx");
        headCodes.add("head_my");
        headCodes.add("head_nl");
        headCodes.add("head_no");
        headCodes.add("head_nz");
        headCodes.add("head_ph");
        headCodes.add("head_pk");
        headCodes.add("head_pt");
        headCodes.add("head_ru");
        headCodes.add("head_sa");
        headCodes.add("head_se");
        headCodes.add("head_sen");
        headCodes.add("head_sg");
        headCodes.add("head_srb");
        headCodes.add("head_th");
        headCodes.add("head_tur");
        headCodes.add("head_uk");
        headCodes.add("head_ukr");
        headCodes.add("head_us");
        headCodes.add("head_uy");
        headCodes.add("head_vilh");
        headCodes.add("head_vn");
        headCodes.add("head_za");
    }

    /**
     * Country of the JVM default locale, or an empty string if reading it throws; an empty country
     * gives the key "head_", which is not in headCodes.
     */
    public static String getCountry2() {
        try {
            return Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getHeadPicKey() {
        try {
            // The language comes from LocalizedStrings' locale, while the country comes from the
            // JVM default locale.
            String lang = LocalizedStrings.getLocale().getLanguage();
            String country = getCountry2();
            String langKey = "head_" + lang.toLowerCase();
            String countryKey = "head_" + country.toLowerCase();
            // Language is tried before country. With language "en" and country "US", "head_en" is
            // not listed, so "head_us" is returned. If neither matches, or anything throws, the
            // result is "head_undefine".
            if (headCodes.contains(langKey)) {
                return langKey;
            }
            if (headCodes.contains(countryKey)) {
                return countryKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "head_undefine";
    }

    public final void addBooster(BoosterType boosterType, int v) {
        // No lower bound is applied here; the stored count is the current count plus v as given.
        int count = this.getBoosterCount(boosterType) + v;
        String code = boosterType.code;
        this.store.putInt(count, code, true);
    }

    public final void consumeBooster(BoosterType boosterType) {
        int count = this.getBoosterCount(boosterType) - 1;
        // Clamped at zero: consuming at a count of 0 stores 0 rather than -1.
        if (count < 0) {
            count = 0;
        }
        String code = boosterType.code;
        this.store.putInt(count, code, true);
    }

    public final int getBoosterCount(BoosterType boosterType) {
        // Counts live in the shared store under the booster type's code and read as 0 when absent.
        return this.store.getInt(0, boosterType.code);
    }

    public final int getLevel() {
        // The displayed level is one past the number of passed levels, capped at 1580: 0 passed
        // gives 1, and 1579 or more gives 1580.
        return this.passLevels.value + 1 >= 1580 ? 1580 : this.passLevels.value + 1;
    }

    public final String getPassCountdown() {

        long refreshTime = this.preferentialTime.value;
        // An unset (0) or past deadline is replaced by one 86400000 ms (24 hours) from now and
        // saved, so the countdown restarts rather than going negative. For example, a deadline 5
        // minutes ago becomes now plus 24 hours.
        if (refreshTime == 0L || refreshTime - TimeUtil.now() <= 0L) {
            refreshTime = TimeUtil.now() + 86400000L;
            this.preferentialTime.setValue(refreshTime);
        }

        return TimeFormatter.format(refreshTime - TimeUtil.now());
    }

    public final boolean isLoggedIn() {
        // Requires the userId preference to exist and hold a positive id, and AppUtils.isNotEmpty to accept
        // channelUserId.
        return this.userId != null && this.userId.value > 0 && AppUtils.isNotEmpty(this.channelUserId.value);
    }

    public final void saveUser() {
        LogUtil.logDebug("GameUser.flush()");
        this.store.flush();
    }

    public final SocializeUser toSocializeUser() {
        // Builds a new SocializeUser from the current values; the scores, times, language, booster
        // and flag preferences are not copied.
        SocializeUser user = new SocializeUser();
        user.setId(this.userId.value);
        user.setChannalCode(this.channelCode.value);
        user.setChannalUserId(this.channelUserId.value);
        user.setCountry(this.country.value);
        user.setUsername(this.username.value);
        user.setDisplayName(this.displayName.value);
        user.setGender(this.gender.value);
        user.setHeadPicFileName(this.headPicFileName.value);
        user.setDailyCups(this.dailyCups.value);
        user.setCoin(this.coin.value);
        user.setCash(this.cash.value);
        user.setEnergy(this.energy.value);
        user.setTickets(this.tickets.value);
        user.setDailyTickets(this.dailyTickets.value);
        user.setDash(this.dash.value);
        user.setRemoveAd(this.removeAd.value);
        user.setCrack(this.crack.value);
        user.setBeginnerPack(this.beginnerPack.value);
        user.setOnlineTime(this.onlineTime.value);
        user.setSuccTimes(this.succTimes.value);
        user.setFailTimes(this.failTimes.value);
        user.setTotalTimes(this.totalTimes.value);
        user.setVip(this.vip.value);
        user.setStar(this.star.value);
        user.setPassLevels(this.passLevels.value);
        user.setPkScore(this.pkScore.value);
        user.setCurrentRoomId(this.currentRoomId.value);
        user.setFinishedRoomId(this.finishedRoomId.value);
        user.setStorageCapacity(this.storageCapacity.value);

        return user;
    }
}
