package com.melsarix.qsc.http.base;

/**
 * Result callback of a load: the result on success, the error text otherwise.
 */
public interface Callback2<T> {

    void onSuccess(T result);

    void onError(String error);
}
