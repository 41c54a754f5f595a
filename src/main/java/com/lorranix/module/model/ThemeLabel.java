/*
 * Holds one label or recommendation entry as plain public fields with matching getters and
 * setters: display text and images, jump settings for links or mini programs, badge flags and a
 * time window. Instances are Serializable. Equality and hashing rest on the title alone, so
 * collections treat two entries with the same title as one item, whatever their id or link. The
 * int constants are type codes that callers compare against the fields; nothing in this class
 * reads them itself.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.Objects;

public class ThemeLabel implements Serializable {
	/**
	 * Type codes for callers to compare against the int fields; each value declared in this class
	 * is distinct from the others.
	 */
	public static final int	KEY_TYPE_MALL_COUPON    = -101;
	public static final int	KEY_TYPE_MALL_ORDER     = -100;
	public static final int	KEY_TYPE_MALL_PURCHASE  = -102;
	public static final int	KEY_TYPE_PALM           = 100;
	public static final int	KEY_TYPE_SERVICE_ZLB    = -103;
	public static final int	KEY_TYPE_PALM_ID        = 72;

	public String userId;
	public String userIdCode;
	public String id;
	// 标签名称
	public String title;

	public int extraSign;// 标签选中标志0=没有、1=有

	public String icon;
	public String litpic;
	public String leadPic;
	public String circleIcon;// 圆图
	public String surl;
	public String stypeName;
	/** 来源类型 */
	public int stype;
	/** 是否需要实名 0-不需要 1-需要 */
	public int needRealName;
	/** 是否有小程序 0-不跳转小程序 1-跳转小程序*/
	public int appletsSign;
	public String userName;
	/** "pages/interactive/main","query":"id=123&promotionId=123" */
	public String path;
	public String uid;

