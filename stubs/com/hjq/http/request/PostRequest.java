// Stand-in for EasyHttp's PostRequest (com.hjq.http.request): builds a POST from an Api object's fields,
// sends it with OkHttp (enqueue), parses the reply with Gson into the callback's type and calls back on
// the main thread while the lifecycle owner lives. A reply {code, msg} with code != 1 is a failure (msg).
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.FileContentResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PostRequest {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override public void write(JsonWriter out, Void value) throws IOException { out.nullValue(); }
        @Override public Void read(JsonReader in) throws IOException { in.skipValue(); return null; }
    }).create();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final LifecycleOwner mOwner;
    private IRequestApi mApi;
    private String mPath;
    private RequestBody mBody;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    /** api(IRequestApi) */
    public PostRequest a(IRequestApi api) {
        mApi = api;
        return this;
    }

    /** api(String path) */
    public PostRequest c(String path) {
        mPath = path;
        return this;
    }

    /** body(RequestBody) */
    public PostRequest y(RequestBody body) {
        mBody = body;
        return this;
    }

    /** request(listener) */
    public void s(OnHttpListener<?> callback) {
        OnHttpListener<Object> listener = (OnHttpListener<Object>) callback;
        EasyConfig config = EasyConfig.f();
        OkHttpClient client = mApi instanceof IRequestClient ? ((IRequestClient) mApi).c() : config.c();
        String url = mApi instanceof IRequestServer ? ((IRequestServer) mApi).d() + ((IRequestServer) mApi).a() + mApi.i()
                : config.getServer() + (mApi != null ? mApi.i() : mPath);
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) builder.header(header.getKey(), header.getValue());
        Call call;
        try {
            call = client.newCall(builder.post(mBody != null ? mBody : body()).build());
        } catch (Exception e) {
            deliver(() -> listener.T0(e));
            return;
        }
        deliver(() -> listener.p0(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(() -> { listener.T0(e); listener.q1(c); });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException(r.message());
                    String text = r.body().string();
                    JsonElement json = JsonParser.parseString(text);
                    if (json.isJsonObject() && json.getAsJsonObject().has("code")) {
                        JsonObject object = json.getAsJsonObject();
                        if (object.get("code").getAsInt() != 1) {
                            throw new Exception(object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "code " + object.get("code"));
                        }
                    }
                    Type type = resultType(listener);
                    result = type == String.class ? text : GSON.fromJson(json, type);
                } catch (Exception e) {
                    deliver(() -> { listener.T0(e); listener.q1(c); });
                    return;
                }
                deliver(() -> { listener.i1(result, false); listener.q1(c); });
            }
        });
    }

    private RequestBody body() throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (mApi != null) {
            for (Class<?> type = mApi.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    Object value = field.get(mApi);
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    if (value != null) fields.putIfAbsent(name != null ? name.value() : field.getName(), value);
                }
            }
        }
        if (mApi instanceof IRequestServer && ((IRequestServer) mApi).getType() == BodyType.JSON) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(fields));
        }
        boolean multipart = false;
        for (Object value : fields.values()) multipart |= value instanceof File;
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : fields.entrySet()) form.add(entry.getKey(), text(entry.getValue()));
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                byte[] bytes;
                try (InputStream in = file instanceof FileContentResolver ? ((FileContentResolver) file).openInputStream()
                        : new java.io.FileInputStream(file)) {
                    bytes = okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
                }
                parts.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), bytes));
            } else {
                parts.addFormDataPart(entry.getKey(), text(entry.getValue()));
            }
        }
        return parts.build();
    }

    private static String text(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character
                ? String.valueOf(value) : GSON.toJson(value);
    }

    private static Type resultType(Object listener) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            Type parent = type.getGenericSuperclass();
            if (parent instanceof ParameterizedType && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) parent).getRawType())) {
                return ((ParameterizedType) parent).getActualTypeArguments()[0];
            }
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType && ((ParameterizedType) face).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) face).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /** Runs a callback on the main thread, unless the owner is already destroyed. */
    private void deliver(Runnable runnable) {
        Runnable guarded = () -> {
            if (mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) runnable.run();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) guarded.run(); else MAIN.post(guarded);
    }
}
