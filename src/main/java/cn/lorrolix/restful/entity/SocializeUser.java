/*
 * Carries one player account: an identity from a login channel, profile data, currency balances,
 * game progress and play counters. Every field is a boxed type, so any value not yet set reads as
 * null rather than zero. The class only stores and returns values. It has no toString override, so
 * printing it gives the default class-name-and-hash text.
 */
package cn.lorrolix.restful.entity;

public class SocializeUser {
	/**
	 * Channel codes are strings that match the String channalCode field, so compare them with
	 * equals rather than ==.
	 */
	public static final String CHANNAL_FACEBOOK = "1";
	public static final String CHANNAL_GPGS = "2";
	public static final String CHANNAL_APPLE = "3";

	public static final int GENDER_UNKNOWN = 0;
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 2;

	/**
	 * The Integer id stays null until it is assigned, so a caller that unboxes it into an int must
	 * check for null first.
	 */
	private Integer id;
	private String username;
	private String displayName;
	/**
	 * Stored as a String next to channalCode, which holds String values like the CHANNAL_
	 * constants above.
	 */
	private String channalUserId;
	private String channalCode;
	private String headPicFileName;
	private String country;
	private String onlineTime;

	private Integer gender;
	/**
	 * Balances are Long while the counters below are Integer. Unboxing a null Long throws
	 * NullPointerException, for example when adding to coin before it was ever set.
	 */
	private Long coin;
	private Long cash;
	private Long star;
	private Long dash;
	private Long pkScore;		// PK分数
	private Integer energy;		// 能量
	private Integer storageCapacity; //储存值
	private Integer currentRoomId;
	private Integer finishedRoomId;
	private Integer vip;
	private Integer removeAd;        // 移除广告
	private Integer beginnerPack;    // 新手礼包
	private Integer tickets;
	private Integer dailyCups;
	private Integer dailyTickets;
	private Integer crack;

	/**
	 * Play counters stored as Integer. Nothing here keeps totalTimes equal to succTimes plus
	 * failTimes, so a caller that updates one must update the others itself.
	 */
	private Integer totalTimes;
	private Integer succTimes;
	private Integer failTimes;
	private Integer passLevels;

	/**
	 * Getters and setters read and write the fields directly with no validation, so a negative
	 * balance or an unknown channel code is stored as given.
	 */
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
	public Integer getCurrentRoomId() {
		return currentRoomId;
	}
	public Integer getDailyCups() {
		return dailyCups;
	}
	public Integer getDailyTickets() {
		return dailyTickets;
	}
	public Long getDash() {
		return dash;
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

	public Integer getPassLevels() {
		return passLevels;
	}
	public Long getPkScore() {
		return pkScore;
	}
	public Integer getRemoveAd() {
		return removeAd;
	}
	public Long getStar() {
		return star;
	}
	public Integer getStorageCapacity() {
		return storageCapacity;
	}
	public Integer getSuccTimes() {
		return succTimes;
	}
	public Integer getTickets() {
		return tickets;
	}
	public Integer getTotalTimes() {
		return totalTimes;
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
	public void setCurrentRoomId(Integer currentRoomId) {
		this.currentRoomId = currentRoomId;
	}
	public void setDailyCups(Integer dailyCups) {
		this.dailyCups = dailyCups;
	}
	public void setDailyTickets(Integer dailyTickets) {
		this.dailyTickets = dailyTickets;
	}
	public void setDash(Long dash) {
		this.dash = dash;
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
	/**
	 * Accepts any Integer, including null and values outside the GENDER_ constants.
	 */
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

	public void setPassLevels(Integer passLevels) {
		this.passLevels = passLevels;
	}
	public void setPkScore(Long pkScore) {
		this.pkScore = pkScore;
	}
	public void setRemoveAd(Integer removeAd) {
		this.removeAd = removeAd;
	}
	public void setStar(Long star) {
		this.star = star;
	}
	public void setStorageCapacity(Integer storageCapacity) {
		this.storageCapacity = storageCapacity;
	}
	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}
	public void setTickets(Integer tickets) {
		this.tickets = tickets;
	}
	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVip(Integer vip) {
		this.vip = vip;
	}
}
