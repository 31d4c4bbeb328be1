/*
 * Every runner shares one cached thread pool, so tasks run in parallel and reuse idle threads.
 * execute is the only entry point, and each call runs the whole callback sequence again, so one
 * runner can run more than once. Results come back through the handler from BaseApplication.
 */
package com.alraRix.async;

import android.app.Activity;
import android.content.Context;

import com.alraRix.BaseApplication;
import com.alraRix.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a TaskCallback: onPreExecute at once, doInBackground on a pool thread, then
 * onPostExecute(success, mode) on the main thread. A doInBackground that throws counts as false.
 * When bound to an Activity (third ctor argument true), the result is dropped if that Activity
 * has finished meanwhile.
 */
public class TaskRunner {
    /**
     * A cached pool adds threads without limit and reuses idle ones, so a task never waits for
     * another to finish.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final Context context;
    private final TaskCallback callback;
    private final boolean boundToActivity;

    public TaskRunner(Context context, TaskCallback callback, boolean boundToActivity) {
        this.context = context;
        this.callback = callback;
        this.boundToActivity = boundToActivity;
    }

    /**
     * mode is only handed back to onPostExecute.
     */
    public void execute(final ExecutionMode mode, Void... params) {
        // Runs on the caller's thread before the work is queued, so anything set up here is in
        // place before the background step starts.
        callback.onPreExecute();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    ok = callback.doInBackground(TaskRunner.this);
                } catch (Exception e) {
                    Logger.error("TaskRunner doInBackground: " + e);
                    ok = false;
                }
                final boolean success = ok;
                // getMainHandler creates the handler if needed, so a post from a pool thread
                // always has a main-thread target.
                BaseApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time. An unbound runner, or a
                        // context that is not an Activity, always delivers.
                        if (boundToActivity && context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        try {
                            callback.onPostExecute(success, mode);
                        } catch (Exception e) {
                            Logger.error("TaskRunner onPostExecute: " + e);
                        }
                    }
                });
            }
        });
    }
}
