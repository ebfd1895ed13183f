package com.lanvevel.android.welcometoscotland.tasks;

/**
 * A bi-modal holder that contains either a success value or error.
 */
public final class Result<T> {

    /**
     * Package-private for direct reads; GeocodeTask treats a null value as failure.
     */
    final T value;

    private final Exception error;

    public Result(T value) {
        this.value = value;
        error = null;
    }

    public Result(Exception error) {
        this.value = null;
        this.error = error;
    }

}
