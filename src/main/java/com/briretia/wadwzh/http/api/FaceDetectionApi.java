/*
 * Has the same shape as the match request but uses the "/faceverify" path. d() gives the base
 * address from the wadwzh.baidu.aip property or its default, i() appends the access token to that
 * path, and getType() sends JSON. The reply Bean nests a result holding thresholds, an overall
 * face_liveness score and a face list. Each face carries its own liveness score, angles, a box, a
 * probability and a token. Every reply value is boxed or an object, so any missing key reads as
 * null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.util.List;

import okhttp3.OkHttpClient;

public class FaceDetectionApi implements IRequestServer, IRequestApi {

    /**
     * i() reads this field when it is called, not when the token is set, so the token must be
     * assigned first. A missing token puts the text "null" into the query.
     */
    private String access_token;// 接口授权凭证

    public FaceDetectionApi setAccessToken(String access_token) {
        this.access_token = access_token;
        return this;
    }

    /**
     * Builds the same base as FaceConTrastApi from the same property. Editing one method without
     * the other would send the two calls to different hosts.
     */
    @Override
    public String d() {
        return System.getProperty("wadwzh.baidu.aip", "https://aip.baidubce.com") + "/rest/2.0/face/v3";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Concatenates the token as it is, with no encoding: token "abc" gives
     * "/faceverify?access_token=abc".
     */
    @Override
    public String i() {
        return "/faceverify?access_token=" + access_token;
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

    /**
     * Nothing here ties error_code to result. A caller reading getResult() must handle null, since
     * every field is boxed or an object and an absent key leaves it null.
     */
    public final static class Bean {

        private ResultDTO result;
        private Integer error_code;
        private String error_msg;
        private Long log_id;//  日志id
        private Integer timestamp;//  时间戳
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

        /**
         * face_liveness here is separate from each face's own LivenessDTO score, and nothing in
         * these classes relates the two.
         */
        public static class ResultDTO {

            private ThresholdsDTO thresholds;
            private Double face_liveness;// 人脸活体分
            private List<FaceListDTO> face_list;// 人脸信息列表

            public ThresholdsDTO getThresholds() {
                return thresholds;
            }

            public Double getFaceLiveness() {
                return face_liveness;
            }

            public List<FaceListDTO> getFaceList() {
                return face_list;
            }

            public void setThresholds(ThresholdsDTO thresholds) {
                this.thresholds = thresholds;
            }

            public void setFaceLiveness(Double face_liveness) {
                this.face_liveness = face_liveness;
            }

            public void setFaceList(List<FaceListDTO> face_list) {
                this.face_list = face_list;
            }

            /**
             * Holds three Double cut-offs, keyed in the reply as frr_1e-2, frr_1e-3 and frr_1e-4.
             */
            public static class ThresholdsDTO {

                /**
                 * The reply key contains a hyphen, which a Java field name cannot, so Gson's
                 * SerializedName maps "frr_1e-2" onto frr_1e2. Removing the annotation would leave
                 * this field null.
                 */
                @com.google.gson.annotations.SerializedName("frr_1e-2")
                private Double frr_1e2;
                @com.google.gson.annotations.SerializedName("frr_1e-3")
                private Double frr_1e3;
                @com.google.gson.annotations.SerializedName("frr_1e-4")
                private Double frr_1e4;

                /**
                 * Getter names follow the field names, so getFrr1e2() returns the value read from
                 * the key "frr_1e-2". Comparing a score with it, e.g. 0.95 against 0.9, unboxes
                 * both values and throws if either is null.
                 */
                public Double getFrr1e2() {
                    return frr_1e2;
                }

                public Double getFrr1e3() {
                    return frr_1e3;
                }

                public Double getFrr1e4() {
                    return frr_1e4;
                }

                public void setFrr1e2(Double frr_1e2) {
                    this.frr_1e2 = frr_1e2;
                }

                public void setFrr1e3(Double frr_1e3) {
                    this.frr_1e3 = frr_1e3;
                }

                public void setFrr1e4(Double frr_1e4) {
                    this.frr_1e4 = frr_1e4;
                }
            }

            /**
             * Its sub-objects liveness, angle and location are each null if the reply omits them,
             * so reads such as getAngle().getYaw() need a check first.
             */
            public static class FaceListDTO {

                private LivenessDTO liveness;
                private AngleDTO angle;
                private LocationDTO location;
                private Double face_probability;// 人脸置信度
                private String face_token; // 人脸图片的唯一标识

                public LivenessDTO getLiveness() {
                    return liveness;
                }

                public AngleDTO getAngle() {
                    return angle;
                }

                public LocationDTO getLocation() {
                    return location;
                }

                public Double getFaceProbability() {
                    return face_probability;
                }

                public String getFaceToken() {
                    return face_token;
                }

                public void setLiveness(LivenessDTO liveness) {
                    this.liveness = liveness;
                }

                public void setAngle(AngleDTO angle) {
                    this.angle = angle;
                }

                public void setLocation(LocationDTO location) {
                    this.location = location;
                }

                public void setFaceProbability(Double face_probability) {
                    this.face_probability = face_probability;
                }

                public void setFaceToken(String face_token) {
                    this.face_token = face_token;
                }

                public static class LivenessDTO {

                    private Double livemapscore;  //人脸活体分数

                    public Double getLivemapscore() {
                        return livemapscore;
                    }

                    public void setLivemapscore(Double livemapscore) {
                        this.livemapscore = livemapscore;
                    }
                }

                /**
                 * Holds three Double angles. Nothing here limits their range.
                 */
                public static class AngleDTO {

                    private Double pitch;//俯仰角度
                    private Double roll;  // 三维旋转之翻滚角
                    private Double yaw;// 三维旋转之左右旋转角

                    public Double getPitch() {
                        return pitch;
                    }

                    public Double getRoll() {
                        return roll;
                    }

                    public Double getYaw() {
                        return yaw;
                    }

                    public void setPitch(Double pitch) {
                        this.pitch = pitch;
                    }

                    public void setRoll(Double roll) {
                        this.roll = roll;
                    }

                    public void setYaw(Double yaw) {
                        this.yaw = yaw;
                    }
                }

                /**
                 * The box mixes types: top and left are Doubles while width, height and rotation
                 * are Integers. A right edge computed as left 12.5 plus width 100 gives 112.5 as a
                 * double.
                 */
                public static class LocationDTO {

                    private Integer width;//人脸框宽度
                    private Double top;//人脸框左上角在原图中的y坐标
                    private Integer rotation;//人脸框顺时针旋转角
                    private Double left;//人脸框左上角在原图中的x坐标
                    private Integer height;//人脸框高度

                    public Integer getWidth() {
                        return width;
                    }

                    public Double getTop() {
                        return top;
                    }

                    public Integer getRotation() {
                        return rotation;
                    }

                    public Double getLeft() {
                        return left;
                    }

                    public Integer getHeight() {
                        return height;
                    }

                    public void setWidth(Integer width) {
                        this.width = width;
                    }

                    public void setTop(Double top) {
                        this.top = top;
                    }

                    public void setRotation(Integer rotation) {
                        this.rotation = rotation;
                    }

                    public void setLeft(Double left) {
                        this.left = left;
                    }

                    public void setHeight(Integer height) {
                        this.height = height;
                    }
                }
            }
        }
    }
}
