/*
 * Describes a request with no fields for room backgrounds, and its reply. i returns the constant
 * "room/get_room_background". The reply Bean wraps a single list of RoomBackgroundData entries,
 * each with two image strings, boxed numeric values and a select flag that starts false.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 请求获取语音房间背景
 */
public class VoiceRoomBackgroundApi implements IRequestApi {

    @Override
    public String i() {
        return "room/get_room_background";
    }

    /**
     * Api结果类
     */
    public static final class Bean {

        /**
         * Reply items sit under a list key rather than the data key the paged beans nearby use,
         * and there are no paging counters. A missing key leaves this list null.
         */
        private List<RoomBackgroundData> list;

        public List<RoomBackgroundData> getList() {
            return list;
        }

        public void setList(List<RoomBackgroundData> list) {
            this.list = list;
        }

        public static class RoomBackgroundData {

            private String background_image;

            private String background_image_upload;

            /**
             * default_switch, id and state are boxed Integer, so each is null if its key is
             * missing, and unboxing one then throws NullPointerException.
             */
            private Integer default_switch;

            private Integer id;

            private String name;

            private Integer state;

            /**
             * A primitive boolean set to false on every new instance, so isSelect returns a value
             * even before any setSelect call. Within this class only setSelect changes it.
             */
            private boolean select = false;

            public String getBackgroundImage() {
                return background_image;
            }

            public String getBackgroundImageUpload() {
                return background_image_upload;
            }

            public Integer getDefaultSwitch() {
                return default_switch;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getState() {
                return state;
            }

            public boolean isSelect() {
                return select;
            }

            public void setBackgroundImage(String background_image) {
                this.background_image = background_image;
            }

            public void setBackgroundImageUpload(String background_image_upload) {
                this.background_image_upload = background_image_upload;
            }

            public void setDefaultSwitch(Integer default_switch) {
                this.default_switch = default_switch;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setState(Integer state) {
                this.state = state;
            }
        }
    }
}
