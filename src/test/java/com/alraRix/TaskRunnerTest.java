/*
 * Runs TaskRunner with a recording callback. It checks the order of the three steps, which thread
 * each runs on, and what onPostExecute receives when the background step returns or throws.
 */
package com.alraRix;

import android.os.Looper;

import com.alraRix.async.ExecutionMode;
import com.alraRix.async.TaskCallback;
import com.alraRix.async.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    private static List<String> run(final boolean fail) throws Exception {
        // Synchronized because the background step writes from a worker thread while the test
        // thread polls the size.
        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        // The test thread, which under Robolectric is the main looper's thread; doInBackground
        // must not run on it.
        final Thread main = Thread.currentThread();
        new TaskRunner(BaseApplication.getAppContext(), new TaskCallback() {
            @Override
            public void onPreExecute() {
                steps.add("pre");
            }

            @Override
            public boolean doInBackground(TaskRunner runner) throws Exception {
                assertNotSame(main, Thread.currentThread());
                steps.add("background");
                if (fail) throw new IllegalStateException("no data");
                return true;
            }

            @Override
            public void onPostExecute(boolean success, ExecutionMode mode) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                steps.add("post " + success + " " + mode);
            }
        }, false).execute(ExecutionMode.BACKGROUND);
        // Polls for up to 5 s; on timeout the shorter list is returned and fails the string
        // comparison, so the test doesn't hang.
        long end = System.currentTimeMillis() + 5000;
        while (steps.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // The main looper doesn't run posted work by itself here, so onPostExecute runs only
            // once the looper is idled.
            ShadowLooper.idleMainLooper();
        }
        return steps;
    }

    @Test
    public void preThenWorkerThenMainWithResultAndMode() throws Exception {
        assertEquals("[pre, background, post true BACKGROUND]", run(false).toString());
    }

    @Test
    public void aThrowingBackgroundStepReportsFailureOnTheMainThread() throws Exception {
        // The exception doesn't escape: it becomes success false, still delivered on the main
        // thread with the mode passed to execute.
        assertEquals("[pre, background, post false BACKGROUND]", run(true).toString());
    }
}
