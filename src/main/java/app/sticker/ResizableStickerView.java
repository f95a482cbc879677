/*
 * Implements a poster sticker as a RelativeLayout that shows one image, a border and four corner
 * handles. The top-left handle deletes, the top-right flips, the bottom-left rotates and the
 * bottom-right resizes. Its state is copied to and from a PMComponent, where setComponent restores
 * size, position, colour mode, filter, lock and visibility, and getComponent writes them back. The
 * image can be tinted with one colour or redrawn through one of the preset ColorMatrix paints
 * chosen by hueProgress. Entrance effects run in two ways: animateEntrance starts ValueAnimators,
 * while applyProgress sets the state for a given fraction when scrubbing. Both share clipPath,
 * which dispatchDraw uses to clip every child. The constructor leaves clipPath as an empty
 * rectangle, so the content stays clipped away until updateClipPath, applyProgress or a scale drag
 * fills that path.
 */
package app.sticker;

import com.google.gson.Gson;
import storage.FontStoragePaths;

import video.poster.maker.designer.text.TouchDetector;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.poster.ui.AppConstants;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import video.poster.maker.R;
import video.poster.maker.designer.create.PMComponent;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.model.PMUserDetailModel;

import util.DimensionUtils;
import app.ui.AdHelper;
import app.ui.AppUtils;
import logging.Logger;
import animation.ExpandType;
import animation.Easing;

/**
 * TouchDetector reports drags through the TouchCallback methods below; each one only forwards the
 * event to the StickerListener when one is set.
 */
public class ResizableStickerView extends RelativeLayout implements TouchDetector.TouchCallback {
    private ImageView scaleImageView;
    private ValueAnimator rotateAntiClockAnimator;
    private ValueAnimator scaleZoomInAnimator;
    private ValueAnimator scaleZoomOutAnimator;
    private ValueAnimator blinkAnimator;
    Context context;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private ImageView deleteImageView;
    private ValueAnimator translateAnimator;
    private String resName;
    /**
     * Side of each corner handle in pixels, set to 26dp in initViews. The scale handle also uses
     * it as the smallest width or height a drag may produce.
     */
    private int handleSize;
    /**
     * Duration in milliseconds for every entrance animator. The looping variants started from
     * applyProgress run five times this long.
     */
    private int animationTime;
    /**
     * Start delay in milliseconds, used unless the caller passes noAnimDelay = true.
     */
    private int animationDelay;
    /**
     * dispatchDraw clips the main image, border and handles to this path. It is rebuilt by
     * updateClipPath, applyProgress and the scale handle.
     */
    public Path clipPath;
    private ImageView flipImageView;
    /**
     * Size in pixels that is saved in the component and used as the full extent of the clip wipes.
     * The scale handle's ACTION_UP overwrites it with the new layout size.
     */
    private int width;
    private int height;
    /**
     * Resting X that the horizontal translation effects end at. It comes from the component and is
     * refreshed from getX() on each scale move.
     */
    public float xPosition;
    /**
     * Entrance effect chosen for this sticker. It is read by animateEntrance, updateClipPath,
     * applyProgress and getExpandSize, and saved by getComponent under its enum name.
     */
    public ExpandType typeExpand;
    public float yPosition;
    private float yRotation;
    /**
     * Passed to the rotate and blink animators, where 0 means repeat forever.
     */
    int repeatCount;
    int order;
    Animation appearAnimation, flipAnimation, deleteAnimation;
    /**
     * 0 makes the sticker draggable in setComponent; any other value routes touches to the
     * tap-only detector.
     */
    int lock;
    /**
     * 0 means visible in setComponent; any other value hides the view with GONE.
     */
    int viewVisibility;
    /**
     * Unfiltered source bitmap. It is decoded once and then reused, so each hue change filters the
     * original pixels and not a bitmap that was already filtered.
     */
    Bitmap degBitmap;
    public Paint paintSepia;
    public Paint paintGrayscale;
    public Paint paintInvert;
    public Paint paintBlueTint;
    public Paint paintCool;
    public Paint paintWarm;
    public Paint paintContrast;
    public Paint paintHighContrast;
    public Paint paintSunset;
    public Paint paintAutumn;
    public Paint paintFaded;
    public Paint paintCyan;
    public Paint paintLighten;
    public Paint paintSwap;
    public Paint paintRetro;
    public Paint paintFade;
    public Paint paintVivid;
    public Paint paintGreenBoost;
    public Paint paintRedBoost;
    public Paint paintHalfGreen;
    public Paint paintBrighten;
    public Paint paintDim;
    public ImageView mainImageView;
    /**
     * Margins recorded at ACTION_DOWN on the scale handle. Each move computes the new margins from
     * these starting values, not from the previous move.
     */
    int initialLeftMargin, initialTopMargin;
    private ImageView rotateImageView;
    private float baseRotation;
    /**
     * Size recorded at ACTION_DOWN on the scale handle, used as the base for every move of that
     * drag.
     */
    int initialWidth, initialHeight;
    /**
     * Last scale applied to the main image by the zoom animators or by applyProgress.
     */
    public float scaleFactor;
    String tag;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN on the scale handle.
     */
    int touchStartX, touchStartY;
    AdHelper adHelper;
    private ValueAnimator expandAnimator;
    private ImageView borderImageView;
    private ValueAnimator rotateClockAnimator;

    private int pendingAlpha = 0;
    double rotationAngle = 0.0;
    private Bitmap mainImageBitmap = null;
    /**
     * Screen centre of this view, captured when a rotate drag starts. Finger angles are measured
     * around this point.
     */
    float rotateCenterX = (float) 0.0, rotateCenterY = (float) 0.0;
    /**
     * The value "white" selects single-colour tint mode in setComponent. Any other value clears
     * the tint and applies the hueProgress filter.
     */
    private String colorTypeValue = "colored";
    /**
     * Difference between the view's rotation and the finger angle at ACTION_DOWN. Adding it on
     * each move keeps the sticker from jumping to the finger's angle.
     */
    double rotateOffset = 0.0;
    private String fieldFour = "";
    private int fieldOne = 0;
    private String fieldThree = "";
    /**
     * Either empty or "left,top" layout margins written when a scale drag ends. setComponent
     * parses it back to restore those margins.
     */
    private String fieldTwo = "";
    float mainHeight = (float) 0.0;
    /**
     * Filter index for applyFilter: 0 shows the unfiltered image, and 1 to 22 each select one
     * preset paint.
     */
    private int hueProgress = 1;
    /**
     * Opacity from 0 to 255, applied as the ImageView image alpha.
     */
    private int alphaProg = 255;
    private int color = -16777216;
    private boolean borderVisible = false;
    private boolean dimWhenHidden = false;
    /**
     * Holds the result of the last enableTouch call: true when drags go through TouchDetector.
     */
    public boolean touchEnabledFlag = true;
    public boolean visibleFlagValue = true;
    public boolean enabledFlagValue = true;
    /**
     * Set false for SHAPE components, whose flip handle is hidden, and true for STICKER
     * components.
     */
    private boolean isSticker = true;
    private boolean pendingLoadFlag = false;
    /**
     * Margins captured when a scale drag ends. They are joined into fieldTwo so the next
     * setComponent can restore them.
     */
    private int leftMarginValue = 0;
    StickerListener listener = null;
    private View.OnTouchListener scaleTouchListener = new ScaleTouchListener();
    private View.OnTouchListener rotateTouchListener = new RotateTouchListener();
    private String mainImageUri = null;
    private int expandValue = 0;
    private double rotateCenterDouble = -1;
    private double rotateCenterDoubleY = -1;
    private float rotateCenterFloatX = -1f;
    private float rotateCenterFloatY = -1f;
    int initialWidthValue = 300;
    int initialHeightValue = 300;
    private String stickerPath = "";
    double downAngle = 0;
    private float spareRatioXValue = -1;
    private float spareRatioYValue = -1;
    private int topMarginValue = 0;
    double startRotationValue = 0;
    float spareFloatValue = 0;
    private int xRotateValue = 0;
    private int yRotateValue = 0;
    private int zRotateValue = 0;
    /**
     * Fed by TouchDetector while touch is enabled; its listener is DoubleTapListener.
     */
    private GestureDetector gestureDetector = null;
    /**
     * Used alone while touch is disabled; its listener is GestureListener, which also shows the
     * locked-sticker toast.
     */
    private GestureDetector doubleTapDetector = null;
    /**
     * Set to true until the sticker file has been decoded into degBitmap once. Later hue changes
     * reuse that bitmap.
     */
    boolean needsBitmapLoadValue = true;
    /**
     * Set to true until the background load of mainImageUri has been started once. Later hue
     * changes filter whatever degBitmap holds at that time.
     */
    boolean threadStartedValue = true;
    private int rotateLockValue = 0;
    /**
     * Zoom-in runs the scale from minScale to maxScale (0 to 1). Zoom-out runs it from
     * startScaleOut to endScale (2 to 1).
     */
    private float maxScale = 1;
    private float minScale = 0;
    private float startScaleOut = 2;
    private float endScale = 1;
    int positionValue = 0;
    /**
     * Set on each down event in GestureListener. The first scroll of a gesture clears it, so the
     * toast appears once per gesture.
     */
    boolean hasScrolledValue = false;

