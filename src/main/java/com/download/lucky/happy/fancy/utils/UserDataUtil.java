/*
 * Holds session and user data in one eagerly created singleton, mixing in-memory fields with
 * values saved to preferences. Setters for saved values update the field and also write a
 * preference key. Several of their getters read the preference back instead of the field, so the
 * saved value is what survives a restart. User info and global config are stored as JSON strings
 * through JsonModelUtils. The red-packet helpers compare calendar dates formatted as yyyy-MM-dd.
 */
package com.download.lucky.happy.fancy.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.UserInfo;

public class UserDataUtil {
    /**
     * Created when the class loads, and the constructor is private, so every caller shares this
     * one instance and its fields.
     */
    private static final UserDataUtil ourInstance = new UserDataUtil();

    public static UserDataUtil getInstance() {
        return ourInstance;
    }

    private String deviceName;
    private String wsUrl;
    private String videoUrl;
    private String cityName;
    private String userCenterBannerAd;
    /**
     * Fields from here down are package-private, so other classes in this package can read or
     * write them directly without going through the setters.
     */
    UserInfo userInfo;
    double longitude;
    double latitude;
    String token;
    String qtt_token;
    String gameUrl;
    String phone;
    String weexUrl;
    String oneMatchJson;
    boolean needAutoJoin;
    boolean pkMatchOk;
    int gameType;
    int roomId;
    String nextActive;
    String prize;
    String invite_friend_get_money;
    String beinvite_friend_get_money;
    String invite_friend_get_hpcard;
    String invite_friend_rule_url;
    String friend_tribute;
    String inviterCode;
    String uuid;
    String remind_friend_url;
    String invite_friend_progress;
    String nickName;
    String avatar;
    String invitattionCode;
    String clientid;
    String webScoket;
    /**
     * Game type values that can be passed to setGameType and compared with getGameType; they are
     * mutable statics, not constants.
     */
    public static int PUBLICGAME = 0;
    public static int ONEMATCH = 1;
    GlobalBean globalBean;
    private String reward;

    private UserDataUtil() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUserCenterBannerAd() {
        return userCenterBannerAd;
    }

    public void setUserCenterBannerAd(String userCenterBannerAd) {
        this.userCenterBannerAd = userCenterBannerAd;
    }

    public GlobalBean getGlobalBean() {
        // Parses the saved JSON on every call and ignores the globalBean field, so each call
        // returns a freshly built object. An empty string is passed to the parser when nothing has
        // been saved yet.
        String global_bean = (String) SharedPreferencesUtils.getParam("global_bean", "");
        return JsonModelUtils.INSTANCE.getEntityFrom(global_bean, GlobalBean.class);
    }

    public void setGlobalBean(GlobalBean globalBean) {
        this.globalBean = globalBean;
        SharedPreferencesUtils.setParam("global_bean", JsonModelUtils.INSTANCE.toJsonFromObject(globalBean));
    }

