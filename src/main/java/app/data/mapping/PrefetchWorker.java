/*
 * Prefetches RecyclerView items between frames. setPrefetchVector records a list's scroll delta
 * and, when the list's H0 flag is set and no run is pending, posts this runnable. run() takes the
 * latest drawing time of the visible registered lists, turns it into a nanosecond deadline and
 * calls flushPrefetch. flushPrefetch builds one task per collected position, sorts the tasks with
 * sComparator and creates a view for each, including the positions of any nested list that a
 * prefetched holder refers to. frameTime serves as the pending flag and is cleared when run()
 * ends.
 */
package app.data.mapping;

import android.os.Trace;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppInjector;
import app.trace.TraceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class PrefetchWorker implements Runnable {
    public static final ThreadLocal sThreadLocalWorker = new ThreadLocal();
    /**
     * The sort order used for prefetch tasks in flushPrefetch.
     */
    public static final AppInjector sComparator = new AppInjector(2);
    /**
     * Nonzero while a run is posted; it is set from the list's clock and reset to 0 at the end of
     * run().
     */
    public long frameTime;
    /**
     * Added after the millisecond drawing time has been converted to nanoseconds, which gives the
     * prefetch deadline.
     */
    public long timeOffset;
    public ArrayList recyclerViews;
    /**
     * A pool of task entries that is reused across passes; it grows when needed and is never
     * shrunk.
     */
    public ArrayList prefetchEntries;

    /**
     * Returns the holder that was created or fetched for the position, or null when an attached
     * child already shows that position validly or the recycler yields nothing.
     */
    public static ViewRegion prefetchPosition(RecyclerView recyclerView, int position, long deadlineNs) {
        int childCount = recyclerView.u0.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewRegion childViewHolder = RecyclerView.h0(recyclerView.u0.getChildAt(i));
            // Already attached and valid: nothing to prefetch
            if (childViewHolder.position == position && !childViewHolder.isInvalid()) {
                return null;
            }
        }
        ColleagueNoopFunction recycler = recyclerView.A;
        ViewRegion viewHolder;
        try {
            // p0 and q0(false) bracket the recycler call, and the finally block makes q0 run even
            // when view creation throws.
            recyclerView.p0();
            viewHolder = recycler.tryGetViewHolderForPositionByDeadline(deadlineNs, position);
            if (viewHolder != null) {
                // An unbound or invalid holder goes back to the pool, while a bound one is kept in
                // the view cache for the next layout.
                if (!viewHolder.isBound() || viewHolder.isInvalid()) {
                    recycler.recycleViewHolderInternal(viewHolder, false);
                } else {
                    recycler.cacheView(viewHolder.itemView);
                }
            }
        } finally {
            recyclerView.q0(false);
        }
        return viewHolder;
    }

    public final void setPrefetchVector(RecyclerView recyclerView, int dx, int dy) {
        // Only one post happens per frame: frameTime stays nonzero until run() clears it, so extra
        // calls just update the vector.
        if (recyclerView.H0 && this.frameTime == 0) {
            this.frameTime = recyclerView.getNanoTime();
            recyclerView.post(this);
        }
        GestureDetectorCompat registry = recyclerView.P1;
        registry.prefetchDx = dx;
        registry.prefetchDy = dy;
    }


    /**
     * The first pass counts the positions of visible lists (window visibility 0) so the pool can
     * be sized; the second pass fills the entries.
     */
    public final void flushPrefetch(long deadlineNs) {
        RecyclerView recyclerView;
        ArrayList arrayList = this.recyclerViews;
        int size = arrayList.size();
        int taskIndex = 0;
        int totalCount = 0;
        for (int i = 0; i < size; i++) {
            recyclerView = (RecyclerView) arrayList.get(i);
            if (recyclerView.getWindowVisibility() == 0) {
                GestureDetectorCompat registry = recyclerView.P1;
                registry.collectPrefetchPositions(recyclerView, false);
                totalCount += registry.count;
            }
        }
        ArrayList entries = this.prefetchEntries;
        entries.ensureCapacity(totalCount);
        int entryIndex = 0;
        for (int i = 0; i < size; i++) {
            recyclerView = (RecyclerView) arrayList.get(i);
            if (recyclerView.getWindowVisibility() == 0) {
                GestureDetectorCompat registry = recyclerView.P1;
                // Velocity is the sum of the absolute deltas; for example dx -3 and dy 10 give 13.
                int velocity = Math.abs(registry.prefetchDy) + Math.abs(registry.prefetchDx);
                // prefetchArray holds position and distance pairs, so count pairs take up count*2
                // ints.
                for (int k = 0; k < (registry.count * 2); k += 2) {
                    PrefetchEntry prefetchEntry;
                    if (entryIndex >= entries.size()) {
                        prefetchEntry = new PrefetchEntry();
                        entries.add(prefetchEntry);
                    } else {
                        prefetchEntry = (PrefetchEntry) entries.get(entryIndex);
                    }
                    int itemDistance = ((int[]) registry.prefetchArray)[k + 1];
                    // An entry is immediate when its distance is at most the velocity: with
                    // velocity 13, distance 12 is immediate and 20 is not. The count field stores
                    // the item distance and the distance field stores the velocity.
                    prefetchEntry.immediate = itemDistance <= velocity;
                    prefetchEntry.distance = velocity;
                    prefetchEntry.count = itemDistance;
                    prefetchEntry.view = recyclerView;
                    prefetchEntry.position = ((int[]) registry.prefetchArray)[k];
                    entryIndex++;
                }
            }
        }
        Collections.sort(entries, sComparator);
        while (taskIndex < entries.size()) {
            PrefetchEntry entry = (PrefetchEntry) entries.get(taskIndex);
            // An entry with no view ends the pass; entries are cleared after use, so entries left
            // over from an earlier, larger pass also carry a null view.
            if (entry.view != null) {
                // Immediate tasks pass Long.MAX_VALUE, so the frame deadline does not apply to
                // them.
                long taskDeadlineNs = entry.immediate ? Long.MAX_VALUE : deadlineNs;
                ViewRegion holder = prefetchPosition(entry.view, entry.position, taskDeadlineNs);
                // Nested prefetching happens only for a bound, valid holder that refers to a
                // nested list.
                if (!(holder == null || holder.recyclerViewRef == null || !holder.isBound() || holder.isInvalid())) {
                    RecyclerView nestedView = (RecyclerView) holder.recyclerViewRef.get();
                    if (nestedView != null) {
                        // Data changed since last layout: drop the nested list's stale views first
                        if (nestedView.S0 && nestedView.u0.getChildCount() != 0) {
                            ColleagueLoadingState itemAnimator = nestedView.y1;
                            if (itemAnimator != null) {
                                itemAnimator.endAnimations();
                            }
                            androidx.recyclerview.widget.a_2 layoutManager = nestedView.C0;
                            ColleagueNoopFunction recycler = nestedView.A;
                            if (layoutManager != null) {
                                layoutManager.w0(recycler);
                                nestedView.C0.x0(recycler);
                            }
                            recycler.cachedViews.clear();
                            recycler.recycleCachedViews();
                        }
                        GestureDetectorCompat nestedRegistry = nestedView.P1;
                        // Collects the nested list's own positions with the flag set to true, then
                        // prefetches each of them using the outer deadline.
                        nestedRegistry.collectPrefetchPositions(nestedView, true);
                        if (nestedRegistry.count != 0) {
                            try {
                                int traceFlag = TraceConfig.enabled;
                                Trace.beginSection("RV Nested Prefetch");
                                RecyclerState recyclerState = nestedView.Q1;
                                SearchRowBindingBase adapter = nestedView.B0_3;
                                // Sets up the nested list's state as a non-measuring,
                                // non-pre-layout pass with the adapter's current item count before
                                // any views are created.
                                recyclerState.targetPosition = 1;
                                recyclerState.itemCount = adapter.getItemCount();
                                recyclerState.inPreLayout = false;
                                recyclerState.trackOldChangeHolders = false;
                                recyclerState.isMeasuring = false;
                                for (int k = 0; k < (nestedRegistry.count * 2); k += 2) {
                                    prefetchPosition(nestedView, ((int[]) nestedRegistry.prefetchArray)[k], deadlineNs);
                                }
                            } catch (Throwable e) {
                                int traceFlag = TraceConfig.enabled;
                                Trace.endSection();
                                throw e;
                            }
                            Trace.endSection();
                        }
                    }
                }
                // Clears the entry so it no longer holds the list and can be reused in the next
                // pass.
                entry.immediate = false;
                entry.distance = 0;
                entry.count = 0;
                entry.view = null;
                entry.position = 0;
                taskIndex++;
            } else {
                return;
            }
        }
    }

    public final void run() {
        try {
            int traceFlag = TraceConfig.enabled;
            Trace.beginSection("RV Prefetch");
            // If no list is visible, or every visible list reports a drawing time of 0, the flush
            // is skipped.
            if (!this.recyclerViews.isEmpty()) {
                int size = this.recyclerViews.size();
                long latestDrawingTime = 0;
                for (int i = 0; i < size; i++) {
                    RecyclerView recyclerView = (RecyclerView) this.recyclerViews.get(i);
                    if (recyclerView.getWindowVisibility() == 0) {
                        latestDrawingTime = Math.max(recyclerView.getDrawingTime(), latestDrawingTime);
                    }
                }
                if (latestDrawingTime != 0) {
                    // For example, 16 ms becomes 16,000,000 ns plus timeOffset.
                    flushPrefetch(TimeUnit.MILLISECONDS.toNanos(latestDrawingTime) + this.timeOffset);
                }
            }
        } catch (Throwable e) {
            // frameTime is reset on both paths, so a later setPrefetchVector can post again.
            this.frameTime = 0;
            int traceFlag = TraceConfig.enabled;
            Trace.endSection();
            throw e;
        }
        this.frameTime = 0;
        Trace.endSection();
    }
}
