/*
 * Reads the lesson screen's RecyclerView by its bound items: item fetches the adapter item at a
 * position, and rowOf finds the laid-out row whose item passes a predicate.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoLio.ui.adapter.ItemListAdapter;

import java.util.function.Predicate;

/** The lesson screen's list read by its items (the shared steps are com.fendaria.home.AppStart's). */
final class LessonTestSupport {
    private LessonTestSupport() {
    }

    /**
     * The cast to T is unchecked, so a wrong type only fails, as a ClassCastException, where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    static <T> T item(RecyclerView list, int position) {
        return (T) ((ItemListAdapter<?>) list.getAdapter()).getItemOrNull(position);
    }

    /** The laid-out row showing the first item the predicate accepts. */
    static View rowOf(RecyclerView list, Predicate<Object> which) {
        // Only attached children are searched, and a child with no adapter position, such as one
        // being removed, is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position >= 0 && which.test(item(list, position))) {
                return child;
            }
        }
        return null;
    }
}
