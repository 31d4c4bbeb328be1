/*
 * All five methods do nothing by default, so the interface has no abstract method and an
 * implementer overrides just the calls its caller makes.
 */
package com.alraRix.async;

/**
 * Result callback; an implementer overrides only the members it needs.
 */
public interface DataCallback<T> {
    default void onSuccess(T data) {
    }

    default void onError(Object error) {
    }

    default void onFailure(Object error) {
    }

    default void onResult(T result) {
    }

    default void onData(T data) {
    }
}
