/*
 * Runs when the trending interstitial is dismissed. It reads the clicked adapter and position from
 * the listener, then starts SearchPosterActivity with a SEARCH action and that TrendingModel's key
 * as the query extra.
 */
package adapter;

import android.content.Intent;

import com.jaltanix.customadstimer.AppDataUtils;

import video.poster.maker.designer.main.SearchPosterActivity;
import video.poster.maker.designer.model.TrendingModel;

class SearchNavigationCallback implements AppDataUtils.AdDismissCallback {
    final TrendingItemClickListener clickListener;

    SearchNavigationCallback(TrendingItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(clickListener.adapter.context, SearchPosterActivity.class);
        intent.setAction("android.intent.action.SEARCH");
        // The cast assumes the clicked row held a TrendingModel, as only such rows get this
        // listener.
        intent.putExtra("query", ((TrendingModel) clickListener.adapter.items.get(clickListener.position)).getKey());
        clickListener.adapter.context.startActivity(intent);
    }
}
