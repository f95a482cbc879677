/*
 * Backs a drag-and-drop timeline in which each row is one text or sticker layer of the poster. A
 * row shows a preview, lock, edit and visibility toggles, and a bar whose width and horizontal
 * offset encode the layer's duration and start delay at 100 px per second, measured from half the
 * screen width. bindItemView turns a layer's timing into bar geometry. Dragging the bar through
 * TextTouchHelper or stretching it with the resize handle goes the other way through
 * updateItemTiming. That method also widens the shared drag list, updates the total time and sets
 * the changed flag, which the holders read before telling the poster activity. The toggle handlers
 * change the layer views directly and update the row's icons.
 */
package adapter;

import app.timeline.TimelineItem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragItemAdapter;

import app.poster.ui.AppConstants;
import app.sticker.ResizableStickerView;
import java.util.ArrayList;

import animation.ExpandType;
import logging.Logger;
import util.DimensionUtils;
import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.main.TimelineFragment;
import video.poster.maker.designer.text.AutoFitTextLayout;
import video.poster.maker.designer.text.TextTouchHelper;
import video.poster.maker.designer.view.PMAutoResizeTextView;

public class TimelineAdapter extends DragItemAdapter {
    /**
     * Set by updateItemTiming and read right after it by a holder, which calls onTimingChanged
     * only when the last update moved the duration or delay.
     */
    boolean changed = false;
    /**
     * Passed with handleId to each row's drag-library ViewHolder.
     */
    boolean draggable;
    /**
     * The list passed to the constructor; the timing code reads layers from here while binding
     * reads the library's mItemList.
     */
    ArrayList items;
    int handleId;
    int layoutRes;
    Activity activity;


    public TimelineAdapter(Activity activity, ArrayList list, int layoutId, int handleId, boolean isDragEnabled) {

        this.layoutRes = layoutId;
        this.handleId = handleId;
        this.activity = activity;
        this.draggable = isDragEnabled;
        this.items = list;
        setItemList(list);

    }

