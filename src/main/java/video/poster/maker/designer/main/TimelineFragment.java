/*
 * Drives a timeline sheet for the poster editor. It lists the canvas's sticker and text layers in
 * a draggable list and shows a snapshot of the poster. A horizontal scroller acts as the play head
 * at 100 pixels per second. Scrolling, by hand or by a 100 ms countdown timer that advances 10
 * pixels a tick, sets elapsedTime, which picks which layers show and at what animation progress.
 * The fragment reads shared static state on PMPosterActivity (canvasLayout, posterView,
 * bottomSheetBehavior, instance). It toggles the activity's edit mode as playback starts and
 * stops, and on close puts every layer back to its editor state.
 */
package video.poster.maker.designer.main;

import app.sticker.ResizableStickerView;

import adapter.TimelineAdapter;
import animation.ExpandType;
import app.timeline.TimelineItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import logging.Logger;
import video.poster.maker.R;
import video.poster.maker.ResponsiveFeatureHorizontalScrollView;
import video.poster.maker.designer.text.AutoFitTextLayout;
import video.poster.maker.designer.text.TextTouchHelper;

/**
 * Publishes itself and two views through static fields, so other classes can reach them once
 * onCreate and onViewCreated have run; until then they hold null.
 */
public class TimelineFragment extends Fragment implements TextTouchHelper.TouchCallback{
    public static DragListView dragListView;
    public static TextView timeLabel;
    public static TimelineFragment instance;
    /**
     * Layers shown in the drag list, rebuilt by refreshTimeline and handed to the adapter; its
     * order sets the stacking order after a drag.
     */
    private final ArrayList<TimelineItem> timelineItems = new ArrayList<>();
    /**
     * Canvas children collected alongside timelineItems, in the same order.
     */
    private final ArrayList<View> childViews = new ArrayList<>();
    LinearLayout container, bottomLayout;
    TextView elapsedText;
    ImageView previewImage;
    ImageView playButton;
    ResponsiveFeatureHorizontalScrollView scrollView;
    FrameLayout paddingFrame;
    ImageView menuButton;
    TimelineAdapter adapter;
    /**
     * Whether the countdown is meant to be running; every stop path clears it and sets the play
     * icon.
     */
    boolean playing = false;
    CountDownTimer timer;
    /**
     * Play-head position in milliseconds, kept by the timer ticks and by the scroll listener.
     */
    long elapsedTime = 0;
    /**
     * Set in onAttach and cleared in onDetach; drawable and list setup steps are skipped while it
     * is null.
     */
    private Context context;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        instance = this;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timeline_view, container, false);
    }

    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    private boolean onKeyPressed(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on the release of the back key (action 1 is ACTION_UP, key code 4 is
        // KEYCODE_BACK); any other key is left for other handlers.
        if (keyEvent.getAction() != 1 || keyCode != 4) {
            return false;
        }
        // Back closes the timeline as the close button does, and returning true stops the activity
        // from also handling it.
        stopPlayback();
        return true;
    }

    private void onCloseClicked(View view) {
        stopPlayback();
    }

    private void onMenuClicked(View view) {
        if (getActivity() != null) {
            ((PMPosterActivity) getActivity()).openMenu();
        }
    }

    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // The root view must be focusable and focused to receive key events, and only then does
        // the back-key listener below fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((View view, int keyCode, KeyEvent keyEvent) -> onKeyPressed(view, keyCode, keyEvent));

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dragListView = view.findViewById(R.id.drag_list_view);
        previewImage = view.findViewById(R.id.preview_image);
        menuButton = view.findViewById(R.id.menu_button);
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setDragListListener(new DragListener());
        view.findViewById(R.id.close_button).setOnClickListener(v -> onCloseClicked(v));
        container = view.findViewById(R.id.container_layout);
        timeLabel = view.findViewById(R.id.time_label);
        elapsedText = view.findViewById(R.id.elapsed_text);
        playButton = view.findViewById(R.id.play_button);
        scrollView = view.findViewById(R.id.timeline_scroll_view);
        paddingFrame = view.findViewById(R.id.padding_frame);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        if (this.context != null) {
            // Half the screen width as trailing space, so the timeline end can scroll to the centre
            int halfWidth = (int) (screenSize(this.context).x / 2.0d);
            paddingFrame.setPadding(0, 0, halfWidth, 0);
            // Stored globally so refreshTimeline can add the same trailing space to the list
            // width.
            AppConstants.halfScreenWidth = halfWidth;
        }
        elapsedText.setText(formatTime(0));
        menuButton.setOnClickListener(v -> onMenuClicked(v));
        // A click listener makes the bar clickable, so taps on it are consumed rather than
        // reaching views beneath it.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A press while playing pauses: the timer is cancelled but elapsedTime is kept, so
                // the next press resumes from the same point.
                if (TimelineFragment.this.playing) {
                    TimelineFragment.this.playing = false;
                    if (TimelineFragment.this.context != null) {
                        TimelineFragment.this.playButton.setImageDrawable(ContextCompat.getDrawable(TimelineFragment.this.context, R.drawable.ic_play));
                    }
                    // timer may still be null here when the delayed start after a rewind has not
                    // run yet.
                    if (TimelineFragment.this.timer != null) {
                        TimelineFragment.this.timer.cancel();
                    }
                    TimelineFragment.this.lockEditing();
                    return;
                }
                if (PMPosterActivity.bottomSheetBehavior != null
                        && PMPosterActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    PMPosterActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (TimelineFragment.this.context != null) {
                    TimelineFragment.this.playButton.setImageDrawable(ContextCompat.getDrawable(TimelineFragment.this.context, R.drawable.ic_play));
                }
                TimelineFragment.this.playing = true;
                // Time left before the end; for example a 5000 ms total with 2000 ms elapsed
                // counts down 3000 ms, which is 30 ticks.
                long remaining = PMPosterActivity.canvasLayout.getTotalTime() - TimelineFragment.this.elapsedTime;
                TimelineFragment.this.unlockEditing();
                if (remaining > 0) {
                    TimelineFragment.this.startCountdown(remaining);
                } else {
                    // At or past the end, the scroller jumps back to the left first, and half a
                    // second later the count restarts from zero over the whole total.
                    TimelineFragment.this.scrollView.postDelayed(new Runnable() {
                        public void run() {
                            TimelineFragment.this.scrollView.fullScroll(View.FOCUS_LEFT);
                        }
                    }, 0);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            TimelineFragment.this.elapsedTime = 0;
                            TimelineFragment.this.elapsedText.setText(TimelineFragment.formatTime(0));
                            TimelineFragment.this.startCountdown(PMPosterActivity.canvasLayout.getTotalTime());
                        }
                    }, 500);
                }
            }
        });
        scrollView.setScrollListener(new ResponsiveFeatureHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(ResponsiveFeatureHorizontalScrollView responsiveFeatureHorizontalScrollView, int state) {
                Logger.log("SCROLL", "onScroll State changed: i==" + state);
                // Scroll state 2 stops playback the way a pause does, keeping the current
                // position.
                if (state == 2) {
                    TimelineFragment.this.playing = false;
                    if (TimelineFragment.this.context != null) {
                        TimelineFragment.this.playButton.setImageDrawable(ContextCompat.getDrawable(TimelineFragment.this.context, R.drawable.ic_play));
                    }
                    TimelineFragment.this.lockEditing();
                    if (TimelineFragment.this.timer != null) {
                        TimelineFragment.this.timer.cancel();
                    }
                }
            }

            @Override
            public void onScrolled(ResponsiveFeatureHorizontalScrollView responsiveFeatureHorizontalScrollView, int scrollX, int oldScrollX) {
                Logger.log("SCROLL", "onScrollChanged: i==" + scrollX + "  i2==" + oldScrollX);
                // Scrolled to the left edge: the play state and clock reset and layers are shown
                // as at time zero.
                if (scrollX <= 0) {
                    TimelineFragment.this.resetPlayIcon();
                    TimelineFragment.this.showLayersAt(0);
                    return;
                }
                if (scrollX >= 5) {
                    TimelineFragment fragment = TimelineFragment.this;
                    // Each pixel is 10 ms; for example scrollX 250 gives 2500 ms, shown as
                    // 00:00:02:50.
                    fragment.elapsedTime = (long) ((((float) scrollX) / 100.0f) * 1000.0f);
                    TimelineFragment.this.elapsedText.setText(TimelineFragment.formatTime(TimelineFragment.this.elapsedTime));
                    TimelineFragment.this.showLayersAt(TimelineFragment.this.elapsedTime);
                    return;
                }
                TimelineFragment fragment = TimelineFragment.this;
                fragment.elapsedTime = (long) ((((float) scrollX) / 100.0f) * 1000.0f);
                TimelineFragment.this.elapsedText.setText(TimelineFragment.formatTime(TimelineFragment.this.elapsedTime));
                TimelineFragment.this.showLayersAt(TimelineFragment.this.elapsedTime);
            }
        });
    }

    private void scrollToStart() {
        // 17 is View.FOCUS_LEFT, so this jumps to the start of the timeline.
        scrollView.fullScroll(17);
    }

    private void restartTimer() {
        elapsedTime = 0;
        elapsedText.setText(formatTime(0));
        startCountdown(PMPosterActivity.canvasLayout.getTotalTime());
    }

    /**
     * With a total above zero the count runs over the whole total. Otherwise it scrolls to the
     * start and restarts half a second later.
     */
    private void startTimerDelayed() {
        long totalTime = PMPosterActivity.canvasLayout.getTotalTime();
        this.elapsedTime = 0;
        if (totalTime > 0) {
            startCountdown(totalTime);
        } else {
            scrollView.postDelayed(() -> scrollToStart(), 0);
            new Handler().postDelayed(() -> restartTimer(), 500);
        }
    }

    private void scrollByDelta(int scrollBy) {
        Logger.log("scrollHorizontalView", "dx==" + scrollBy);
        // A delta of 0 means rewind to the start rather than a scroll of nothing; stopPlayback and
        // resetPlayback rely on this.
        if (scrollBy == 0) {
            scrollView.fullScroll(17);
        } else {
            scrollView.smoothScrollBy(scrollBy, 0);
        }
    }

    private void setupList() {
        if (this.context != null) {
            dragListView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
            // The adapter gets the live timelineItems list, so the list must be filled before this
            // is called, as refreshTimeline does.
            adapter = new TimelineAdapter(getActivity(), timelineItems, R.layout.item_timeline_view, R.id.drag_handle, true);
            dragListView.setAdapter(adapter, false);
            dragListView.setCanDragHorizontally(false);
        }
    }

    private Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            // RGB_565 drops alpha and halves memory against ARGB_8888. A zero width or height
            // makes createBitmap throw, which is caught, so the method returns null.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            view.draw(new Canvas(bitmap));

        } catch (Exception e) {
            System.out.println(e);
            return null;
        } finally {
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * currentPosition is the total time in milliseconds. Both lists are rebuilt from the canvas
     * children that are stickers or text layers, and each item's id is the child's index on the
     * canvas.
     */
    public void refreshTimeline(int currentPosition) {
        childViews.clear();
        timelineItems.clear();
        if (PMPosterActivity.canvasLayout.getChildCount() != 0) {
            for (int i = 0; i < PMPosterActivity.canvasLayout.getChildCount(); i++) {
                if ((PMPosterActivity.canvasLayout.getChildAt(i) instanceof ResizableStickerView) || (PMPosterActivity.canvasLayout.getChildAt(i) instanceof AutoFitTextLayout)) {
                    timelineItems.add(new TimelineItem(Long.valueOf(i), PMPosterActivity.canvasLayout.getChildAt(i)));
                    childViews.add(PMPosterActivity.canvasLayout.getChildAt(i));
                }
            }
        }
        // The snapshot is taken only once the poster view has been laid out with a non-zero size,
        // so captureView is not asked to draw an empty view.
        if (PMPosterActivity.posterView != null && PMPosterActivity.posterView.getWidth() > 0 && PMPosterActivity.posterView.getHeight() > 0) {
            previewImage.setImageBitmap(captureView(PMPosterActivity.posterView));
        }
        setupList();
        timeLabel.setText(formatTime((long) currentPosition));
        // The list width follows the timeline length at 100 px per second plus half the screen;
        // for example 12000 ms gives 1200 px plus halfScreenWidth.
        dragListView.getLayoutParams().width = (currentPosition * 100 / 1000) + AppConstants.halfScreenWidth;
    }

    void stopPlayback() {
        // scrollDelayed(0) rewinds the scroller to the start after the current message, via
        // scrollByDelta.
        scrollDelayed(0);
        playing = false;
        if (context != null) {
            playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
        }
        lockEditing();
        if (timer != null) {
            timer.cancel();
        }
        elapsedTime = 0;
        elapsedText.setText(formatTime(0));
        // Collapsing the sheet also makes later showLayersAt calls do nothing, since they act only
        // while the sheet is expanded.
        if (PMPosterActivity.bottomSheetBehavior != null
                && PMPosterActivity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            PMPosterActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // With the timeline closed the editor shows every layer whole again.
        restoreLayers();
    }

    /**
     * The poster at the play head: a layer shows from its delay to delay + time (a layer with no
     * time set shows throughout), and a layer with an animation is drawn at its progress through
     * that span. Layers the user hid stay hidden. Applies while the timeline sheet is open.
     */
    void showLayersAt(long time) {
        // Works only while the timeline sheet is expanded, so scroll events seen at other times
        // leave the editor's layers alone.
        if (PMPosterActivity.canvasLayout == null || PMPosterActivity.bottomSheetBehavior == null
                || PMPosterActivity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        for (int i = 0; i < PMPosterActivity.canvasLayout.getChildCount(); i++) {
            View child = PMPosterActivity.canvasLayout.getChildAt(i);
            int delay;
            int duration;
            int hidden;
            ExpandType type;
            if (child instanceof AutoFitTextLayout) {
                AutoFitTextLayout text = (AutoFitTextLayout) child;
                delay = text.getDelay();
                duration = text.getTime();
                hidden = text.getViewVisibility();
                type = text.getTypeExpand();
            } else if (child instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) child;
                delay = sticker.getDelay();
                duration = sticker.getTime();
                hidden = sticker.getViewVisibility();
                type = sticker.getTypeExpand();
            } else {
                continue;
            }
            // Example: delay 1000 and time 2000 give a 1000 to 3000 ms window, so at 1500 ms the
            // layer shows; at 3500 ms it is made invisible. A duration of zero or less keeps the
            // layer in range at any time.
            boolean inRange = duration <= 0 || (time >= delay && time <= delay + duration);
            // A view-visibility value of 0 is taken as not hidden by the user; any other value
            // keeps the layer invisible even inside its window.
            child.setVisibility(hidden == 0 && inRange ? View.VISIBLE : View.INVISIBLE);
            if (inRange && duration > 0 && type != null && type != ExpandType.NONE) {
                // Progress through the window, capped at 1; for the window above, time 1500 gives
                // (1500 - 1000) / 2000 = 0.25.
                float progress = Math.min(1f, (time - delay) / (float) duration);
                if (child instanceof AutoFitTextLayout) {
                    ((AutoFitTextLayout) child).updateFrame(progress, 1f, true, false);
                } else {
                    ResizableStickerView sticker = (ResizableStickerView) child;
                    sticker.applyProgress(progress, 1f, false, sticker.getRepeatCount());
                }
            }
        }
    }

    /** Every layer back to its end state and its own hidden flag, as the editor shows it. */
    void restoreLayers() {
        // Unlike showLayersAt this does not depend on the sheet state, so it also works right
        // after stopPlayback has collapsed the sheet.
        if (PMPosterActivity.canvasLayout == null) {
            return;
        }
        for (int i = 0; i < PMPosterActivity.canvasLayout.getChildCount(); i++) {
            View child = PMPosterActivity.canvasLayout.getChildAt(i);
            if (child instanceof AutoFitTextLayout) {
                AutoFitTextLayout text = (AutoFitTextLayout) child;
                if (text.getTypeExpand() != null && text.getTypeExpand() != ExpandType.NONE) {
                    // A FADE_OUT layer ends at progress 0 and every other animated layer at 1, so
                    // each is left at its end frame before running animations are cancelled.
                    text.updateFrame(text.getTypeExpand() == ExpandType.FADE_OUT ? 0f : 1f, 1f, true, false);
                    text.cancelAnimations();
                }
            } else if (child instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) child;
                if (sticker.getTypeExpand() != null && sticker.getTypeExpand() != ExpandType.NONE) {
                    sticker.applyProgress(sticker.getTypeExpand() == ExpandType.FADE_OUT ? 0f : 1f, 1f, false, sticker.getRepeatCount());
                    sticker.cancelAnimations();
                }
            }
        }
        // After the frames are reset the activity reapplies its own layer state, which includes
        // each layer's hidden flag.
        PMPosterActivity.updateLayerState();
    }

    // Formats milliseconds as hh:mm:ss:cc
    public static String formatTime(long millis) {
        // Example: 83450 ms gives seconds 83 % 60 = 23, hundredths 450 / 10 = 45, minutes 83 / 60
        // = 1 and hours 0, so "00:01:23:45". Minutes are not taken modulo 60.
        long seconds = (int) ((millis / 1000) % 60);
        long centis = (millis % 1000) / 10;
        long hours = (int) ((millis / 3600000) % 24);
        long minutes = (int) (millis / 1000) / 60;
        return String.format("%02d:%02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(centis)});
    }

    void lockEditing() {
        // Passes true to the activity's edit mode, as every stop path does; unlockEditing passes
        // false when playback starts.
        PMPosterActivity.instance.setEditMode(true);
    }

    void handlePlayToggle(boolean stop) {
        // Stopping here only cancels the timer; the play flag, icon and clock are left as they
        // are.
        if (stop) {
            if (this.timer != null) {
                timer.cancel();
            }
            return;
        }
        scrollView.fullScroll(17);
        // The short delay lets the rewind take effect before the count restarts at zero.
        new Handler().postDelayed(() -> startTimerDelayed(), 100);
    }

    public static Point screenSize(Context context) {
        // "window" is Context.WINDOW_SERVICE; the size comes from the default display's metrics in
        // pixels.
        Display defaultDisplay = ((WindowManager) context.getSystemService("window"))
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewTapped(View view) {

    }

    /**
     * Does the same as stopPlayback except the sheet is not collapsed and layers are not restored.
     */
    public void resetPlayback() {
        scrollDelayed(0);
        playing = false;
        if (context != null) {
            playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
        }
        lockEditing();
        if (timer != null) {
            timer.cancel();
        }
        elapsedTime = 0;
        elapsedText.setText(formatTime(0));
    }

    @Override
    public void onViewReleased(View view) {

    }

    void unlockEditing() {
        PMPosterActivity.instance.setEditMode(false);
    }

    void scrollDelayed(int scrollAmount) {
        scrollView.postDelayed(() -> scrollByDelta(scrollAmount), 0);
    }

    @Override
    public void resetPlayState(View view) {
        // The timer is cancelled and the edit mode is set only when a context is attached; the
        // play flag is cleared either way.
        playing = false;
        if (context != null) {
            playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
            lockEditing();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Called when the scroller reaches the left edge; it also zeroes the clock but does not change
     * the edit mode.
     */
    void resetPlayIcon() {
        playing = false;
        if (!(context == null || playButton == null)) {
            playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
        }
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        elapsedTime = 0;
        elapsedText.setText(formatTime(0));
    }

    void startCountdown(long duration) {
        // Ticks every 100 ms. Each tick smooth-scrolls 10 px, which is 100 ms at 100 px per
        // second, so the play head and clock move together, and the scroll listener also updates
        // elapsedTime from the new position.
        timer = new CountDownTimer(duration, 100) {
            public void onFinish() {
                // At the end the clock is pinned to the exact total, since tick counts need not
                // land on it.
                elapsedTime = PMPosterActivity.canvasLayout.getTotalTime();
                elapsedText.setText(formatTime(PMPosterActivity.canvasLayout.getTotalTime()));
                playing = false;
                if (context != null) {
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
                }
                // The rewind waits half a second so the final frame stays on screen briefly.
                scrollView.postDelayed(() -> rewind(), 500);
                lockEditing();
            }

            private void rewind() {
                scrollView.fullScroll(17);
            }

            public void onTick(long millisUntilFinished) {
                scrollDelayed(10);
                // The label shows the value from before this tick's 100 ms is added.
                elapsedText.setText(formatTime(elapsedTime));
                elapsedTime += 100;
                Logger.log("TIMER", "counter timer" + elapsedTime);
            }
        }.start();
    }

    @Override
    public void onTimelineChanged() {
        // The canvas's total time sets both the time label and the list width.
        refreshTimeline(PMPosterActivity.canvasLayout.getTotalTime());
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach, so the context is ready before any later lifecycle step
        // reads it.
        this.context = context;
        super.onAttach(context);
    }

    class DragListener extends DragListView.DragListListenerAdapter {
        DragListener() {
        }

        @Override
        public void onItemDragEnded(final int fromPosition, final int toPosition) {
            // A drop at the same position changes nothing, so the canvas is left as it is.
            if (fromPosition != toPosition) {
                for (int i = 0; i < timelineItems.size(); i++) {
                    // bringToFront moves a child to the end of the canvas's child list, so walking
                    // the items in list order leaves the last item on top.
                    timelineItems.get(i).view.bringToFront();
                }
                PMPosterActivity.canvasLayout.requestLayout();
                PMPosterActivity.canvasLayout.postInvalidate();
                // After the canvas is re-laid out and redrawn, the activity is told the layer
                // order changed.
                PMPosterActivity.instance.onLayersReordered();
            }
        }

        @Override
        public void onItemDragStarted(final int position) {
        }
    }
}
