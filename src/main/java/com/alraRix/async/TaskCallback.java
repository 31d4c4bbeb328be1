/*
 * doInBackground receives the runner itself. Its boolean, or an exception, decides success.
 * onPostExecute may throw, because the runner logs the exception and continues.
 */
package com.alraRix.async;

/**
 * Steps of a TaskRunner: onPreExecute on the calling thread, doInBackground on a worker thread,
 * onPostExecute on the main thread with doInBackground's result.
 */
public interface TaskCallback {
    default void onPreExecute() {
    }

    boolean doInBackground(TaskRunner runner) throws Exception;

    void onPostExecute(boolean success, ExecutionMode mode) throws Exception;
}
