package com.example.a01.muslimbabynames;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Test helpers: waiting for the app's database tasks, and reading or tapping a list's rows. */
final class Tasks {

    /** Waits for the AsyncTasks started so far, then runs what they post to the main thread. */
    static void settle() throws Exception {
        // AsyncTask's serial executor runs tasks one at a time in order. When this marker runs,
        // every task queued before it has finished.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        // The 10-second limit turns a hung task into a failure instead of a stuck build.
        marker.get(10, TimeUnit.SECONDS);
        // Then runs what the tasks posted to the main thread, such as their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of all rows of the list, top to bottom, laid out at once on a tall screen. */
    static List<String> shown(RecyclerView rv, int textId) {
        rv.measure(0, 0);
        // A 4000-pixel-tall layout binds every row as a child, since getChildAt sees only laid-out
        // rows.
        rv.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            texts.add(text(rv.getChildAt(i), textId));
        return texts;
    }

    static void tap(RecyclerView rv, int textId, String text) {
        int i = shown(rv, textId).indexOf(text);
        if (i < 0)
            fail(text + " is not shown");
        // The index from shown is a child index, as both count children in the same order.
        rv.getChildAt(i).performClick();
    }

    static String text(View view, int textId) {
        return ((TextView) view.findViewById(textId)).getText().toString();
    }
}
