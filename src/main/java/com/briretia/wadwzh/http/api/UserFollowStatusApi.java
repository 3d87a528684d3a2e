/*
 * Describes a request naming another user and a type, both strings set by chained setters, with
 * i() returning "user/follow_status"; Bean holds integer flags from the reply.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class UserFollowStatusApi implements IRequestApi {
    private String other_userid;
    private String type;

    public UserFollowStatusApi setOtherUserid(String other_userid) {
        this.other_userid = other_userid;
        return this;
    }

    public UserFollowStatusApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String i() {
        return "user/follow_status";
    }

    /**
     * 作用：是否关注
     */
    public final static class Bean {

        /**
         * Both are primitive ints, so a value that is never set reads as 0 rather than null.
         */
        private int is_follow;
        private int is_friend;

        public int getIsFollow() {
            return is_follow;
        }

        public void setIsFollow(int is_follow) {
            this.is_follow = is_follow;
        }
    }


}
