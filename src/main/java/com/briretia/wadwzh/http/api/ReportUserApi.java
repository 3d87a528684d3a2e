/*
 * Describes a report submission holding five strings, describe, image, reason, relationid and
 * type, each set by a chained setter that returns this. i() returns a fixed path, and nothing here
 * checks that the fields are filled, so any left unset stays null.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 举报用户
 */
public final class ReportUserApi implements IRequestApi {
    private String describe;
    private String image;
    private String reason;
    private String relationid;
    private String type;



    @Override
    public String i() {
        return "common/report_commit";
    }


    public ReportUserApi setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public ReportUserApi setImage(String image) {
        this.image = image;
        return this;
    }

    public ReportUserApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public ReportUserApi setRelationid(String relationid) {
        this.relationid = relationid;
        return this;
    }

    public ReportUserApi setType(String type) {
        this.type = type;
        return this;
    }
}
