package com.sky.sps.client;

import com.sky.sps.errors.SpsError;

/**
 * The result of one SPS request, handed to the library's caller (a body may be null).
 */
public interface SpsCallback<T> {
    void onSuccess(T response);

    void onError(SpsError errorInfo);
}
