/*
 * Offers static getters and setters over two SPUtils preference files: per-login data in
 * SpConfig.FILE_USER and launch flags in SpConfig.FILE_OPEN. Each getter supplies its own default
 * for an unset key: sometimes "", sometimes "0", 0, 1, false or true. Callers therefore cannot
 * treat every empty value the same way. Some values are stored as int or boolean and returned as
 * strings, such as the level, VIP and auth getters. clearUser wipes the whole user file at once,
 * including location keys written under literal names.
 */
package com.briretia.wadwzh.sp;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

public class SpConfigUtils {
    public static String getToken() {
        // Returns "" when no token is stored, for example after clearUser.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.TOKEN,"");
    }

    public static int getUserId() {
        // 0 means no user id has been stored.
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.USERID,0);
    }

    public static String getIsRecommend(){
        // Reads from FILE_OPEN, so the value survives clearUser.
        return SPUtils.getInstance(SpConfig.FILE_OPEN).getString(SpConfig.IS_RECOMMEND,"");
    }

    public static void setIsRecommend(String isrecommend){
        SPUtils.getInstance(SpConfig.FILE_OPEN).put(SpConfig.IS_RECOMMEND,isrecommend);
    }

    public static String getIsFirst(){
        return SPUtils.getInstance(SpConfig.FILE_OPEN).getString(SpConfig.IS_FIRST,"");
    }

    public static void setIsFirstOpen(String isfirst){
        SPUtils.getInstance(SpConfig.FILE_OPEN).put(SpConfig.IS_FIRST_OPEN,isfirst);
    }

    public static String getIsFirstOpen(){
        return SPUtils.getInstance(SpConfig.FILE_OPEN).getString(SpConfig.IS_FIRST_OPEN,"");
    }

    public static void setIsFirst(String isfirst){
        // Logs before each write; the value itself is stored unchanged.
        Log.e("@@@@","9");
        SPUtils.getInstance(SpConfig.FILE_OPEN).put(SpConfig.IS_FIRST,isfirst);
    }

    public static String getSocketUrl() {
        // Defaults to the string "0" rather than "" when unset; the port getter below does the
        // same.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.SOCKET_URL,"0");
    }

    public static String getSocketPort() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.Socket_PORT,"0");
    }

    public static void setSocketUrl(String Socketurl) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.SOCKET_URL,Socketurl);
    }

    public static void setSocketPort(String socketPort) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.Socket_PORT,socketPort);
    }

    public static String getGoddess(){
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.GODDESS,"0");
    }

    public static String getIsVer() {
        // Uses the single-argument SPUtils overload, so the default comes from the library rather
        // than being chosen here.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.IS_VER);
    }

    public static void setIsVer(String isver) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.IS_VER,isver);
    }

    public static String getRtmToken() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.RTM_TOKEN,"");
    }

    public static void setToken(String token) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.TOKEN, token);
    }
    public static void clearUser() {
        // Erases every key in FILE_USER, including token, user id and location. Values in
        // FILE_OPEN are kept.
        SPUtils.getInstance(SpConfig.FILE_USER).clear();
    }

    public static void setRtmToken(String rtm_Token) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.RTM_TOKEN, rtm_Token);
    }

    public static String getNickname() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.NICKNAME,"");
    }

    public static void setNickname(String nickname) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.NICKNAME, nickname);
    }

    public static String getRoomHistoryMsg() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.ROOM_HISTORY_MSG,"");
    }

    public static void setRoomHistoryMsg(String RoomHistoryMsg) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.ROOM_HISTORY_MSG, RoomHistoryMsg);
    }

    public static String getUserDiamond() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.USER_DIAMOND,"0");
    }



    public static void setUserDiamond(String user_Diamond) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.USER_DIAMOND, user_Diamond);
    }

    public static int getGender() {
        // Read as an int, so it must have been written through setGender's int overload. A string
        // under this key would throw ClassCastException.
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.GENDER,0);
    }

    public static void setRoomId(String room_id) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.ROOMID,room_id);
    }


    public static String getRoomId() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.ROOMID,"");
    }


    public static void setAuth(Boolean isAuth) {
        // The Boolean is unboxed for SPUtils.put, so passing null throws NullPointerException.
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.ISAUTH, isAuth);
    }

    public static String getAuthState() {
        // Maps the stored boolean to "1" or "0". An unset key reads as false and gives "0".
        boolean isAuth = SPUtils.getInstance(SpConfig.FILE_USER).getBoolean(SpConfig.ISAUTH,false);
        String status = "0";
        if (isAuth){
            status = "1";
        }
        return status;
    }

    public static Boolean isAuth() {
        return  SPUtils.getInstance(SpConfig.FILE_USER).getBoolean(SpConfig.ISAUTH,false);
    }


    public static void setGender(int gender) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.GENDER,gender);
    }

    public static void setUserId(int id) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.USERID,id);
    }

    public static String getLevelWealth(){
        // Stored as an int and returned as text. An unset key gives the default 1, which becomes
        // "1".
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.LEVELWEALTH,1)+"";
    }

    public static void setLevelWealth(int levelwealth){
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.LEVELWEALTH,levelwealth);
    }

    public static String getLevelCharm(){
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.LEVELCHARM,1)+"";
    }

    public static String getIsVip(){
        // An unset key returns "0"; a stored 1 returns "1".
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.ISVIP,0)+"";
    }

    public static void setIsVip(int IsVip){
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.ISVIP,IsVip);
    }


    public static void setLevelCharm(int LevelCharm){
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.LEVELCHARM,LevelCharm);
    }

    public static String getIsOpenPush(){
        // Push is treated as enabled ("1") until a value is stored.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.IS_OPEN_PUSH,"1");
    }

    public static void setIsOpenPush(String status){
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.IS_OPEN_PUSH, status);
    }



    public static String getPropImage() {
        // Unlike most string getters, this one defaults to a fixed non-empty address, so callers
        // always receive something to load.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.PROP_IMAGE,"https://cdn.example/uploads/20201222/z_benchidag.svga");
    }

    public static void setPropImage(String prop_image) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.PROP_IMAGE, prop_image);
    }
    public static void setUniqueId(int uniqueId) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.UNIQUEID,uniqueId);
    }

    public static int getUniqueId() {
        return  SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.UNIQUEID,0);
    }





    public static String getHeaderProp() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.HEADER_PROP,"");
    }

    public static void setHeaderProp(String headerProp) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.HEADER_PROP, headerProp);
    }

    public static String getPhone() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.PHONE,"");
    }

    public static int getBoxNum() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getInt(SpConfig.BOX_NUM,0);
    }

    public static String getAvatar() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.AVATAR,"");
    }

    public static void setAvatar(String avatar) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.AVATAR, avatar);
    }
    public static void setGoddess(String goddess) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.GODDESS, goddess);
    }

    public static void setBoxNum(int num) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.BOX_NUM,num);
    }

    public static void setPhone(String phone) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.PHONE, phone);
    }

    public static String getHxAccount() {
        // Like getIsVer, this relies on the library's default for a missing key; the password
        // getter below does the same.
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.HX_ACCOUNT);
    }

    public static void setHxAccount(String hx_account) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.HX_ACCOUNT,hx_account);
    }

    public static String getHxPwd() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.HX_PASS_WORD);
    }


    public static void setHxPwd(String pwd) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.HX_PASS_WORD,pwd);
    }

    public static void setLatitude(String latitude) {
        // Stored under a literal key that is not in SpConfig, so a reader must use the same
        // "latitude" string. The same applies to "longitude" below.
        SPUtils.getInstance(SpConfig.FILE_USER).put("latitude", latitude);
    }

    public static void setLongitude(String longitude) {
        SPUtils.getInstance(SpConfig.FILE_USER).put("longitude", longitude);
    }



    public static boolean isAnimation() {
        // Defaults to true, so animation counts as enabled until explicitly turned off.
        return SPUtils.getInstance(SpConfig.FILE_USER).getBoolean(SpConfig.ANIMATION, true);
    }

    public static void setAnimation(boolean animation) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.ANIMATION, animation);
    }

    public static boolean isCommit() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getBoolean(SpConfig.COMMIT, false);
    }

    public static void setCommit(boolean commit) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.COMMIT, commit);
    }



    public static String getUserInte() {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.USER_INTE,"0");
    }

    public static void setUserInte(String user_inte) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.USER_INTE, user_inte);
    }







    public static String getDate()
    {
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.DATE,"");
    }


    public static void setDate(String date)
    {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.DATE,date);
    }



    public static boolean isBoxMade() {
        // Reads the MAKE_BLIND key; false until setMakeBlind or setInfoCommitted stores true.
        return SPUtils.getInstance(SpConfig.FILE_USER).getBoolean(SpConfig.MAKE_BLIND, false);
    }

    public static void setMakeBlind(boolean made) {
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.MAKE_BLIND, made);
    }

    /** The questionnaire of MakeBoxActivity commits the profile and so makes the box. */
    public static void setInfoCommitted(boolean committed) {
        // Writing both keys with one value keeps isCommit and isBoxMade in agreement after this
        // call.
        setCommit(committed);
        setMakeBlind(committed);
    }

    public static String getVerifyVideo() {
        // Defaults to "0". setVerifyVideo only ever writes "1" or "0".
        return SPUtils.getInstance(SpConfig.FILE_USER).getString(SpConfig.VERIFY_VIDEO, "0");
    }

    public static void setVerifyVideo(boolean verified) {
        // true becomes "1" and false becomes "0", matching the string compared by readers of
        // getVerifyVideo.
        SPUtils.getInstance(SpConfig.FILE_USER).put(SpConfig.VERIFY_VIDEO, verified ? "1" : "0");
    }
}
