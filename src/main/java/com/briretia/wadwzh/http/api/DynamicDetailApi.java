/*
 * Describes a request for one item's detail and the shape of its reply. The caller sets an id
 * through a chained setter, and i() supplies the fixed string "bbs/detail". The reply is expected
 * to fill Bean, whose InfoDTO nests a UserDTO, which in turn nests a RoomOnlineStatusDTO. The
 * request and the reply classes share no state. Every reply getter and setter only reads or writes
 * one field, with no checks.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class DynamicDetailApi implements IRequestApi {

    /**
     * The id is sent as a String, although InfoDTO.id comes back as an Integer, so a caller
     * passing a reply id back must convert it: 42 becomes "42". No accessor in this class returns
     * the field.
     */
    private String id;

    /**
     * Returns this so that calls chain, as in new DynamicDetailApi().setId("42"). A null id is
     * stored as it is, with no check.
     */
    public DynamicDetailApi setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Returns a constant relative string with no leading slash, unlike the face requests in this
     * package, whose i() starts with "/". The id is not part of the returned string.
     */
    @Override
    public String i() {
        return "bbs/detail";
    }

    /**
     * Holds the reply as a single info object. If the reply has no info key, getInfo() returns
     * null, so callers must check for null before reading the nested fields.
     */
    public static final class Bean {

        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        /**
         * Holds one item as flat fields. Counts and is_ values are boxed Integers and read as null
         * when absent, and unboxing such a null into an int throws NullPointerException.
         */
        public static class InfoDTO {

            private String address;
            private Integer age;
            private Integer comments;
            private String content;
            /**
             * createtime is the one primitive field, so a missing value reads 0 rather than null,
             * unlike the boxed Long createtime in the list reply.
             */
            private long createtime;
            private Integer id;
            /**
             * images is a single String kept beside images_url, which is a list. The two are set
             * and read separately, and nothing here keeps them in step.
             */
            private String images;
            /**
             * Field names keep the reply's snake_case keys while the accessors use camelCase. A
             * field-based JSON mapper such as Gson matches keys to field names, so renaming a
             * field such as images_url would stop it from being filled.
             */
            private List<String> images_url;
            private Integer is_follow;
            private Integer is_hidden;
            private Integer is_like;
            private Integer is_recommend;
            private Integer is_verify;
            /**
             * latitude and longitude are Strings, so numeric use needs parsing, e.g.
             * Double.parseDouble("30.5"). That call throws NumberFormatException on non-numeric
             * text and NullPointerException on null.
             */
            private String latitude;
            private Integer likes;
            private String longitude;
            private Integer openswitch;
            private Integer sort;
            private Integer state;
            private String time_str;
            /**
             * The owner is nested here. user_id below is stored separately, and nothing checks
             * that it equals user.getId().
             */
            private UserDTO user;
            private Integer user_id;
            private Integer views;
            private Integer viewswitch;

            public void setComments(Integer comments) {
                this.comments = comments;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Stores the caller's list reference without copying it, so later changes to that list
             * show through getImagesUrl().
             */
            public void setImagesUrl(List<String> images_url) {
                this.images_url = images_url;
            }

            public void setIsFollow(Integer is_follow) {
                this.is_follow = is_follow;
            }

            public void setIsHidden(Integer is_hidden) {
                this.is_hidden = is_hidden;
            }

            public void setIsLike(Integer is_like) {
                this.is_like = is_like;
            }

            public void setIsRecommend(Integer is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setIsVerify(Integer is_verify) {
                this.is_verify = is_verify;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLikes(Integer likes) {
                this.likes = likes;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setOpenswitch(Integer openswitch) {
                this.openswitch = openswitch;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setTimeStr(String time_str) {
                this.time_str = time_str;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            public void setViewswitch(Integer viewswitch) {
                this.viewswitch = viewswitch;
            }

            public String getAddress() {
                return address;
            }

            public Integer getAge() {
                return age;
            }

            public Integer getComments() {
                return comments;
            }

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
            }

            public Integer getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            /**
             * Returns null when the reply has no images_url key. Callers must treat null apart
             * from an empty list.
             */
            public List<String> getImagesUrl() {
                return images_url;
            }

            public Integer getIsFollow() {
                return is_follow;
            }

            public Integer getIsHidden() {
                return is_hidden;
            }

            public Integer getIsLike() {
                return is_like;
            }

            public Integer getIsRecommend() {
                return is_recommend;
            }

            public Integer getIsVerify() {
                return is_verify;
            }

            public String getLatitude() {
                return latitude;
            }

            public Integer getLikes() {
                return likes;
            }

            public String getLongitude() {
                return longitude;
            }

            public Integer getOpenswitch() {
                return openswitch;
            }

            public Integer getSort() {
                return sort;
            }

            public Integer getState() {
                return state;
            }

            public String getTimeStr() {
                return time_str;
            }

            /**
             * Returns null when the reply carries no user, so chained reads such as
             * getUser().getNickname() need a null check first.
             */
            public UserDTO getUser() {
                return user;
            }

            public Integer getUserId() {
                return user_id;
            }

            public Integer getViews() {
                return views;
            }

            public Integer getViewswitch() {
                return viewswitch;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            /**
             * All owner fields are boxed numbers or Strings, so any of them can be null.
             */
            public static class UserDTO {

                private Integer age;
                private String avatar;
                private Integer gender;
                private Integer id;
                private String nickname;
                /**
                 * Presence details sit one level deeper still, so getRoomOnlineStatus() can be
                 * null even when the user object is present.
                 */
                private RoomOnlineStatusDTO room_online_status;

                public Integer getAge() {
                    return age;
                }

                public String getAvatar() {
                    return avatar;
                }

                public Integer getGender() {
                    return gender;
                }

                public Integer getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public RoomOnlineStatusDTO getRoomOnlineStatus() {
                    return room_online_status;
                }

                public void setAge(Integer age) {
                    this.age = age;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setGender(Integer gender) {
                    this.gender = gender;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setRoomOnlineStatus(RoomOnlineStatusDTO room_online_status) {
                    this.room_online_status = room_online_status;
                }

                /**
                 * Holds four Integers. Nothing here limits the is_ values to any range or ties
                 * them to room_id.
                 */
                public static class RoomOnlineStatusDTO {

                    private Integer is_online;
                    private Integer is_onphone;
                    private Integer is_onroom;
                    private Integer room_id;

                    public Integer getIsOnline() {
                        return is_online;
                    }

                    public Integer getIsOnphone() {
                        return is_onphone;
                    }

                    public Integer getIsOnroom() {
                        return is_onroom;
                    }

                    public Integer getRoomId() {
                        return room_id;
                    }

                    public void setIsOnline(Integer is_online) {
                        this.is_online = is_online;
                    }

                    public void setIsOnphone(Integer is_onphone) {
                        this.is_onphone = is_onphone;
                    }

                    public void setIsOnroom(Integer is_onroom) {
                        this.is_onroom = is_onroom;
                    }

                    public void setRoomId(Integer room_id) {
                        this.room_id = room_id;
                    }
                }
            }
        }
    }
}