    /**
     * All child views, listeners, detectors and paints are built in initViews. The view therefore
     * starts with touch disabled and an empty clip.
     */
    public ResizableStickerView(Context context) {
        super(context);
        initViews(context);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public int getColor() {
        return color;
    }

    public String getColorType() {
        return colorTypeValue;
    }

    /**
     * Builds a fresh PMComponent from the current view state. Position comes from getX/getY, and
     * rotations come from the view and from the main image's Y rotation.
     */
    public PMComponent getComponent() {
        // A sticker still under a temporary path is first copied into the category1 folder.
        // copyToCategoryDir repoints stickerPath, so the saved STKR_PATH names the copy.
        if (stickerPath.contains("tempimage")) {
            copyToCategoryDir(stickerPath);
        }
        PMComponent component = new PMComponent();
        component.setPOS_X(getX());
        component.setPOS_Y(getY());
        component.setWIDTH(width);
        component.setHEIGHT(height);
        component.setRES_ID(resName);
        component.setSTC_COLOR(String.valueOf(color));
        component.setRES_URI(mainImageUri);
        component.setSTC_OPACITY(alphaProg);
        component.setCOLORTYPE(colorTypeValue);
        component.setBITMAP(mainImageBitmap);
        component.setROTATION(getRotation());
        component.setY_ROTATION(mainImageView.getRotationY());
        component.setXRotateProg(xRotateValue);
        component.setYRotateProg(yRotateValue);
        component.setZRotateProg(zRotateValue);
        component.setScaleProg(expandValue);
        component.setSTKR_PATH(stickerPath);
        component.setSTC_HUE(hueProgress);
        component.setFIELD_ONE(fieldOne);
        component.setFIELD_TWO(fieldTwo);
        component.setFIELD_THREE(fieldThree);
        component.setFIELD_FOUR(fieldFour);
        component.setLock(lock);
        component.setViewVisibility(viewVisibility);
        component.setTime(animationTime);
        component.setDelay(animationDelay);
        component.setTypeExpand(String.valueOf(typeExpand));
        component.setRepeatCount(repeatCount);
        component.setPosition(positionValue);
        // The tag is always saved as "0", so a reload through setComponent takes the normal
        // loadImage branch and not the user-logo branch, which runs only for tag "1".
        component.setTag("0");
        return component;
    }

    public int getDelay() {
        return animationDelay;
    }

    public int getHei() {
        return height;
    }

    public int getHueProgress() {
        return hueProgress;
    }

    public int getLock() {
        return lock;
    }

    public float getMainHeight() {
        return mainHeight;
    }

    public Bitmap getMainImageBitmap() {
        return mainImageBitmap;
    }

    public String getMainImageUri() {
        return mainImageUri;
    }

    public int getOrder() {
        return order;
    }

    public int getPosition() {
        return positionValue;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public String getStkr_path() {
        return stickerPath;
    }

    public int getTime() {
        return animationTime;
    }

    public ExpandType getTypeExpand() {
        return typeExpand;
    }

    public int getViewVisibility() {
        return viewVisibility;
    }

    public int getWi() {
        return width;
    }

    public float getxposition() {
        return xPosition;
    }

    public float getyposition() {
        return yPosition;
    }


    /**
     * Records the value in pendingAlpha, then applies it and stores it in alphaProg through
     * applyAlpha.
     */
    public void setAlphaProg(int alpha) {
        pendingAlpha = alpha;
        applyAlpha(alpha);
    }

    /**
     * Looks up a drawable resource by its name at run time and loads it through Glide with no
     * animation. Drawable e3 is shown while it loads and also on error.
     */
    public void setBgDrawable(String name) {
        Glide.with(context)
                .load(getResources().getIdentifier(name, "drawable", context.getPackageName()))
                .dontAnimate()
                .placeholder(R.drawable.e3)
                .error(R.drawable.e3)
                .into(mainImageView);

        // The name is stored after Glide starts loading, so getComponent saves it as RES_ID and
        // loadImage can reload from it.
        resName = name;

        PMPosterActivity ac = PMPosterActivity.instance;
    }

    /**
     * Hiding removes the border, all four handles and the selection background. Showing restores
     * them together with the v6 background.
     */
    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        if (!visible) {
            borderImageView.setVisibility(View.GONE);
            scaleImageView.setVisibility(View.GONE);
            flipImageView.setVisibility(View.GONE);
            rotateImageView.setVisibility(View.GONE);
            deleteImageView.setVisibility(View.GONE);
            setBackgroundResource(0);
            // Only when dimWhenHidden is set, a fixed colour filter is laid over the image while
            // it is unselected.
            if (dimWhenHidden)
                mainImageView.setColorFilter(Color.parseColor("#303828"));

        } else {
            // If the border is already shown, the sticker is treated as already selected and
            // nothing is set again.
            if (borderImageView.getVisibility() == View.VISIBLE)
                return;
            borderImageView.setVisibility(View.VISIBLE);
            scaleImageView.setVisibility(View.VISIBLE);
            flipImageView.setVisibility(View.VISIBLE);
            rotateImageView.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.v6);
        }
    }


    /**
     * ImageView.setColorFilter(int) tints the image with SRC_ATOP. The colour is stored only if
     * that call does not throw.
     */
    public void setColor(int color) {
        try {
            mainImageView.setColorFilter(color);
            this.color = color;
        } catch (Exception e) {
        }


    }

    public void setColorType(String colorType) {
        colorTypeValue = colorType;
    }


    /**
     * Restores a saved sticker. It copies the component fields first, then loads the image, sets
     * touch routing and visibility, applies tint or filter, rotation and alpha, and then size and
     * position. The casts to LayoutParams depend on the RelativeLayout params set in initViews.
     */
    public void setComponent(PMComponent shapePoster) {

        width = shapePoster.getWIDTH();
        height = shapePoster.getHEIGHT();
        xPosition = shapePoster.getPOS_X();
        yPosition = shapePoster.getPOS_Y();
        Logger.log("ResizableStickerView", "setComponent: wi , he " + width + " , " + height);
        resName = shapePoster.getRES_ID();
        mainImageUri = shapePoster.getRES_URI();
        mainImageBitmap = shapePoster.getBITMAP();
        baseRotation = shapePoster.getROTATION();
        // STC_COLOR is stored as a decimal string. A non-numeric value makes parseInt throw, which
        // ends the restore here.
        color = Integer.parseInt(shapePoster.getSTC_COLOR());
        yRotation = shapePoster.getY_ROTATION();
        alphaProg = shapePoster.getSTC_OPACITY();
        stickerPath = shapePoster.getSTKR_PATH();
        colorTypeValue = shapePoster.getCOLORTYPE();
        hueProgress = shapePoster.getSTC_HUE();
        fieldTwo = shapePoster.getFIELD_TWO();
        order = shapePoster.getORDER();

        lock = shapePoster.getLock();
        viewVisibility = shapePoster.getViewVisibility();

        animationTime = shapePoster.getTime();
        animationDelay = shapePoster.getDelay();
        // Missing or empty effect names become NONE. A name with no matching ExpandType constant
        // makes valueOf throw.
        if (shapePoster.getTypeExpand() == null || shapePoster.getTypeExpand().isEmpty()) {
            typeExpand = ExpandType.NONE;
        } else {
            typeExpand = ExpandType.valueOf(shapePoster.getTypeExpand());
        }

        positionValue = shapePoster.getPosition();
        repeatCount = shapePoster.getRepeatCount();
        tag = shapePoster.getTag();
        Logger.log("ResizableStickerView", "setComponent: time , delay +++" + animationTime + " , " + animationDelay);
        // Tag "1" marks a user-logo sticker, whose image comes from the saved user_info JSON and
        // not from the component's own path.
        if (tag != null) {
            if (tag.equals("1")) {
                String userInfo = adHelper.getString("user_info");
                // The JSON is parsed before the empty check, so the empty-string case is decided
                // on the raw string.
                PMUserDetailModel userDetails = new Gson().fromJson(userInfo, PMUserDetailModel.class);

                if (userInfo.equals("")) {
                    loadImage();
                } else {
                    if (userDetails.getUserLogo() != null) {
                        // The logo is a Base64 string decoded with flag 0 (Base64.DEFAULT) into
                        // bytes and then into a Bitmap.
                        byte[] decodedString = Base64.decode(userDetails.getUserLogo().getBytes(), 0);
                        Bitmap logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // In this branch the logo is only written to a new PNG and its path
                        // stored; loadImage is not called here.
                        stickerPath = saveBitmapToCache(logoBitmap);
                    } else {
                        loadImage();
                    }
                }
            } else {
                loadImage();
            }
        } else {

            loadImage();
        }

        // Lock 0 means editable. Any other value routes touches only to the gesture detector, so
        // the sticker can still be tapped but not dragged through TouchDetector.
        if (lock == 0) {
            touchEnabledFlag = enableTouch(true);
        } else {
            touchEnabledFlag = enableTouch(false);
        }

        if (viewVisibility == 0) {
            visibleFlagValue = applyVisibility(true);
        } else {
            visibleFlagValue = applyVisibility(false);
        }

        // In "white" mode the image is tinted with the saved colour. In other modes the tint is
        // cleared with 0 and the saved filter index is applied.
        if (colorTypeValue.equals("white")) {
            setColor(color);
        } else {
            setColor(0);
            setHueProgress(hueProgress);
        }

        // Rotation is applied to the whole view, so the border and handles turn with the image.
        setRotation(baseRotation);
        applyAlpha(alphaProg);

        // With no stored margins, only the size and the saved X/Y are applied.
        if (fieldTwo.equals("")) {
            ((LayoutParams) getLayoutParams()).width = width;
            ((LayoutParams) getLayoutParams()).height = height;
            setX(shapePoster.getPOS_X());
            setY(shapePoster.getPOS_Y());
        } else {
            // Margins come from the "left,top" string. For example, "-30,-20" with saved position
            // (100, 50) gives margins -30 and -20, then setX(130) and setY(70), because each
            // margin is negated and added to the saved coordinate.
            String[] fieldString = fieldTwo.split(",");
            int valX = Integer.parseInt(fieldString[0]);
            int valY = Integer.parseInt(fieldString[1]);
            ((LayoutParams) this.getLayoutParams()).leftMargin = valX;
            ((LayoutParams) this.getLayoutParams()).topMargin = valY;
            this.getLayoutParams().width = width;
            this.getLayoutParams().height = height;
            setX((float) ((LayoutParams) getLayoutParams()).leftMargin * -1 + shapePoster.getPOS_X());
            setY((float) ((LayoutParams) getLayoutParams()).topMargin * -1 + shapePoster.getPOS_Y());
        }

        // Any other TYPE value leaves the flip handle and isSticker as they were.
        if ("SHAPE".equals(shapePoster.getTYPE())) {
            flipImageView.setVisibility(View.GONE);
            isSticker = false;
        } else if ("STICKER".equals(shapePoster.getTYPE())) {
            flipImageView.setVisibility(View.VISIBLE);
            isSticker = true;
        }

        // Restores the horizontal mirror that the flip handle sets, 0 or -180.
        mainImageView.setRotationY(yRotation);
    }

