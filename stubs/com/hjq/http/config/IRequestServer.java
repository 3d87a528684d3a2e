// Stand-in for EasyHttp's IRequestServer (com.hjq.http.config): an Api's own host d(), path a(), cache b(), body type.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public interface IRequestServer extends IRequestClient {
    String d();

    default String a() {
        return "";
    }

    default CacheMode b() {
        return CacheMode.DEFAULT;
    }

    default BodyType getType() {
        return BodyType.FORM;
    }
}
