/*
 * Describes a paged request for a user's cover album and its reply. be_user_id is the only value a
 * caller can set freely; file_type, list_rows, page and security can be filled only through fixed
 * presets, and each stays null until its preset is called. i returns the constant
 * "user/get_videoimg". The reply Bean carries paging counters, an is_allowed value and a list of
 * PhotoData entries.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 请求获取用户封面相册
 */
public class UserVideoImgGetApi implements IRequestApi {

    /**
     * be_user_id takes any String the caller passes, whereas the four fields below have no general
     * setter.
     */
    private String be_user_id;

    private String file_type;

    private String list_rows;

    private String page;

    private String security;

    public UserVideoImgGetApi setBeUserId(String be_user_id) {
        this.be_user_id = be_user_id;
        return this;
    }

    /**
     * Each preset writes one hard-coded value and returns this. Calling all four gives file_type
     * "image", list_rows "20", page "1" and security "1", and calling a preset twice changes
     * nothing.
     */
    public UserVideoImgGetApi presetImageType() {
        this.file_type = "image";
        return this;
    }

    public UserVideoImgGetApi presetListRows() {
        this.list_rows = "20";
        return this;
    }

    /**
     * Through this class page can only be "1" or null, so no other page number can be set here.
     */
    public UserVideoImgGetApi presetPageOne() {
        this.page = "1";
        return this;
    }

    /**
     * Writes the text "1", the same value that UserVideoImgSetApi.presetSecurityOn writes.
     */
    public UserVideoImgGetApi presetSecurityOn() {
        this.security = "1";
        return this;
    }

    @Override
    public String i() {
        return "user/get_videoimg";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        private Integer current_page;

        private List<PhotoData> data;

        /**
         * is_allowed is a boxed Integer, so a reply without that key leaves it null, and unboxing
         * it then throws NullPointerException.
         */
        private Integer is_allowed;

        private Integer last_page;

        /**
         * per_page is a String while the other counters are Integer, so parse it before comparing
         * or multiplying.
         */
        private String per_page;

        private Integer total;

        public Integer getCurrentPage() {
            return current_page;
        }

        public List<PhotoData> getData() {
            return data;
        }

        public Integer getIsAllowed() {
            return is_allowed;
        }

        public Integer getLastPage() {
            return last_page;
        }

        public String getPerPage() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(List<PhotoData> data) {
            this.data = data;
        }

        public void setIsAllowed(Integer is_allowed) {
            this.is_allowed = is_allowed;
        }

        public void setLastPage(Integer last_page) {
            this.last_page = last_page;
        }

        public void setPerPage(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class PhotoData {

            private Integer createtime;

            /**
             * file_path_image is kept exactly as the reply sends it, and nothing here checks it or
             * combines it with anything else.
             */
            private String file_path_image;

            private Integer id;

            private Integer is_authentication;

            /**
             * is_selected is a primitive boolean, so it starts false and is never null, unlike the
             * boxed Integer fields beside it. setIsSelected and isSelected are its only accessors.
             */
            private boolean is_selected;

            private Integer security;

            private Integer state;

            private String type;

            private Integer user_id;

            public Integer getCreatetime() {
                return createtime;
            }

            public String getFilePathImage() {
                return file_path_image;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsAuthentication() {
                return is_authentication;
            }

            public Integer getSecurity() {
                return security;
            }

            public Integer getState() {
                return state;
            }

            public String getType() {
                return type;
            }

            public Integer getUserId() {
                return user_id;
            }

            public boolean isSelected() {
                return is_selected;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setFilePathImage(String file_path_image) {
                this.file_path_image = file_path_image;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsAuthentication(Integer is_authentication) {
                this.is_authentication = is_authentication;
            }

            public void setIsSelected(boolean is_selected) {
                this.is_selected = is_selected;
            }

            public void setSecurity(Integer security) {
                this.security = security;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(Integer user_id) {
                this.user_id = user_id;
            }
        }
    }
}