    // Latest end time (delay + duration) over all text and sticker items
    private int maxEndTime() {
        // Starts at Integer.MIN_VALUE, so it returns that value when there are no text or sticker
        // layers; for a text layer with delay 1000 and time 3000 and a sticker with delay 0 and
        // time 5000, it returns 5000.
        int maxEnd = Integer.MIN_VALUE;

        for (int j = 0; j < items.size(); j++) {
            int end;
            View item = (View) ((TimelineItem) items.get(j)).view;
            if (item instanceof AutoFitTextLayout) {
                AutoFitTextLayout text = (AutoFitTextLayout) item;
                end = text.getDelay() + text.getTime();
                if (end > maxEnd) {
                    maxEnd = end;
                }
            }
            if (item instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) item;
                end = sticker.getDelay() + sticker.getTime();
                if (end > maxEnd) {
                    maxEnd = end;
                }
            }
        }
        return maxEnd;
    }

    /**
     * Toggles whether the layer accepts touch, records the lock state through setLock (1 locked, 0
     * unlocked), and shows the matching icon.
     */
    private static void onLockClick(View item, TimelineViewHolder holder, View v) {
        if (item instanceof ResizableStickerView) {
            ResizableStickerView stickerView = (ResizableStickerView) item;

            if (stickerView.touchEnabledFlag) {
                // The flag takes the value returned by the call rather than the constant passed
                // in.
                stickerView.touchEnabledFlag = stickerView.enableTouch(false);
                ((ResizableStickerView) item).setLock(1);
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            } else {
                stickerView.touchEnabledFlag = stickerView.enableTouch(true);
                ((ResizableStickerView) item).setLock(0);
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            }


        }
        if (item instanceof AutoFitTextLayout) {
            AutoFitTextLayout textLayout = (AutoFitTextLayout) item;
            if (textLayout.touchEnabled) {
                textLayout.touchEnabled = textLayout.setTouchMode(false);
                ((AutoFitTextLayout) item).setLock(1);
                holder.lockIcon.setImageResource(R.drawable.ic_lock);


            } else {

                textLayout.touchEnabled = textLayout.setTouchMode(true);
                ((AutoFitTextLayout) item).setLock(0);
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            }
            // Every path through this method ends with exactly one call to updateLayerState,
            // either here or at the end.
            PMPosterActivity.updateLayerState();
            return;
        }
        PMPosterActivity.updateLayerState();
    }

    /**
     * Selects the layer on the canvas; the row itself does not change.
     */
    private static void onEditClick(View item, View v) {
        if (item instanceof ResizableStickerView) {
            ResizableStickerView stickerView = (ResizableStickerView) item;
            stickerView.notifySelect();

        }
        if (item instanceof AutoFitTextLayout) {
            AutoFitTextLayout textLayout = (AutoFitTextLayout) item;
            textLayout.selectView();

        }
    }


    /**
     * Toggles the layer's visibility and records it through setViewVisibility (1 hidden, 0 shown);
     * unlike the lock toggle, it does not call updateLayerState.
     */
    private static void onVisibilityClick(View item, TimelineViewHolder holder, View v) {
        if (item instanceof ResizableStickerView) {
            ResizableStickerView stickerView = (ResizableStickerView) item;
            if (stickerView.visibleFlagValue) {
                stickerView.visibleFlagValue = stickerView.applyVisibility(false);
                ((ResizableStickerView) item).setViewVisibility(1);
                holder.visibilityIcon.setImageResource(R.drawable.ic_hidden);
            } else {
                stickerView.visibleFlagValue = stickerView.applyVisibility(true);
                holder.visibilityIcon.setImageResource(R.drawable.ic_visible);

                ((ResizableStickerView) item).setViewVisibility(0);
            }
        }

        if (item instanceof AutoFitTextLayout) {

            AutoFitTextLayout textLayout = (AutoFitTextLayout) item;

            if (textLayout.shown) {
                textLayout.shown = textLayout.setVisible(false);
                holder.visibilityIcon.setImageResource(R.drawable.ic_hidden);
                ((AutoFitTextLayout) item).setViewVisibility(1);
            } else {
                textLayout.shown = textLayout.setVisible(true);
                holder.visibilityIcon.setImageResource(R.drawable.ic_visible);

                ((AutoFitTextLayout) item).setViewVisibility(0);

            }
        }

    }

    // Reads duration and delay back from the bar's width and offset (100 px per second)
    void updateItemTiming(int i, TimelineViewHolder holder) {

        // getAdapterPosition returns -1 for a row that is not bound, and this guard then skips the
        // update.
        if (i >= 0) {

            View view = (View) ((TimelineItem) items.get(i)).view;
            int diff;
            int newDelay;

            if (view instanceof AutoFitTextLayout) {

                // Width back to milliseconds: a 250 px bar gives 250 / 100 * 1000 = 2500 ms.
                diff = (int) ((float) (holder.timelineBar.getWidth() / 100f * 1000f));

                // The bar's X includes the half-screen lead-in, so a bar at halfScreenWidth + 50
                // gives a delay of 500 ms.
                int marginLeft = (int) holder.timelineBar.getX() - AppConstants.halfScreenWidth;
                Logger.debug("TAG", "setUpView:  PMAutofitTextRel_new " + i + "  Margin left== " + marginLeft);
                newDelay = (int) (marginLeft / 100f * 1000f);

                // Compares the unclamped delay with the stored one, and writes back only when
                // duration or delay differs.
                if (((AutoFitTextLayout) view).getTime() != diff || ((AutoFitTextLayout) view).getDelay() != newDelay) {
                    this.changed = true;
                    ((AutoFitTextLayout) view).setTime(diff);

                    int delay = newDelay;
                    // A bar dragged left of the start would give a negative delay, which is stored
                    // as 0.
                    if (delay < 0) {
                        delay = 0;
                    }
                    ((AutoFitTextLayout) view).setDelay(delay);

                    // The list is resized to fit the latest end: a 5000 ms end gives 500 px beyond
                    // the half-screen lead-in, and the same value becomes the canvas total time
                    // and the label.
                    int itemDuration = maxEndTime();
                    int addLength = (itemDuration * 100) / 1000;
                    TimelineFragment.dragListView.getLayoutParams().width = AppConstants.halfScreenWidth + addLength;
                    TimelineFragment.dragListView.requestLayout();
                    TimelineFragment.dragListView.postInvalidate();
                    PMPosterActivity.canvasLayout.setTotalTime(itemDuration);
                    TimelineFragment.timeLabel.setText(TimelineFragment.formatTime(itemDuration));

                } else {
                    this.changed = false;
                }
            } else if (view instanceof ResizableStickerView) {
                // Same conversion and resizing as the text branch, applied to a sticker layer.
                diff = (int) ((float) (holder.timelineBar.getWidth() / 100f * 1000f));
                int marginLeft = (int) holder.timelineBar.getX() - AppConstants.halfScreenWidth;
                Logger.debug("TAG", "setUpView:  PMResizableStickerView_new " + i + "  Margin left== " + marginLeft);
                newDelay = (int) (marginLeft / 100f * 1000f);

                if (((ResizableStickerView) view).getTime() != diff || ((ResizableStickerView) view).getDelay() != newDelay) {
                    this.changed = true;
                    ((ResizableStickerView) view).setTime(diff);

                    int delay = newDelay;
                    if (delay < 0) {
                        delay = 0;
                    }
                    ((ResizableStickerView) view).setDelay(delay);

                    int itemDuration = maxEndTime();
                    int addLength = (itemDuration * 100) / 1000;
                    TimelineFragment.dragListView.getLayoutParams().width = AppConstants.halfScreenWidth + addLength;
                    TimelineFragment.dragListView.requestLayout();
                    TimelineFragment.dragListView.postInvalidate();
                    PMPosterActivity.canvasLayout.setTotalTime(itemDuration);
                    TimelineFragment.timeLabel.setText(TimelineFragment.formatTime(itemDuration));
                } else {
                    this.changed = false;
                }

            }

        }


    }

    @Override
    public long getUniqueItemId(int position) {
        // Each row's unique id for the drag library comes from its TimelineItem's id.
        return (Long) ((TimelineItem) mItemList.get(position)).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((TimelineViewHolder) viewHolder, position);
    }

    public void bindItemView(final TimelineViewHolder holder, int position) {
        // The superclass bind runs first so the drag library can prepare the holder before the row
        // content is set.
        super.onBindViewHolder(holder, position);
        final View item = (View) ((TimelineItem) mItemList.get(position)).view;
        try {


            if (item instanceof ResizableStickerView) {

                try {
                    // Child 1 of the sticker view is taken as the ImageView that holds the sticker
                    // image.
                    ImageView child = (ImageView) ((ResizableStickerView) item).getChildAt(1);
                    // Throws if the child has not been measured yet (zero width or height); the
                    // outer catch swallows it and clears the preview.
                    Bitmap v = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(v);
                    child.draw(c);

                    // The image matrix scale gives the drawable's on-screen size, which can differ
                    // from the view size.
                    Matrix m = child.getImageMatrix();
                    float[] values = new float[9];
                    m.getValues(values);
                    float f = values[Matrix.MSCALE_X];
                    float f2 = values[Matrix.MSCALE_Y];

                    Drawable d = child.getDrawable();

                    if (d != null) {
                        int origW = d.getIntrinsicWidth();
                        int origH = d.getIntrinsicHeight();
                        // For a 300x200 child showing a 100x100 drawable scaled by 1.5, the crop
                        // is 150x150, taken from (75, 25).
                        final int widthActual = Math.round(origW * f);
                        final int heightActual = Math.round(origH * f2);

                        // Crop the rendered child to the area actually covered by the drawable
                        Bitmap bmp = Bitmap.createBitmap(v, (v.getWidth() - widthActual) / 2, (v.getHeight() - heightActual) / 2, widthActual, heightActual);


                        holder.preview.setImageBitmap(bmp);
                        // Copies the Y rotation so that a mirrored sticker is also mirrored in the
                        // preview.
                        holder.preview.setRotationY(child.getRotationY());


                        holder.preview.setTag(mItemList.get(position));
                        holder.preview.setAlpha(1f);
                        // A space clears any text left from a recycled text row.
                        holder.textView.setText(" ");

                        if (!v.isRecycled()) {
                            v.recycle();
                        }
                    }

                } catch (OutOfMemoryError e) {

                    // Only OutOfMemoryError is caught here; other exceptions reach the outer
                    // catch, which clears the preview.
                    Logger.error("", "OutOfMemoryError " + e);

                }
            }


            if (item instanceof AutoFitTextLayout) {


                // Child 2 of the text layer is taken as its PMAutoResizeTextView, and its text,
                // typeface and colours are copied into the row.
                holder.textView.setText(((PMAutoResizeTextView) ((AutoFitTextLayout) item).getChildAt(2)).getText());
                holder.textView.setTypeface(((PMAutoResizeTextView) ((AutoFitTextLayout) item).getChildAt(2)).getTypeface());
                holder.textView.setTextColor(((PMAutoResizeTextView) ((AutoFitTextLayout) item).getChildAt(2)).getTextColors());
                holder.textView.setGravity(Gravity.CENTER);
                holder.textView.setMinTextSize(10);
                // A non-zero background colour wins over a background drawable and is shown as a
                // solid 150x150 swatch.
                if (((AutoFitTextLayout) item).getTextInfo().getBG_COLOR() != 0) {
                    Bitmap bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawColor(((AutoFitTextLayout) item).getTextInfo().getBG_COLOR());
                    holder.preview.setImageBitmap(bmp);
                    // Alpha is stored on a 0 to 255 scale, so 128 gives a preview alpha of about
                    // 0.5.
                    holder.preview.setAlpha(((AutoFitTextLayout) item).getTextInfo().getBG_ALPHA() / 255.0F);

                } else {
                    // The string "0" means the layer has no background drawable; a default preview
                    // image is shown at full opacity.
                    if (((AutoFitTextLayout) item).getTextInfo().getBG_DRAWABLE().equals("0")) {

                        holder.preview.setAlpha((float) (1.0));
                        holder.preview.setImageResource(R.drawable.bg_text_preview);
                    } else {

                        // The background drawable is found by its resource name in the app package
                        // and decoded to 150x150.
                        int res = activity.getResources().getIdentifier(((AutoFitTextLayout) item).getTextInfo().getBG_DRAWABLE(), "drawable", activity.getPackageName());
                        Bitmap b = DimensionUtils.decodeBitmap(activity, res, 150, 150);
                        holder.preview.setImageBitmap(b);
                        holder.preview.setAlpha(((AutoFitTextLayout) item).getTextInfo().getBG_ALPHA() / 255.0F);

                    }


                }


            }

        } catch (Exception e1) {
            e1.printStackTrace();
            // If any step fails, the preview is cleared, and a sticker row also loses any text
            // from a recycled text row.
            holder.preview.setImageDrawable(null);
            if (item instanceof ResizableStickerView) {
                holder.textView.setText(" ");
            }

        }


        if (item instanceof AutoFitTextLayout) {
            // Calculate width based on timing
            int time = ((AutoFitTextLayout) item).getTime();
            int delay = ((AutoFitTextLayout) item).getDelay();

            // Unexpanded items with durations of 100 ms or less are not drawn from timing; they get
            // a default 100 px bar at the start.
            if (time > 100 || ((AutoFitTextLayout) item).getTypeExpand() != ExpandType.NONE) {
                try {

                    // Same scale as updateItemTiming: 3000 ms gives a 300 px bar, and a 500 ms
                    // delay moves it 50 px right of the half-screen start.
                    int timeWidth = time * 100 / 1000;
                    int delayWidth = delay * 100 / 1000;

                    holder.timelineBar.setBackground(activity.getResources().getDrawable(R.drawable.bg_timeline_text));
                    holder.timelineBar.getLayoutParams().width = timeWidth;
                    holder.timelineBar.setX(AppConstants.halfScreenWidth + delayWidth);
                } catch (Exception e2) {
                    e2.printStackTrace();

                }
            } else {
                // Only unexpanded items with short durations reach this branch.
                try {
                    holder.timelineBar.setBackground(activity.getResources().getDrawable(R.drawable.bg_timeline_text));
                    holder.timelineBar.getLayoutParams().width = 100;
                    holder.timelineBar.setX(AppConstants.halfScreenWidth);

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

        } else if (item instanceof ResizableStickerView) {
            // Similar logic for stickers
            int time = ((ResizableStickerView) item).getTime();
            int delay = ((ResizableStickerView) item).getDelay();
            // Same rule as for text layers, with the sticker bar background.
            if (time > 100 || ((ResizableStickerView) item).getTypeExpand() != ExpandType.NONE) {
                try {

                    int timeWidth = time * 100 / 1000;
                    int delayWidth = delay * 100 / 1000;

                    holder.timelineBar.setBackground(activity.getResources().getDrawable(R.drawable.bg_timeline_sticker));
                    holder.timelineBar.getLayoutParams().width = timeWidth;
                    holder.timelineBar.setX(AppConstants.halfScreenWidth + delayWidth);
                } catch (Exception e2) {
                    e2.printStackTrace();

                }
            } else {
                try {
                    holder.timelineBar.setBackground(activity.getResources().getDrawable(R.drawable.bg_timeline_sticker));
                    holder.timelineBar.getLayoutParams().width = 100;
                    holder.timelineBar.setX(AppConstants.halfScreenWidth);

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }

        //Handle Lock and UnLock
        if (item instanceof ResizableStickerView) {

            // The icons are set from the layer's current flags on every bind so that recycled rows
            // do not keep another layer's state.
            if (((ResizableStickerView) item).touchEnabledFlag) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            }


        }
        if (item instanceof AutoFitTextLayout) {


            if (((AutoFitTextLayout) item).touchEnabled) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            }

        }

        //Handle Show and Hide
        if (item instanceof ResizableStickerView) {
            if (((ResizableStickerView) item).visibleFlagValue) {
                holder.visibilityIcon.setImageResource(R.drawable.ic_visible);
            } else {
                holder.visibilityIcon.setImageResource(R.drawable.ic_hidden);
            }
        }
        if (item instanceof AutoFitTextLayout) {
            if (((AutoFitTextLayout) item).shown) {
                holder.visibilityIcon.setImageResource(R.drawable.ic_visible);
            } else {
                holder.visibilityIcon.setImageResource(R.drawable.ic_hidden);
            }
        }


        // Setup additional click listeners
        holder.lockIcon.setOnClickListener(v -> onLockClick(item, holder, v));
        // The listeners are set again on every bind so that they capture this position's layer and
        // holder.
        holder.editIcon.setOnClickListener(v -> onEditClick(item, v));
        holder.visibilityIcon.setOnClickListener(v -> onVisibilityClick(item, holder, v));


    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new TimelineViewHolder(view);
    }

    /**
     * Holds one row's views and handles its gestures: TextTouchHelper moves the whole bar, and
     * ResizeTouchListener stretches it from the handle. Both feed updateItemTiming.
     */
    class TimelineViewHolder extends DragItemAdapter.ViewHolder implements TextTouchHelper.TouchCallback {
        ImageView preview;
        ImageView lockIcon;
        int touchStartX;
        ImageView editIcon;
        int touchStartY;
        PMAutoResizeTextView textView;
        RelativeLayout trackContainer;
        RelativeLayout timelineBar;
        ImageView resizeHandle;
        RelativeLayout container;
        TextTouchHelper.TouchCallback itemListener;
        int startHeight;
        int startWidth;
        LinearLayout timelineLayout;
        ImageView visibilityIcon;
        GestureDetector gestureDetector;
        /**
         * One listener per holder, because it writes the holder's own start-position fields.
         */
        View.OnTouchListener touchListener = new ResizeTouchListener();

        TimelineViewHolder(View itemView) {
            // The handle id and drag flag from the adapter tell the drag library how this row is
            // dragged.
            super(itemView, TimelineAdapter.this.handleId, TimelineAdapter.this.draggable);
            this.preview = (ImageView) itemView.findViewById(R.id.iv_preview);
            this.lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
            this.editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
            this.textView = (PMAutoResizeTextView) itemView.findViewById(R.id.tv_text);
            this.trackContainer = (RelativeLayout) itemView.findViewById(R.id.rl_track);
            this.timelineBar = (RelativeLayout) itemView.findViewById(R.id.rl_timeline_bar);
            this.resizeHandle = (ImageView) itemView.findViewById(R.id.iv_resize);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.timelineLayout = (LinearLayout) itemView.findViewById(R.id.ll_timeline);
            this.visibilityIcon = (ImageView) itemView.findViewById(R.id.iv_visibility);
            // The lead-in is set to the same half-screen width that bar X positions and delays are
            // measured from.
            timelineLayout.getLayoutParams().width = AppConstants.halfScreenWidth;


            // The gesture detector and TextTouchHelper handle moving the bar, and the resize
            // handle only changes its width.
            this.gestureDetector = new GestureDetector(TimelineAdapter.this.activity, new GestureListener());
            this.timelineBar.setOnTouchListener(new TextTouchHelper()
                    .setEnabled(true).setCallback(this).setGestureDetector(this.gestureDetector));

            this.resizeHandle.setOnTouchListener(this.touchListener);

        }

        @Override
        public void resetPlayState(View view) {
            // Both callbacks are passed on to the fragment instance, read again on each call.
            this.itemListener = TimelineFragment.instance;
            this.itemListener.resetPlayState(view);
        }

        @Override
        public void onViewReleased(View view) {

        }

        @Override
        public void onViewTapped(View view) {
            // A tap commits the current bar position and notifies the activity only when the
            // timing actually changed.
            updatePosition();
            if (changed) {
                PMPosterActivity.instance.onTimingChanged();
            }

        }

        @Override
        public void onViewDragged(View view) {
            // While dragging, the timing is updated continuously but the activity is not notified.
            updatePosition();
        }

        void updatePosition() {
            TimelineAdapter.this.updateItemTiming(getAdapterPosition(), this);
        }

        @Override
        public void onTimelineChanged() {
            this.itemListener = TimelineFragment.instance;
            this.itemListener.onTimelineChanged();

        }

        // Stretches the timeline bar while the resize handle is dragged
        class ResizeTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast assumes that the handle's parent is a RelativeLayout.
                ViewGroup parent = (RelativeLayout) v.getParent();

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timelineBar.getLayoutParams();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        if (parent != null) {
                            // Keeps the scrolling list from taking the gesture while the handle is
                            // held.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        timelineBar.invalidate();
                        // Start point and size are kept so that each move is measured from where
                        // the drag began.
                        touchStartX = x;
                        touchStartY = y;
                        startWidth = timelineBar.getWidth();
                        startHeight = timelineBar.getHeight();
                        int[] linearlayoutLoc = new int[2];
                        timelineBar.getLocationOnScreen(linearlayoutLoc);

                        break;

                    case MotionEvent.ACTION_UP:
                        // On release, the final width becomes the duration, with the same change
                        // check as a tap.
                        updatePosition();
                        if (changed) {
                            PMPosterActivity.instance.onTimingChanged();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        // The angle of the drag vector, normalised to 0 to 360 degrees.
                        int touchHeight = y - touchStartY;
                        int touchWidth = x - touchStartX;
                        float touchAngle = (float) Math.toDegrees(Math.atan2(touchHeight, touchWidth));
                        if (touchAngle < 0)
                            touchAngle += 360;
                        int tlVTouchWidth = x - touchStartX;
                        int tlVTouchHeight = y - touchStartY;
                        // Projects the drag onto the bar's axis: with no rotation, a drag of (+80,
                        // +60) has length 100 at about 36.9 degrees, cos gives 80, and a 200 px
                        // bar becomes 280 px.
                        int resultWidth = (int) ((Math.cos(Math.toRadians((touchAngle - timelineBar.getRotation()))) * (Math.sqrt(tlVTouchWidth * tlVTouchWidth + tlVTouchHeight * tlVTouchHeight)))) + startWidth;

                        // Widths of 100 px or less are ignored, so the bar keeps at least one
                        // second unless the move ends below that.
                        if (resultWidth > 100)
                            layoutParams.width = resultWidth;

                        timelineBar.setLayoutParams(layoutParams);
                        break;

                }
                // Every event is consumed so that the handle keeps receiving the gesture.
                return true;
            }
        }

        class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // A double tap is not handled itself, but its events are consumed in
                // onDoubleTapEvent.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                super.onLongPress(event);
            }

            @Override
            public boolean onScroll(MotionEvent event, MotionEvent event1, float v, float v1) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        }


    }


}
