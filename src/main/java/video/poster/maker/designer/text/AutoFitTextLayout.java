/*
 * Implements a text box for a poster editor that the user can move, resize and rotate. It is a
 * RelativeLayout that stacks a background image, a border image, an auto-resizing text view,
 * delete, rotate and scale handles, and a zero-size spacer view. Its state comes from a PMTextInfo
 * record through loadTextInfo or loadOnlineTextInfo, changes through the setters and style
 * toggles, and goes back out through getTextInfo, so field codes must stay consistent across those
 * three methods. Entry effects run either live through startExpandAnimation or one frame at a time
 * through updateFrame; both share the animator fields that cancelAnimations ends. Every child is
 * painted through clipPath in dispatchDraw, which those effects and the scale handle rebuild, and
 * touches on the body and handles are reported to a single TextEventListener.
 */
package video.poster.maker.designer.text;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import logging.Logger;
import animation.Easing;
import animation.ExpandType;
import storage.FontStoragePaths;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.model.PMUserDetailModel;
import video.poster.maker.designer.store.models.ThemeFontFileModel;
import video.poster.maker.designer.view.PMAutoResizeTextView;

/**
 * When touch mode is enabled, the layout itself is registered as the TouchDetector callback, and
 * it forwards down, move and up events to the listener.
 */
public class AutoFitTextLayout extends RelativeLayout implements TouchDetector.TouchCallback {
    /**
     * expandView is a child view with zero-size FrameLayout params. updateFrame makes it visible
     * when it is gone, and the expand animator shows it at the start and hides it at the end.
     */
    public View expandView;
    public FrameLayout.LayoutParams spacerParams;
    /**
     * clipPath limits what dispatchDraw lets the children paint. It starts empty in initView and
     * is rebuilt by updateClipRect, updateFrame and the scale-handle drag.
     */
    public Path clipPath;
    /**
     * Last scale set on the text view by the zoom effects, kept in step by both the live animators
     * and updateFrame.
     */
    public float currentScale;
    /**
     * touchEnabled and shown store the return values of setTouchMode and setVisible, so they
     * always match the listener and visibility last installed.
     */
    public boolean touchEnabled = true, shown = true, editable = true;
    private boolean capitalized = false, bold = false, borderVisible = false, italic = false, underlined = false, colorApplied = false;
    private float topBottomShadow = 0.0F, leftRightShadow = 0.0F;
    /**
     * width and height are the box size in pixels, used for the layout params, the clip rectangles
     * and the tiled background. textAlpha runs from 0 to 100, while bgAlpha and shadowOpacity run
     * from 0 to 255, as the divisors in setTextAlpha and setBgAlpha and the ColorUtils calls show.
     */
    private int width, height, shadowProgress = 0,
            shadowColor = 0, shadowOpacity = 255, textAlpha = 100, topMargin = 0, leftMargin = 0,
            bgAlpha = 255, bgColor = 0, textColor = -16777216;
    /**
     * textAlignment uses 0 for centre, 1 for left and 2 for right. textStyle uses 0 for plain, 1
     * for bold, 2 for italic and 3 for underline. These are the codes the two load methods read
     * back.
     */
    int textAlignment, textStyle, strokeWidth = 0;
    float letterSpacing, lineSpacing;
    private int xRotateProgress = 0, yRotateProgress = 0, zRotateProgress = 0, curveRotateProgress = 0;
    private String text = "";
    Animation appearAnimation, deleteAnimation, textAnimation;
    /**
     * touchyOne and touchyTwo hold the raw screen point where a scale drag began, and initialWidth
     * and initialHeight the box size at that moment; every move event is measured from these four
     * values.
     */
    int touchyOne, touchyTwo, initialWidth, initialHeight;
    private TextEventListener listener = null;
    private int iconSize;
    private Context context;
    private PMAutoResizeTextView textView;
    /**
     * Each effect has its own field so cancelAnimations can end whichever is running. The spin,
     * blink and simple colour variants reuse rotateAnimator, rotateBackAnimator, blinkAnimator and
     * colorAnimator for the same reason.
     */
    private ValueAnimator rotateBackAnimator, rotateAnimator, scaleInAnimator, scaleOutAnimator, expandAnimator, fadeInAnimator, fadeOutAnimator, typingAnimator, translationAnimator, blinkAnimator, colorAnimator;
    ObjectAnimator objectAnimator;
    /**
     * Preference store from which loadOnlineTextInfo reads the saved user details as JSON under
     * the key user_info.
     */
    AdHelper prefs;
    /**
     * Parsed with the pattern dd/MM/yyyy HH:mm:ss in loadOnlineTextInfo and compared with the
     * item's update time to decide how spacing and style are restored.
     */
    String cutoffDate = "04/04/2019 12:00:00";
    /**
     * startLeftMargin and startTopMargin are the layout margins captured at the start of a scale
     * drag; each move subtracts the projected drag from them.
     */
    int repeatCount, position = 0, order, textSize, startLeftMargin,
            startTopMargin;
    /**
     * delay is the start delay in milliseconds that live effects use outside preview, and time is
     * the effect duration passed to the animators.
     */
    private int delay, time;
    /**
     * tag names a user detail (name, address, mobile_number, email or website) whose saved value
     * replaces the item text during an online load.
     */
    String tag = "";
    /**
     * posX and posY are the resting position where the translation effects end. They are set on
     * load and refreshed after each scale move.
     */
    float posX, posY;
    private String fontName = "";
    String updatedAt;
    /**
     * typeExpand selects the entry effect for startExpandAnimation and updateFrame. Only
     * loadOnlineTextInfo maps a missing name to NONE; loadTextInfo requires a constant name.
     */
    ExpandType typeExpand;
    /**
     * A null themePath means there is no theme image; getThemeFontStore and setTextColor test
     * exactly that condition.
     */
    String themePath = "";
    String themeMaskingPath = "";
    String themeBorder = "";
    String themeShadow = "";
    /**
     * strokeFont names the stroke pattern, LineStroke, DashStroke or DotStroke. strokeColor holds
     * a colour int written as a decimal string, which the stroke methods read back with
     * Integer.parseInt.
     */
    String strokeFont = "", strokeColor = "";
    /**
     * A viewVisibility of 0 shows the box and any other value hides it. A lock of 0 selects the
     * TouchDetector touch path and any other value selects the locked gesture path.
     */
    int viewVisibility, lock;
    private ImageView deleteIcon, backgroundImage, rotateIcon, scaleIcon, borderImage;
    private int reserved = 0;
    /**
     * The zoom effects animate from the To value to the From value. With these defaults, zoom out
     * goes from 2 down to 1 and zoom in goes from 0 up to 1.
     */
    private float zoomInFromScale = 1, zoomInToScale = 0, zoomOutToScale = 2, zoomOutFromScale = 1;
    private int fieldOne = 0;
    // fieldTwo holds the "left,top" margins saved after a resize
    private String fieldTwo = "", fieldThree = "", fieldFour = "";
    /**
     * The string 0 means no tiled drawable. Any other value is a drawable resource name that
     * setBgDrawable looks up in the app package.
     */
    private String bgDrawable = "0";
    private float baseRotation;
    /**
     * Set on every touch down and cleared by the first scroll of that touch, so the drag hint
     * toast shows at most once per drag.
     */
    boolean traceSelection = false;
    /**
     * Rotate-handle state. startAngle is the finger angle at touch down, startRotation is the box
     * rotation at that moment, and angleOffset is their difference, which is added to each later
     * finger angle.
     */
    double currentAngle = 0, startAngle = 0, angleOffset = 0, startRotation = 0;
    private GestureDetector tapDetector = null, gestureDetector = null;
    /**
     * Both handle listeners are inner-class instances created along with the layout, so they
     * change this layout's params and rotation directly.
     */
    private View.OnTouchListener scaleTouchListener = new ScaleTouchListener(),
            rotateTouchListener = new RotateTouchListener();
    /**
     * On-screen centre of the box, captured when the rotate handle goes down; finger angles are
     * measured around this point.
     */
    float centerY = 0, centerX = 0;

    /**
     * initView builds every child and listener, so the layout is ready for a load call once it is
     * constructed. The context must be an Activity, because initView casts it to one.
     */
    public AutoFitTextLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Vertical expansions animate over the height and all other types over the width, so the
     * expand animator's end value matches the box edge it reveals.
     */
    private int getExpandLength(ExpandType expandType) {
        return (expandType == ExpandType.BOT_TO_TOP || expandType == ExpandType.TOP_TO_BOT) ? this.height : this.width;
    }

