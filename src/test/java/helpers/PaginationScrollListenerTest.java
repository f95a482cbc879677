/*
 * Drives PaginationScrollListener with a layout manager whose first visible row, visible count and
 * total count are fixed. Each case sets the loading and last-page flags, fires one downward
 * scroll, and counts how often the listener asks for the next page.
 */
package helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import pagination.PaginationScrollListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaginationScrollListenerTest {

    /** A list of `total` rows showing `visible` rows from `first` on. */
    static class FixedLayout extends LinearLayoutManager {
        int first, visible, total;

        FixedLayout(Context context, int first, int visible, int total) {
            super(context);
            this.first = first;
            this.visible = visible;
            this.total = total;
        }

        /**
         * These overrides are the only counts the listener can read, since the RecyclerView it is
         * told about has no layout manager of its own.
         */
        @Override public int findFirstVisibleItemPosition() { return first; }
        @Override public int getChildCount() { return visible; }
        @Override public int getItemCount() { return total; }
    }

    static class Listener extends PaginationScrollListener {
        /**
         * Each case sets loading and lastPage, and requests counts the calls to loadMoreItems.
         */
        boolean loading, lastPage;
        int requests;

        Listener(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override protected void loadMoreItems() { requests++; }
        @Override public boolean isLastPage() { return lastPage; }
        @Override public boolean isLoading() { return loading; }
    }

    private int requestsAfterScroll(int first, boolean loading, boolean lastPage) {
        Context context = RuntimeEnvironment.getApplication();
        FixedLayout layout = new FixedLayout(context, first, 5, 20);
        Listener listener = new Listener(layout);
        listener.loading = loading;
        listener.lastPage = lastPage;
        RecyclerView list = new RecyclerView(context);
        // One scroll with dx 0 and dy 10, that is, downward.
        listener.onScrolled(list, 0, 10);
        return listener.requests;
    }

    @Test
    public void asksForTheNextPageOnlyAtTheEndWhenIdleAndNotLast() {
        // The cases fit first + visible reaching total: 15 + 5 = 20 asks for a page, and 10 + 5 =
        // 15 does not. Loading or being on the last page stops the request even at the end.
        assertEquals(1, requestsAfterScroll(15, false, false)); // rows 15..19 of 20: the end
        assertEquals(0, requestsAfterScroll(10, false, false)); // rows 10..14: not yet
        assertEquals(0, requestsAfterScroll(15, true, false));  // a page is loading
        assertEquals(0, requestsAfterScroll(15, false, true));  // no more pages
    }
}
