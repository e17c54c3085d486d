package com.ralrelia.jewelryshop.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.LogUtils;
import com.ralrelia.jewelryshop.model.PayBean;
import com.ralrelia.jewelryshop.model.User;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

/**
 * Base of the *Api classes: sends their requests with okhttp and hands each reply to a
 * JsonCallback on the main thread. The server keeps the session in a cookie set at login; the
 * logged-in user's token also goes along in the "token" header.
 */
public class HttpUtils {

    static final String TAG = "HttpUtils";

    private static final String DATA_PARSE_ERROR = "数据解析错误";
    private static final String NETWORK_ERROR = "网络错误，请检查网络连接";

    private static OkHttpClient client;
    private static Handler mainHandler;

    /** Receives a failure text: the server's "msg", or the parse or network error. */
    public interface ErrorCallback {
        void onError(String message);
    }

    /** The prepaid WeChat order for a payment. */
    public interface PayCallback extends ErrorCallback {
        void onPaySuccess(PayBean bean);
    }

    /**
     * A reply handler. The body of a reply reaches onRawResponse, and a failed transport (or an
     * HTTP error status) reaches onFailure, which reports the network error to the ErrorCallback;
     * both run on the main thread.
     */
    public abstract static class JsonCallback implements Callback {
        private final ErrorCallback errorCallback;

        public JsonCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        /** Reads the body on okhttp's thread and passes it on on the main thread. */
        @Override
        public final void onResponse(final Response response) throws IOException {
            final String body;
            try {
                body = response.body().string();
            } catch (IOException e) {
                postFailure(this, response.request(), e);
                return;
            }
            if (!response.isSuccessful()) {
                postFailure(this, response.request(), new IOException("HTTP " + response.code()));
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // A session the server no longer knows: MainActivity logs out and opens login.
                    try {
                        JSONObject reply = new JSONObject(body);
                        if (reply.optInt("code") == 401) {
                            BaseApplication.getInstance().sendBroadcast(new Intent("NavigateToLoginPage")
                                    .putExtra("com.ralrelia.jewelryshop.Data", reply.optString("msg")));
                        }
                    } catch (JSONException e) {
                        // not a JSON reply: its handler reports it
                    }
                    onRawResponse(body);
                }
            });
        }

        @Override
        public void onFailure(Request request, IOException e) {
            LogUtils.log(TAG, "request failed: " + e);
            if (errorCallback != null) {
                errorCallback.onError(getNetworkError());
            }
        }

        public void onRawResponse(String rawResponse) {
            LogUtils.log(TAG, rawResponse);
        }
    }

    public static String getDataParseError() {
        return DATA_PARSE_ERROR;
    }

    public static String getNetworkError() {
        return NETWORK_ERROR;
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        return client;
    }

    static void post(Runnable runnable) {
        synchronized (HttpUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void postFailure(final JsonCallback callback, final Request request, final IOException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    /** GET: the parameters are added to the url's query. */
    public void get(String url, Map<String, String> params, Map<String, String> headers, JsonCallback callback) {
        SignedUrlBuilder builder = new SignedUrlBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is left out.
                if (param.getValue() != null) {
                    builder.put(param.getKey(), param.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build()).get();
        send(request, headers, callback);
    }

    public void get(String url, Map<String, String> headers, JsonCallback callback) {
        get(url, null, headers, callback);
    }

    /** POST: the parameters go as a url-encoded form. */
    public void post2(String url, Map<String, String> params, Map<String, String> headers, JsonCallback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is left out.
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                    empty = false;
                }
            }
        }
        // okhttp refuses an empty form body, so a request without parameters sends an empty string.
        Request.Builder request = new Request.Builder().url(url);
        if (empty) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""));
        } else {
            request.post(form.build());
        }
        send(request, headers, callback);
    }

    private void send(Request.Builder request, Map<String, String> headers, final JsonCallback callback) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        String token = currentToken();
        if (!TextUtils.isEmpty(token) && (headers == null || !headers.containsKey("token"))) {
            request.header("token", token);
        }
        Request built = request.build();
        LogUtils.log(TAG, built.method() + " " + built.urlString());
        getClient().newCall(built).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                postFailure(callback, request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                callback.onResponse(response);
            }
        });
    }

    private static String currentToken() {
        BaseApplication app = BaseApplication.getInstance();
        User user = app == null ? null : app.getCurrentUser();
        return user == null || user.token == null ? null : user.getToken();
    }
}