    public UserInfo getUserInfo() {
        // Works like getGlobalBean: it reads the "userinfo" JSON saved by setUserInfo rather than
        // the userInfo field.
        String userInfo = (String) SharedPreferencesUtils.getParam("userinfo", "");
        return JsonModelUtils.INSTANCE.getEntityFrom(userInfo, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SharedPreferencesUtils.setParam("userinfo", JsonModelUtils.INSTANCE.toJsonFromObject(userInfo));
    }

    public int getGameType() {
        return gameType;
    }

    public boolean isNeedAutoJoin() {
        return needAutoJoin;
    }

    public void setNeedAutoJoin(boolean needAutoJoin) {
        this.needAutoJoin = needAutoJoin;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getOneMatchJson() {
        return oneMatchJson;
    }

    public void setOneMatchJson(String oneMatchJson) {
        this.oneMatchJson = oneMatchJson;
    }

    public String getUuid() {
        // The in-memory uuid is only the default, used when the "uuid" key is absent; otherwise
        // the saved value is returned.
        return PrefUtil.getKeyString("uuid", uuid);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        SharedPreferencesUtils.setParam("uuid", uuid);
    }

    public void setPkMatchOk(boolean pkMatchOk) {
        this.pkMatchOk = pkMatchOk;
    }

    public boolean isPkMatchOk() {
        return pkMatchOk;
    }

    public String getWeexUrl() {
        // Reads only the saved "weex_url", falling back to an empty string; the weexUrl field is
        // never returned.
        return PrefUtil.getKeyString("weex_url", "");
    }

    public void setWeexUrl(String weexUrl) {
        this.weexUrl = weexUrl;
        SharedPreferencesUtils.setParam("weex_url", weexUrl);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getInviterCode() {
        // Lazily loads from preferences once and caches the result in the field; an empty saved
        // value leaves it empty, so the lookup repeats on the next call.
        if (TextUtils.isEmpty(inviterCode)) {
            inviterCode = PrefUtil.getKeyString("INVITERCODE", "");
        }
        return inviterCode;
    }

    public static void sendReport() {
    }


    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
        SharedPreferencesUtils.setParam("INVITERCODE", inviterCode);
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getPhone() {
        // Same lazy pattern as getInviterCode, using the "phone" key.
        if (TextUtils.isEmpty(phone)) {
            phone = PrefUtil.getKeyString("phone", "");
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SharedPreferencesUtils.setParam("phone", phone);
    }

    public String getNextActive() {
        return nextActive;
    }

    public void setNextActive(String nextActive) {
        this.nextActive = nextActive;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getInvite_friend_get_money() {
        // Missing or empty amounts read as "0", so callers can show or parse the value without a
        // null check.
        if (TextUtils.isEmpty(invite_friend_get_money)) {
            return "0";
        }
        return invite_friend_get_money;
    }

    public void setInvite_friend_get_money(String invite_friend_get_money) {
        this.invite_friend_get_money = invite_friend_get_money;
    }

    public String getBeinvite_friend_get_money() {
        if (TextUtils.isEmpty(beinvite_friend_get_money)) {
            return "0";
        }
        return beinvite_friend_get_money;
    }

    public void setBeinvite_friend_get_money(String beinvite_friend_get_money) {
        this.beinvite_friend_get_money = beinvite_friend_get_money;
    }

    public String getInvite_friend_get_hpcard() {
        return invite_friend_get_hpcard;
    }

    public void setInvite_friend_get_hpcard(String invite_friend_get_hpcard) {
        this.invite_friend_get_hpcard = invite_friend_get_hpcard;
    }

    public String getInvite_friend_rule_url() {
        return invite_friend_rule_url;
    }

    public void setInvite_friend_rule_url(String invite_friend_rule_url) {
        this.invite_friend_rule_url = invite_friend_rule_url;
    }

    public String getRemind_friend_url() {
        return remind_friend_url;
    }

    public void setRemind_friend_url(String remind_friend_url) {
        this.remind_friend_url = remind_friend_url;
    }

    public String getInvite_friend_progress() {
        return invite_friend_progress;
    }

    public void setInvite_friend_progress(String invite_friend_progress) {
        this.invite_friend_progress = invite_friend_progress;
    }

    public String getFriend_tribute() {
        return friend_tribute;
    }

    public void setFriend_tribute(String friend_tribute) {
        this.friend_tribute = friend_tribute;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInvitattionCode() {
        return invitattionCode;
    }

    public void setInvitattionCode(String invitattionCode) {
        this.invitattionCode = invitattionCode;
    }

    public String getWebScoket() {
        return webScoket;
    }

    public void setWebScoket(String webScoket) {
        this.webScoket = webScoket;
        SharedPreferencesUtils.setParam("WEBSOCKET_URL", webScoket);
    }

    public boolean isLogin() {
        // Logged in needs both a non-empty saved access token and the "is_bind_phone" flag; a
        // token alone is not enough.
        return !TextUtils.isEmpty(getInstance().getToken()) && PrefUtil.getKeyBoolean("is_bind_phone", false);
    }

    public String getToken() {
        // Reads the saved token each time; the token field set by setToken is never read back.
        return (String) SharedPreferencesUtils.getParam("ACCESSTOKEN", "");
    }

    public String getQttToken() {
        return (String) SharedPreferencesUtils.getParam("QTT_ACCESSTOKEN", "");
    }

    public void setToken(String token) {
        this.token = token;
        SharedPreferencesUtils.setParam("ACCESSTOKEN", token);
    }

    public void setQtt_token(String qtt_token) {
        this.qtt_token = qtt_token;
        SharedPreferencesUtils.setParam("QTT_ACCESSTOKEN", this.qtt_token);
    }

    public void clear() {
        // Only the access token is reset; the QTT token, user info, phone and other saved values
        // are left in place.
        token = "";
        SharedPreferencesUtils.setParam("ACCESSTOKEN", token);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getClientid() {
        // Like getUuid, the field serves only as the default when no "clientid" is saved.
        return PrefUtil.getKeyString("clientid", clientid);
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
        SharedPreferencesUtils.setParam("clientid", clientid);
    }

    public String getReward() {
        // Returns the saved "reward" value, using the field only when that key is absent.
        return PrefUtil.getKeyString("reward", reward);
    }

    public void setReward(String reward) {
        this.reward = reward;
        SharedPreferencesUtils.setParam("reward",reward);
    }


    /**
     * 是否显示新的红包标志
     */
    public boolean isShowNewRed() {

        // If the red packet is shown at 10:00 and checked again at 23:00 on the same day, both
        // dates match and the method returns false; on the next day the dates differ and it
        // returns true.
        String currenTimeString = getDateString(System.currentTimeMillis());
        // When nothing has been saved, -1 becomes an empty string, which never equals today's
        // date, so the badge shows unless the receive flag is set.
        String oldTimeString = getDateString(PrefUtil.getKeyLong("last_show_red_package", -1));
        return !PrefUtil.getKeyBoolean("isHasReceiveRedPackage", false)
                && !currenTimeString.equals(oldTimeString);
    }

    /**
     * 保存上次显示红包的时间
     */
    public void setLastShowRed() {
        // Saves the full millisecond time; isShowNewRed reduces it to a date, so only the day
        // matters when it is compared.
        SharedPreferencesUtils.setParam("last_show_red_package", System.currentTimeMillis());
    }

    /**
     * 转化时间类型
     */
    public String getDateString(long milTime) {
        // Negative times, including the -1 default for "never shown", map to an empty string
        // instead of a formatted date.
        if (milTime < 0) {
            return "";
        }
        return (String) DateFormat.format("yyyy-MM-dd", milTime);
    }

}
