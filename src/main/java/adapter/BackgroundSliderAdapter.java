/*
 * Supplies a two-page image slider in which every page shows the same drawable background, and
 * reports page taps to an optional index listener. onCreateViewHolder inflates a page layout, and
 * SliderHolder caches its container and root view. onBindViewHolder casts the library's holder
 * back to SliderHolder and passes it to bindItem, which sets the background and a click handler
 * that forwards the page position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.SliderViewAdapter;

import listener.IndexClickListener;

import video.poster.maker.R;

public class BackgroundSliderAdapter extends SliderViewAdapter {

    private final IndexClickListener listener;
    private Context context;

    public BackgroundSliderAdapter(Context context, IndexClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The page count is fixed at two and does not depend on any data, so bindItem only ever
        // sees positions 0 and 1.
        return 2;
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, final int i) {
        SliderHolder holder = (SliderHolder) viewHolder;
        bindItem(holder, i);
    }

    public void bindItem(SliderHolder holder, int position) {
        if (position != 0) {
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.x6));
        } else {
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.x6));
        }
        // The lambda captures this bind's position; rebinding a holder replaces its earlier
        // listener.
        holder.root.setOnClickListener(view -> onItemClicked(position, view));
    }

    private void onItemClicked(int position, View v) {
        // With no listener, a tap does nothing instead of throwing.
        if (listener != null) {
            listener.onItemClick((position));
        }
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i1, null);

        return new SliderHolder(view);
    }

    class SliderHolder extends SliderViewAdapter.ViewHolder {

        LinearLayout container;
        View root;

        public SliderHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.c0);
            root = itemView;
        }
    }

}