//    推荐位类型（100：推荐证书，512：常驻）
	public static final int KEY_TYPE_MEDIA_WEB       = 2;
	/**
	 * The values 2 and 5 equal the web and TV jump codes listed for the type field, so callers can
	 * test type against KEY_TYPE_MEDIA_WEB and KEY_TYPE_MEDIA_TV.
	 */
	public static final int KEY_TYPE_MEDIA_TV       = 5;
	/**
	 * 512 matches the resident slot code given in the comment above.
	 */
	public static final int KEY_TYPE_SERVICE_ZLB_RESIDENT       = 512;
	/** 0-不是特殊专题 1-是特殊专题  */
	public int isSpecial;
	/** 点击推荐后指向的类型 0-不跳转 1-跳转内页 2-跳转微站 5-跳TV微站 */
	public int type;
	/** 跳转链接 */
	public String url;
	/** -1-证书 0或其它-不要徽章,1-头条*/
	public int isTop;
	/** 0-不要徽章,1推荐*/
	public int recommendSign;
	/** banner详情入口*/
	public int start;
	/** 开始时间 */
	public String startTime;
	/** 结束时间 */
	public String endTime;
	/** 服务器当前时间 */
	public String currentTime;
	/** 手机上时间更新时间戳,startTime,endTime转为时间戳*/
	public long phoneTime;
	/**
	 * Defaults to false and is exposed through isMore() and setMore(), so bean-style tools see
	 * this property as more rather than isMore.
	 */
	public boolean isMore;
	/** 推荐类型*/
	public int resident;
	/** 科技圆梦 1-是 0-否*/
	public int isSelect;
	/** 说明文字 */
	public String remark;
	/** 跳转类型，2-打开 jumpLink */
	public int jumpType;
	/** 跳转链接 */
	public String jumpLink;
	/**
	 * Leaves every field at its default: null strings, zero ints and longs, and false for isMore.
	 */
	public ThemeLabel() {
		super();
	}

	/**
	 * Sets only the id and the title.
	 */
	public ThemeLabel(String id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * Fills only the fields needed to open the entry's link or mini program page; type, url, the
	 * badge flags and the times keep their defaults of 0 or null.
	 */
	public ThemeLabel(String id, String title, String surl, int needRealName, int appletsSign, String userName, String path) {
		super();
		this.id = id;
		this.title = title;
		this.surl = surl;
		this.needRealName = needRealName;
		this.appletsSign = appletsSign;
		this.userName = userName;
		this.path = path;
	}


	public String getId() {
		return id;
	}

	/** 仅以标题判断相等，且只与 ThemeLabel 本类比较 */
	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		// The exact-class test keeps equality symmetric: a subclass instance is never equal to a
		// ThemeLabel, even when the titles match.
		if (o == null || ThemeLabel.class != o.getClass()) { return false; }
		ThemeLabel that = (ThemeLabel) o;
		// Two null titles also compare equal. Labels titled "A" with ids "1" and "2" are equal, so
		// a HashSet keeps only the first one added.
		return Objects.equals(title, that.title);
	}

	/**
	 * This must hash the same field that equals compares; changing one without the other breaks
	 * HashMap and HashSet lookups. Objects.hash(null) yields 31, so every label with a null title
	 * lands in one bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(title);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getExtraSign() {
		return extraSign;
	}

	public void setExtraSign(int extraSign) {
		this.extraSign = extraSign;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getLeadPic() {
		return leadPic;
	}

	public void setLeadPic(String leadPic) {
		this.leadPic = leadPic;
	}

	public String getCircleIcon() {
		return circleIcon;
	}

	public void setCircleIcon(String circleIcon) {
		this.circleIcon = circleIcon;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getStypeName() {
		return stypeName;
	}

	public void setStypeName(String stypeName) {
		this.stypeName = stypeName;
	}

	public int getStype() {
		return stype;
	}

	public void setStype(int stype) {
		this.stype = stype;
	}

	public int getNeedRealName() {
		return needRealName;
	}

	public void setNeedRealName(int needRealName) {
		this.needRealName = needRealName;
	}

	public int getAppletsSign() {
		return appletsSign;
	}

	public void setAppletsSign(int appletsSign) {
		this.appletsSign = appletsSign;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(int isSpecial) {
		this.isSpecial = isSpecial;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserIdCode() {
		return userIdCode;
	}

	public void setUserIdCode(String userIdCode) {
		this.userIdCode = userIdCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getRecommendSign() {
		return recommendSign;
	}

	public void setRecommendSign(int recommendSign) {
		this.recommendSign = recommendSign;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public long getPhoneTime() {
		return phoneTime;
	}

	public void setPhoneTime(long phoneTime) {
		this.phoneTime = phoneTime;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean more) {
		isMore = more;
	}

	public int getResident() {
		return resident;
	}

	public void setResident(int resident) {
		this.resident = resident;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public String getJumpLink() {
		return jumpLink;
	}

	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}

	/**
	 * Builds a single-line debug string from most fields in declaration order. isSelect, remark,
	 * jumpType and jumpLink are not printed. Null strings appear as the text null, for example
	 * title='null'.
	 */
	@Override
	public String toString() {
		return "ThemeLabel{" +
				"id=" + id +
				", title='" + title + '\'' +
				", extraSign='" + extraSign + '\'' +
				", userId='" + userId + '\'' +
				", userIdCode='" + userIdCode + '\'' +
				", icon='" + icon + '\'' +
				", litpic='" + litpic + '\'' +
				", leadPic='" + leadPic + '\'' +
				", circleIcon='" + circleIcon + '\'' +
				", surl='" + surl + '\'' +
				", stypeName='" + stypeName + '\'' +
				", stype=" + stype +
				", needRealName=" + needRealName +
				", appletsSign=" + appletsSign +
				", userName='" + userName + '\'' +
				", path='" + path + '\'' +
				", uid=" + uid +
				", isSpecial=" + isSpecial +
				", type=" + type +
				", url='" + url + '\'' +
				", isTop=" + isTop +
				", recommendSign=" + recommendSign +
				", start=" + start +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", currentTime='" + currentTime + '\'' +
				", phoneTime=" + phoneTime +
				", isMore=" + isMore +
				", resident=" + resident +
				'}';
	}
}
