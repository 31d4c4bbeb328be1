/*
 * With no context and binding off, its result is always delivered, since no Activity is checked.
 */
package com.alraRix.async;

/**
 * A TaskRunner with no context.
 */
public class BackgroundTask extends TaskRunner {
    public BackgroundTask(TaskCallback callback) {
        super(null, callback, false);
    }
}
