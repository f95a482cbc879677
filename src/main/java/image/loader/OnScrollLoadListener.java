package image.loader;

import android.widget.AbsListView;

public abstract class OnScrollLoadListener implements AbsListView.OnScrollListener {
	
	/**
	 * With first 10, visible 8 and total 24, 10 + 8 + 6 >= 24 starts a load.
	 */
	private int visibleThreshold = 6;
	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	/**
	 * Starting true lets the first non-empty data set count as a finished load and move
	 * currentPage to 1.
	 */
	private boolean loading = true;
	private int startingPageIndex = 0;
	
	@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list got smaller: start over from the starting page.
		if (totalItemCount < previousTotalItemCount) {
			this.currentPage = this.startingPageIndex;
			this.previousTotalItemCount = totalItemCount;
			
			if (totalItemCount == 0) {
				this.loading = true;
			}
		}
		
		// If it’s still loading, we check to see if the data-set count has changed,
		// if so we conclude it has finished loading and update the current page
		// number and total item count.
		if( loading && ( totalItemCount > previousTotalItemCount ) ) {
			loading = false;
			previousTotalItemCount = totalItemCount;
			currentPage++;
		}
		
		// If it isn’t currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to fetch the data.
		if(!loading && (firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount)) {
			// The result becomes the loading state; false means no load started, so the next
			// scroll tries again.
			loading = onLoadMore(currentPage + 1, totalItemCount);
		}
	}
	
	// Defines the process for actually loading more data based on page
	public abstract boolean onLoadMore(int page, int totalItemsCount);
	
	@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
		return;
	}
	
}
