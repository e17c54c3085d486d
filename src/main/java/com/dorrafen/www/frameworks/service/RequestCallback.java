/*
 * The callback that ServiceRequest drives through StartAction and RequestObserver.
 */
package com.dorrafen.www.frameworks.service;

public interface RequestCallback<T> {

    void onStart();

    void onResult(T content);

    void onFailure(Throwable t); // 出错时调用,onComplete在其后依然会调用

    void onComplete();
}
