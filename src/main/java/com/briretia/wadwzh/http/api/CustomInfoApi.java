/*
 * Parameterless request for the common/get_custom_info path. Its Bean holds the reply: an email
 * and a wechat contact as Strings, plus a nested CustomApp with a username and password pair.
 * Every field has a plain getter and setter and reads null until set.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class CustomInfoApi implements IRequestApi {

    @Override
    public String i() {
        return "common/get_custom_info";
    }


    public final static class Bean {

        /**
         * Null when absent, so check getCustomApp() before reading its username or password.
         */
        private CustomApp custom_app;
        private String custom_email;
        private String custom_wechat;

        public CustomApp getCustomApp() {
            return custom_app;
        }

        public String getCustomEmail() {
            return custom_email;
        }

        public String getCustomWechat() {
            return custom_wechat;
        }

        public void setCustomApp(CustomApp custom_app) {
            this.custom_app = custom_app;
        }

        public void setCustomEmail(String custom_email) {
            this.custom_email = custom_email;
        }

        public void setCustomWechat(String custom_wechat) {
            this.custom_wechat = custom_wechat;
        }

        /**
         * Static nested, so it can be created without a Bean; it only stores the two strings and
         * does nothing with them.
         */
        public static class CustomApp {

            private String easemob_password;
            private String easemob_username;

            public String getEasemobPassword() {
                return easemob_password;
            }

            public String getEasemobUsername() {
                return easemob_username;
            }

            public void setEasemobPassword(String easemob_password) {
                this.easemob_password = easemob_password;
            }

            public void setEasemobUsername(String easemob_username) {
                this.easemob_username = easemob_username;
            }
        }
    }
}
