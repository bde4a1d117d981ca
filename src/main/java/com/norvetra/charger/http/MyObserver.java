package com.norvetra.charger.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one app server reply and reports it through exactly one callback: onSuccess (code 1),
 * onLoginFailed (code 401), onFailure (any other code) or onServerError (no connection, HTTP
 * error or an unreadable reply). data is converted to the T of the anonymous subclass.
 */
public abstract class MyObserver<T> implements Observer<BaseResponse> {
    // numbers in untyped data keep their JSON text, so a round trip through Gson does not change them
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    private boolean done;

    /**
     * @param context the caller's context; may be null
     */
    public MyObserver(Context context) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg, T data);

    public abstract void onLoginFailed(String msg);

    public abstract void onServerError(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse response) {
        if (done) {
            return;
        }
        done = true;
        if (response == null) {
            onServerError("Empty reply");
            return;
        }
        if (response.getCode() == 1) {
            T data;
            try {
                data = convert(response.getData());
            } catch (RuntimeException e) {
                onServerError("Unreadable reply: " + e.getMessage());
                return;
            }
            onSuccess(data);
        } else if (response.getCode() == 401) {
            onLoginFailed(response.getMsg());
        } else {
            T data;
            try {
                data = convert(response.getData());
            } catch (RuntimeException e) {
                data = null;
            }
            onFailure(response.getCode(), response.getMsg(), data);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            return;
        }
        done = true;
        onServerError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }

    @SuppressWarnings("unchecked")
    private T convert(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = Object.class;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (type == String.class && !data.isJsonPrimitive()) {
            return (T) data.toString();
        }
        return GSON.fromJson(data, type);
    }
}
