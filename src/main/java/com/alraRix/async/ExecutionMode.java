/*
 * TaskRunner passes the mode through unchanged; it changes neither where nor how the work runs.
 */
package com.alraRix.async;

/**
 * How a TaskRunner was started; handed back to TaskCallback.onPostExecute. Every mode runs
 * doInBackground on a worker thread of the runner's pool.
 */
public enum ExecutionMode {
    DEFAULT, BACKGROUND, ASYNC, THREAD_POOL
}