    public void setDelay(int delay) {
        animationDelay = delay;
    }

    /**
     * A value of 0 reloads the unfiltered image from its source. Any other value redraws a source
     * bitmap through applyFilter, preferring mainImageBitmap, then the sticker file, then the
     * image URI.
     */
    public void setHueProgress(int hueProgress) {
        this.hueProgress = hueProgress;
        if (hueProgress != 0) {
            if (mainImageBitmap == null) {
                try {
                    // Paths or URIs containing "gif" are not filtered; the user gets string W0 as
                    // a toast instead.
                    if (!stickerPath.contains("gif") && (mainImageUri == null || !mainImageUri.contains("gif"))) {
                        if (!stickerPath.isEmpty()) {
                            // The first call decodes the sticker file into degBitmap. Each later
                            // call filters that cached bitmap without decoding again.
                            if (needsBitmapLoadValue) {
                                needsBitmapLoadValue = false;
                                Uri uri = Uri.parse(stickerPath);
                                degBitmap = DimensionUtils.getBitmap(uri, context);
                                applyFilter(hueProgress, degBitmap);
                            } else {
                                applyFilter(hueProgress, degBitmap);
                            }

                        } else if (!mainImageUri.isEmpty()) {
                            // Only the first call starts the background load. A call made before
                            // that load finishes filters whatever degBitmap holds then, and a null
                            // bitmap just ends inside applyFilter's catch.
                            if (threadStartedValue) {
                                threadStartedValue = false;
                                // Load the bitmap off the UI thread, then filter it on the UI thread
                                new Thread(() -> {
                                    Bitmap bitmap = AppConstants.loadBitmap(mainImageUri);
                                    ((Activity) context).runOnUiThread(() -> {
                                        if (bitmap != null) {
                                            degBitmap = bitmap;
                                        }
                                        applyFilter(hueProgress, degBitmap);
                                    });
                                }).start();
                            } else {
                                applyFilter(hueProgress, degBitmap);
                            }
                        }
                    } else {
                        AppUtils.showToast(((Activity) context), getResources().getString(R.string.W0));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // An in-memory bitmap from the component is filtered directly, without decoding or
                // caching.
                applyFilter(hueProgress, mainImageBitmap);
            }

        } else {
            // Index 0 drops any filter by reloading the original source, because applyFilter
            // replaces the image bitmap rather than layering a filter on it.
            try {
                if (!stickerPath.equals("")) {
                    if (stickerPath.contains("gif")) {
                        Glide.with(context.getApplicationContext()).asGif().load(Uri.fromFile(new File(stickerPath))).into(mainImageView);
                    } else {
                        Glide.with(context.getApplicationContext()).load(Uri.fromFile(new File(stickerPath))).into(mainImageView);
                    }

                } else {
                    if (mainImageBitmap != null) {
                        mainImageView.setImageBitmap(mainImageBitmap);
                    } else {
                        if (mainImageUri != null) {
                            if (mainImageUri.contains("gif")) {
                                Glide.with(context.getApplicationContext()).asGif().load(mainImageUri).into(mainImageView);
                            } else {
                                // Only the last path segment is kept; for example "a/b/c.png"
                                // becomes "c.png", which is looked up under
                                // FontStoragePaths.imagePath.
                                String value = mainImageUri.split("/")[mainImageUri.split("/").length - 1];
                                File file = new File(FontStoragePaths.imagePath + value);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = calculateInSampleSize(options, 800, 800);

                                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
                                // halving memory at the cost of the alpha channel.
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inPurgeable = true;
                                options.inInputShareable = true;

                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                                // If no local copy exists or it fails to decode, Glide loads the
                                // URI itself, with a 5% thumbnail and a cross-fade.
                                if (!file.exists() || bitmap == null) {
                                    Glide.with(context.getApplicationContext()).load(mainImageUri).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(mainImageView);
                                } else {
                                    Glide.with(context.getApplicationContext()).asBitmap().load(bitmap).thumbnail(0.05f).transition(BitmapTransitionOptions.withCrossFade()).into(mainImageView);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the sticker in a fixed order: child views and handle icons, their layout params, then
     * adding children, then listeners. Gesture detectors come next, then the empty clip, disabled
     * touch and the filter paints.
     */
    public void initViews(Context context) {
        this.context = context;
        adHelper = new AdHelper(context);
        mainImageView = new ImageView(this.context);
        scaleImageView = new ImageView(this.context);
        borderImageView = new ImageView(this.context);
        flipImageView = new ImageView(this.context);

        rotateImageView = new ImageView(this.context);
        deleteImageView = new ImageView(this.context);

        // Converted with the system density; at density 3.0 the handles are 78 px and the default
        // size is 600 x 600 px.
        handleSize = dpToPx(this.context, 26);

        width = dpToPx(this.context, 200);
        height = dpToPx(this.context, 200);

        scaleImageView.setImageResource(R.drawable.m5);
        flipImageView.setImageResource(R.drawable.k5);

        rotateImageView.setImageResource(R.drawable.l5);
        deleteImageView.setImageResource(R.drawable.j5);

        // The view's own params are RelativeLayout params, which setComponent and the scale handle
        // later cast and change.
        LayoutParams layoutParams = new LayoutParams(width, height);
        LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainLayoutParams.addRule(RelativeLayout.END_OF);


        // The scale handle sits bottom-right, the flip handle top-right, the rotate handle
        // bottom-left and the delete handle top-left.
        LayoutParams imageLayoutParams = new LayoutParams(handleSize, handleSize);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        LayoutParams layoutParams3 = new LayoutParams(handleSize, handleSize);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        LayoutParams rotationParams = new LayoutParams(handleSize, handleSize);
        rotationParams.addRule(ALIGN_PARENT_BOTTOM);
        rotationParams.addRule(ALIGN_PARENT_LEFT);

        LayoutParams layoutParams6 = new LayoutParams(handleSize, handleSize);
        layoutParams6.addRule(ALIGN_PARENT_TOP);
        layoutParams6.addRule(ALIGN_PARENT_LEFT);

        // The border view is 10 px larger than the default sticker in each dimension.
        LayoutParams layoutParams7 = new LayoutParams((width + 10), (height + 10));

        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.v6);

        // Children draw in the order they are added, so the border lies under the image and every
        // handle draws on top of the image.
        addView(borderImageView);
        borderImageView.setLayoutParams(layoutParams7);
        borderImageView.setTag("border_iv");


        addView(mainImageView);
        mainImageView.setLayoutParams(mainLayoutParams);

        addView(flipImageView);
        flipImageView.setLayoutParams(layoutParams3);
        flipImageView.setOnClickListener(new FlipClickListener());

        addView(rotateImageView);
        rotateImageView.setLayoutParams(rotationParams);
        // Rotate and scale use raw touch listeners because they track drags. Flip and delete are
        // plain clicks.
        rotateImageView.setOnTouchListener(rotateTouchListener);

        addView(deleteImageView);
        deleteImageView.setLayoutParams(layoutParams6);
        deleteImageView.setOnClickListener(new DeleteClickListener());

        addView(scaleImageView);
        scaleImageView.setLayoutParams(imageLayoutParams);
        scaleImageView.setOnTouchListener(scaleTouchListener);
        scaleImageView.setTag("scale_iv");

        // Records the starting rotation of the view, which is 0 for a new view.
        baseRotation = getRotation();

        appearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.j);
        flipAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.l);
        deleteAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.k);


        // Must run before any enableTouch(true), which hands gestureDetector to TouchDetector at
        // the moment it is called.
        initGestureDetectors();

        // An empty rectangle clip means dispatchDraw draws nothing until a later call gives the
        // path real bounds.
        clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, 0, 0), 0, 0, Path.Direction.CW);
        // New stickers start with touch disabled; setComponent enables drags when lock is 0.
        touchEnabledFlag = enableTouch(false);
        // The filter paints must exist before applyFilter runs, which setComponent can trigger.
        initColorFilters();

    }


    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * For example, 4000 x 3000 with a request of 800 x 800 halves to 2000 x 1500; 2000 and 1500
     * are both at least 800, so the factor becomes 2; then 1000 and 750 fail because 750 < 800, so
     * the result is 2. An image already within the request returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        int halfHeight;
        int halfWidth;

        if (height > reqHeight || width > reqWidth) {
            halfHeight = height / 2;
            halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Writes the bitmap as a PNG at quality 100 into basePath + "category1". It returns the
     * absolute path, or "" if writing fails.
     */
    private String saveBitmapToCache(Bitmap bitmap) {
        File categoryDir = new File(FontStoragePaths.basePath + "category1");
        categoryDir.mkdirs();
        // The current time in milliseconds makes each name distinct, so a delete is needed only if
        // two calls fall in the same millisecond.
        File newFile = new File(categoryDir, "raw1-" + System.currentTimeMillis() + ".png");
        String absolutePath = newFile.getAbsolutePath();
        if (newFile.exists()) {
            newFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return absolutePath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies a file into the category1 folder under the same file name and points stickerPath at
     * the copy.
     */
    private void copyToCategoryDir(String filePath) {
        File categoryDir = new File(FontStoragePaths.basePath, "category1");
        if (!categoryDir.exists()) {
            categoryDir.mkdirs();
        }
        // Keeps only the part after the last slash; for example "/x/tempimage/a.png" becomes
        // "a.png".
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        File newFile = new File(categoryDir, fileName);
        // stickerPath is switched before copying, so it names the target even when the copy is
        // skipped or fails.
        stickerPath = newFile.getAbsolutePath();
        // An existing file with the same name is reused as is and not overwritten.
        if (!newFile.exists()) {
            try {
                copyFile(new File(filePath), newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Streams the source into the target in 1 KB chunks until read returns 0 or -1. The target is
     * created or truncated when opened.
     */
    public void copyFile(File srcFile, File destFile) throws IOException {
        FileInputStream in = new FileInputStream(srcFile);
        FileOutputStream out = new FileOutputStream(destFile);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        in.close();
        out.close();
    }

    /**
     * The four move methods nudge the view 2 px through its X/Y translation without changing
     * layout margins.
     */
    public void moveRight() {
        setX((float) (getX() + 2));

    }

    public void moveDown() {
        setY((float) (getY() + 2));

    }

    public void moveLeft() {
        setX((float) (getX() - 2));

    }

    public void moveUp() {
        setY((float) (getY() - 2));

    }

    /**
     * Vertical wipes run over the height and every other type runs over the width. For a 200 x 300
     * sticker, TOP_TO_BOT gives 300 and LEFT_TO_RIGHT gives 200.
     */
    private int getExpandSize(ExpandType typeExpand) {
        if (typeExpand == ExpandType.BOT_TO_TOP || typeExpand == ExpandType.TOP_TO_BOT) {
            return height;
        } else {
            return width;
        }
    }


    /**
     * ImageView.setAlpha(int) sets image alpha from 0 to 255. That is a separate property from the
     * View alpha from 0 to 1 that the fade and blink animators change.
     */
    public void applyAlpha(int progress) {
        try {
            mainImageView.setAlpha(progress);
            alphaProg = progress;
        } catch (Exception e) {
        }
    }

    /**
     * Spins the main image, not the whole view, from 0 to 360 degrees at a steady speed. Passing
     * false does nothing.
     */
    public void animateRotateClockwise(boolean animRotationClk, int duration, int repeatCount, boolean noAnimDelay) {
        if (animRotationClk) {
            rotateClockAnimator = ValueAnimator.ofFloat(0, 360);
            rotateClockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (float) animation.getAnimatedValue();
                    mainImageView.setRotation(angle);
                }
            });
            rotateClockAnimator.setDuration(duration);

            if (noAnimDelay) {
                rotateClockAnimator.setStartDelay(0);
            } else {
                rotateClockAnimator.setStartDelay(animationDelay);
            }

            // repeatCount counts total plays: 3 becomes setRepeatCount(2), giving three turns,
            // while 0 spins forever.
            if (repeatCount == 0) {
                rotateClockAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateClockAnimator.setRepeatCount(repeatCount - 1);
            }
            rotateClockAnimator.setInterpolator(new LinearInterpolator());
            rotateClockAnimator.start();
        }
    }

    /**
     * Same as the clockwise version, but from 360 down to 0.
     */
    public void animateRotateAntiClockwise(boolean animRotationAntiClk, int duration, int repeatCount, boolean noAnimDelay) {
        if (animRotationAntiClk) {
            rotateAntiClockAnimator = ValueAnimator.ofFloat(360, 0);
            rotateAntiClockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (float) animation.getAnimatedValue();
                    mainImageView.setRotation(angle);
                }
            });
            rotateAntiClockAnimator.setDuration(duration);
            if (noAnimDelay) {
                rotateAntiClockAnimator.setStartDelay(0);
            } else {
                rotateAntiClockAnimator.setStartDelay(animationDelay);
            }

            if (repeatCount == 0) {
                rotateAntiClockAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateAntiClockAnimator.setRepeatCount(repeatCount - 1);
            }
            rotateAntiClockAnimator.setInterpolator(new LinearInterpolator());
            rotateAntiClockAnimator.start();
        }
    }

    /**
     * Used from applyProgress. The animator is local and has no start delay, and repeatCount is
     * passed as is, so 3 gives four turns and 0 spins forever.
     */
    public void loopRotateAntiClockwise(boolean animRotationAntiClk, int duration, int repeatCount) {
        if (animRotationAntiClk) {
            ValueAnimator rotateAntiClockAnimator = ValueAnimator.ofFloat(360, 0);
            rotateAntiClockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (float) animation.getAnimatedValue();
                    mainImageView.setRotation(angle);
                }
            });
            rotateAntiClockAnimator.setDuration(duration);

            if (repeatCount == 0) {
                rotateAntiClockAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateAntiClockAnimator.setRepeatCount(repeatCount);
            }
            rotateAntiClockAnimator.setInterpolator(new LinearInterpolator());
            rotateAntiClockAnimator.start();
        }
    }

    /**
     * Clockwise partner of loopRotateAntiClockwise, with the same local animator and repeat rule.
     */
    public void loopRotateClockwise(boolean animRotationClk, int duration, int repeatCount) {
        if (animRotationClk) {
            ValueAnimator rotateClockAnimator = ValueAnimator.ofFloat(0, 360);
            rotateClockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (float) animation.getAnimatedValue();
                    mainImageView.setRotation(angle);
                }
            });
            rotateClockAnimator.setDuration(duration);

            if (repeatCount == 0) {
                rotateClockAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                rotateClockAnimator.setRepeatCount(repeatCount);
            }
            rotateClockAnimator.setInterpolator(new LinearInterpolator());
            rotateClockAnimator.start();
        }
    }

    /**
     * Grows the main image from scale 0 to 1 once, without repeating. scaleFactor follows each
     * frame.
     */
    public void animateScaleIn(boolean isAnimScaleZoomIn, int duration, boolean noAnimDelay) {
        if (isAnimScaleZoomIn) {
            scaleZoomInAnimator = ValueAnimator.ofFloat(minScale, maxScale);
            scaleZoomInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scaleFactor = (float) valueAnimator.getAnimatedValue();
                    mainImageView.setScaleX(scaleFactor);
                    mainImageView.setScaleY(scaleFactor);

                }
            });
            scaleZoomInAnimator.setDuration(duration);
            if (noAnimDelay) {
                scaleZoomInAnimator.setStartDelay(0);
            } else scaleZoomInAnimator.setStartDelay(animationDelay);
            scaleZoomInAnimator.start();
        }
    }

    /**
     * Shrinks the main image from scale 2 to 1 once, so it starts twice its size.
     */
    public void animateScaleOut(boolean isAnimScaleZoomOut, int duration, boolean noAnimDelay) {
        if (isAnimScaleZoomOut) {
            scaleZoomOutAnimator = ValueAnimator.ofFloat(startScaleOut, endScale);
            scaleZoomOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scaleFactor = (float) valueAnimator.getAnimatedValue();
                    mainImageView.setScaleX(scaleFactor);
                    mainImageView.setScaleY(scaleFactor);

                }
            });
            scaleZoomOutAnimator.setDuration(duration);
            if (noAnimDelay) {
                scaleZoomOutAnimator.setStartDelay(0);
            } else scaleZoomOutAnimator.setStartDelay(animationDelay);
            scaleZoomOutAnimator.start();
        }
    }

    /**
     * Enabled touches go through TouchDetector with gestureDetector, whose listener is
     * DoubleTapListener. Disabled touches feed only doubleTapDetector, whose listener is
     * GestureListener. The return value is stored as touchEnabledFlag.
     */
    public boolean enableTouch(boolean enableTouch) {
        if (enableTouch) {
            setOnTouchListener(new TouchDetector().setEnabled(true).setCallback(this)
                    .setGestureDetector(gestureDetector));
            return true;
        } else {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    GestureDetector gestureDetector = getGestureDetector(ResizableStickerView.this);
                    boolean result = gestureDetector.onTouchEvent(event);
                    // true if the event is processed and false if it is not
                    return result;
                }
            });
            return false;
        }
    }

    /**
     * Returns this so creation and listener assignment can be chained.
     */
    public ResizableStickerView setListener(StickerListener stickerListener) {
        this.listener = stickerListener;
        return this;
    }

    /**
     * Fires onTouchDown and then onTouchUpSelection, the same sequence the listener sees for a tap
     * that selects this sticker.
     */
    public void notifySelect() {
        if (listener != null) {
            listener.onTouchDown(this);
            listener.onTouchUpSelection(this);
        }
    }

    /**
     * GONE also removes the view from layout. The return value is what setComponent stores in
     * visibleFlagValue.
     */
    public boolean applyVisibility(boolean is) {
        if (is) {
            setVisibility(View.VISIBLE);
            return true;
        } else {
            setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Sets the clip to the part revealed so far, where progress is in pixels from 0 to
     * getExpandSize. For example, with a 200 x 300 sticker and progress 150, TOP_TO_BOT keeps the
     * rectangle (0, 0, 200, 150) and BOT_TO_TOP keeps (0, 150, 200, 300).
     */
    public void updateClipPath(float progress, ExpandType direction) {
        clipPath.reset();
        if (direction == ExpandType.TOP_TO_BOT) {
            clipPath.addRoundRect(new RectF(0, 0, width, progress), 0, 0, Path.Direction.CW);
        } else if (direction == ExpandType.BOT_TO_TOP) {
            clipPath.addRoundRect(new RectF(0, height - progress, width, height), 0, 0, Path.Direction.CW);
        } else if (direction == ExpandType.LEFT_TO_RIGHT) {
            clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
        } else if (direction == ExpandType.RIGHT_TO_LEFT) {
            clipPath.addRoundRect(new RectF(width - progress, 0, width, height), 0, 0, Path.Direction.CW);
        } else {

             // Non-wipe directions reveal a left-aligned strip of width progress. animateEntrance
             // gives these types a zero-length run, so progress jumps straight to the full width.
             if (typeExpand == ExpandType.NONE) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.ROTATION) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.ROTATION_ANTI_CLOCK) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.BLINKING) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.FADE_IN) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.FADE_OUT) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
                clipPath.addRoundRect(new RectF(0, 0, progress, height), 0, 0, Path.Direction.CW);
            }

        }
        // Redraws so dispatchDraw clips against the new path.
        invalidate();
    }

    /**
     * Starts the entrance for typeExpand. The clip animator always runs from 0 to the wipe length
     * through updateClipPath. For effect types the matching property animator does the visible
     * motion and the clip opens in one zero-length step after the delay.
     */
    public void animateEntrance(boolean noAnimDelay) {
        expandAnimator = ValueAnimator.ofFloat(0, getExpandSize(typeExpand));
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
               updateClipPath(progress, typeExpand);
            }
        });

        if (typeExpand == ExpandType.ROTATION) {
            animateRotateClockwise(true, animationTime, repeatCount, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.ROTATION_ANTI_CLOCK) {
            animateRotateAntiClockwise(true, animationTime, repeatCount, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
            animateScaleOut(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
            animateScaleIn(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.BLINKING) {
            animateBlink(true, animationTime, repeatCount);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.FADE_IN) {
            animateFadeIn(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.FADE_OUT) {
            animateFadeOut(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.NONE) {
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
            animateTranslateFromLeft(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
            animateTranslateFromRight(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
            animateTranslateFromTop(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
            animateTranslateFromBottom(true, animationTime, noAnimDelay);
            expandAnimator.setDuration(0);
        } else {
            // Only the directional wipe types reach this branch, where the clip itself takes
            // animationTime to open.
            expandAnimator.setDuration(animationTime);
        }

        if (noAnimDelay) {
            expandAnimator.setStartDelay(0);
        } else {
            expandAnimator.setStartDelay(animationDelay);
        }
        // Easing.ease with 3.0 shapes the wipe's progress over time; the effect animators started
        // above keep their own interpolators.
        expandAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) Easing.ease(input, 3.0);
            }
        });
        expandAnimator.start();
    }

    /**
     * end() jumps each running animator to its final value and fires end listeners; fade-out's
     * listener then sets alpha back to 1. Animators never created are null and are skipped.
     */
    public void cancelAnimations() {
        if (expandAnimator != null) expandAnimator.end();
        if (scaleZoomInAnimator != null) scaleZoomInAnimator.end();
        if (scaleZoomOutAnimator != null) scaleZoomOutAnimator.end();
        if (rotateClockAnimator != null) rotateClockAnimator.end();
        if (rotateAntiClockAnimator != null) rotateAntiClockAnimator.end();
        if (blinkAnimator != null) blinkAnimator.end();
        if (fadeInAnimator != null) fadeInAnimator.end();
        if (fadeOutAnimator != null) fadeOutAnimator.end();
        // Update listeners are removed first so that ending the slide does not snap the view to
        // the slide's end position.
        if (translateAnimator != null) {
            translateAnimator.removeAllUpdateListeners();
            translateAnimator.end();
        }
    }

    /**
     * Slides the whole view from screen height (below the screen) up to yPosition. The later
     * translate animators replace this field.
     */
    public void animateTranslateFromBottom(boolean isAnimTranslateBottomToTop, int duration, boolean noAnimDelay) {
        if (isAnimTranslateBottomToTop) {
            translateAnimator = ValueAnimator.ofFloat(AppConstants.screenHeight, yPosition);
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float yValue = (float) animation.getAnimatedValue();
                    setY(yValue);
                }
            });
            translateAnimator.setDuration(duration);
            if (noAnimDelay) {
                translateAnimator.setStartDelay(0);
            } else translateAnimator.setStartDelay(animationDelay);
            translateAnimator.start();
        }
    }

    /**
     * Slides the whole view from one screen width left of the origin to xPosition.
     */
    public void animateTranslateFromLeft(boolean isAnimTranslateFromLeft, int duration, boolean noAnimDelay) {
        if (isAnimTranslateFromLeft) {
            translateAnimator = ValueAnimator.ofFloat(-AppConstants.screenWidth, xPosition);
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float xValue = (float) animation.getAnimatedValue();
                    setX(xValue);
                }
            });
            translateAnimator.setDuration(duration);
            if (noAnimDelay) {
                translateAnimator.setStartDelay(0);
            } else translateAnimator.setStartDelay(animationDelay);
            translateAnimator.start();
        }
    }

    /**
     * Slides the whole view from one screen width to the right in to xPosition.
     */
    public void animateTranslateFromRight(boolean isAnimTranslateFromRight, int duration, boolean noAnimDelay) {
        if (isAnimTranslateFromRight) {
            translateAnimator = ValueAnimator.ofFloat(AppConstants.screenWidth, xPosition);
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float xValue = (float) animation.getAnimatedValue();
                    setX(xValue);
                }
            });
            translateAnimator.setDuration(duration);
            if (noAnimDelay) {
                translateAnimator.setStartDelay(0);
            } else translateAnimator.setStartDelay(animationDelay);
            translateAnimator.start();
        }
    }

    /**
     * Called by TouchDetector while touch is enabled. onTouchMove and onTouchUp below follow the
     * same pattern.
     */
    @Override
    public void onTouchDown(View view) {
        if (listener != null)
            listener.onTouchDown(view);
    }

    /**
     * Slides the whole view from one screen height above down to yPosition.
     */
    public void animateTranslateFromTop(boolean isAnimTranslateFromTop, int duration, boolean noAnimDelay) {
        if (isAnimTranslateFromTop) {
            translateAnimator = ValueAnimator.ofFloat(-AppConstants.screenHeight, yPosition);
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float yValue = (float) animation.getAnimatedValue();
                    setY(yValue);
                }
            });
            translateAnimator.setDuration(duration);

            if (noAnimDelay) {
                translateAnimator.setStartDelay(0);
            } else translateAnimator.setStartDelay(animationDelay);
            translateAnimator.start();
        }
    }

    @Override
    public void onTouchUp(View view) {
        if (listener != null)
            listener.onTouchUp(view);
    }

    @Override
    public void onTouchMove(View view) {
        if (listener != null)
            listener.onTouchMove(view);
    }


    /**
     * Resizes the sticker symmetrically around its centre while the bottom-right handle is
     * dragged. It changes layout width, height and margins, and commits them to the saved fields
     * on release.
     */
    private class ScaleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View versionView, MotionEvent event) {
            // The handle's parent is this sticker. requestDisallowInterceptTouchEvent passes the
            // request up to every ancestor, so no container steals the drag.
            ResizableStickerView parent = (ResizableStickerView) versionView.getParent();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // This params object is changed in place during moves and applied with
            // setLayoutParams.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) listener.onScaleDown(ResizableStickerView.this);
                    invalidate();
                    touchStartX = x;
                    touchStartY = y;
                    initialWidth = getWidth();
                    initialHeight = getHeight();
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    initialLeftMargin = params.leftMargin;
                    initialTopMargin = params.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the layout size becomes width/height, and the margins are packed
                    // into fieldTwo as "left,top" for setComponent to restore.
                    setWidthValue(ResizableStickerView.this, getLayoutParams().width);
                    setHeightValue(ResizableStickerView.this, getLayoutParams().height);
                    setLeftMarginValue(ResizableStickerView.this, ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin);
                    setTopMarginValue(ResizableStickerView.this, ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin);
                    setFieldTwoValue(ResizableStickerView.this, getLeftMarginValue(ResizableStickerView.this) + "," + getTopMarginValue(ResizableStickerView.this));
                    if (listener != null) {
                        listener.onScaleUp(ResizableStickerView.this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onScaleMove(ResizableStickerView.this);
                    }

                    // Finger angle relative to the start point, in degrees normalized to 0–360.
                    float angle = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                    if (angle < 0)
                        angle += 360;
                    int addedWidth = x - touchStartX;
                    int addedHeight = y - touchStartY;
                    // Projects the drag onto the sticker's own axes. With no rotation, dragging 30
                    // px right gives a 30 px width change; with the view rotated 90 degrees,
                    // dragging 30 px down gives the same 30 px width change.
                    int changeInW = (int) (Math.sqrt(addedWidth * addedWidth + addedHeight * addedHeight) * Math.cos(Math.toRadians(angle - getRotation())));
                    // This is the height change, taken as the sine part of the same drag in the
                    // rotated frame. With a purely horizontal drag at rotation 0 it is 0.
                    int changeInH = (int) (Math.sqrt(addedWidth * addedWidth + addedHeight * addedHeight) * Math.sin(Math.toRadians(angle - getRotation())));
                    // The change is doubled and the margin shifted back by one change, so each
                    // side moves out equally. For example, a 30 px width change on a 400 px
                    // sticker gives 460 px wide and leftMargin 30 px smaller.
                    int newWidth = initialWidth + changeInW * 2;
                    int newHeight = initialHeight + changeInH * 2;
                    // Each dimension is checked on its own; a drag that would make it no larger
                    // than one handle leaves that dimension and its margin at their last values.
                    if (newWidth > getHandleSize(ResizableStickerView.this)) {
                        params.width = newWidth;
                        params.leftMargin = initialLeftMargin - changeInW;
                    }
                    if (newHeight > getHandleSize(ResizableStickerView.this)) {
                        params.height = newHeight;
                        params.topMargin = initialTopMargin - changeInH;
                    }

                    Canvas canvas = new Canvas();
                    clipPath.reset();
                    clipPath.addRoundRect(new RectF(0, 0, newWidth, newHeight), 0, 0, Path.Direction.CW);
                    canvas.clipPath(clipPath);
                    dispatchDraw(canvas);
                    setLayoutParams(params);
                    // The resting position follows the view so later translation effects end where
                    // the sticker now is.
                    xPosition = getX();
                    yPosition = getY();
                    performLongClick();
                    break;
            }
            return true;
        }
    }

    /**
     * Listener for doubleTapDetector, which alone receives touches while touch is disabled. Taps
     * still select the sticker, but a drag only shows a toast and hides the options panel.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) listener.onTouchUp(ResizableStickerView.this);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (listener != null) {
                hasScrolledValue = true;
                listener.onTouchDown(ResizableStickerView.this);
            }
            return true;

        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (listener != null) {
                if (PMPosterActivity.optionsView.getVisibility() == View.VISIBLE)
                    PMPosterActivity.optionsView.setVisibility(View.GONE);
            }

            return true;

        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (listener != null) {
                listener.onDoubleTap(ResizableStickerView.this);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event1, float x, float y) {

            if (listener != null) {
                if (hasScrolledValue) {
                    hasScrolledValue = false;
                    AppUtils.showToast(((Activity) context), getResources().getString(R.string.O0));
                }
                if (PMPosterActivity.optionsView.getVisibility() == View.VISIBLE)
                    PMPosterActivity.optionsView.setVisibility(GONE);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
            if (listener != null) {
                if (PMPosterActivity.optionsView.getVisibility() == View.VISIBLE)
                    PMPosterActivity.optionsView.setVisibility(View.GONE);


            }
        }
    }

    /**
     * Listener for gestureDetector, which TouchDetector feeds while touch is enabled. Of these
     * events it reports only the double tap; dragging is left to TouchDetector.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (listener != null) {
                listener.onDoubleTap(ResizableStickerView.this);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
        }
    }

    /**
     * Rotates the whole sticker to follow the finger around the sticker's screen centre. The
     * rotation is kept relative to where the drag began.
     */
    private class RotateTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ResizableStickerView parent = (ResizableStickerView) view.getParent();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) listener.onRotateDown(ResizableStickerView.this);
                    Rect bounds = new Rect();
                    ((View) view.getParent()).getGlobalVisibleRect(bounds);
                    rotateCenterX = bounds.exactCenterX();
                    rotateCenterY = bounds.exactCenterY();

                    startRotationValue = ((View) view.getParent()).getRotation();
                    downAngle = Math.atan2(rotateCenterY - event.getRawY(), rotateCenterX - event.getRawX()) * 180 / Math.PI;
                    // For example, a sticker at 10 degrees touched at a finger angle of 45 gives
                    // an offset of -35. A later finger angle of 90 then sets a rotation of 55.
                    rotateOffset = startRotationValue - downAngle;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onRotateMove(ResizableStickerView.this);
                    }
                    // Angle from the finger to the centre in degrees from -180 to 180; the offset
                    // turns it into the new rotation.
                    rotationAngle = Math.atan2(rotateCenterY - event.getRawY(), rotateCenterX - event.getRawX()) * 180 / Math.PI;
                    ((View) view.getParent()).setRotation((float) (rotationAngle + rotateOffset));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                    break;

                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onRotateUp(ResizableStickerView.this);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Plays the delete animation on the image, then removes this view from its parent and reports
     * onDelete.
     */
    class DeleteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The parent is captured at click time, because getParent() returns null once the view
            // has been removed.
            final ViewGroup parentView = (ViewGroup) getParent();
            deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view leaves its parent before the listener hears about it, so onDelete
                    // receives a detached view.
                    parentView.removeView(ResizableStickerView.this);
                    if (listener != null) {
                        listener.onDelete(ResizableStickerView.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mainImageView.startAnimation(deleteAnimation);
            // Border and handles are hidden at once so they do not stay visible during the
            // animation.
            setBorderVisibility(false);
        }
    }

    /**
     * Mirrors the main image horizontally by toggling its Y rotation. Any value other than -180,
     * such as a restored 0, becomes -180.
     */
    class FlipClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            mainImageView.setRotationY((mainImageView.getRotationY() == -180f) ? 0f : -180f);
            mainImageView.invalidate();
            requestLayout();
        }
    }

    /**
     * Sets the entrance state for a fraction vp of the effect, where 0 is the start and 1 is fully
     * shown. The view can be scrubbed this way instead of being animated over time.
     */
    public void applyProgress(float vp, float imageW, boolean isAnimationRepeat, int repeatCount) {
        // Running animators are ended first so they do not fight the values set here.
        cancelAnimations();
        // Fractions outside 0 to 1 return after the cancel, leaving the clip and properties
        // untouched.
        if (vp > 1.0f || vp < 0f) return;
        // Only the wipes use the eased value; the effect types below interpolate linearly on vp.
        float eValue = (float) Easing.ease(vp, 3.0);

        clipPath.reset();
        // For a 200 x 300 sticker with an eased value of 0.5, TOP_TO_BOT clips to (0, 0, 200, 150)
        // and RIGHT_TO_LEFT clips to (100, 0, 200, 300).
        if (typeExpand == ExpandType.TOP_TO_BOT) {
            clipPath.addRoundRect(new RectF(0, 0, width, eValue * height), 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.BOT_TO_TOP) {
            clipPath.addRoundRect(new RectF(0, height - eValue * height, width, height), 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.LEFT_TO_RIGHT) {
            clipPath.addRoundRect(new RectF(0, 0, eValue * width, height), 0, 0, Path.Direction.CW);
        } else if (typeExpand == ExpandType.RIGHT_TO_LEFT) {
            clipPath.addRoundRect(new RectF(width - eValue * width, 0, width, height), 0, 0, Path.Direction.CW);
        } else {

            // With no effect, the clip is the full sticker at every fraction.
            if (typeExpand == ExpandType.NONE) {
                clipPath.addRoundRect(new RectF(0, 0, width, height), 0, 0, Path.Direction.CW);
            } else if (typeExpand == ExpandType.ROTATION) {
                // Rotation and blinking are not tied to vp; each call starts a looping animator
                // five times animationTime long.
                loopRotateClockwise(isAnimationRepeat, animationTime * 5, this.repeatCount);
                // imageW scales the clip width: 1 reveals the full width and 0.5 reveals the left
                // half.
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.ROTATION_ANTI_CLOCK) {
                loopRotateAntiClockwise(isAnimationRepeat, animationTime * 5, this.repeatCount);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.SCALE_ZOOM_OUT) {
                // Zoom-out goes linearly from 2 to 1. For example, vp 0.25 gives 0.25 × (1 − 2) +
                // 2 = 1.75.
                scaleFactor = vp * (endScale - startScaleOut) + startScaleOut;
                mainImageView.setScaleX(scaleFactor);
                mainImageView.setScaleY(scaleFactor);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.SCALE_ZOOM_IN) {
                // Zoom-in goes linearly from 0 to 1, so the scale equals vp.
                scaleFactor = vp * (maxScale - minScale) + minScale;
                mainImageView.setScaleX(scaleFactor);
                mainImageView.setScaleY(scaleFactor);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.BLINKING) {
                loopBlink(isAnimationRepeat, animationTime * 5, this.repeatCount);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.FADE_IN) {
                // Fade-in alpha equals vp, and fade-out alpha equals 1 − vp, both on the View
                // alpha.
                float alpha = vp * 1.0f + 0.0f;
                mainImageView.setAlpha(alpha);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.FADE_OUT) {
                float alpha = vp * -1.0f + 1.0f;
                mainImageView.setAlpha(alpha);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.TRANSLATION_LEFT_TO_RIGHT) {
                // Linear from -screenWidth to xPosition. For example, with a screen width of 1080,
                // xPosition 100 and vp 0.5, the X is 0.5 × 1180 − 1080 = −490.
                float xValue = ((vp) * (xPosition - (-AppConstants.screenWidth)) + (-AppConstants.screenWidth));
                setX(xValue);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.TRANSLATION_RIGHT_TO_LEFT) {
                // Linear from screenWidth at vp 0 to xPosition at vp 1.
                float xValue = ((vp) * (xPosition - AppConstants.screenWidth) + (AppConstants.screenWidth));
                setX(xValue);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.TRANSLATION_TOP_TO_BOTTOM) {
                // Linear from -screenHeight at vp 0 to yPosition at vp 1.
                float yValue = ((vp) * (yPosition - (-AppConstants.screenHeight)) + (-AppConstants.screenHeight));
                setY(yValue);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            } else if (typeExpand == ExpandType.TRANSLATION_BOTTOM_TO_TOP) {
                // Linear from screenHeight at vp 0 to yPosition at vp 1.
                float yValue = ((vp) * (yPosition - (AppConstants.screenHeight)) + (AppConstants.screenHeight));
                setY(yValue);
                clipPath.addRoundRect(new RectF(0, 0, imageW * width, height), 0, 0, Path.Direction.CW);

            }

        }
        invalidate();
    }

    /**
     * Raises the main image's View alpha from 0 to 1 once.
     */
    public void animateFadeIn(boolean isAnimFadeIn, int duration, boolean noAnimDelay) {
        if (isAnimFadeIn) {
            fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mainImageView.setAlpha(alpha);
                }
            });
            fadeInAnimator.setDuration(duration);
            if (noAnimDelay) {
                fadeInAnimator.setStartDelay(0);
            } else fadeInAnimator.setStartDelay(animationDelay);
            fadeInAnimator.start();
        }
    }

    /**
     * Lowers the main image's View alpha from 1 to 0 once.
     */
    public void animateFadeOut(boolean isAnimFadeOut, int duration, boolean noAnimDelay) {
        if (isAnimFadeOut) {
            fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mainImageView.setAlpha(alpha);
                }
            });

            fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha goes back to 1 when the fade ends, whether it finished or was ended by
                    // cancelAnimations, so the sticker shows again afterwards.
                    mainImageView.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            fadeOutAnimator.setDuration(duration);

            if (noAnimDelay) {
                fadeOutAnimator.setStartDelay(0);
            } else fadeOutAnimator.setStartDelay(animationDelay);
            fadeOutAnimator.start();
        }
    }

    /**
     * Local looping blink used by applyProgress. With the default restart mode each cycle jumps
     * back to 0 and fades in again, and repeatCount is passed as is.
     */
    public void loopBlink(boolean isAnimBlink, int duration, int repeatCount) {
        if (isAnimBlink) {
            ValueAnimator blinkAnimator = ValueAnimator.ofFloat(0f, 1f);
            blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mainImageView.setAlpha(alpha);
                }
            });
            blinkAnimator.setDuration(duration);

            if (repeatCount == 0) {
                blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                blinkAnimator.setRepeatCount(repeatCount);
            }
            blinkAnimator.start();

        }
    }

    /**
     * Blinks by fading 0→1 and, with REVERSE, back 1→0 on alternate runs. repeatCount 3 gives runs
     * 0→1, 1→0 and 0→1, ending fully shown; 0 blinks forever.
     */
    public void animateBlink(boolean isAnimBlink, int duration, int repeatCount) {
        if (isAnimBlink) {
            blinkAnimator = ValueAnimator.ofFloat(0f, 1f);
            blinkAnimator.setDuration(duration);
            blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mainImageView.setAlpha(alpha);
                }
            });

            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            if (repeatCount == 0) {
                blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                blinkAnimator.setRepeatCount(repeatCount - 1);
            }
            blinkAnimator.start();

        }
    }

    /**
     * Every child, including the border and handles, is clipped to clipPath before it is drawn.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    private void initGestureDetectors() {
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
        doubleTapDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Events a sticker reports to its host. Rotate and scale events come from the handles, and
     * onDelete comes after removal. Touch events come from TouchDetector or GestureListener, and
     * onTouchUpSelection comes only from notifySelect.
     */
    public interface StickerListener {
        void onDelete(View versionView);

        void onDoubleTap(View versionView);

        void onRotateDown(View versionView);

        void onRotateMove(View versionView);

        void onRotateUp(View versionView);

        void onScaleDown(View versionView);

        void onScaleMove(View versionView);

        void onScaleUp(View versionView);

        void onTouchDown(View versionView);

        void onTouchMove(View versionView);

        void onTouchUp(View versionView);

        void onTouchUpSelection(View versionView);
    }

    /**
     * Uses the system display density, so 26dp at density 2.0 gives 52 px. The fraction is
     * truncated toward zero.
     */
    public int dpToPx(Context mContext, int dp) {
        Resources r = mContext.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Only stores the type; it takes effect on the next animateEntrance, applyProgress or
     * updateClipPath.
     */
    public void setTypeExpand(ExpandType typeExpand) {
        this.typeExpand = typeExpand;
    }

    public void setTime(int animationTime) {
        this.animationTime = animationTime;
    }

    /**
     * Only stores the value; the real visibility changes through applyVisibility.
     */
    public void setViewVisibility(int viewVisibility) {
        this.viewVisibility = viewVisibility;
    }

    public void setPosition(int position) {
        this.positionValue = position;
    }

    /**
     * 0 means repeat forever in the rotate and blink animators.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Only stores the value; touch routing changes through enableTouch, which setComponent calls.
     */
    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setStkr_path(String stkr_path) {
        this.stickerPath = stkr_path;
    }

    /**
     * Shows the image decoded through DimensionUtils.getScaledBitmap, passing the larger of the
     * two initial size values (300 by default). The path is stored even when decoding throws.
     */
    public void setStrPath(String path) {

        try {
            mainImageView.setImageBitmap(DimensionUtils.getScaledBitmap(Uri.parse(path), context, initialHeightValue > initialWidthValue ? initialHeightValue : initialWidthValue));

        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerPath = path;
    }

    /**
     * Only displays the bitmap. The mainImageBitmap field, which getComponent saves and
     * setHueProgress filters, is not changed.
     */
    public void setMainImageBitmap(Bitmap mainImageBitmap) {
        mainImageView.setImageBitmap(mainImageBitmap);
    }

    /**
     * Only stores the URI; nothing is loaded here.
     */
    public void setMainImageUri(String mainImageUri) {
        this.mainImageUri = mainImageUri;
    }

    // Draws the bitmap through the colour filter selected by colorType
    public void applyFilter(int colorType, Bitmap in) {

        try {
            // A mutable ARGB_8888 copy is needed to draw into through a Canvas, and it leaves the
            // caller's bitmap untouched for later filters.
            Bitmap out = in.copy(Bitmap.Config.ARGB_8888, true);

            // -1 and any value outside 1–22 leave the current image unchanged.
            switch (colorType) {
                case -1:
                    break;
                case 1:
                    // The copy is drawn over itself through the filter paint. Opaque pixels become
                    // the filtered colour; partly transparent ones are blended over their
                    // unfiltered values under the default source-over mode.
                    new Canvas(out).drawBitmap(out, 0, 0, paintGrayscale);
                    mainImageView.setImageBitmap(out);
                    break;
                case 2:
                    new Canvas(out).drawBitmap(out, 0, 0, paintSepia);
                    mainImageView.setImageBitmap(out);
                    break;
                case 3:
                    new Canvas(out).drawBitmap(out, 0, 0, paintFaded);
                    mainImageView.setImageBitmap(out);
                    break;
                case 4:
                    new Canvas(out).drawBitmap(out, 0, 0, paintCyan);
                    mainImageView.setImageBitmap(out);
                    break;
                case 5:
                    new Canvas(out).drawBitmap(out, 0, 0, paintGreenBoost);
                    mainImageView.setImageBitmap(out);
                    break;
                case 6:
                    new Canvas(out).drawBitmap(out, 0, 0, paintFade);
                    mainImageView.setImageBitmap(out);
                    break;
                case 7:
                    new Canvas(out).drawBitmap(out, 0, 0, paintSwap);
                    mainImageView.setImageBitmap(out);
                    break;
                case 8:
                    new Canvas(out).drawBitmap(out, 0, 0, paintRedBoost);
                    mainImageView.setImageBitmap(out);
                    break;
                case 9:
                    new Canvas(out).drawBitmap(out, 0, 0, paintVivid);
                    mainImageView.setImageBitmap(out);
                    break;
                case 10:
                    new Canvas(out).drawBitmap(out, 0, 0, paintRetro);
                    mainImageView.setImageBitmap(out);
                    break;
                case 11:
                    new Canvas(out).drawBitmap(out, 0, 0, paintLighten);
                    mainImageView.setImageBitmap(out);
                    break;
                case 12:
                    new Canvas(out).drawBitmap(out, 0, 0, paintContrast);
                    mainImageView.setImageBitmap(out);
                    break;
                case 13:
                    new Canvas(out).drawBitmap(out, 0, 0, paintInvert);
                    mainImageView.setImageBitmap(out);
                    break;
                case 14:
                    new Canvas(out).drawBitmap(out, 0, 0, paintWarm);
                    mainImageView.setImageBitmap(out);
                    break;
                case 15:
                    new Canvas(out).drawBitmap(out, 0, 0, paintAutumn);
                    mainImageView.setImageBitmap(out);
                    break;
                case 16:
                    new Canvas(out).drawBitmap(out, 0, 0, paintBrighten);
                    mainImageView.setImageBitmap(out);
                    break;
                case 17:
                    new Canvas(out).drawBitmap(out, 0, 0, this.paintSunset);
                    mainImageView.setImageBitmap(out);
                    break;
                case 18:
                    new Canvas(out).drawBitmap(out, 0, 0, paintHighContrast);
                    mainImageView.setImageBitmap(out);
                    break;
                case 19:
                    new Canvas(out).drawBitmap(out, 0, 0, paintCool);
                    mainImageView.setImageBitmap(out);
                    break;
                case 20:
                    new Canvas(out).drawBitmap(out, 0, 0, paintDim);
                    mainImageView.setImageBitmap(out);
                    break;
                case 21:
                    new Canvas(out).drawBitmap(out, 0, 0, paintBlueTint);
                    mainImageView.setImageBitmap(out);
                    break;
                case 22:
                    new Canvas(out).drawBitmap(out, 0, 0, paintHalfGreen);
                    mainImageView.setImageBitmap(out);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each ColorMatrix is four rows of five numbers, one row per output channel (red, green, blue,
     * alpha). Each row is read as weights for R, G, B and A plus an offset, on values from 0 to
     * 255, and results are clamped to that range.
     */
    public void initColorFilters() {
        paintSepia = new Paint();
        ColorMatrix colorMatrixSepia = new ColorMatrix();
        colorMatrixSepia.set(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        });
        paintSepia.setColorFilter(new ColorMatrixColorFilter(colorMatrixSepia));

        paintGrayscale = new Paint();
        ColorMatrix colorMatrixGrayscale = new ColorMatrix();
        // Saturation 0 turns every pixel into a weighted grey.
        colorMatrixGrayscale.setSaturation(0);
        paintGrayscale.setColorFilter(new ColorMatrixColorFilter(colorMatrixGrayscale));

        paintInvert = new Paint();
        ColorMatrix colorMatrixInvert = new ColorMatrix();

        // Each colour becomes 255 minus itself; for example, red 200 becomes 55, and alpha is
        // kept.
        colorMatrixInvert.set(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
        }));
        paintInvert.setColorFilter(new ColorMatrixColorFilter(colorMatrixInvert));

        paintContrast = new Paint();
        ColorMatrix cmContrast = new ColorMatrix();
        // Each colour becomes 2c − 130. For example, 100 becomes 70, and 200 becomes 270, which is
        // clamped to 255.
        cmContrast.set(new ColorMatrix(new float[]{
                2, 0, 0, 0, -130,
                0, 2, 0, 0, -130,
                0, 0, 2, 0, -130,
                0, 0, 0, 1, 0
        }));
        paintContrast.setColorFilter(new ColorMatrixColorFilter(cmContrast));

        paintHighContrast = new Paint();
        ColorMatrix cmHighContrast = new ColorMatrix();
        // Each colour becomes 5c − 254. For example, 51 becomes 1, 60 becomes 46, and anything
        // from 102 up reaches 255.
        cmHighContrast.set(new ColorMatrix(new float[]{
                5, 0, 0, 0, -254,
                0, 5, 0, 0, -254,
                0, 0, 5, 0, -254,
                0, 0, 0, 1, 0
        }));
        paintHighContrast.setColorFilter(new ColorMatrixColorFilter(cmHighContrast));

        paintBlueTint = new Paint();
        ColorMatrix cmBlueTint = new ColorMatrix();
        // Red and blue trade places while green and alpha are kept.
        cmBlueTint.set(new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintBlueTint.setColorFilter(new ColorMatrixColorFilter(cmBlueTint));

        paintWarm = new Paint();
        ColorMatrix cmWarm = new ColorMatrix();
        cmWarm.set(new ColorMatrix(new float[]{
                -0.36f, 1.691f, -0.32f, 0, 0,
                0.325f, 0.398f, 0.275f, 0, 0,
                0.79f, 0.796f, -0.76f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintWarm.setColorFilter(new ColorMatrixColorFilter(cmWarm));

        paintCool = new Paint();
        ColorMatrix cmCool = new ColorMatrix();
        cmCool.set(new ColorMatrix(new float[]{
                -0.41f, 0.539f, -0.873f, 0, 0,
                0.452f, 0.666f, -0.11f, 0, 0,
                -0.3f, 1.71f, -0.4f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintCool.setColorFilter(new ColorMatrixColorFilter(cmCool));

        paintSunset = new Paint();
        ColorMatrix colorMatrixSunset = new ColorMatrix();
        colorMatrixSunset.set(new ColorMatrix(new float[]{
                3.074f, -1.82f, -0.24f, 0, 50.8f,
                -0.92f, 2.171f, -0.24f, 0, 50.8f,
                -0.92f, -1.82f, 3.754f, 0, 50.8f,
                0, 0, 0, 1, 0
        }));
        paintSunset.setColorFilter(new ColorMatrixColorFilter(colorMatrixSunset));

        paintAutumn = new Paint();
        ColorMatrix cmAutumn = new ColorMatrix();
        cmAutumn.set(new ColorMatrix(new float[]{
                0.14f, 0.45f, 0.05f, 0, 0,
                0.12f, 0.39f, 0.04f, 0, 0,
                0.08f, 0.28f, 0.03f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintAutumn.setColorFilter(new ColorMatrixColorFilter(cmAutumn));


        paintFaded = new Paint();
        ColorMatrix colorMatrixFaded = new ColorMatrix();
        // The fourth row makes output alpha 1.7 × blue + alpha, and green is reduced by a tenth of
        // alpha.
        colorMatrixFaded.set(new ColorMatrix(new float[]{
                1f, -0.2f, 0, 0, 0,
                0, 1f, 0, -0.1f, 0,
                0, 1.2f, 1f, 0.1f, 0,
                0, 0, 1.7f, 1f, 0
        }));
        paintFaded.setColorFilter(new ColorMatrixColorFilter(colorMatrixFaded));

        paintCyan = new Paint();
        ColorMatrix colorMatrixCyan = new ColorMatrix();
        colorMatrixCyan.set(new ColorMatrix(new float[]{
                1, 0f, 0, 0, 0,
                -0.2f, 1f, 0.3f, 0.1f, 0,
                -3f, 0, 1f, 0, 0,
                0, 0f, 0, 1f, 0
        }));
        paintCyan.setColorFilter(new ColorMatrixColorFilter(colorMatrixCyan));


        paintLighten = new Paint();
        ColorMatrix colorMatrixLighten = new ColorMatrix();
        colorMatrixLighten.set(new ColorMatrix(new float[]{
                1, 0f, 0, 1.9f, -2.2f,
                0, 1f, 0f, 0, 0.3f,
                3f, 0, 1f, 0, 0.5f,
                0, 0, 0f, 1f, 0.2f
        }));
        paintLighten.setColorFilter(new ColorMatrixColorFilter(colorMatrixLighten));

        paintSwap = new Paint();
        ColorMatrix cmColorSwap = new ColorMatrix();
        // Red, green and blue all take the green value, and alpha becomes green plus alpha,
        // clamped to 255.
        cmColorSwap.set(new ColorMatrix(new float[]{
                0, 1, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 1, 0, 1, 0
        }));
        paintSwap.setColorFilter(new ColorMatrixColorFilter(cmColorSwap));
        paintRetro = new Paint();
        ColorMatrix colorMatrixRetro = new ColorMatrix();
        colorMatrixRetro.set(new ColorMatrix(new float[]{
                1f, 0, 0, 0, 0,
                -0.4f, 1.3f, -0.4f, 0.2f, -0.1f,
                0, 0, 1f, 0, 0,
                0, 0, 0, 1f, 0
        }));
        paintRetro.setColorFilter(new ColorMatrixColorFilter(colorMatrixRetro));

        paintFade = new Paint();
        ColorMatrix cmFade = new ColorMatrix();
        cmFade.set(new ColorMatrix(new float[]{
                1f, 0, 0, 0, 0,
                0, 1f, 0, 0, 0,
                -0.2f, 0.2f, 0.1f, 0.4f, 0,
                0, 0, 0, 1f, 0
        }));
        paintFade.setColorFilter(new ColorMatrixColorFilter(cmFade));

        paintVivid = new Paint();
        ColorMatrix cmVivid = new ColorMatrix();
        cmVivid.set(new ColorMatrix(new float[]{
                1.3f, -0.3f, 1.1f, 0, 0,
                0, 1.3f, 0.2f, 0, 0,
                0, 0, 0.8f, 0.2f, 0,
                0, 0, 0, 1, 0
        }));
        paintVivid.setColorFilter(new ColorMatrixColorFilter(cmVivid));

        paintGreenBoost = new Paint();
        ColorMatrix cmGreenBoost = new ColorMatrix();
        cmGreenBoost.set(new ColorMatrix(new float[]{
                0, 1f, 0, 0, 0,
                0, 1f, 0, 0, 0,
                0, 0.6f, 1f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintGreenBoost.setColorFilter(new ColorMatrixColorFilter(cmGreenBoost));

        paintRedBoost = new Paint();
        ColorMatrix cmRedBoost = new ColorMatrix();
        // Green is doubled and blue is replaced by half the alpha value.
        cmRedBoost.set(new ColorMatrix(new float[]{
                1, 0, 0, 0, 0,
                0, 2f, 0, 0, 0,
                0, 0, 0, 0.5f, 0,
                0, 0, 0, 1, 0
        }));
        paintRedBoost.setColorFilter(new ColorMatrixColorFilter(cmRedBoost));

        paintHalfGreen = new Paint();
        ColorMatrix cmHalfGreen = new ColorMatrix();
        cmHalfGreen.set(new ColorMatrix(new float[]{
                1, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0f, 0.5f, 0,
                0, 0, 0f, 1f, 0
        }));
        paintHalfGreen.setColorFilter(new ColorMatrixColorFilter(cmHalfGreen));

        paintBrighten = new Paint();
        ColorMatrix cmBrighten = new ColorMatrix();
        // Each colour is multiplied by 1.5; for example, 120 becomes 180 and 200 is clamped to
        // 255.
        cmBrighten.set(new ColorMatrix(new float[]{
                1.5f, 0, 0, 0, 0,
                0, 1.5f, 0, 0, 0,
                0, 0, 1.5f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintBrighten.setColorFilter(new ColorMatrixColorFilter(cmBrighten));

        paintDim = new Paint();
        ColorMatrix cmDim = new ColorMatrix();
        // Each colour is halved, for example 200 becomes 100, and alpha is kept.
        cmDim.set(new ColorMatrix(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0
        }));
        paintDim.setColorFilter(new ColorMatrixColorFilter(cmDim));

    }

    /**
     * Picks the first source present: the sticker file path, then the drawable name, then the
     * image URI.
     */
    void loadImage() {
        if (!stickerPath.equals("")) {
            setStrPath(stickerPath);

        } else if (!resName.equals("")) {
            setBgDrawable(resName);
        } else {
            // The URI branch only stores the URI again; no image is loaded here.
            if (mainImageUri != null) {
                setMainImageUri(mainImageUri);
            }
        }
    }

    /**
     * Static accessors that let the inner touch listeners read and write this instance's private
     * fields.
     */
    static int getHandleSize(ResizableStickerView image) {
        return image.handleSize;
    }

    /**
     * Returns doubleTapDetector, the detector used while touch is disabled.
     */
    static GestureDetector getGestureDetector(ResizableStickerView image) {
        return image.doubleTapDetector;
    }

    static int getLeftMarginValue(ResizableStickerView image) {
        return image.leftMarginValue;
    }

    static int getTopMarginValue(ResizableStickerView image) {
        return image.topMarginValue;
    }

    /**
     * The scale handle stores "left,top" here, such as "-30,-20", which setComponent splits on the
     * comma.
     */
    static void setFieldTwoValue(ResizableStickerView image, String value) {
        image.fieldTwo = value;
    }

    static void setHeightValue(ResizableStickerView image, int value) {
        image.height = value;
    }

    static void setLeftMarginValue(ResizableStickerView image, int value) {
        image.leftMarginValue = value;
    }

    static void setTopMarginValue(ResizableStickerView image, int value) {
        image.topMarginValue = value;
    }

    static void setWidthValue(ResizableStickerView image, int value) {
        image.width = value;
    }

}
