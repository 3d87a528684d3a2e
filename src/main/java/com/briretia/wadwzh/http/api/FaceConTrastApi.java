/*
 * Describes a call to a remote face service that supplies both its own server and its path. d()
 * builds the base address from a system property, with a public default, and i() appends the
 * access token to a fixed match path. getType() asks for a JSON body. The reply Bean holds an
 * error code and message, log and time fields, and a result with a score and the face tokens
 * involved.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.util.List;

import okhttp3.OkHttpClient;

public class FaceConTrastApi implements IRequestServer, IRequestApi {

    /**
     * i() reads this field at call time, so it must be set before the path is built. If it was
     * never set, the path ends with the text "null".
     */
    private String access_token;// 接口授权凭证

    public FaceConTrastApi setAccessToken(String access_token) {
        this.access_token = access_token;
        return this;
    }

    @Override
    public String d() {
        return System.getProperty("wadwzh.baidu.aip", "https://aip.baidubce.com") + "/rest/2.0/face/v3";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String i() {
        return "/match?access_token=" + access_token;
    }

    /**
     * a(), b() and c() only forward to the IRequestServer defaults, so they behave as if they were
     * not overridden.
     */
    @Override
    public String a() {
        return IRequestServer.super.a();
    }

    @Override
    public CacheMode b() {
        return IRequestServer.super.b();
    }

    @Override
    public OkHttpClient c() {
        return IRequestServer.super.c();
    }

    public final static class Bean {

        private ResultDTO result;
        private Integer error_code;
        private String error_msg;
        private Long log_id;
        private Integer timestamp;
        private Integer cached;

        public ResultDTO getResult() {
            return result;
        }

        public Integer getErrorCode() {
            return error_code;
        }

        public String getErrorMsg() {
            return error_msg;
        }

        public Long getLogId() {
            return log_id;
        }

        public Integer getTimestamp() {
            return timestamp;
        }

        public Integer getCached() {
            return cached;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }

        public void setErrorCode(Integer error_code) {
            this.error_code = error_code;
        }

        public void setErrorMsg(String error_msg) {
            this.error_msg = error_msg;
        }

        public void setLogId(Long log_id) {
            this.log_id = log_id;
        }

        public void setTimestamp(Integer timestamp) {
            this.timestamp = timestamp;
        }

        public void setCached(Integer cached) {
            this.cached = cached;
        }

        public static class ResultDTO {

            private List<FaceListDTO> face_list;
            private Double score;

            public List<FaceListDTO> getFaceList() {
                return face_list;
            }

            public Double getScore() {
                return score;
            }

            public void setFaceList(List<FaceListDTO> face_list) {
                this.face_list = face_list;
            }

            public void setScore(Double score) {
                this.score = score;
            }

            public static class FaceListDTO {

                private String face_token;

                public String getFaceToken() {
                    return face_token;
                }

                public void setFaceToken(String face_token) {
                    this.face_token = face_token;
                }
            }
        }
    }
}