    /**
     * Builds a desiredWidth by desiredHeight bitmap filled with the resource repeated in both
     * directions by a REPEAT shader. For example, a 40 by 40 tile on a 100 by 60 box repeats 2.5
     * times across and 1.5 times down.
     */
    private Bitmap createTiledBitmap(Context context, int drawableRes,
                                     int desiredWidth, int desiredHeight) {
        Rect bounds = new Rect(0, 0, desiredWidth, desiredHeight);
        Paint tilePaint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), drawableRes, new BitmapFactory.Options());
        BitmapShader tileShader = new BitmapShader(tile, tileMode, tileMode);
        tilePaint.setShader(tileShader);
        Bitmap resultBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawRect(bounds, tilePaint);
        return resultBitmap;
    }

    /**
     * tapDetector serves the TouchDetector path and gestureDetector serves the locked path. Both
     * must exist before setTouchMode runs, and initView guarantees that by calling this method
     * first.
     */
    private void initGestureDetectors() {
        tapDetector = new GestureDetector(context, new DoubleTapListener());
        gestureDetector = new GestureDetector(context, new TextGestureListener());
    }

    /**
     * Each nudge moves the box 2 pixels through its X or Y position, leaving its margins and posX
     * or posY unchanged.
     */
    public void moveLeft() {
        setX(getX() - 2);
    }

    public void moveRight() {
        setX(getX() + 2);

    }

    public void moveUp() {
        setY(getY() - 2);

    }

    public void moveDown() {
        setY(getY() + 2);

    }

    /**
     * Converts using the system display density and truncates toward zero. For example, 25 dp at a
     * density of 3 gives 75 pixels.
     */
    public int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Rebuilds clipPath from one animated extent, passed in as height. For TOP_TO_BOT the extent
     * is the visible height from the top; for BOT_TO_TOP it is measured up from the bottom; for
     * LEFT_TO_RIGHT and RIGHT_TO_LEFT it is the visible width from that side. For example,
     * BOT_TO_TOP on a 300 pixel box with an extent of 120 shows rows 180 to 300.
     */
    public void updateClipRect(float height, ExpandType expandType) {
        clipPath.reset();
        if (expandType == ExpandType.TOP_TO_BOT) {
            RectF rectF = new RectF(0, 0, width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (expandType == ExpandType.BOT_TO_TOP) {
            RectF rectF = new RectF(0, this.height - height, width, this.height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (expandType == ExpandType.LEFT_TO_RIGHT) {
            RectF rectF = new RectF(0, 0, height, this.height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (expandType == ExpandType.RIGHT_TO_LEFT) {
            RectF rectF = new RectF(width - height, 0, width, this.height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (expandType == ExpandType.NONE) {
            RectF rectF = new RectF(0, 0, height, this.height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else {
            if (expandType == ExpandType.ROTATION) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (expandType == ExpandType.ROTATION_ANTI_CLOCK) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.FADE_IN) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.FADE_OUT) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.BLINKING) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.COLORED_TEXT) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TYPING) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
                RectF rectF = new RectF(0, 0, height, this.height);
                clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
            }
        }
        // Requests a redraw so dispatchDraw runs again with the new path.
        invalidate();
    }

    /**
     * Renders a single frame of the entry effect for a progress value between 0 and 1, instead of
     * running it live. It first ends every running animator, so only this call sets the frame. A
     * progress outside that range returns after making expandView visible and leaves the clip as
     * it was. For the effect types, w scales the clip width, so a w of 1 shows the full box.
     */
    public void updateFrame(float progress, float w, boolean pause, boolean canvasUpdate) {
        cancelAnimations();
        if (expandView.getVisibility() == View.GONE) {
            expandView.setVisibility(VISIBLE);
        }
        if (!(progress <= 1 && progress >= 0)) return;
        // only the expand directions use the eased progress
        float eased = (float) Easing.ease(progress, 3);
        clipPath.reset();
        // Direction types reveal part of the box. For example, TOP_TO_BOT on a 200 pixel box with
        // an eased value of 0.5 clips to rows 0 to 100.
        if (typeExpand == ExpandType.TOP_TO_BOT) {
            RectF rectF = new RectF(0, 0, width, height * eased);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.BOT_TO_TOP) {
            RectF rectF = new RectF(0, height - (height * eased), width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.LEFT_TO_RIGHT) {
            RectF rectF = new RectF(0, 0, width * eased, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.RIGHT_TO_LEFT) {
            RectF rectF = new RectF(width - (width * eased), 0, width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.NONE) {
            RectF rectF = new RectF(0, 0, width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.ROTATION) {
            startSpin(pause, time * 5, repeatCount);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.ROTATION_ANTI_CLOCK) {
            startReverseSpin(pause, time * 5, repeatCount);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
            // Linear from zoomOutToScale at progress 0 to zoomOutFromScale at progress 1. With the
            // defaults 2 and 1, a progress of 0.5 gives a scale of 1.5.
            currentScale = progress * (zoomOutFromScale - zoomOutToScale) + zoomOutToScale;
            textView.setScaleX(currentScale);
            textView.setScaleY(currentScale);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
            // With the defaults 0 and 1, a progress of 0.25 gives a scale of 0.25.
            currentScale = progress * (zoomInFromScale - zoomInToScale) + zoomInToScale;
            textView.setScaleX(currentScale);
            textView.setScaleY(currentScale);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.BLINKING) {
            startBlinkOnce(pause, time * 5, repeatCount);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.FADE_IN) {
            // Alpha follows progress directly for fade in and inversely for fade out, so a
            // progress of 0.3 gives 0.3 and 0.7 respectively.
            textView.setAlpha(0 + progress * (1 - 0));
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.FADE_OUT) {
            textView.setAlpha(1 + progress * (0 - 1));
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.COLORED_TEXT) {
            startColorCycleSimple(pause, time * 5, repeatCount);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.TYPING) {
            startTypingTimed(pause, time * 5);
            // When canvasUpdate is true, the typing animator that was just started is cancelled
            // and the full text is shown at once.
            if (canvasUpdate) {
                if (typingAnimator != null) {
                    typingAnimator.cancel();
                }
                textView.setText(text);
            }
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
            // The box slides from one screen width to the left of the screen to posX. With a 1080
            // pixel screen and a posX of 100, a progress of 0.25 gives 0.25 times 1180 minus 1080,
            // which is -785.
            float startX = -AppConstants.screenWidth;
            float translationX = progress * (posX - startX) + startX;
            setX(translationX);
            Logger.info("AutoFitTextRel", "Position: Pause time trans" + translationX);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
            // Uses the same interpolation starting one screen width to the right; the two vertical
            // slides below use posY and the screen height in the same way.
            float startX = AppConstants.screenWidth;
            setX(progress * (posX - startX) + startX);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
            float startY = -AppConstants.screenHeight;
            setY(progress * (posY - startY) + startY);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
            float startY = AppConstants.screenHeight;
            setY(progress * (posY - startY) + startY);
            RectF rectF = new RectF(0, 0, w * width, height);
            clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
        }
        invalidate();
    }

    /**
     * Starts a live fade of the text view from transparent to opaque over frameRate milliseconds,
     * and does nothing unless pause is true. In preview there is no start delay; otherwise the
     * stored delay applies. Every live effect follows the same rule.
     */
    public void startFadeIn(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            fadeInAnimator = ValueAnimator.ofFloat(0, 1);
            fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setAlpha(value);
                }
            });
            fadeInAnimator.setDuration(frameRate);
            if (previewFlag) {
                fadeInAnimator.setStartDelay(0);
            } else {
                fadeInAnimator.setStartDelay(delay);
            }
            fadeInAnimator.start();
        }
    }

    /**
     * Fades the text out. The end listener then restores full opacity, so the text is visible
     * again once the effect finishes or cancelAnimations ends it early.
     */
    public void startFadeOut(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setAlpha(value);
                }
            });
            fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    textView.setAlpha(1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            fadeOutAnimator.setDuration(frameRate);
            if (previewFlag) {
                fadeOutAnimator.setStartDelay(0);
            } else {
                fadeOutAnimator.setStartDelay(delay);
            }
            fadeOutAnimator.start();
        }
    }

    /**
     * Creates the children in drawing order: background image, border image, text view, then the
     * delete, rotate and scale icons, and last the zero-size expandView. Because later children
     * draw on top, the handles sit above the text. The box starts at 100 by 100 dp with 25 dp
     * icons and in the locked touch mode; the loaders later replace the size and the mode.
     */
    public void initView(Context context) {
        Logger.debug("AutoFitTextRel", "init: ");
        this.context = context;
        prefs = new AdHelper(context);
        Point point = new Point();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getSize(point);
        textView = new PMAutoResizeTextView(this.context);
        scaleIcon = new ImageView(this.context);
        borderImage = new ImageView(this.context);
        backgroundImage = new ImageView(this.context);
        deleteIcon = new ImageView(this.context);
        rotateIcon = new ImageView(this.context);
        this.iconSize = dpToPx(this.context, 25);
        this.width = dpToPx(this.context, 100);
        this.height = dpToPx(this.context, 100);
        scaleIcon.setImageResource(R.drawable.ic_scale);
        backgroundImage.setImageResource(0);
        rotateIcon.setImageResource(R.drawable.ic_rotate);
        deleteIcon.setImageResource(R.drawable.ic_delete);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        // Rules 12 and 11 pin the scale icon to the bottom-right corner. Below, rules 12 and 9 put
        // the rotate icon at the bottom-left, and rules 10 and 9 put the delete icon at the
        // top-left.
        layoutParams.addRule(12);
        layoutParams.addRule(11);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams2.addRule(12);
        layoutParams2.addRule(9);
        // -1 is MATCH_PARENT, so the text view, border image and background image each fill the
        // box.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams3.addRule(17);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams4.addRule(10);
        layoutParams4.addRule(9);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -1);
        setLayoutParams(relativeLayoutParams);
        setBackgroundResource(R.drawable.text_border);
        addView(backgroundImage);
        backgroundImage.setLayoutParams(layoutParams6);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        borderImage.setLayoutParams(layoutParams5);
        borderImage.setTag("border_iv");
        addView(borderImage);
        addView(textView);
        textView.setText(this.text);
        textView.setTextColor(textColor);
        textView.setTextSize(500);
        textView.setLayoutParams(layoutParams3);
        // 17 is Gravity.CENTER, which matches the default textAlignment of 0.
        textView.setGravity(17);
        textView.setMinTextSize(0);
        addView(deleteIcon);
        deleteIcon.setLayoutParams(layoutParams4);
        deleteIcon.setOnClickListener(new DeleteClickListener());
        addView(rotateIcon);
        rotateIcon.setLayoutParams(layoutParams2);
        rotateIcon.setOnTouchListener(rotateTouchListener);
        addView(scaleIcon);
        scaleIcon.setLayoutParams(layoutParams);
        scaleIcon.setTag("scale_iv");
        scaleIcon.setOnTouchListener(scaleTouchListener);
        // Records the starting rotation; both loaders overwrite baseRotation with the stored
        // value.
        this.baseRotation = getRotation();
        this.appearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.appear);
        this.textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.text_change);
        this.deleteAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.delete);
        initGestureDetectors();
        clipPath = new Path();
        // expandView and clipPath must exist before any load or animation call, because
        // updateFrame and dispatchDraw use them directly.
        expandView = new View(getContext());
        spacerParams = new FrameLayout.LayoutParams(0, 0);
        addView(expandView, spacerParams);
        // Starts in the locked gesture mode; the loaders switch to the TouchDetector path when
        // lock is 0.
        this.touchEnabled = setTouchMode(false);
        Logger.debug("AutoFitTextRel", "init: finish");
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isCapital() {
        return this.capitalized;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public boolean isUnderlined() {
        return this.underlined;
    }

    /**
     * Spins the text view, not the whole box, one full turn per frameRate milliseconds at constant
     * speed. degree is a number of turns: 0 repeats forever, and 3 sets a repeat count of 2,
     * giving three turns in total.
     */
    public void startRotation(boolean pause, int frameRate, int degree, boolean previewFlag) {
        if (pause) {
            rotateAnimator = ValueAnimator.ofFloat(0, 360);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setRotation(value);
                }
            });
            rotateAnimator.setDuration(frameRate);
            if (previewFlag) {
                rotateAnimator.setStartDelay(0);
            } else {
                rotateAnimator.setStartDelay(delay);
            }
            if (degree == 0) {
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateAnimator.setRepeatCount(degree - 1);
            }
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
        }
    }

    /**
     * Same as startRotation, but animates from 360 down to 0, so the text turns the other way.
     */
    public void startAntiClockRotation(boolean pause, int frameRate, int degree, boolean previewFlag) {
        if (pause) {
            rotateBackAnimator = ValueAnimator.ofFloat(360, 0);
            rotateBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setRotation(value);
                }
            });
            rotateBackAnimator.setDuration(frameRate);
            if (previewFlag) {
                rotateBackAnimator.setStartDelay(0);
            } else {
                rotateBackAnimator.setStartDelay(delay);
            }
            if (degree == 0) {
                rotateBackAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateBackAnimator.setRepeatCount(degree - 1);
            }
            rotateBackAnimator.setInterpolator(new LinearInterpolator());
            rotateBackAnimator.start();
        }
    }

    /**
     * Variant used by updateFrame. It has no start delay, and degree is used directly as the
     * repeat count, so a degree of 3 gives four turns. It is stored in rotateAnimator so
     * cancelAnimations can end it.
     */
    public void startSpin(boolean pause, int frameRate, int degree) {
        if (pause) {
            ValueAnimator spinAnimator = rotateAnimator = ValueAnimator.ofFloat(0, 360);
            spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setRotation(value);
                }
            });
            spinAnimator.setDuration(frameRate);
            if (degree == 0) {
                spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                spinAnimator.setRepeatCount(degree);
            }
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.start();
        }
    }

    /**
     * Counter-clockwise counterpart of startSpin, stored in rotateBackAnimator.
     */
    public void startReverseSpin(boolean pause, int frameRate, int degree) {
        if (pause) {
            ValueAnimator reverseSpinAnimator = rotateBackAnimator = ValueAnimator.ofFloat(360, 0);
            reverseSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    textView.setRotation(value);
                }
            });
            reverseSpinAnimator.setDuration(frameRate);
            if (degree == 0) {
                reverseSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                reverseSpinAnimator.setRepeatCount(degree);
            }
            reverseSpinAnimator.setInterpolator(new LinearInterpolator());
            reverseSpinAnimator.start();
        }
    }

    /**
     * Animates the text view's scale from zoomInToScale to zoomInFromScale, 0 to 1 by default, and
     * keeps currentScale in step. Both axes change together, so the text keeps its proportions.
     */
    public void startScaleIn(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            scaleInAnimator = ValueAnimator.ofFloat(zoomInToScale, zoomInFromScale);
            scaleInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentScale = (float) animation.getAnimatedValue();
                    textView.setScaleX(currentScale);
                    textView.setScaleY(currentScale);
                }
            });
            scaleInAnimator.setDuration(frameRate);
            if (previewFlag) {
                scaleInAnimator.setStartDelay(0);
            } else {
                scaleInAnimator.setStartDelay(delay);
            }
            scaleInAnimator.start();
        }
    }

    /**
     * Scales from zoomOutToScale down to zoomOutFromScale, 2 to 1 by default, so the text starts
     * at double size and settles at normal size.
     */
    public void startScaleOut(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            scaleOutAnimator = ValueAnimator.ofFloat(zoomOutToScale, zoomOutFromScale);
            scaleOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentScale = (float) animation.getAnimatedValue();
                    textView.setScaleX(currentScale);
                    textView.setScaleY(currentScale);
                }
            });
            scaleOutAnimator.setDuration(frameRate);
            if (previewFlag) {
                scaleOutAnimator.setStartDelay(0);
            } else {
                scaleOutAnimator.setStartDelay(delay);
            }
            scaleOutAnimator.start();
        }
    }

    /**
     * Turning bold off rebuilds the view text with only the other active tags; turning it on wraps
     * the text in b inside them. In both cases text is then read back from the view as a plain
     * string, so text holds no markup and the styling lives only in the view's spans. textStyle
     * becomes 1 when bold is on and 0 when it is off.
     */
    public void toggleBold() {
        if (this.bold) {
            this.bold = false;
            if (this.underlined && this.italic) {
                this.textView.setText(Html.fromHtml("<i><u>" + this.text + "</u></i>"));
            } else if (this.underlined) {
                this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
            } else if (this.italic) {
                this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
            } else {
                // With no style left, any literal b tags inside text are removed before it is
                // parsed as HTML.
                this.textView.setText(Html.fromHtml(this.text.replace("<b>", "").replace("</b>", "")));
            }
            this.text = this.textView.getText().toString();
            this.textStyle = 0;
            return;
        }
        this.bold = true;
        this.textStyle = 1;
        if (this.underlined && this.italic) {
            this.textView.setText(Html.fromHtml("<i><u><b>" + this.text + "</b></u></i>"));
        } else if (this.underlined) {
            this.textView.setText(Html.fromHtml("<u><b>" + this.text + "</b></u>"));
        } else if (this.italic) {
            this.textView.setText(Html.fromHtml("<i><b>" + this.text + "</b></i>"));
        } else {
            this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
        }
        this.text = this.textView.getText().toString();
    }

    /**
     * Upper- or lowercases the view's plain text, stores the result in text, then reapplies the
     * active bold, italic and underline tags. The original case is not kept: Hello becomes HELLO,
     * and toggling again gives hello.
     */
    public void toggleCapital() {
        if (this.capitalized) {
            this.capitalized = false;
            this.textView.setText(this.textView.getText().toString().toLowerCase());
            this.text = this.textView.getText().toString();
            if (this.bold && this.underlined && this.italic) {
                this.textView.setText(Html.fromHtml("<i><b><u>" + this.text + "</u></b></i>"));
            } else if (this.bold && this.underlined) {
                this.textView.setText(Html.fromHtml("<b><u>" + this.text + "</b></u>"));
            } else if (this.bold && this.italic) {
                this.textView.setText(Html.fromHtml("<b><i>" + this.text + "</b></i>"));
            } else if (this.italic && this.underlined) {
                this.textView.setText(Html.fromHtml("<i><u>" + this.text + "</i></u>"));
            } else if (this.bold) {
                this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
            } else if (this.underlined) {
                this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
            } else if (this.italic) {
                this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
            }
            return;
        }
        this.capitalized = true;
        this.textView.setText(this.textView.getText().toString().toUpperCase());
        this.text = this.textView.getText().toString();
        if (this.bold && this.underlined && this.italic) {
            this.textView.setText(Html.fromHtml("<i><b><u>" + this.text + "</u></b></i>"));
        } else if (this.bold && this.underlined) {
            this.textView.setText(Html.fromHtml("<b><u>" + this.text + "</b></u>"));
        } else if (this.bold && this.italic) {
            this.textView.setText(Html.fromHtml("<b><i>" + this.text + "</b></i>"));
        } else if (this.italic && this.underlined) {
            this.textView.setText(Html.fromHtml("<i><u>" + this.text + "</i></u>"));
        } else if (this.bold) {
            this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
        } else if (this.underlined) {
            this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
        } else if (this.italic) {
            this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
        }
    }

    /**
     * Rebuilds the view text from text with the other active tags. Here text itself is not re-read
     * afterwards. textStyle becomes 2 when italic is on and 0 when it is off.
     */
    public void toggleItalic() {
        if (this.italic) {
            this.italic = false;
            if (this.bold && this.underlined) {
                this.textView.setText(Html.fromHtml("<u><b>" + this.text + "</b></u>"));
            } else if (this.bold) {
                this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
            } else if (this.underlined) {
                this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
            } else {
                this.textView.setText(Html.fromHtml(this.text.replace("<i>", "").replace("</i>", "")));
            }
            this.textStyle = 0;
            return;
        }
        this.italic = true;
        if (this.bold && this.underlined) {
            this.textView.setText(Html.fromHtml("<u><b><i>" + this.text + "</i></b></u>"));
        } else if (this.bold) {
            this.textView.setText(Html.fromHtml("<b><i>" + this.text + "</i></b>"));
        } else if (this.underlined) {
            this.textView.setText(Html.fromHtml("<u><i>" + this.text + "</i></u>"));
        } else {
            this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
        }
        this.textStyle = 2;
    }

    /**
     * Alignment codes 0, 1 and 2 are the same codes the load methods turn back into gravity.
     */
    public void alignCenter() {
        this.textView.setGravity(Gravity.CENTER);
        this.textAlignment = 0;
    }

    public void alignLeft() {
        this.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.textAlignment = 1;
    }

    public void alignRight() {
        this.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.textAlignment = 2;
    }

    /**
     * Chooses the touch path and returns the enabled flag so callers can store it in touchEnabled.
     * Enabled installs a TouchDetector that reports through this layout's callbacks and uses the
     * double-tap detector. Disabled installs a listener that brings the box to the front and feeds
     * gestureDetector, which reports taps, scrolls and double taps.
     */
    public boolean setTouchMode(boolean enabled) {
        if (enabled) {
            setOnTouchListener(new TouchDetector().setEnabled(true).setCallback(this).setGestureDetector(this.tapDetector));
            return true;
        }
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.bringToFront();
                return gestureDetector.onTouchEvent(event);
            }
        });
        return false;
    }

    /**
     * TouchDetector callbacks are forwarded unchanged to the listener; each one does nothing when
     * no listener is set.
     */
    @Override
    public void onTouchDown(View view) {
        TextEventListener textEventListener = this.listener;
        if (textEventListener != null) {
            textEventListener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchUp(View view) {
        TextEventListener textEventListener = this.listener;
        if (textEventListener != null) {
            textEventListener.onTouchUp(view);
        }
    }

    @Override
    public void onTouchMove(View view) {
        TextEventListener textEventListener = this.listener;
        if (textEventListener != null) {
            textEventListener.onTouchMove(view);
        }
    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public AutoFitTextLayout setEventListener(TextEventListener textEventListener) {
        this.listener = textEventListener;
        return this;
    }

    /**
     * Clips every child, including the handles, to clipPath before drawing them. The layout's own
     * border background is drawn earlier by draw, so it is not clipped.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        Logger.debug("AutoFitTextRel", "dispatchDraw: ");
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
    }

    /**
     * Loads an item in the online template format. TEXT_COLOR is parsed as a colour string with
     * Color.parseColor, and a missing, blank or 0 effect name becomes NONE. A tag can swap the
     * text for a saved user detail. How spacing and style are restored depends on the item's
     * update time.
     */
    public void loadOnlineTextInfo(PMTextInfo textItem, boolean alignLeft) {
        int index = 0;
        Logger.debug("set PMText value", textItem.getPOS_X() + " ," + textItem.getPOS_Y() + " ," + textItem.getWIDTH() + " ," + textItem.getHEIGHT() + " ," + textItem.getFIELD_TWO());
        this.width = textItem.getWIDTH();
        this.height = textItem.getHEIGHT();
        this.text = textItem.getTEXT();
        this.fontName = textItem.getFONT_NAME();
        this.textColor = Color.parseColor(textItem.getTEXT_COLOR());
        this.textAlpha = textItem.getTEXT_ALPHA();
        this.shadowColor = textItem.getSHADOW_COLOR();
        this.shadowProgress = textItem.getSHADOW_PROG();
        this.bgColor = textItem.getBG_COLOR();
        this.bgDrawable = textItem.getBG_DRAWABLE();
        this.bgAlpha = textItem.getBG_ALPHA();
        this.baseRotation = textItem.getROTATION();
        this.fieldTwo = textItem.getFIELD_TWO();
        this.textStyle = textItem.getTEXT_STYLE();
        this.letterSpacing = textItem.getLETTER_SPACING();
        this.lineSpacing = textItem.getLINE_SPACING();
        this.updatedAt = textItem.getUpdated_at();
        this.posX = textItem.getPOS_X();
        this.posY = textItem.getPOS_Y();
        this.lock = textItem.getLock();
        this.viewVisibility = textItem.getViewVisibility();
        this.textAlignment = textItem.getTEXT_ALIGNMENT();
        this.time = textItem.getTime();
        this.delay = textItem.getDelay();
        // Any other name must match an ExpandType constant exactly, or valueOf throws
        // IllegalArgumentException.
        if (textItem.getTypeExpand() == null || textItem.getTypeExpand().trim().isEmpty()) {
            this.typeExpand = ExpandType.NONE;
        } else if (textItem.getTypeExpand().equals("0")) {
            this.typeExpand = ExpandType.NONE;
        } else {
            this.typeExpand = ExpandType.valueOf(textItem.getTypeExpand());
        }
        this.repeatCount = textItem.getRepeatCount();
        this.position = textItem.getPosition();
        this.order = textItem.getORDER();
        this.tag = textItem.getTag();
        this.strokeFont = textItem.getTextStroke();
        this.strokeWidth = textItem.getTextStrokeWidth();
        this.strokeColor = textItem.getTextStrokeColor();
        // A null theme path clears all four theme fields together, which keeps getThemeFontStore
        // false.
        if (textItem.getThemePath() == null) {
            this.themePath = null;
            this.themeMaskingPath = null;
            this.themeBorder = null;
            this.themeShadow = null;
        } else {
            this.themePath = textItem.getThemePath();
            this.themeMaskingPath = textItem.getThemeMaskingPath();
            this.themeBorder = textItem.getThemeBorder();
            this.themeShadow = textItem.getThemeShadow();
        }
        // tagged text is replaced by the matching field of the saved user details
        if (this.tag != null) {
            // The saved details are parsed before the emptiness check; when the stored string is
            // empty, the item's own text is kept.
            String userInfo = this.prefs.getString("user_info");
            PMUserDetailModel userDetailModel = (PMUserDetailModel) new Gson().fromJson(userInfo, PMUserDetailModel.class);
            if (userInfo.isEmpty()) {
                this.text = textItem.getTEXT();
            } else {
                // Each known tag uses its matching detail only when that detail is non-null and
                // non-empty; otherwise the item text stays. An empty tag and any unknown tag also
                // keep the item text.
                switch (this.tag) {
                    case "address":
                        if (userDetailModel.getAddress() == null || userDetailModel.getAddress().isEmpty()) {
                            this.text = textItem.getTEXT();
                            break;
                        } else {
                            this.text = userDetailModel.getAddress();
                            break;
                        }
                    case "":
                        this.text = textItem.getTEXT();
                        break;
                    case "name":
                        if (userDetailModel.getName() == null || userDetailModel.getName().isEmpty()) {
                            this.text = textItem.getTEXT();
                            break;
                        } else {
                            this.text = userDetailModel.getName();
                            break;
                        }
                    case "mobile_number":
                        if (userDetailModel.getMobileNumber() == null || userDetailModel.getMobileNumber().isEmpty()) {
                            this.text = textItem.getTEXT();
                            break;
                        } else {
                            this.text = userDetailModel.getMobileNumber();
                            break;
                        }
                    case "email":
                        if (userDetailModel.getEmail() == null || userDetailModel.getEmail().isEmpty()) {
                            this.text = textItem.getTEXT();
                            break;
                        } else {
                            this.text = userDetailModel.getEmail();
                            break;
                        }
                    case "website":
                        if (userDetailModel.getWebsite() == null || userDetailModel.getWebsite().isEmpty()) {
                            this.text = textItem.getTEXT();
                            break;
                        } else {
                            this.text = userDetailModel.getWebsite();
                            break;
                        }
                    default:
                        this.text = textItem.getTEXT();
                        break;
                }
            }
        } else {
            this.text = textItem.getTEXT();
        }
        // Font, colour, alpha and shadow are applied from the fields just read; the text itself is
        // set by the spacing and style branches that follow.
        setTextFont(this.fontName);
        setTextColor(this.textColor);
        setTextAlpha(this.textAlpha);
        setTextShadowColor(this.shadowColor);
        setTextShadowProg(this.shadowProgress);
        try {
            // items updated after the cutoff apply either spacing or style, older ones apply both
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // updatedAt is parsed with yyyy-MM-dd HH:mm:ss, while cutoffDate uses dd/MM/yyyy
            // HH:mm:ss. A parse failure skips both spacing and style and only sets the plain text.
            Date parse = simpleDateFormat2.parse(this.updatedAt);
            Date parse2 = simpleDateFormat.parse(this.cutoffDate);
            // Newer items restore a single setting: letter spacing if it is above 0, else line
            // spacing, else the one style code. For example, a letter spacing of 2 with textStyle
            // 1 gives spaced text without bold.
            if (parse.after(parse2)) {
                if (this.letterSpacing > 0.0f || this.lineSpacing > 0.0f) {
                    index = 1;
                }
                if (index != 0) {
                    if (this.letterSpacing > 0.0f) {
                        applyLetterSpacing(this.letterSpacing);
                    } else {
                        if (this.lineSpacing > 0.0f) {
                            applyLineSpacing(this.lineSpacing);
                            setText(this.text);
                        }
                    }
                } else if (this.textStyle == 1) {
                    this.bold = true;
                    this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
                } else if (this.textStyle == 2) {
                    this.italic = true;
                    this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
                } else if (this.textStyle == 3) {
                    this.underlined = true;
                    this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
                } else {
                    this.bold = false;
                    this.italic = false;
                    this.underlined = false;
                    setText(this.text);
                }
            } else {
                // Older items get their style first and then both spacing values.
                if (this.textStyle == 1) {
                    this.bold = true;
                    this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
                } else if (this.textStyle == 2) {
                    this.italic = true;
                    this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
                } else if (this.textStyle == 3) {
                    this.underlined = true;
                    this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
                } else {
                    this.bold = false;
                    this.italic = false;
                    this.underlined = false;
                    setText(this.text);
                }
                applyLetterSpacing(this.letterSpacing);
                applyLineSpacing(this.lineSpacing);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            setText(this.text);
        }
        // Gravity is restored from the stored alignment code; codes other than 0, 1 and 2 leave
        // the current gravity unchanged.
        int i = this.textAlignment;
        if (i == 1) {
            this.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (i == 0) {
            this.textView.setGravity(Gravity.CENTER);
        } else if (i == 2) {
            this.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // A lock of 0 means the box is editable, so the TouchDetector path is installed; any other
        // value installs the locked gesture path.
        if (this.lock == 0) {
            this.touchEnabled = setTouchMode(true);
        } else {
            this.touchEnabled = setTouchMode(false);
        }
        if (this.viewVisibility == 0) {
            this.shown = setVisible(true);
        } else {
            this.shown = setVisible(false);
        }
        // A colour of 0 clears the background colour. A bgDrawable other than 0 then tiles the
        // named drawable, and setBgDrawable resets bgColor to 0, so the drawable wins when both
        // are set.
        if (this.bgColor != 0) {
            setBgColor(this.bgColor);
        } else {
            this.backgroundImage.setBackgroundColor(0);
        }
        if (this.bgDrawable.equals("0")) {
            this.backgroundImage.setImageBitmap(null);
        } else {
            setBgDrawable(this.bgDrawable);
        }
        setBgAlpha(this.bgAlpha);
        setRotation(textItem.getROTATION());
        // An empty fieldTwo means the box was never resized, so the stored position is used as it
        // is. Otherwise the saved margins are restored and subtracted from the position. For
        // example, a fieldTwo of 12,-8 with a position of 100,50 sets the margins to 12 and -8,
        // and X and Y to 88 and 58.
        if (this.fieldTwo.equals("")) {
            getLayoutParams().width = this.width;
            getLayoutParams().height = this.height;
            setX(textItem.getPOS_X());
            setY(textItem.getPOS_Y());
            return;
        }
        // fieldTwo must hold two comma-separated integers here, which is the form the scale handle
        // writes on release.
        String[] split = this.fieldTwo.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);
        ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = marginLeft;
        ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = marginTop;
        getLayoutParams().width = this.width;
        getLayoutParams().height = this.height;
        setX(textItem.getPOS_X() + (marginLeft * -1));
        setY(textItem.getPOS_Y() + (marginTop * -1));
        Logger.debug("AutoFitTextRel", "setOnlineTextInfo: finish");
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Simulates a tap on the box by sending the listener a touch down followed by the selection
     * event; without a listener it does nothing.
     */
    public void selectView() {
        TextEventListener textEventListener = this.listener;
        if (textEventListener != null) {
            textEventListener.onTouchDown(this);
            this.listener.onTouchUpSelection(this);
        }
    }

    public int getBgAlpha() {
        return this.bgAlpha;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getBgDrawable() {
        return this.bgDrawable;
    }

    public boolean getBorderVisibility() {
        return this.borderVisible;
    }

    public int getDelay() {
        return this.delay;
    }

    public String getFontName() {
        return this.fontName;
    }

    /**
     * Returns the stored height, which tracks the layout only after a load, after a finished scale
     * drag, or during a drag with a tiled background.
     */
    public int getHei() {
        return this.height;
    }

    public float getLetterspacing() {
        return this.letterSpacing;
    }

    public float getLinespacing() {
        return this.lineSpacing;
    }

    public int getLock() {
        return this.lock;
    }

    public int getOrder() {
        return this.order;
    }

    public int getPosition() {
        return this.position;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public String getStrokeFont() {
        return this.strokeFont;
    }

    /**
     * Returns the text as the view shows it, which can differ from the text field, for example
     * midway through typing or after letter spacing has inserted spaces.
     */
    public String getText() {
        return this.textView.getText().toString();
    }

    public int getTextAlpha() {
        return this.textAlpha;
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * Captures the box as a PMTextInfo in the shape loadTextInfo reads back. The position is the
     * current X and Y rather than posX and posY. TEXT_COLOR is the colour int as a decimal string.
     * The shadow direction is the left-right and top-bottom offsets joined by &, so 3.5 right and
     * -2 down is saved as 3.5&-2. The four style flags and colorApplied become 1 or 0.
     */
    public PMTextInfo getTextInfo() {
        PMTextInfo textInfo = new PMTextInfo();
        textInfo.setPOS_X(getX());
        textInfo.setPOS_Y(getY());
        textInfo.setWIDTH(this.width);
        textInfo.setHEIGHT(this.height);
        textInfo.setTEXT(this.text);
        textInfo.setTEXT_STYLE(this.textStyle);
        textInfo.setFONT_NAME(this.fontName);
        textInfo.setTEXT_COLOR(String.valueOf(this.textColor));
        textInfo.setTEXT_ALPHA(this.textAlpha);
        textInfo.setSHADOW_COLOR(this.shadowColor);
        textInfo.setSHADOW_PROG(this.shadowProgress);
        textInfo.setBG_COLOR(this.bgColor);
        textInfo.setBG_DRAWABLE(this.bgDrawable);
        textInfo.setBG_ALPHA(this.bgAlpha);
        // Saves the live rotation, including any change made with the rotate handle; both loaders
        // restore it with setRotation.
        textInfo.setROTATION(getRotation());
        textInfo.setXRotateProg(this.xRotateProgress);
        textInfo.setYRotateProg(this.yRotateProgress);
        textInfo.setZRotateProg(this.zRotateProgress);
        textInfo.setCurveRotateProg(this.curveRotateProgress);
        textInfo.setFIELD_ONE(this.fieldOne);
        textInfo.setFIELD_TWO(this.fieldTwo);
        textInfo.setFIELD_THREE(this.fieldThree);
        textInfo.setFIELD_FOUR(this.fieldFour);
        textInfo.setLETTER_SPACING(this.letterSpacing);
        textInfo.setLINE_SPACING(this.lineSpacing);
        textInfo.setTEXT_ALIGNMENT(this.textAlignment);
        textInfo.setLock(this.lock);
        textInfo.setViewVisibility(this.viewVisibility);
        textInfo.setTime(this.time);
        textInfo.setDelay(this.delay);
        textInfo.setTypeExpand(String.valueOf(this.typeExpand));
        textInfo.setRepeatCount(this.repeatCount);
        textInfo.setPosition(this.position);
        textInfo.setTag(this.tag);
        textInfo.setThemePath(this.themePath);
        textInfo.setThemeMaskingPath(this.themeMaskingPath);
        textInfo.setThemeBorder(this.themeBorder);
        textInfo.setThemeShadow(this.themeShadow);
        textInfo.setTextStroke(this.strokeFont);
        textInfo.setTextStrokeWidth(this.strokeWidth);
        textInfo.setTextStrokeColor(this.strokeColor);
        textInfo.setTextShadowDir(this.leftRightShadow + "&" + this.topBottomShadow);
        if (this.bold) {
            textInfo.setTextIsBold(1);
        } else {
            textInfo.setTextIsBold(0);
        }
        if (this.capitalized) {
            textInfo.setTextIsCapital(1);
        } else {
            textInfo.setTextIsCapital(0);
        }
        if (this.italic) {
            textInfo.setTextIsItalic(1);
        } else {
            textInfo.setTextIsItalic(0);
        }
        if (this.underlined) {
            textInfo.setTextIsUnderline(1);
        } else {
            textInfo.setTextIsUnderline(0);
        }
        if (this.colorApplied) {
            textInfo.setTextColorApplied(1);
        } else {
            textInfo.setTextColorApplied(0);
        }
        return textInfo;
    }

    public int getTextShadowColor() {
        return this.shadowColor;
    }

    public int getTextShadowOpacity() {
        return this.shadowOpacity;
    }

    public int getTextShadowProg() {
        return this.shadowProgress;
    }

    /**
     * Returns the last size set through setTextSize, or the view's current pixel size if no size
     * above 0 has been set.
     */
    public int getTextSize() {
        int i = this.textSize;
        if (i > 0) {
            return i;
        }
        return (int) this.textView.getTextSize();
    }

    public int getTextStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * True whenever a theme image path is stored, whether or not that image loaded.
     */
    public boolean getThemeFontStore() {
        return this.themePath != null;
    }

    public int getTime() {
        return this.time;
    }

    public ExpandType getTypeExpand() {
        return this.typeExpand;
    }

    public int getViewVisibility() {
        return this.viewVisibility;
    }

    public int getWi() {
        return this.width;
    }

    public float getxposition() {
        return this.posX;
    }

    public float getyposition() {
        return this.posY;
    }

    /**
     * Loads an item saved by getTextInfo. TEXT_COLOR is parsed as a decimal int, and TypeExpand
     * must name an ExpandType constant. This loader also restores the shadow direction, the
     * colorApplied flag, the theme images and the stroke. After the base text is set, it reapplies
     * the saved bold, capital, italic and underline flags through the toggles.
     */
    public void loadTextInfo(PMTextInfo textItem, boolean alignLeft) {
        Logger.debug("set PMText value", textItem.getPOS_X() + " ," + textItem.getPOS_Y() + " ," + textItem.getWIDTH() + " ," + textItem.getHEIGHT() + " ," + textItem.getFIELD_TWO());
        this.posX = textItem.getPOS_X();
        this.posY = textItem.getPOS_Y();
        this.width = textItem.getWIDTH();
        this.height = textItem.getHEIGHT();
        this.text = textItem.getTEXT();
        this.fontName = textItem.getFONT_NAME();
        // Expects the decimal form that getTextInfo writes; a hex colour string here makes
        // Integer.parseInt throw NumberFormatException.
        this.textColor = Integer.parseInt(textItem.getTEXT_COLOR());
        this.textAlpha = textItem.getTEXT_ALPHA();
        this.shadowColor = textItem.getSHADOW_COLOR();
        this.shadowProgress = textItem.getSHADOW_PROG();
        this.bgColor = textItem.getBG_COLOR();
        this.bgDrawable = textItem.getBG_DRAWABLE();
        this.bgAlpha = textItem.getBG_ALPHA();
        this.textStyle = textItem.getTEXT_STYLE();
        this.baseRotation = textItem.getROTATION();
        this.fieldTwo = textItem.getFIELD_TWO();
        this.lineSpacing = textItem.getLINE_SPACING();
        this.letterSpacing = textItem.getLETTER_SPACING();
        this.textAlignment = textItem.getTEXT_ALIGNMENT();
        this.lock = textItem.getLock();
        this.viewVisibility = textItem.getViewVisibility();
        this.time = textItem.getTime();
        this.delay = textItem.getDelay();
        // valueOf needs an exact constant name; a null or unknown name throws.
        this.typeExpand = ExpandType.valueOf(textItem.getTypeExpand());
        this.repeatCount = textItem.getRepeatCount();
        this.position = textItem.getPosition();
        this.order = textItem.getORDER();
        this.themePath = textItem.getThemePath();
        this.themeMaskingPath = textItem.getThemeMaskingPath();
        this.themeBorder = textItem.getThemeBorder();
        this.themeShadow = textItem.getThemeShadow();
        this.strokeFont = textItem.getTextStroke();
        this.strokeWidth = textItem.getTextStrokeWidth();
        this.strokeColor = textItem.getTextStrokeColor();
        StringBuilder sb = new StringBuilder();
        sb.append("setTextInfo: ");
        sb.append(this.fontName);

        setTextFont(this.fontName);
        setTextColor(this.textColor);
        setTextAlpha(this.textAlpha);
        setTextShadowColor(this.shadowColor);
        setTextShadowProg(this.shadowProgress);
        // setShadowDirection reads the & form that getTextInfo writes and then applies the shadow
        // with the progress and colour set just above.
        setShadowDirection(textItem.getTextShadowDir());
        if (textItem.getTextColorApplied() == 1) {
            this.colorApplied = true;
        } else {
            this.colorApplied = false;
        }
        // Passing true lets a saved user colour, marked by colorApplied, be reapplied after the
        // theme image is set.
        applyThemeImages(this.themePath, this.themeMaskingPath, this.themeBorder, this.themeShadow, true);
        setStrokeFontDB(this.strokeFont);
        // Spacing takes priority over the style code, as in the newer online branch: letter
        // spacing if above 0, else line spacing, else the style.
        if (this.letterSpacing > 0.0f || this.lineSpacing > 0.0f) {
            int i = (this.letterSpacing > 0.0f ? 1 : (this.letterSpacing == 0.0f ? 0 : -1));
            if (i > 0) {
                applyLetterSpacing(this.letterSpacing);
            } else {
                if (this.lineSpacing > 0.0f) {
                    applyLineSpacing(this.lineSpacing);
                    setText(this.text);
                }
            }
        } else if (this.textStyle == 1) {
            this.bold = true;
            this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
        } else if (this.textStyle == 2) {
            this.italic = true;
            this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
        } else if (this.textStyle == 3) {
            this.underlined = true;
            this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
        } else {
            this.bold = false;
            this.italic = false;
            this.underlined = false;
            setText(this.text);
        }
        // Each flag is cleared and its toggle called, so the toggle turns it back on and rebuilds
        // the view text with every flag set so far. For example, with only bold and italic saved
        // and textStyle 0, toggleBold wraps text in b, then toggleItalic rebuilds it with both b
        // and i.
        if (textItem.getTextIsBold() == 1) {
            this.bold = false;
            toggleBold();
        } else {
            this.bold = false;
        }
        if (textItem.getTextIsCapital() == 1) {
            this.capitalized = false;
            toggleCapital();
        } else {
            this.capitalized = false;
        }
        if (textItem.getTextIsItalic() == 1) {
            this.italic = false;
            toggleItalic();
        } else {
            this.italic = false;
        }
        if (textItem.getTextIsUnderline() == 1) {
            this.underlined = false;
            toggleUnderline();
        } else {
            this.underlined = false;
        }
        // Same lock and visibility rules as loadOnlineTextInfo: 0 means touchable and visible.
        if (this.lock == 0) {
            this.touchEnabled = setTouchMode(true);
        } else {
            this.touchEnabled = setTouchMode(false);
        }
        if (this.viewVisibility == 0) {
            this.shown = setVisible(true);
        } else {
            this.shown = setVisible(false);
        }
        int i2 = this.textAlignment;
        if (i2 == 1) {
            this.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (i2 == 0) {
            this.textView.setGravity(Gravity.CENTER);
        } else if (i2 == 2) {
            this.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        if (this.bgColor != 0) {
            setBgColor(this.bgColor);
        } else {
            this.backgroundImage.setBackgroundColor(0);
        }
        if (this.bgDrawable.equals("0")) {
            this.backgroundImage.setImageBitmap(null);
        } else {
            setBgDrawable(this.bgDrawable);
        }
        setBgAlpha(this.bgAlpha);
        setRotation(textItem.getROTATION());
        // Same fieldTwo rule as loadOnlineTextInfo: an empty value keeps the stored position;
        // otherwise the saved margins are restored and subtracted from it.
        if (this.fieldTwo.equals("")) {
            getLayoutParams().width = this.width;
            getLayoutParams().height = this.height;
            setX(textItem.getPOS_X());
            setY(textItem.getPOS_Y());
            Logger.info("AutoFitTextRel", "Position Load time: X=== " + textItem.getPOS_X() + "Y=== " + textItem.getPOS_Y());
            return;
        }
        String[] split = this.fieldTwo.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);
        ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = marginLeft;
        ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = marginTop;
        getLayoutParams().width = this.width;
        getLayoutParams().height = this.height;
        setX(textItem.getPOS_X() + (marginLeft * -1));
        setY(textItem.getPOS_Y() + (marginTop * -1));
        Logger.info("AutoFitTextRel", "Position Load time: X=== " + textItem.getPOS_X() + "Y=== " + textItem.getPOS_Y());
    }

    /**
     * Stores the four theme values, then sets the theme image as the text view's foreground, the
     * border colour as a stroke and the shadow colour as an outer shadow. A null imagePath leaves
     * the current foreground as it is; an empty border or shadow clears that effect.
     */
    public void applyThemeImages(String imagePath, String maskPath, String borderImage, String shadowImage, boolean applyShadow) {
        this.themePath = imagePath;
        this.themeMaskingPath = maskPath;
        this.themeBorder = borderImage;
        this.themeShadow = shadowImage;
        if (imagePath != null) {
            if (themePath.contains("file:///")) {
                AppUtils.loadImage(context, themePath, new AppUtils.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        textView.setLayerType(LAYER_TYPE_SOFTWARE, null);
                        textView.setForegroundDrawable(drawable);
                    }

                    @Override
                    public void onFailed() {
                        textView.setLayerType(LAYER_TYPE_SOFTWARE, null);
                        textView.setForegroundDrawable(context.getResources().getDrawable(R.drawable.theme_fallback));
                    }
                });
            } else {
                Drawable drawable = Drawable.createFromPath(this.themePath);
                // As in both callbacks, the software layer type is set whenever a foreground
                // drawable is assigned.
                this.textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                this.textView.setForegroundDrawable(drawable);
            }
        }
        // Matches only a # followed by 3, 6 or 8 lowercase hex digits. A border or shadow value
        // that does not match stays in its field but is not drawn.
        Pattern compile = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})");
        if (this.themeBorder == null || this.themeBorder.isEmpty()) {
            this.textView.clearStroke();
            this.textView.invalidate();
        } else {
            if (compile.matcher(this.themeBorder).matches()) {
                // A stored stroke colour takes priority over the theme border colour, and a width
                // of 0 becomes 3. Without a stored colour, the border colour is parsed and also
                // saved into strokeColor as a decimal int string, so getTextInfo keeps it.
                if (this.strokeColor != null && !this.strokeColor.isEmpty()) {
                    if (this.strokeWidth != 0) {
                        this.textView.setStroke((float) this.strokeWidth, Integer.parseInt(this.strokeColor));
                    } else {
                        // The default width of 3 is stored so a later save keeps the stroke that
                        // is now drawn.
                        this.textView.setStroke(3.0f, Integer.parseInt(this.strokeColor));
                        this.strokeWidth = 3;
                    }
                } else if (this.strokeWidth != 0) {
                    this.textView.setStroke((float) this.strokeWidth, Color.parseColor(this.themeBorder));
                    this.strokeColor = String.valueOf(Color.parseColor(this.themeBorder));
                } else {
                    this.textView.setStroke(3.0f, Color.parseColor(this.themeBorder));
                    this.strokeWidth = 3;
                    this.strokeColor = String.valueOf(Color.parseColor(this.themeBorder));
                }
            }
            this.textView.postInvalidate();
        }
        if (this.themeShadow == null || this.themeShadow.isEmpty()) {
            this.textView.clearOuterShadows();
        } else {
            if (compile.matcher(this.themeShadow).matches()) {
                this.textView.clearOuterShadows();
                this.textView.addOuterShadow(10.0f, 0.0f, 0.0f, Color.parseColor(this.themeShadow));
            }
        }
        // setTextColor clears the foreground drawable and reapplies textColor, so a colour the
        // user chose over a theme stays in effect after the theme is reapplied.
        if (applyShadow && this.colorApplied) {
            setTextColor(this.textColor);
        }
    }

    /**
     * Counterpart of toggleBold for underline. Turning it off rebuilds the text with the other
     * tags and strips literal u tags when none remain; turning it on adds u inside them. text is
     * then re-read as plain text, and textStyle becomes 3 or 0.
     */
    public void toggleUnderline() {
        if (this.underlined) {
            this.underlined = false;
            if (this.bold && this.italic) {
                this.textView.setText(Html.fromHtml("<i><b>" + this.text + "</b></i>"));
            } else if (this.bold) {
                this.textView.setText(Html.fromHtml("<b>" + this.text + "</b>"));
            } else if (this.italic) {
                this.textView.setText(Html.fromHtml("<i>" + this.text + "</i>"));
            } else {
                this.textView.setText(Html.fromHtml(this.text.replace("<u>", "").replace("</u>", "")));
            }
            this.text = this.textView.getText().toString();
            this.textStyle = 0;
            return;
        }
        this.underlined = true;
        if (this.bold && this.italic) {
            this.textView.setText(Html.fromHtml("<i><b><u>" + this.text + "</u></b></i>"));
        } else if (this.bold) {
            this.textView.setText(Html.fromHtml("<b><u>" + this.text + "</u></b>"));
        } else if (this.italic) {
            this.textView.setText(Html.fromHtml("<i><u>" + this.text + "</u></i>"));
        } else {
            this.textView.setText(Html.fromHtml("<u>" + this.text + "</u>"));
        }
        this.text = this.textView.getText().toString();
        this.textStyle = 3;
    }

    /**
     * Returns the new state so callers can store it in shown. Hiding uses GONE, so the box also
     * takes up no layout space.
     */
    public boolean setVisible(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
            return true;
        }
        setVisibility(View.GONE);
        return false;
    }

    /**
     * Runs the entry effect live. Here pause means preview: it first ends any running animators,
     * removes the start delay, and is passed on as previewFlag to each effect starter. An expand
     * animator from 0 to the box extent always runs. For direction types it lasts time; effect
     * types and NONE give it a duration of 0, so the clip opens at once and a separate effect
     * animator does the visible work.
     */
    public void startExpandAnimation(boolean pause) {
        if (pause) {
            cancelAnimations();
        }
        Logger.debug("AutoFitTextRel", "startExpandAuto: ");
        expandAnimator = ValueAnimator.ofFloat(0, getExpandLength(typeExpand));
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                updateClipRect(value, typeExpand);
            }
        });
        expandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                expandView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                expandView.setVisibility(View.VISIBLE);
            }
        });
        // effect types run their own animator; the clip expansion then finishes at once
        if (typeExpand == ExpandType.ROTATION) {
            // degree here is repeatCount, so a repeatCount of 0 spins forever.
            startRotation(true, time, repeatCount, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.ROTATION_ANTI_CLOCK) {
            startAntiClockRotation(true, time, repeatCount, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
            startScaleOut(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
            startScaleIn(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.BLINKING) {
            // Blinking and the colour cycle are not given pause and start with no delay.
            startBlinking(true, time, repeatCount);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.FADE_IN) {
            startFadeIn(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.FADE_OUT) {
            startFadeOut(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.COLORED_TEXT) {
            startColorCycle(time, repeatCount);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TYPING) {
            // Typing uses time as its duration and applies the preview rule for its own start
            // delay.
            startTyping(pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.NONE) {
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
            startTranslateLeftToRight(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
            startTranslateRightToLeft(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
            startTranslateTopToBottom(true, time, pause);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
            startTranslateBottomToTop(true, time, pause);
            expandAnimator.setDuration(0);
        } else {
            expandAnimator.setDuration(time);
        }
        if (pause) {
            expandAnimator.setStartDelay(0);
        } else {
            expandAnimator.setStartDelay(delay);
        }
        // Uses the same easing call as updateFrame, so the live reveal and the frame-by-frame
        // reveal follow the same curve.
        expandAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) Easing.ease(input, 3);
            }
        });
        expandAnimator.start();
    }

    /**
     * end jumps each animator to its final value and fires its end listeners, so fade out restores
     * alpha 1 and the colour cycle restores textColor. Blink has its listeners removed before
     * ending and is then cancelled. Translation has its update listeners removed, so ending it
     * does not move the box.
     */
    public void cancelAnimations() {
        if (expandAnimator != null) {
            expandAnimator.end();
        }
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
        if (rotateBackAnimator != null) {
            rotateBackAnimator.end();
        }
        if (scaleOutAnimator != null) {
            scaleOutAnimator.end();
        }
        if (scaleInAnimator != null) {
            scaleInAnimator.end();
        }
        if (blinkAnimator != null) {
            blinkAnimator.removeAllListeners();
            blinkAnimator.end();
            blinkAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.end();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.end();
        }
        if (typingAnimator != null) {
            typingAnimator.end();
        }

        if (translationAnimator != null) {
            translationAnimator.removeAllUpdateListeners();
            translationAnimator.end();
        }
        if (colorAnimator != null) {
            colorAnimator.end();
        }
    }

    /**
     * Slides the box up from one screen height below to posY. All four translations share
     * translationAnimator, so starting one replaces the stored reference to any other.
     */
    public void startTranslateBottomToTop(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            translationAnimator = ValueAnimator.ofFloat(AppConstants.screenHeight, posY);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setY(value);
                }
            });
            translationAnimator.setDuration(frameRate);
            if (previewFlag) {
                translationAnimator.setStartDelay(0);
            } else {
                translationAnimator.setStartDelay(delay);
            }
            translationAnimator.start();
        }
    }


    /**
     * A paused left-to-right slide is resumed rather than restarted; otherwise a new slide runs
     * from one screen width to the left to posX.
     */
    public void startTranslateLeftToRight(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            if (translationAnimator != null && translationAnimator.isPaused()) {
                translationAnimator.resume();
            } else {
                translationAnimator = ValueAnimator.ofFloat(-AppConstants.screenWidth, posX);
                translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        setX(value);
                        Logger.info("AutoFitTextRel", "Position: transaltion++" + value);
                    }
                });
                translationAnimator.setDuration(frameRate);
                if (previewFlag) {
                    translationAnimator.setStartDelay(0);
                } else {
                    translationAnimator.setStartDelay(delay);
                }
                translationAnimator.start();
            }
        }
    }

    /**
     * Slides from one screen width to the right back to posX.
     */
    public void startTranslateRightToLeft(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            translationAnimator = ValueAnimator.ofFloat(AppConstants.screenWidth, posX);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setX(value);
                }
            });
            translationAnimator.setDuration(frameRate);
            if (previewFlag) {
                translationAnimator.setStartDelay(0);
            } else {
                translationAnimator.setStartDelay(delay);
            }
            translationAnimator.start();
        }
    }

    /**
     * Slides down from one screen height above to posY.
     */
    public void startTranslateTopToBottom(boolean pause, int frameRate, boolean previewFlag) {
        if (pause) {
            translationAnimator = ValueAnimator.ofFloat(-AppConstants.screenHeight, posY);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setY(value);
                }
            });
            translationAnimator.setDuration(frameRate);
            if (previewFlag) {
                translationAnimator.setStartDelay(0);
            } else {
                translationAnimator.setStartDelay(delay);
            }
            translationAnimator.start();
        }
    }

    /**
     * Here pause means preview and only selects the start delay; the typing always starts.
     */
    public void startTyping(boolean pause) {
        // The text view is cleared first so the typing starts from an empty box. The full string
        // stays in text.
        textView.setText("");
        // The animated index covers every character once. The lastIndex guard updates the text
        // only when the index changes, and each update shows every character up to the index, so
        // skipped frames do not drop letters. For example, "Hi" animates 0..1 and types "H" and
        // then "Hi".
        typingAnimator = ValueAnimator.ofInt(0, text.length() - 1);
        // The whole text is typed over time milliseconds, whatever its length.
        typingAnimator.setDuration(time);
        if (pause) {
            typingAnimator.setStartDelay(0);
        } else {
            typingAnimator.setStartDelay(delay);
        }
        final int[] lastIndex = {-1};
        typingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                if (lastIndex[0] != index) {
                    textView.setText(text.substring(0, Math.min(index + 1, text.length())));
                }
                lastIndex[0] = index;
            }
        });
        typingAnimator.start();


    }

    /**
     * Frame-driven variant used by updateFrame. It runs only when pause is true, uses the given
     * duration with no start delay, and each new index appends the character at that index to what
     * the view already shows.
     */
    public void startTypingTimed(boolean pause, int duration) {
        if (pause) {
            textView.setText("");
            // This local animator is also kept in typingAnimator, so cancelAnimations can end
            // it.
            ValueAnimator typingAnimator = this.typingAnimator = ValueAnimator.ofInt(0, text.length() - 1);
            typingAnimator.setDuration(duration);
            final int[] lastIndex = {-1};
            typingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int i = (int) animation.getAnimatedValue();
                    if (lastIndex[0] != i) {
                        textView.setText(textView.getText().toString() + text.charAt(i));

                    }
                    lastIndex[0] = i;

                }
            });
            typingAnimator.start();
        }
    }


    /**
     * Maps a background opacity of 0 to 255 onto view alpha, so 128 gives about 0.5. Only
     * backgroundImage fades, not the text.
     */
    public void setBgAlpha(int progress) {
        this.backgroundImage.setAlpha(((float) progress) / 255.0f);
        this.bgAlpha = progress;
    }

    /**
     * A colour replaces any tiled drawable: bgDrawable is reset to 0 and the image is cleared.
     */
    public void setBgColor(int value) {
        this.bgDrawable = "0";
        this.bgColor = value;
        this.backgroundImage.setImageBitmap(null);
        this.backgroundImage.setBackgroundColor(value);
    }

    /**
     * Looks the name up as a drawable resource in the app package and tiles it at the stored width
     * and height, which the scale drag updates before calling this. bgColor becomes 0, so the
     * colour behind the tiles is transparent.
     */
    public void setBgDrawable(String name) {
        this.bgDrawable = name;
        this.bgColor = 0;
        this.backgroundImage.setImageBitmap(
                createTiledBitmap(this.context, getResources().getIdentifier(name, "drawable", this.context.getPackageName()), this.width, this.height));
        this.backgroundImage.setBackgroundColor(this.bgColor);
    }

    /**
     * Hiding removes the border image, all three handles and the layout's border background.
     * Showing happens only when the border image is not already visible, and it puts the border
     * artwork into borderImage rather than restoring the layout background.
     */
    public void setBorderVisibility(boolean status) {
        this.borderVisible = status;
        if (!this.borderVisible) {
            this.borderImage.setVisibility(View.GONE);
            this.scaleIcon.setVisibility(View.GONE);
            this.deleteIcon.setVisibility(View.GONE);
            this.rotateIcon.setVisibility(View.GONE);
            setBackgroundResource(0);
        } else if (this.borderImage.getVisibility() != View.VISIBLE) {
            this.borderImage.setVisibility(View.VISIBLE);
            this.scaleIcon.setVisibility(View.VISIBLE);
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.rotateIcon.setVisibility(View.VISIBLE);
            this.borderImage.setImageResource(R.drawable.text_border);
        }
    }

    public void setDelay(int delayProg) {
        this.delay = delayProg;
    }

    /**
     * Each shadow setter stores its own value and then pushes all four shadow values together, so
     * the others keep their last settings.
     */
    public void setLeftRightShadow(float shadowSize) {
        this.leftRightShadow = shadowSize;
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    public void setLetterspacing(float progress) {
        this.letterSpacing = progress;
    }

    public void setLinespacing(float progress) {
        this.lineSpacing = progress;
    }

    public void setLock(int status) {
        this.lock = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRepeatCount(int progress) {
        this.repeatCount = progress;
    }

    /**
     * Parses the left-right and top-bottom offsets from a string such as 3.5&-2. A null or empty
     * string keeps the current offsets but still reapplies the shadow.
     */
    public void setShadowDirection(String shadow) {
        if (!(shadow == null || shadow.equals(""))) {
            String[] split = shadow.split("&", 2);
            this.leftRightShadow = Float.parseFloat(split[0]);
            this.topBottomShadow = Float.parseFloat(split[1]);
        }
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }


    /**
     * Defaults an unset stroke colour to black and a width of 0 to 3, then applies the named
     * pattern. The three patterns differ only in the first two values passed: 10 and 0, 10 and 5,
     * or 5 and 5. Any other non-null name only triggers a redraw.
     */
    public void setStrokeFont(String strokeFont) {
        this.strokeFont = strokeFont;
        if (this.strokeColor == null || this.strokeColor.equals("")) {
            this.strokeColor = String.valueOf(Color.BLACK);
        }
        if (this.strokeWidth == 0) {
            this.strokeWidth = 3;
        }
        if (strokeFont != null) {
            if (strokeFont.equals("LineStroke")) {
                this.textView.requestLayout();
                this.textView.setDashedStroke(10.0f, 0.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
                this.textView.invalidate();
                if (this.textView.getParent() != null) {
                    this.textView.getParent().requestLayout();
                }
            } else if (strokeFont.equals("DashStroke")) {
                this.textView.requestLayout();
                this.textView.setDashedStroke(10.0f, 5.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
                this.textView.invalidate();
                if (this.textView.getParent() != null) {
                    this.textView.getParent().requestLayout();
                }
            } else if (strokeFont.equals("DotStroke")) {
                this.textView.requestLayout();
                this.textView.setDashedStroke(5.0f, 5.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
                this.textView.invalidate();
                if (this.textView.getParent() != null) {
                    this.textView.getParent().requestLayout();
                }
            }
            this.textView.postInvalidate();
        }
    }

    /**
     * Load-time version that uses strokeColor and strokeWidth exactly as stored, with no defaults,
     * so strokeColor must already hold a decimal int for a named pattern. A Handler redraws the
     * text view after 100 milliseconds and asks the root's parent to lay out again.
     */
    public void setStrokeFontDB(String strokeFont) {
        if (strokeFont != null) {
            if (strokeFont.equals("LineStroke")) {
                getRootView().requestLayout();
                this.textView.setDashedStroke(10.0f, 0.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
            } else if (strokeFont.equals("DashStroke")) {
                getRootView().requestLayout();
                this.textView.setDashedStroke(10.0f, 5.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
            } else if (strokeFont.equals("DotStroke")) {
                getRootView().requestLayout();
                this.textView.setDashedStroke(5.0f, 5.0f, 0.0f, Integer.parseInt(this.strokeColor), this.strokeWidth);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.invalidate();
                    if (textView.getRootView().getParent() != null) {
                        textView.getRootView().getParent().requestLayout();
                    }
                    textView.postInvalidate();
                }
            }, 100);
        }
    }

    /**
     * Updates both the view and the text field, then plays the text-change animation unless
     * PMPosterActivity.disableTextAnimation is set.
     */
    public void setText(String text2) {
        this.textView.setText(text2);
        this.text = text2;
        if (!PMPosterActivity.disableTextAnimation) {
            this.textView.startAnimation(this.textAnimation);
        }
    }

    /**
     * Text opacity uses a 0 to 100 scale, so 50 gives an alpha of 0.5. This is the view's overall
     * alpha, which the fade and blink effects also change.
     */
    public void setTextAlpha(int progress) {
        this.textView.setAlpha(((float) progress) / 100.0f);
        this.textAlpha = progress;
    }

    /**
     * Sets colorApplied only when a theme image is present, so loadTextInfo and applyThemeImages
     * know to put the colour back over the theme. The foreground drawable is cleared so the plain
     * colour shows.
     */
    public void setTextColor(int value) {
        if (getThemeFontStore()) {
            this.colorApplied = true;
        } else {
            this.colorApplied = false;
        }
        this.textView.setForegroundDrawable(null);
        this.textView.setTextColor(value);
        this.textColor = value;
    }

    /**
     * First searches the theme fonts by substring match on each entry's font; a match loads the
     * theme typeface and returns, whether or not it loaded. Otherwise it tries the theme image
     * folder, then fontDir, then altFontDir, and sets fontName only when a file was found and
     * loaded there. Failures are logged and the typeface is left unchanged.
     */
    public void setTextFont(String name) {
        if (name != null) {
            boolean found = false;
            if (!name.equals("")) {
                ArrayList<ThemeFontFileModel> fontList = AppUtils.loadThemeFontList(context);
                for (int i = 0; i < fontList.size(); i++) {
                    if (fontList.get(i).getFont().contains(name)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    Typeface themeTypeface = AppUtils.loadThemeTypeface(this.context, name);
                    if (themeTypeface != null) {
                        this.textView.setTypeface(themeTypeface);
                        return;
                    }
                    return;
                }
            }
        }
        try {
            File f3Font = new File(FontStoragePaths.THEME_IMAGE_DIR, name);
            File f1Font = new File(FontStoragePaths.fontDir, name);
            File f2Font = new File(FontStoragePaths.altFontDir + name);
            if (f1Font.exists() || f2Font.exists() || f3Font.exists()) {
                try {
                    if (f3Font.exists()) {
                        Typeface font1 = Typeface.createFromFile(f3Font);
                        this.textView.setTypeface(font1);
                    } else if (f1Font.exists()) {
                        Typeface font1 = Typeface.createFromFile(f1Font);
                        this.textView.setTypeface(font1);
                    } else if (f2Font.exists()) {
                        Typeface font2 = Typeface.createFromFile(f2Font);
                        this.textView.setTypeface(font2);
                    }
                    this.fontName = name;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.debug("AutoFitTextRel", "setTextFont: ");
        }
    }

    public void setTextFontFromStore(String name) {
        try {
            this.fontName = name.substring(name.lastIndexOf("/") + 1);
            if (name.contains("file:///")) {
                this.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "theme_font/" + this.fontName));
            } else {
                File fontTemp = new File(name);
                Typeface font1 = Typeface.createFromFile(fontTemp);
                this.textView.setTypeface(font1);
            }
        } catch (Exception e) {
            Logger.debug("AutoFitTextRel", "setTextFont: ");
        }
    }

    /**
     * The alpha of the chosen colour is replaced by shadowOpacity, so with an opacity of 128 an
     * opaque colour becomes about half transparent.
     */
    public void setTextShadowColor(int value) {
        this.shadowColor = value;
        this.shadowColor = ColorUtils.setAlphaComponent(this.shadowColor, this.shadowOpacity);
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Changes only the alpha of the current shadow colour, on a 0 to 255 scale.
     */
    public void setTextShadowOpacity(int opacity) {
        this.shadowOpacity = opacity;
        this.shadowColor = ColorUtils.setAlphaComponent(this.shadowColor, this.shadowOpacity);
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    public void setTextShadowProg(int progress) {
        this.shadowProgress = progress;
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Always stores the requested size, but calls setTextSize on the view only when the value
     * differs from the view's current size.
     */
    public void setTextSize(int progress) {
        this.textSize = progress;
        float textSize2 = (float) progress;
        if (textSize2 != this.textView.getTextSize()) {
            this.textView.setTextSize(textSize2);
        }
    }

    /**
     * A null or empty colour is stored but not applied; any other value must be a decimal colour
     * int.
     */
    public void setTextStrokeColor(String color) {
        this.strokeColor = color;
        if (!(color == null || color.equals(""))) {
            this.textView.setStrokeColor(Integer.parseInt(this.strokeColor));
        }
        this.textView.postInvalidate();
    }

    /**
     * Stores the width, applies it, and requests layout on the text view and its parent as well as
     * a redraw.
     */
    public void setTextStrokeWidth(int progress) {
        this.strokeWidth = progress;
        this.textView.requestLayout();
        this.textView.setStrokeWidth(progress);
        this.textView.invalidate();
        if (this.textView.getParent() != null) {
            this.textView.getParent().requestLayout();
        }
    }

    public void setTime(int progress) {
        this.time = progress;
    }

    public void setTopBottomShadow(float shadowSize) {
        this.topBottomShadow = shadowSize;
        this.textView.setTextShadow(this.shadowProgress, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    public void setTypeExpand(ExpandType expandType) {
        this.typeExpand = expandType;
    }

    public void setViewVisibility(int status) {
        this.viewVisibility = status;
    }

    /**
     * Rebuilds the view text from text and scales only the inserted spaces by (1 + progress) / 10.
     * For abc the string becomes a, space, b, space, c, the spans cover positions 1 and 3, and a
     * progress of 4 gives spaces at half width. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The text
     * field keeps the unspaced string.
     */
    public void applyLetterSpacing(float progress) {
        if (this.text != null) {
            // characters are separated by non-breaking spaces whose width is scaled
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.text.length(); i++) {
                sb.append("" + this.text.charAt(i));
                // No space follows the last character, so n characters give 2n - 1 positions.
                if (i + 1 < this.text.length()) {
                    sb.append("\u00a0");
                }
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            // A single character has no spaces to scale.
            if (sb.toString().length() > 1) {
                for (int i2 = 1; i2 < sb.toString().length(); i2 += 2) {
                    // Characters and spaces alternate, so stepping by 2 from index 1 lands only on
                    // the spaces.
                    spannableString.setSpan(new ScaleXSpan((1.0f + progress) / 10.0f), i2, i2 + 1, 33);
                }
            }
            this.textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            this.letterSpacing = progress;
            this.textView.invalidate();
            if (this.textView.getParent() != null) {
                this.textView.getParent().requestLayout();
            }
        }
    }

    /**
     * progress is an extra line gap added with a multiplier of 1, as TextView.setLineSpacing
     * defines.
     */
    public void applyLineSpacing(float progress) {
        this.textView.setLineSpacing(progress, 1.0f);
        this.lineSpacing = progress;
        this.textView.invalidate();
        if (this.textView.getParent() != null) {
            this.textView.getParent().requestLayout();
        }
    }

    /**
     * Pulses alpha between 0 and 1 in REVERSE mode, so each repeat runs the opposite way. A degree
     * of 2 sets one repeat, making the text fade in and then out; a degree of 0 repeats forever.
     */
    public void startBlinking(boolean pause, int frameRate, int degree) {
        if (pause) {
            this.blinkAnimator = ValueAnimator.ofFloat(0, 1);
            this.blinkAnimator.setDuration(frameRate);
            this.blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float alpha = (Float) valueAnimator.getAnimatedValue();
                    textView.setAlpha(alpha);
                }
            });
            this.blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            if (degree == 0) {
                this.blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                this.blinkAnimator.setRepeatCount(degree - 1);
            }
            blinkAnimator.start();
        }
    }

    /**
     * updateFrame variant: any non-zero degree gives a single fade in with no repeat, and a degree
     * of 0 repeats forever.
     */
    public void startBlinkOnce(boolean pause, int frameRate, int degree) {
        if (pause) {
            ValueAnimator blinkAnimator = this.blinkAnimator = ValueAnimator.ofFloat(0, 1);
            blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float alpha = (Float) valueAnimator.getAnimatedValue();
                    textView.setAlpha(alpha);
                }
            });
            blinkAnimator.setDuration(frameRate);
            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            if (degree == 0) {
                blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                blinkAnimator.setRepeatCount(0);
            }
            blinkAnimator.start();
        }
    }

    /**
     * Animates the text view's textColor property through seven colours over frameRate
     * milliseconds per pass, with ArgbEvaluator blending between neighbouring colours. degree
     * counts passes like the rotations, REVERSE makes alternate passes run backwards, and the end
     * listener restores textColor.
     */
    public void startColorCycle(int frameRate, int degree) {
        colorAnimator = ObjectAnimator.ofInt(this.textView, "textColor", new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.BLACK, Color.MAGENTA});
        colorAnimator.setDuration(frameRate);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setTextColor(textColor);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (degree == 0) {
            colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            colorAnimator.setRepeatCount(degree - 1);
        }
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.start();
    }

    /**
     * updateFrame variant: runs only when pause is true, uses degree directly as the repeat count,
     * and shares colorAnimator with startColorCycle so cancelAnimations can end it.
     */
    public void startColorCycleSimple(boolean pause, int frameRate, int degree) {
        if (pause) {
            ValueAnimator colorAnimator = this.colorAnimator = ObjectAnimator.ofInt(this.textView, "textColor", new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.BLACK, Color.MAGENTA});
            colorAnimator.setDuration(frameRate);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            if (degree == 0) {
                colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                colorAnimator.setRepeatCount(degree);
            }
            colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimator.start();
        }
    }


    /**
     * Events the host receives from this box: delete, double tap, rotate and scale handle drags,
     * body touches, and selection.
     */
    public interface TextEventListener {
        void onDelete(View view);

        void onDoubleTap(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onTouchUpSelection(View view);
    }

    /**
     * Resizes the box from the scale icon while keeping its centre fixed. Down records the
     * starting state, move recomputes the size and margins, and up stores them. Action codes 0, 1
     * and 2 are down, up and move.
     */
    class ScaleTouchListener implements OnTouchListener {

        ScaleTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The icon is a direct child, so its parent is this layout.
            AutoFitTextLayout root = (AutoFitTextLayout) view.getParent();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AutoFitTextLayout.this.getLayoutParams();
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        if (root != null) {
                            // Stops ancestors from intercepting the rest of the gesture.
                            root.requestDisallowInterceptTouchEvent(true);
                        }
                        if (listener != null) {
                            listener.onScaleMove(AutoFitTextLayout.this);
                        }
                        AutoFitTextLayout root1 = AutoFitTextLayout.this;
                        // Angle of the drag vector from the start point, shifted into the range 0
                        // to 360.
                        float newAngle = (float) Math.toDegrees(Math.atan2((double) (y - root1.touchyTwo), (double) (x - root1.touchyOne)));
                        if (newAngle < 0.0f) {
                            newAngle += 360.0f;
                        }
                        AutoFitTextLayout root2 = AutoFitTextLayout.this;
                        int newWidth = x - root2.touchyOne;
                        int newHeight = y - root2.touchyTwo;
                        int heightSquared = newHeight * newHeight;
                        // project the drag onto the view's rotated axes
                        int nw2 = (int) (Math.sqrt((double) ((newWidth * newWidth) + heightSquared)) * Math.cos(Math.toRadians((double) (newAngle - AutoFitTextLayout.this.getRotation()))));
                        int nh2 = (int) (Math.sqrt((double) ((newWidth * newWidth) + heightSquared)) * Math.sin(Math.toRadians((double) (newAngle - AutoFitTextLayout.this.getRotation()))));
                        AutoFitTextLayout root3 = AutoFitTextLayout.this;
                        // The drag is applied to both sides, so the size grows by twice the
                        // projection and the margin moves back by one projection. With no rotation
                        // and a drag 30 right and 40 down, the projections are 30 and 40, so the
                        // width grows by 60, the height by 80, and the margins shift by -30 and
                        // -40.
                        int newWidth3 = (nw2 * 2) + root3.initialWidth;
                        int newHeight2 = (nh2 * 2) + root3.initialHeight;
                        // Sizes at or below the icon size are ignored, so the box never shrinks
                        // smaller than its handles.
                        if (newWidth3 > root3.iconSize) {
                            layoutParams.width = newWidth3;
                            layoutParams.leftMargin = root3.startLeftMargin - nw2;
                        }
                        if (newHeight2 > root3.iconSize) {
                            layoutParams.height = newHeight2;
                            layoutParams.topMargin = root3.startTopMargin - nh2;
                        }
                        Canvas canvas = new Canvas();
                        // clipPath is rebuilt at the new size; otherwise dispatchDraw would keep
                        // cutting the children off at the old bounds.
                        root3.clipPath.reset();
                        RectF rectF = new RectF(0, 0, newWidth3, newHeight2);
                        root3.clipPath.addRoundRect(rectF, 0, 0, Path.Direction.CW);
                        canvas.clipPath(root3.clipPath);
                        root3.dispatchDraw(canvas);
                        root3.setLayoutParams(layoutParams);
                        // The resting position follows the box, so later translation effects end
                        // where it now sits.
                        root3.posX = root3.getX();
                        root3.posY = root3.getY();
                        // A tiled background is regenerated at the new size on every move.
                        if (!root3.bgDrawable.equals("0")) {
                            root3.width = root3.getLayoutParams().width;
                            root3.height = root3.getLayoutParams().height;
                            root3.setBgDrawable(root3.bgDrawable);
                        }
                    }
                } else {
                    // On release, the new size and margins become the stored width, height and
                    // margin fields that getTextInfo saves, and onScaleUp is reported.
                    AutoFitTextLayout root4 = AutoFitTextLayout.this;
                    root4.width = root4.getLayoutParams().width;
                    root4.height = root4.getLayoutParams().height;
                    root4.leftMargin = ((RelativeLayout.LayoutParams) root4.getLayoutParams()).leftMargin;
                    root4.topMargin = ((RelativeLayout.LayoutParams) root4.getLayoutParams()).topMargin;
                    root4.fieldTwo = root4.leftMargin + "," + root4.topMargin;
                    if (root4.listener != null) {
                        root4.listener.onScaleUp(root4);
                    }
                }
            } else {
                if (root != null) {
                    root.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScaleDown(AutoFitTextLayout.this);
                }
                AutoFitTextLayout.this.invalidate();
                AutoFitTextLayout root5 = AutoFitTextLayout.this;
                // Raw screen coordinates are used, so the measurement does not depend on the box
                // moving or resizing under the finger.
                root5.touchyOne = x;
                root5.touchyTwo = y;
                root5.initialWidth = root5.getWidth();
                root5.initialHeight = root5.getHeight();
                AutoFitTextLayout.this.getLocationOnScreen(new int[2]);
                root5.startLeftMargin = layoutParams.leftMargin;
                root5.startTopMargin = layoutParams.topMargin;
            }
            return true;
        }

    }

    /**
     * Rotates the whole box around its on-screen centre while the rotate icon is dragged.
     */
    class RotateTouchListener implements OnTouchListener {

        RotateTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            AutoFitTextLayout root = (AutoFitTextLayout) view.getParent();
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        if (root != null) {
                            root.requestDisallowInterceptTouchEvent(true);
                        }
                        if (listener != null) {
                            listener.onRotateMove(AutoFitTextLayout.this);
                        }
                        AutoFitTextLayout root1 = AutoFitTextLayout.this;
                        // Finger angle around the centre in degrees, from -180 to 180; adding
                        // angleOffset turns it into the box rotation. For example, a start
                        // rotation of 30 and a start angle of 120 give an offset of -90, so a
                        // finger at 150 degrees sets the rotation to 60.
                        double degrees = Math.atan2((double) (root1.centerY - event.getRawY()), (double) (root1.centerX - event.getRawX())) * 180.0d / Math.PI;
                        root1.currentAngle = degrees;
                        ((View) view.getParent()).setRotation((float) (root1.currentAngle + root1.angleOffset));
                        ((View) view.getParent()).invalidate();
                        ((View) view.getParent()).requestLayout();
                    }
                } else if (listener != null) {
                    listener.onRotateUp(AutoFitTextLayout.this);
                }
            } else {
                if (root != null) {
                    root.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateDown(AutoFitTextLayout.this);
                }
                // The centre comes from the box's visible rectangle on screen, which uses the same
                // screen coordinates as getRawX and getRawY.
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                AutoFitTextLayout root2 = AutoFitTextLayout.this;
                root2.centerX = rect.exactCenterX();
                root2.centerY = rect.exactCenterY();
                // Because the offset is taken here, the box keeps its current rotation at touch
                // down instead of jumping to the finger angle.
                root2.startRotation = ((View) view.getParent()).getRotation();
                AutoFitTextLayout root3 = AutoFitTextLayout.this;
                root3.startAngle = Math.atan2((double) (root3.centerY - event.getRawY()), (double) (root3.centerX - event.getRawX())) * 180.0d / Math.PI;
                // keeps the current rotation when the drag starts away from the handle's angle
                root3.angleOffset = root3.startRotation - root3.startAngle;
            }
            return true;
        }

    }

    /**
     * Plays the delete animation on the text and background, hides the border and handles
     * immediately, and when the animation ends removes the box from its parent and reports
     * onDelete.
     */
    class DeleteClickListener implements OnClickListener {

        DeleteClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The parent is captured at click time, and the end callback uses it to remove the
            // box.
            ViewGroup vg = (ViewGroup) AutoFitTextLayout.this.getParent();
            AutoFitTextLayout.this.deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vg.removeView(AutoFitTextLayout.this);
                    if (listener != null) {
                        listener.onDelete(AutoFitTextLayout.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            textView.startAnimation(AutoFitTextLayout.this.deleteAnimation);
            backgroundImage.startAnimation(AutoFitTextLayout.this.deleteAnimation);
            AutoFitTextLayout.this.setBorderVisibility(false);
        }

    }

    /**
     * Used by the TouchDetector path. It reports double taps and returns true from onDown, so the
     * down event counts as handled.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        DoubleTapListener() {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (listener != null) {
                listener.onDoubleTap(AutoFitTextLayout.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Used by the locked path that setTouchMode(false) installs, where it reports taps, drags and
     * double taps to the listener.
     */
    class TextGestureListener extends GestureDetector.SimpleOnGestureListener {

        TextGestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onTouchUp(AutoFitTextLayout.this);
            }
            return true;
        }

        /**
         * The first scroll after a down shows the drag hint once, and any scroll hides the shared
         * options panel in PMPosterActivity; both happen only when a listener is set.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (listener != null) {
                if (traceSelection) {
                    AutoFitTextLayout.this.traceSelection = false;
                    AppUtils.showToast((Activity) context, getResources().getString(R.string.drag_message));
                }
                if (PMPosterActivity.optionsView.getVisibility() == View.VISIBLE) {
                    PMPosterActivity.optionsView.setVisibility(View.GONE);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (listener != null && PMPosterActivity.optionsView.getVisibility() == View.VISIBLE) {
                PMPosterActivity.optionsView.setVisibility(View.GONE);
            }
        }

        /**
         * Reports the double tap but returns false, leaving the event unconsumed here.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (listener != null) {
                listener.onDoubleTap(AutoFitTextLayout.this);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (listener != null) {
                if (PMPosterActivity.optionsView.getVisibility() == View.VISIBLE) {
                    PMPosterActivity.optionsView.setVisibility(View.GONE);
                }
            }
            return true;
        }

        /**
         * Marks a new touch so the next scroll can show the drag hint, then reports the touch
         * down.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            if (listener != null) {
                AutoFitTextLayout.this.traceSelection = true;
                listener.onTouchDown(AutoFitTextLayout.this);
            }
            return true;
        }

    }
}
