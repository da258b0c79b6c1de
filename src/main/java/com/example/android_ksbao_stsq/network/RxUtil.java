/*
 * Provides two stream transformers for string replies. rxScheduleThread subscribes on the io
 * scheduler and delivers results on the Android main thread. handleResult turns the reply text
 * into its data payload, or throws an error that RxJava's map forwards to onError.
 */
package com.example.android_ksbao_stsq.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxScheduleThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析 {"status":200,"message":"ok","data":...}：status 为 200 时发出 data 的文本，否则抛出 ApiException。
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> handleResult() {
        return upstream -> upstream.map(body -> {
            // String.valueOf turns a null body into the text "null", which parses to a JSON null
            // and is then rejected as not an object.
            JsonElement root = JsonParser.parseString(String.valueOf(body));
            if (!root.isJsonObject()) {
                throw new JsonParseException("not an envelope: " + body);
            }
            JsonObject json = root.getAsJsonObject();
            // A missing status counts as 0, so a reply without one is treated as a failure.
            int status = json.has("status") ? json.get("status").getAsInt() : 0;
            if (status != 200) {
                // The message comes from "message", then from "msg", and finally from a fixed
                // fallback text.
                String message = text(json.get("message"));
                if (message == null) {
                    message = text(json.get("msg"));
                }
                throw new ApiException(0, status, message != null ? message : "请求失败");
            }
            JsonElement data = json.get("data");
            // An absent or null data field gives "". A primitive gives its bare text, so "abc"
            // arrives without quotes and 5 arrives as "5". An object or array gives its JSON text.
            String result = data == null || data.isJsonNull() ? ""
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            return (T) result;
        });
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
