package com.briretia.wadwzh.sp;

import android.util.Log;

import c.e.a.c.b1;

/**
 * Static accessors pairing each SpConfig key with a store name. Everything uses FILE_USER except
 * the first-open and recommend flags, which use FILE_OPEN.
 */
public class SpConfigUtils {
    public static String getToken() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.TOKEN,"");
    }

    public static int getUserId() {
        return b1.k(SpConfig.FILE_USER).n(SpConfig.USERID,0);
    }

    /**
     * FILE_OPEN, not FILE_USER: clearUser operates on FILE_USER alone, so this flag and the
     * IS_FIRST pair are kept apart from the user values.
     */
    public static String getIsRecommend(){
        return b1.k(SpConfig.FILE_OPEN).r(SpConfig.IS_RECOMMEND,"");
    }

    public static void setIsRecommend(String isrecommend){
        b1.k(SpConfig.FILE_OPEN).B(SpConfig.IS_RECOMMEND,isrecommend);
    }

    public static String getIsFirst(){
        return b1.k(SpConfig.FILE_OPEN).r(SpConfig.IS_FIRST,"");
    }

    public static void setIsFirstOpen(String isfirst){
        b1.k(SpConfig.FILE_OPEN).B(SpConfig.IS_FIRST_OPEN,isfirst);
    }

    public static String getIsFirstOpen(){
        return b1.k(SpConfig.FILE_OPEN).r(SpConfig.IS_FIRST_OPEN,"");
    }

    public static void setIsFirst(String isfirst){
        Log.e("@@@@","9");
        b1.k(SpConfig.FILE_OPEN).B(SpConfig.IS_FIRST,isfirst);
    }

    /**
     * URL and port are both kept as strings, and both pass "0" rather than "" as the second
     * argument, unlike the token and nickname getters.
     */
    public static String getSocketUrl() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.SOCKET_URL,"0");
    }

    public static String getSocketPort() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.Socket_PORT,"0");
    }

    public static void setSocketUrl(String Socketurl) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.SOCKET_URL,Socketurl);
    }

    public static void setSocketPort(String socketPort) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.Socket_PORT,socketPort);
    }

    public static String getGoddess(){
        return b1.k(SpConfig.FILE_USER).r(SpConfig.GODDESS,"0");
    }

    /**
     * Unlike most getters here, getIsVer, getHxAccount and getHxPwd pass only the key, with no
     * second argument.
     */
    public static String getIsVer() {
        return b1.k(SpConfig.FILE_USER).q(SpConfig.IS_VER);
    }

    public static void setIsVer(String isver) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.IS_VER,isver);
    }

    public static String getRtmToken() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.RTM_TOKEN,"");
    }

    public static void setToken(String token) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.TOKEN, token);
    }
    /**
     * Only the FILE_USER handle is used, so FILE_OPEN values are left as they are.
     * VoiceCallService calls this when the server answers with code 2.
     */
    public static void clearUser() {
        b1.k(SpConfig.FILE_USER).a();
    }

    public static void setRtmToken(String rtm_Token) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.RTM_TOKEN, rtm_Token);
    }

    public static String getNickname() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.NICKNAME,"");
    }

    public static void setNickname(String nickname) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.NICKNAME, nickname);
    }

    public static String getRoomHistoryMsg() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.ROOM_HISTORY_MSG,"");
    }

    public static void setRoomHistoryMsg(String RoomHistoryMsg) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.ROOM_HISTORY_MSG, RoomHistoryMsg);
    }

    public static String getUserDiamond() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.USER_DIAMOND,"0");
    }



    public static void setUserDiamond(String user_Diamond) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.USER_DIAMOND, user_Diamond);
    }

    public static int getGender() {
        return b1.k(SpConfig.FILE_USER).n(SpConfig.GENDER,0);
    }

    public static void setRoomId(String room_id) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.ROOMID,room_id);
    }


    public static String getRoomId() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.ROOMID,"");
    }


    public static void setAuth(Boolean isAuth) {
        b1.k(SpConfig.FILE_USER).F(SpConfig.ISAUTH, isAuth);
    }

    /**
     * Turns the stored ISAUTH flag into text: true gives "1" and false gives "0".
     */
    public static String getAuthState() {
        boolean isAuth = b1.k(SpConfig.FILE_USER).f(SpConfig.ISAUTH,false);
        String status = "0";
        if (isAuth){
            status = "1";
        }
        return status;
    }

    public static Boolean isAuth() {
        return  b1.k(SpConfig.FILE_USER).f(SpConfig.ISAUTH,false);
    }


    public static void setGender(int gender) {
        b1.k(SpConfig.FILE_USER).x(SpConfig.GENDER,gender);
    }

    public static void setUserId(int id) {
        b1.k(SpConfig.FILE_USER).x(SpConfig.USERID,id);
    }

    /**
     * Stored as an int but returned as text, so a stored 3 comes back as "3". The second argument
     * here is 1, not 0 as for ISVIP.
     */
    public static String getLevelWealth(){
        return b1.k(SpConfig.FILE_USER).n(SpConfig.LEVELWEALTH,1)+"";
    }

    public static void setLevelWealth(int levelwealth){
        b1.k(SpConfig.FILE_USER).x(SpConfig.LEVELWEALTH,levelwealth);
    }

    public static String getLevelCharm(){
        return b1.k(SpConfig.FILE_USER).n(SpConfig.LEVELCHARM,1)+"";
    }

    /**
     * setIsVip takes an int, and this getter returns its decimal text, so 1 becomes "1".
     */
    public static String getIsVip(){
        return b1.k(SpConfig.FILE_USER).n(SpConfig.ISVIP,0)+"";
    }

    public static void setIsVip(int IsVip){
        b1.k(SpConfig.FILE_USER).x(SpConfig.ISVIP,IsVip);
    }


    public static void setLevelCharm(int LevelCharm){
        b1.k(SpConfig.FILE_USER).x(SpConfig.LEVELCHARM,LevelCharm);
    }

    /**
     * Passes "1" as the second argument, unlike the other string getters.
     */
    public static String getIsOpenPush(){
        return b1.k(SpConfig.FILE_USER).r(SpConfig.IS_OPEN_PUSH,"1");
    }

    public static void setIsOpenPush(String status){
        b1.k(SpConfig.FILE_USER).B(SpConfig.IS_OPEN_PUSH, status);
    }



    public static String getPropImage() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.PROP_IMAGE,"https:\\/\\/cdn.example\\/uploads\\/20201222\\/z_benchidag.svga");
    }

    public static void setPropImage(String prop_image) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.PROP_IMAGE, prop_image);
    }
    public static void setUniqueId(int uniqueId) {
        b1.k(SpConfig.FILE_USER).x(SpConfig.UNIQUEID,uniqueId);
    }

    public static int getUniqueId() {
        return  b1.k(SpConfig.FILE_USER).n(SpConfig.UNIQUEID,0);
    }





    public static String getHeaderProp() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.HEADER_PROP,"");
    }

    public static void setHeaderProp(String headerProp) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.HEADER_PROP, headerProp);
    }

    public static String getPhone() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.PHONE,"");
    }

    public static int getBoxNum() {
        return b1.k(SpConfig.FILE_USER).n(SpConfig.BOX_NUM,0);
    }

    public static String getAvatar() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.AVATAR,"");
    }

    public static void setAvatar(String avatar) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.AVATAR, avatar);
    }
    public static void setGoddess(String goddess) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.GODDESS, goddess);
    }

    public static void setBoxNum(int num) {
        b1.k(SpConfig.FILE_USER).x(SpConfig.BOX_NUM,num);
    }

    public static void setPhone(String phone) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.PHONE, phone);
    }

    public static String getHxAccount() {
        return b1.k(SpConfig.FILE_USER).q(SpConfig.HX_ACCOUNT);
    }

    public static void setHxAccount(String hx_account) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.HX_ACCOUNT,hx_account);
    }

    public static String getHxPwd() {
        return b1.k(SpConfig.FILE_USER).q(SpConfig.HX_PASS_WORD);
    }


    public static void setHxPwd(String pwd) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.HX_PASS_WORD,pwd);
    }



    /**
     * isAnimation passes true as the second argument, while isCommit and isAuth pass false.
     */
    public static boolean isAnimation() {
        return b1.k(SpConfig.FILE_USER).f(SpConfig.ANIMATION, true);
    }

    public static void setAnimation(boolean animation) {
        b1.k(SpConfig.FILE_USER).F(SpConfig.ANIMATION, animation);
    }

    public static boolean isCommit() {
        return b1.k(SpConfig.FILE_USER).f(SpConfig.COMMIT, false);
    }

    public static void setCommit(boolean commit) {
        b1.k(SpConfig.FILE_USER).F(SpConfig.COMMIT, commit);
    }



    public static String getUserInte() {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.USER_INTE,"0");
    }

    public static void setUserInte(String user_inte) {
        b1.k(SpConfig.FILE_USER).B(SpConfig.USER_INTE, user_inte);
    }







    public static String getDate()
    {
        return b1.k(SpConfig.FILE_USER).r(SpConfig.DATE,"");
    }


    public static void setDate(String date)
    {
        b1.k(SpConfig.FILE_USER).B(SpConfig.DATE,date);
    }



}
