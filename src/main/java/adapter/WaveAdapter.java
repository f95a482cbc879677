package adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The trimmer's strip under the music: one cell per second of the track, each drawn as a few
 * wave bars with a tick at the start of every tenth second, so scrolling the strip reads as moving
 * through the song.
 */
public class WaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int seconds;

    public WaveAdapter(Context context, int seconds) {
        this.context = context;
        this.seconds = Math.max(0, seconds);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        WaveCell cell = new WaveCell(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(Math.round(30 * density), Math.round(60 * density)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WaveCell) holder.itemView).setSecond(position);
    }

    @Override
    public int getItemCount() {
        return seconds;
    }

    static class WaveCell extends View {
        private static final int BARS = 5;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int second;

        WaveCell(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF6F00"));
        }

        void setSecond(int second) {
            this.second = second;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            float slot = w / (float) BARS;
            paint.setStrokeWidth(slot / 2);
            for (int i = 0; i < BARS; i++) {
                // bar heights follow a slow wave along the track
                double phase = (second * BARS + i) * 0.7;
                float bar = (float) (0.25 + 0.65 * Math.abs(Math.sin(phase) * Math.cos(phase / 3))) * h;
                float x = slot * i + slot / 2;
                canvas.drawLine(x, (h - bar) / 2, x, (h + bar) / 2, paint);
            }
            if (second % 10 == 0) {
                canvas.drawLine(0, 0, 0, h, paint);
            }
        }
    }
}
