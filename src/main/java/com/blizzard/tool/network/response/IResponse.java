package com.blizzard.tool.network.response;

/**
 * Result of a request to the app server: the parsed data, or the error code and message.
 */
public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
