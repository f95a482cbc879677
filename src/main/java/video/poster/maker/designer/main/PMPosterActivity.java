/*
 * Runs the poster editor, where a background image or colour lies under text and sticker layers
 * that are child views of canvasLayout. The opening intent flows through readIntent into
 * loadTemplate, which sizes the poster, sets the background and adds the layers. Other screens
 * hand back pictures through the static hand-off bitmaps and return results through
 * onActivityResult, keyed by the REQUEST_ codes. selectedLayer decides which panel is shown, and
 * refreshLayers must follow any change to the set or order of layers so that lock, visibility and
 * play length are recomputed. Saving renders posterView into a bitmap for the image file, and
 * writes the draft as a template row plus one row per layer in stacking order.
 */
package video.poster.maker.designer.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AdPlacement;
import ads.AdsHelper;
import animation.ExpandType;
import app.databinding.DesignerScreenBinding;
import app.poster.ui.AppConstants;
import app.poster.ui.PosterLayersFragment;
import app.poster.ui.PosterUpdateCallback;
import app.sticker.ResizableStickerView;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.fragments.ArtworkFragment;
import app.ui.fragments.BackgroundGridFragment;
import app.ui.fragments.StickerGridFragment;
import callback.PosterRefresher;
import common.PosterUpdater;
import host.ArtworkHost;
import image.ImageCallback;
import logging.Logger;
import picker.ImagePicker;
import picker.ImagePickerActivity;
import poster.PosterCallback;
import storage.FontStoragePaths;
import util.DimensionUtils;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.backgroundsearch.SearchBackgroundActivity;
import video.poster.maker.designer.create.PMComponent;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.music.AddMusicActivity;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontCollectionActivity;
import video.poster.maker.designer.store.activities.fonts.FontCollectionActivity;
import video.poster.maker.designer.store.activities.overlayEffects.OverlayEffectCollectionActivity;
import video.poster.maker.designer.store.activities.stickers.StickerCollectionActivity;
import video.poster.maker.designer.text.AutoFitTextLayout;
import video.poster.maker.designer.text.PMTextInfo;
import video.poster.maker.imagepicker.model.Image;
import video.poster.maker.view.TemplateView;

/**
 * The poster editor. The poster is a background image under a canvas of text
 * (AutoFitTextLayout) and sticker (ResizableStickerView) layers. It opens from a crop (the
 * hand-off bitmap is the background), from a server template (TEMPLATE_DATA) or from a draft
 * (the "USER" templates of VideoPosterDatabaseHelper), and saves the poster as an image in the
 * posters folder and as a draft.
 */
public class PMPosterActivity extends AppCompatActivity implements PosterUpdater, PosterRefresher,
        PosterUpdateCallback, ImageCallback, PosterCallback, ArtworkHost,
        AutoFitTextLayout.TextEventListener, ResizableStickerView.StickerListener {

    /**
     * Request codes passed to startActivityForResult. onActivityResult tells the font, overlay,
     * music, sticker, theme-font and photo results apart by them, so every code here and the two
     * declared further down must stay distinct.
     */
    public static final int REQUEST_FONT = 1105;
    public static final int REQUEST_OVERLAY = 1106;
    public static final int REQUEST_MUSIC = 1107;
    public static final int REQUEST_STICKER = 1108;
    // The gradient screen is opened by name: it is not in the build yet (README), and the editor
    // runs without it.
    static final String GRADIENT_SCREEN = "video.poster.maker.designer.main.GradientColorActivity";
    /**
     * The TYPE value that marks a template row as a user draft: readIntent lists drafts by it and
     * saveDraft writes it.
     */
    public static final String DRAFT_TYPE = "USER";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this editor. The
     * static views below are rebound the same way by each new editor, so they refer to the most
     * recently created one.
     */
    public static PMPosterActivity instance;
    public static RelativeLayout posterView;
    public static ImageView backgroundImageView;
    public static ImageView overlayView;
    public static TemplateView canvasLayout;
    public static View slidingPanel;
    public static View toolPanel;
    public static View optionsView;
    public static BottomSheetBehavior bottomSheetBehavior;
    /**
     * Hand-off bitmap for the crop screen in sticker mode: cropPhotoAsSticker fills it just before
     * opening PMCropActivityTwo with the value "sticker".
     */
    public static Bitmap stickerBitmap;
    public static Bitmap customMask;
    public static Bitmap customShape;
    public static int customAspectX = 1;
    public static int customAspectY = 1;
    /**
     * The picked music and its length as the music screen returns them. onCreate clears both on a
     * fresh start, a loaded draft restores them, and saveDraft stores them.
     */
    public static String musicPath = "";
    public static int musicDuration;
    public static boolean disableTextAnimation;
    /** The play length (ms) a layer gets when it is first animated without a time of its own. */
    static final int DEFAULT_LAYER_TIME = 3000;

    DesignerScreenBinding binding;
    AdHelper prefs;
    /**
     * The poster ratio as "x:y". Every reader goes through ratioParts, which falls back to 1:1
     * when the string cannot be read.
     */
    String ratio = "1:1";
    String tempType = "";
    /**
     * Index into the TEMPLATE_DATA array or into the draft list, taken from the opening intent.
     */
    int position;
    int posterId;
    int typeId;
    /** The draft being edited (its TEMPLATE_ID), or -1 for a new poster. */
    int draftId = -1;
    /**
     * Null while the background is a plain colour. setBackgroundColorValue clears it, and
     * saveDraft then stores backgroundColor instead of a file.
     */
    Bitmap backgroundBitmap;
    int backgroundColor = Color.WHITE;
    /**
     * Path of the overlay effect on show, saved with a draft. setOverlay only sets it once the
     * file has decoded.
     */
    String overlayPath = "";
    /**
     * The selected text or sticker layer, or null. Only selectLayer assigns it, and the panels on
     * show follow its type.
     */
    View selectedLayer;
    /**
     * False while the timeline plays, and then a touch on a layer no longer selects it.
     */
    boolean editMode = true;
    /**
     * Font files found by loadFonts, sorted by name. FontAdapter reads this list by position, so
     * it is only changed together with notifyDataSetChanged.
     */
    final List<String> fontPaths = new ArrayList<>();
    /**
     * Listens for the action "<package>.USER_ACTION". An intent whose "value" extra is "image"
     * means a new background is waiting in the hand-off bitmap, and onUpdate applies it.
     */
    private final BroadcastReceiver userActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("image".equals(intent.getStringExtra("value"))) {
                onUpdate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        prefs = new AdHelper(this);
        binding = (DesignerScreenBinding) DataBindingUtil.setContentView(this, R.layout.pm_activity_poster);
        posterView = binding.relativeLayout246;
        backgroundImageView = binding.imageView221;
        overlayView = binding.imageView222;
        canvasLayout = binding.templateView219;
        slidingPanel = binding.relativeLayout144;
        toolPanel = binding.linearLayout8;
        optionsView = binding.linearLayout147;
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frameLayout76);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Runs on every layout pass of the poster area, so the poster is rescaled whenever a panel
        // opens, closes or moves.
        binding.relativeLayout173.getViewTreeObserver().addOnGlobalLayoutListener(this::showPosterAbovePanels);

        IntentFilter filter = new IntentFilter(getPackageName() + ".USER_ACTION");
        // The registerReceiver overload that takes flags exists only from API 33.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(userActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(userActionReceiver, filter);
        }
        setupControls();
        // Only a fresh start clears the static music state left by an earlier editor; a recreated
        // activity keeps the music already picked.
        if (savedInstanceState == null) {
            musicPath = "";
            musicDuration = 0;
        }
        readIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(userActionReceiver);
        // A newer editor may already have replaced instance, and clearing it then would cut that
        // editor off.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Picks the poster source from the extras. With no extras the poster is empty at 1:1.
     * "loadUserFrame" takes the hand-off bitmap with the given ratio. TEMPLATE_DATA, unless
     * Temp_Type is "MY_TEMP", picks entry position from a JSON array of templates. Otherwise
     * position indexes the saved drafts. An out-of-range position loads nothing.
     */
    private void readIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            fitPoster();
            return;
        }
        if (extras.getBoolean("loadUserFrame")) {
            // from the crop or gradient screen: the hand-off bitmap is the background
            if (extras.getString("ratio") != null && !extras.getString("ratio").isEmpty()) {
                ratio = extras.getString("ratio");
            }
            fitPoster();
            if (AppConstants.sharedBitmap != null) {
                setBackground(AppConstants.sharedBitmap);
            }
            return;
        }
        position = extras.getInt("position");
        tempType = extras.getString("Temp_Type", "");
        posterId = extras.getInt("poster_id");
        typeId = extras.getInt("type_id");
        String templateData = extras.getString("TEMPLATE_DATA");
        if (templateData != null && !templateData.isEmpty() && !"MY_TEMP".equals(tempType)) {
            // Gson maps the JSON array onto PMTemplateModel objects. A null result or an index
            // outside the array is skipped rather than thrown.
            PMTemplateModel[] models = new Gson().fromJson(templateData, PMTemplateModel[].class);
            if (models != null && position >= 0 && position < models.length) {
                loadTemplate(models[position], false);
            }
        } else {
            ArrayList drafts = VideoPosterDatabaseHelper.getInstance(this).getTemplates(DRAFT_TYPE);
            if (position >= 0 && position < drafts.size()) {
                loadTemplate((PMTemplateModel) drafts.get(position), true);
            }
        }
    }

    /**
     * Lays out a template: ratio, background (a file, a colour or an image on the content server)
     * and its layers. A draft's layers come from the database, a server template's from its JSON.
     */
    void loadTemplate(PMTemplateModel template, boolean isDraft) {
        // A ratio without a colon is ignored, and the current one is kept.
        if (template.getRATIO() != null && template.getRATIO().contains(":")) {
            ratio = template.getRATIO();
        }
        // fitPoster only posts the resize, so the layers below are added before the poster takes
        // its new size.
        fitPoster();
        if (template.getTEMPCOLOR() != null && !template.getTEMPCOLOR().isEmpty()) {
            // Drafts store the colour as a decimal int string, for example "-1" for white. Any
            // other form, such as "#FF0000", makes parseInt throw and is handed to
            // Color.parseColor instead.
            try {
                setBackgroundColorValue(Integer.parseInt(template.getTEMPCOLOR()));
            } catch (NumberFormatException e) {
                setBackgroundColorValue(Color.parseColor(template.getTEMPCOLOR()));
            }
        }
        // A draft points at its own saved background file; a server template gives an image path.
        String background = isDraft ? template.getTEMP_PATH() : template.getBACKGROUND_IMAGE();
        if (background != null && !background.isEmpty()) {
            File file = new File(background);
            // A local file is used first. When it is missing, a server template loads the content
            // server's base URL plus that path, while a draft whose file is gone keeps no
            // background.
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    setBackground(bitmap);
                }
            } else if (!isDraft) {
                // Glide delivers the bitmap later on the main thread, so the background can arrive
                // after the layers are already placed.
                Glide.with(this).asBitmap().load(prefs.getString(AppConstants.BASE_URL) + background).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }
        // Restoring draftId makes the next saveDraft replace this draft. Music and overlay come
        // back with it.
        if (isDraft) {
            draftId = template.getTEMPLATE_ID();
            musicPath = template.getMUSIC_PATH() == null ? "" : template.getMUSIC_PATH();
            musicDuration = template.getMUSIC_DURATION();
            setOverlay(template.getOVERLAY_NAME());
            VideoPosterDatabaseHelper db = VideoPosterDatabaseHelper.getInstance(this);
            // Stickers are added before texts, so until restackByOrder runs every text lies above
            // every sticker.
            ArrayList components = db.getComponents(draftId, "STICKER");
            for (Object component : components) {
                addSticker((PMComponent) component, false);
            }
            ArrayList texts = db.getTexts(draftId);
            for (Object text : texts) {
                addTextLayer((PMTextInfo) text, false);
            }
            // Puts the layers back into their saved ORDER, because the stickers-then-texts
            // insertion above ignores that order.
            restackByOrder();
        } else if (template.getComponent() != null) {
            for (PMComponent component : template.getComponent()) {
                // A sticker with no colour gets "0", the same default that addStickerFromPath
                // uses.
                if (component.getSTC_COLOR() == null) {
                    component.setSTC_COLOR("0");
                }
                addSticker(component, false);
            }
        }
        // Applies the loaded layers' lock and hidden states and their play length.
        refreshLayers();
    }

    /**
     * Sizes the poster to the ratio inside the free area between the bars.
     */
    void fitPoster() {
        // Posted so that relativeLayout173 has been laid out. If it still has no size, the poster
        // is left unsized.
        binding.relativeLayout173.post(new Runnable() {
            @Override
            public void run() {
                int areaW = binding.relativeLayout173.getWidth();
                int areaH = binding.relativeLayout173.getHeight();
                if (areaW <= 0 || areaH <= 0) {
                    return;
                }
                int[] parts = ratioParts(ratio);
                int w = areaW;
                // Fits the width first and switches to the height when the result is too tall. For
                // a 1080×1500 area at 9:16, h = 1080·16/9 = 1920 > 1500, so h = 1500 and w =
                // 1500·9/16 = 843 (integer division).
                int h = areaW * parts[1] / parts[0];
                if (h > areaH) {
                    h = areaH;
                    w = areaH * parts[0] / parts[1];
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                posterView.setLayoutParams(params);
            }
        });
    }

    /**
     * The panels lie over the poster area: while one is open the poster is shown smaller above it.
     * Only its drawing is scaled, so its size, its layers and the saved image stay the same.
     */
    void showPosterAbovePanels() {
        int free = binding.relativeLayout173.getHeight();
        // The free height ends at the top of the highest visible panel: the fragment panel, the
        // text panel, the sticker options or the animation list.
        for (View panel : new View[]{binding.linearLayout31, binding.linearLayout207, optionsView, binding.recyclerView174}) {
            if (panel.getVisibility() == View.VISIBLE) {
                free = Math.min(free, (int) panel.getY());
            }
        }
        // Math.max(…,1) avoids dividing by zero before the first layout, and the scale never rises
        // above 1.
        float scale = Math.min(1f, free / (float) Math.max(posterView.getHeight(), 1));
        posterView.setPivotX(posterView.getWidth() / 2f);
        posterView.setPivotY(0);
        posterView.setScaleX(scale);
        posterView.setScaleY(scale);
        // The pivot is the top centre, and the shift centres the scaled poster in the free band.
        // For a height of 1000, top 250 and free 800: scale 0.8, drawn height 800, translation
        // (800−800)/2−250 = −250, so the poster's top goes to the top of the area.
        posterView.setTranslationY((free - posterView.getHeight() * scale) / 2f - posterView.getTop());
    }

    /**
     * Splits "x:y" into positive ints: "16:9" gives {16, 9}. "0:5", "abc", or "16" (whose missing
     * second part throws and is caught) give {1, 1}.
     */
    static int[] ratioParts(String ratio) {
        try {
            String[] split = ratio.split(":");
            int x = Integer.parseInt(split[0].trim());
            int y = Integer.parseInt(split[1].trim());
            if (x > 0 && y > 0) {
                return new int[]{x, y};
            }
        } catch (Exception e) {
            Logger.debug("PMPosterActivity", "ratio: " + ratio);
        }
        return new int[]{1, 1};
    }

    // ----- background -----

    void setBackground(Bitmap bitmap) {
        // The bitmap is kept so that cropBackground can crop it again and saveDraft can write it.
        backgroundBitmap = bitmap;
        backgroundImageView.setImageBitmap(bitmap);
    }

    void setBackgroundColorValue(int color) {
        backgroundColor = color;
        // Clearing the bitmap marks the background as a colour for cropBackground and saveDraft.
        backgroundBitmap = null;
        backgroundImageView.setImageDrawable(new ColorDrawable(color));
    }

    /** The crop screen has put the new background in the hand-off bitmap. */
    @Override
    public void onUpdate() {
        // A null hand-off leaves the current background in place.
        if (AppConstants.sharedBitmap != null) {
            setBackground(AppConstants.sharedBitmap);
        }
    }

    /** The crop screen saved a cut sticker to a file. */
    @Override
    public void onImageSaved(int width, int height, String path) {
        // The sticker gets addStickerFromPath's default centred square, whatever size the crop
        // had.
        addStickerFromPath(path, null);
    }

    /** A sticker or artwork was picked in one of the panels; path is its file. */
    @Override
    public void onArtworkSelected(int position, int type, String path) {
        // A null or empty path adds nothing.
        if (path != null && !path.isEmpty()) {
            addStickerFromPath(path, null);
        }
    }

    void openPanel(Fragment fragment) {
        // the search box, Replace/Gradient row and colour strip act on the background only
        int backgroundOnly = fragment instanceof BackgroundGridFragment ? View.VISIBLE : View.GONE;
        binding.autoCompleteSearchView3.setVisibility(backgroundOnly);
        binding.linearLayout32.setVisibility(backgroundOnly);
        binding.lineColorPicker176.setVisibility(backgroundOnly);
        // The text panel shares its space with the fragment panel, so it is hidden whenever a
        // fragment opens.
        binding.linearLayout207.setVisibility(View.GONE);
        binding.linearLayout31.setVisibility(View.VISIBLE);
        // commitNow attaches the fragment at once. AllowingStateLoss lets it run even after the
        // activity state was saved, and the change is then not part of that state.
        getSupportFragmentManager().beginTransaction().replace(binding.frameLayout75.getId(), fragment).commitNowAllowingStateLoss();
    }

    /**
     * A negative request code means a plain start with no result. A RuntimeException, such as
     * ActivityNotFoundException for a screen missing from the build, is logged and reported as
     * false.
     */
    boolean openScreen(Intent intent, int requestCode) {
        try {
            if (requestCode >= 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
            return true;
        } catch (RuntimeException e) {
            Logger.debug("PMPosterActivity", "screen not available: " + intent.getComponent());
            return false;
        }
    }

    /** Opens the crop screen for the current background, to replace or re-crop it. */
    void cropBackground() {
        Bitmap source = backgroundBitmap;
        // A colour background has nothing to crop.
        if (source == null) {
            return;
        }
        int[] parts = ratioParts(ratio);
        // The crop screen reads the bitmap from this static field, and onUpdate later reads the
        // cropped result from the same field.
        AppConstants.sharedBitmap = source;
        Intent intent = new Intent(this, PMCropActivityTwo.class);
        intent.putExtra("value", "image");
        // Sends the normalised ratio: " 4 : 5" becomes "4:5", and an unreadable ratio becomes
        // "1:1".
        intent.putExtra("ratio", parts[0] + ":" + parts[1]);
        openScreen(intent, -1);
    }

    void openGradient() {
        // The class is set by name, so a missing screen only fails when it is started, and
        // openScreen catches that.
        Intent intent = new Intent().setClassName(this, GRADIENT_SCREEN);
        intent.putExtra("From", "POSTERACTIVITY");
        intent.putExtra("RATIO", ratio);
        openScreen(intent, -1);
    }

    // ----- text layers -----

    /** Adds a new text layer with the given text in the middle of the poster. */
    public AutoFitTextLayout addText(String text) {
        // Colours are stored as decimal strings, so Color.BLACK becomes "-16777216". TEXT_ALPHA
        // 100 is the top of the text alpha bar's 0–100 range, while BG_ALPHA uses 0–255.
        PMTextInfo info = new PMTextInfo();
        info.setTEXT(text);
        info.setFONT_NAME("");
        info.setTEXT_COLOR(String.valueOf(Color.BLACK));
        info.setTEXT_ALPHA(100);
        info.setSHADOW_COLOR(Color.BLACK);
        info.setSHADOW_PROG(0);
        info.setBG_DRAWABLE("0");
        info.setBG_COLOR(0);
        info.setBG_ALPHA(255);
        // Two thirds of the poster width, but at least 150dp. A 900px poster at density 3 gives
        // max(600, 450) = 600.
        int w = Math.max(posterView.getWidth() * 2 / 3, dp(150));
        int h = dp(80);
        info.setWIDTH(w);
        info.setHEIGHT(h);
        // Centres the box: (900 − 600)/2 = 150 from the left.
        info.setPOS_X((posterView.getWidth() - w) / 2f);
        info.setPOS_Y((posterView.getHeight() - h) / 2f);
        info.setROTATION(0);
        info.setTYPE("TEXT");
        // ORDER equal to the child count puts the new layer on top; saveDraft rewrites ORDER from
        // the stacking anyway.
        info.setORDER(canvasLayout.getChildCount());
        info.setFIELD_TWO("");
        info.setTypeExpand(ExpandType.NONE.name());
        info.setTag("");
        info.setTextShadowDir("0&0");
        AutoFitTextLayout layer = addTextLayer(info, true);
        // Called after adding so the new layer counts in lock, visibility and play length.
        refreshLayers();
        return layer;
    }

    /**
     * Shared by new texts (select true) and loaded layers (select false, which leaves them without
     * a border so loading never changes the selection).
     */
    AutoFitTextLayout addTextLayer(PMTextInfo info, boolean select) {
        AutoFitTextLayout layer = new AutoFitTextLayout(this);
        canvasLayout.addView(layer);
        layer.loadTextInfo(info, false);
        // the layer draws only inside its clip, which starts empty: show all of it
        layer.updateClipRect(info.getWIDTH(), ExpandType.LEFT_TO_RIGHT);
        layer.setEventListener(this);
        // Lock 0 means unlocked, so the layer can be dragged.
        layer.setTouchMode(info.getLock() == 0);
        if (select) {
            selectLayer(layer);
        } else {
            layer.setBorderVisibility(false);
        }
        return layer;
    }

    /**
     * Null when nothing or a sticker is selected. Every text control checks for this before
     * acting.
     */
    AutoFitTextLayout selectedText() {
        return selectedLayer instanceof AutoFitTextLayout ? (AutoFitTextLayout) selectedLayer : null;
    }

    void showTextPanel(AutoFitTextLayout layer) {
        binding.linearLayout31.setVisibility(View.GONE);
        binding.linearLayout207.setVisibility(View.VISIBLE);
        binding.pmAutoFitEditText62.setText(layer.getText());
        // Clamped to 0–100, the range addText starts alpha in. A stored 255 shows as 100.
        binding.seekBar5.setProgress(Math.min(100, Math.max(0, layer.getTextAlpha())));
    }

    /** A font picked from the list (bundled or downloaded) or returned by the font store. */
    public void applyFont(String path) {
        // With no text selected or a null path, nothing happens.
        AutoFitTextLayout layer = selectedText();
        if (layer != null && path != null) {
            layer.setTextFontFromStore(path);
        }
    }

    /**
     * The bundled fonts (assets/fonts, copied once to the fonts folder so the layer can load them
     * by file) and the fonts downloaded from the store.
     */
    void loadFonts() {
        // Cleared first so that a second call, after the font store returns, does not list fonts
        // twice.
        fontPaths.clear();
        File dir = new File(FontStoragePaths.FONTS_DIR);
        try {
            String[] bundled = getAssets().list("fonts");
            // Copying needs the fonts folder, either existing already or created here.
            if (bundled != null && (dir.isDirectory() || dir.mkdirs())) {
                for (String name : bundled) {
                    File target = new File(dir, name);
                    // Files already present are kept, so each bundled font is copied only once per
                    // file name.
                    if (!target.exists()) {
                        // try-with-resources closes both streams even when a copy fails.
                        try (InputStream in = getAssets().open("fonts/" + name); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            // read returns −1 at the end of the stream, which ends the loop.
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IOException stops the copying, but the folder is still listed below, so fonts
            // copied earlier still appear.
            Logger.debug("PMPosterActivity", "fonts: " + e.getMessage());
        }
        // listFiles gives null for a missing folder. Sorting by path keeps the list order stable
        // between calls.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // The extension match ignores case, so "Title.TTF" is listed too.
                if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                    fontPaths.add(file.getPath());
                }
            }
        }
        RecyclerView list = binding.recyclerView217;
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    // ----- sticker layers -----

    public ResizableStickerView addStickerFromPath(String path, String tag) {
        // Builds a default component: centred, uncoloured ("0"), fully opaque (255) and on top. A
        // null path becomes an empty one.
        PMComponent component = new PMComponent();
        // A third of the poster's shorter side, but at least 100dp. A 900×1600 poster at density 3
        // gives max(300, 300) = 300.
        int size = Math.max(Math.min(posterView.getWidth(), posterView.getHeight()) / 3, dp(100));
        component.setWIDTH(size);
        component.setHEIGHT(size);
        component.setPOS_X((posterView.getWidth() - size) / 2f);
        component.setPOS_Y((posterView.getHeight() - size) / 2f);
        component.setROTATION(0);
        component.setY_ROTATION(0);
        component.setRES_ID("");
        component.setSTC_COLOR("0");
        component.setSTC_OPACITY(255);
        component.setSTKR_PATH(path == null ? "" : path);
        component.setCOLORTYPE("colored");
        component.setORDER(canvasLayout.getChildCount());
        component.setTypeExpand(ExpandType.NONE.name());
        // Null for ordinary stickers; "1" marks the profile logo, as in addLogo.
        component.setTag(tag);
        ResizableStickerView view = addSticker(component, true);
        refreshLayers();
        return view;
    }

    /** The user's logo from the profile: a sticker tagged "1", which shows the saved logo. */
    public ResizableStickerView addLogo() {
        // The empty path leaves the picture to the "1" tag.
        return addStickerFromPath("", "1");
    }

    /**
     * Shared by new stickers (select true) and loaded ones (select false, no border). Same steps
     * as addTextLayer.
     */
    ResizableStickerView addSticker(PMComponent component, boolean select) {
        ResizableStickerView view = new ResizableStickerView(this);
        canvasLayout.addView(view);
        view.setComponent(component);
        // The clip is opened to the full width so the whole sticker shows before any animation.
        view.updateClipPath(component.getWIDTH(), ExpandType.LEFT_TO_RIGHT);
        view.setListener(this);
        // Lock 0 means unlocked, so the sticker can be dragged.
        view.enableTouch(component.getLock() == 0);
        if (select) {
            selectLayer(view);
        } else {
            view.setBorderVisibility(false);
        }
        return view;
    }

    ResizableStickerView selectedSticker() {
        return selectedLayer instanceof ResizableStickerView ? (ResizableStickerView) selectedLayer : null;
    }

    // ----- selection and layers -----

    public void selectLayer(View layer) {
        // Every other layer's border is turned off first, so at most one border shows.
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child != layer) {
                setBorder(child, false);
            }
        }
        selectedLayer = layer;
        // No selection hides the sticker options and the text panel.
        if (layer == null) {
            optionsView.setVisibility(View.GONE);
            binding.linearLayout207.setVisibility(View.GONE);
            return;
        }
        setBorder(layer, true);
        if (layer instanceof AutoFitTextLayout) {
            optionsView.setVisibility(View.GONE);
            showTextPanel((AutoFitTextLayout) layer);
        } else {
            binding.linearLayout207.setVisibility(View.GONE);
            // A sticker takes the place of the text panel and the fragment panel with its own
            // options.
            binding.linearLayout31.setVisibility(View.GONE);
            ResizableStickerView sticker = (ResizableStickerView) layer;
            // Set from code, so the bar's listener sees fromUser false and writes nothing back.
            binding.seekBar204.setProgress(sticker.getAlphaProg());
            optionsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Children other than the two layer types are ignored.
     */
    static void setBorder(View child, boolean visible) {
        if (child instanceof AutoFitTextLayout) {
            ((AutoFitTextLayout) child).setBorderVisibility(visible);
        } else if (child instanceof ResizableStickerView) {
            ((ResizableStickerView) child).setBorderVisibility(visible);
        }
    }

    /** The text and sticker layers, bottom first. */
    public List<View> getLayers() {
        // Child index is drawing order, so the list runs bottom first; other children of the
        // canvas are left out.
        List<View> layers = new ArrayList<>();
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof AutoFitTextLayout || child instanceof ResizableStickerView) {
                layers.add(child);
            }
        }
        return layers;
    }

    /** Puts the draft's layers back in their saved stacking order. */
    void restackByOrder() {
        List<View> layers = getLayers();
        // Sorts by ascending ORDER, then brings each layer to the front, so the last one ends on
        // top. For ORDERs A=2, B=0, C=1, the sort gives B, C, A, and A ends on top.
        layers.sort((a, b) -> Integer.compare(orderOf(a), orderOf(b)));
        for (View layer : layers) {
            layer.bringToFront();
        }
    }

    /**
     * Only called with the two layer types, which getLayers guarantees.
     */
    static int orderOf(View layer) {
        if (layer instanceof AutoFitTextLayout) {
            return ((AutoFitTextLayout) layer).getOrder();
        }
        return ((ResizableStickerView) layer).getOrder();
    }

    /**
     * Called after the layers were re-stacked (layers panel, timeline): the canvas order is the
     * layers' order, and the poster's play length follows its layers.
     */
    public void refreshLayers() {
        // Lock and visibility first, then play length, then a new layout and redraw of the canvas.
        updateLayerState();
        onTimingChanged();
        canvasLayout.requestLayout();
        canvasLayout.invalidate();
    }

    public void onLayersReordered() {
        refreshLayers();
    }

    /** Every layer follows its lock (no dragging) and its hidden state. */
    public static void updateLayerState() {
        // Static, so it can run before any editor has bound canvasLayout; it then does nothing.
        if (canvasLayout == null) {
            return;
        }
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof AutoFitTextLayout) {
                AutoFitTextLayout text = (AutoFitTextLayout) child;
                // Lock 0 turns touch on. The value returned by setTouchMode is kept in the layer's
                // flag.
                text.touchEnabled = text.setTouchMode(text.getLock() == 0);
                // A visibility value of 0 shows the layer. Any other value makes it INVISIBLE,
                // which keeps its place in the layout.
                text.setVisibility(text.getViewVisibility() == 0 ? View.VISIBLE : View.INVISIBLE);
            } else if (child instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) child;
                sticker.touchEnabledFlag = sticker.enableTouch(sticker.getLock() == 0);
                sticker.setVisibility(sticker.getViewVisibility() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** The poster's play length: the latest end (delay + time) among its layers. */
    public void onTimingChanged() {
        // The latest end among the layers. Layers with delay 1000 + time 3000 and 0 + 2000 give
        // 4000; no layers give 0.
        int total = 0;
        for (View layer : getLayers()) {
            if (layer instanceof AutoFitTextLayout) {
                AutoFitTextLayout text = (AutoFitTextLayout) layer;
                total = Math.max(total, text.getDelay() + text.getTime());
            } else {
                ResizableStickerView sticker = (ResizableStickerView) layer;
                total = Math.max(total, sticker.getDelay() + sticker.getTime());
            }
        }
        canvasLayout.setTotalTime(total);
    }

    /** Hides or shows the selected layer (eye button of the layers panel). */
    public void onVisibilityClick() {
        View layer = selectedLayer;
        if (layer instanceof AutoFitTextLayout) {
            AutoFitTextLayout text = (AutoFitTextLayout) layer;
            // Flips the shown flag and stores it as 0 (shown) or 1 (hidden), the values
            // updateLayerState reads.
            text.shown = text.setVisible(!text.shown);
            text.setViewVisibility(text.shown ? 0 : 1);
        } else if (layer instanceof ResizableStickerView) {
            ResizableStickerView sticker = (ResizableStickerView) layer;
            sticker.visibleFlagValue = sticker.applyVisibility(!sticker.visibleFlagValue);
            sticker.setViewVisibility(sticker.visibleFlagValue ? 0 : 1);
        }
        // Applies the new hidden state to the view at once.
        updateLayerState();
    }

    /** Locks or unlocks the selected layer. */
    public void toggleLock() {
        View layer = selectedLayer;
        if (layer instanceof AutoFitTextLayout) {
            AutoFitTextLayout text = (AutoFitTextLayout) layer;
            // Flips the lock between 0 (free) and 1 (locked); updateLayerState then applies it to
            // touch.
            text.setLock(text.getLock() == 0 ? 1 : 0);
        } else if (layer instanceof ResizableStickerView) {
            ResizableStickerView sticker = (ResizableStickerView) layer;
            sticker.setLock(sticker.getLock() == 0 ? 1 : 0);
        }
        updateLayerState();
    }

    void deleteSelected() {
        View layer = selectedLayer;
        if (layer != null) {
            // After removal, selectLayer(null) hides its panels and refreshLayers shortens the
            // play length if this layer ended last.
            canvasLayout.removeView(layer);
            selectLayer(null);
            refreshLayers();
        }
    }

    void showLayersPanel() {
        // A new layers fragment each time, attached at once by commitNow.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameLayout77.getId(), new PosterLayersFragment())
                .commitNowAllowingStateLoss();
        // The translation is reset so the panel shows in place even if it was slid away before.
        slidingPanel.setTranslationX(0);
        slidingPanel.setVisibility(View.VISIBLE);
        toolPanel.setVisibility(View.GONE);
    }

    /** The timeline switches the editor between playing (no editing) and editing. */
    public void setEditMode(boolean editing) {
        // editMode also decides whether onTouchDown selects a layer.
        editMode = editing;
        if (editing) {
            toolPanel.setVisibility(View.VISIBLE);
        } else {
            // Deselects first so no border or layer panel stays up during playback.
            selectLayer(null);
            toolPanel.setVisibility(View.GONE);
        }
    }

    /** Brings back the editor's tool bar (from the timeline's menu button). */
    public void openMenu() {
        toolPanel.setVisibility(View.VISIBLE);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    // ----- layer listeners -----

    @Override
    public void onDelete(View view) {
        // The layer has already removed itself. The selection is cleared only if it was the
        // selected layer, and the play length is recomputed without it.
        if (selectedLayer == view) {
            selectLayer(null);
        }
        refreshLayers();
    }

    @Override
    public void onDoubleTap(View view) {
        // A double tap selects even while the timeline plays, unlike onTouchDown.
        selectLayer(view);
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
        // Touches select only while editing.
        if (editMode) {
            selectLayer(view);
        }
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
    }

    @Override
    public void onTouchUpSelection(View view) {
        selectLayer(view);
    }

    // ----- controls -----

    private void setupControls() {
        // Wires every button, picker and seek bar. It runs in onCreate before the intent is read,
        // and ends by loading the fonts and attaching the list adapters.
        binding.imageView11.setOnClickListener(v -> onBackPressed());
        binding.imageView6.setOnClickListener(v -> showLayersPanel());
        binding.imageView30.setOnClickListener(v -> chooseSaveSize());
        binding.imageView13.setOnClickListener(v -> saveDraft());
        binding.imageView7.setOnClickListener(v -> openPanel(new BackgroundGridFragment()));
        binding.imageView10.setOnClickListener(v -> addText(getString(R.string.editor_default_text)));
        binding.imageView53.setOnClickListener(v -> openPanel(new StickerGridFragment()));
        binding.imageView36.setOnClickListener(v -> openPanel(new ArtworkFragment()));
        binding.imageView55.setOnClickListener(v -> openScreen(new Intent(this, StickerCollectionActivity.class)
                .putExtra("CHOOSE_TYPE", getString(R.string.editor_stickers)), REQUEST_STICKER));
        binding.imageView15.setOnClickListener(v -> addLogo());
        binding.imageView14.setOnClickListener(v -> openScreen(new Intent(this, ImagePickerActivity.class), REQUEST_PHOTO));
        binding.imageView34.setOnClickListener(v -> cropBackground());
        binding.imageView37.setOnClickListener(v -> openGradient());
        setupBackgroundSearch();
        // One palette is shared by the background, text and sticker colour strips.
        int[] palette = new int[]{Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"),
                Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};
        binding.lineColorPicker176.setColors(palette);
        // A picked background colour drops the background bitmap through setBackgroundColorValue.
        binding.lineColorPicker176.setOnColorChangedListener(this::setBackgroundColorValue);
        binding.lineColorPicker80.setColors(palette);
        binding.lineColorPicker80.setOnColorChangedListener(color -> {
            AutoFitTextLayout layer = selectedText();
            if (layer != null) {
                layer.setTextColor(color);
            }
        });
        binding.lineColorPicker81.setColors(palette);
        binding.lineColorPicker81.setOnColorChangedListener(color -> {
            ResizableStickerView sticker = selectedSticker();
            if (sticker != null) {
                // setComponent restores the tint of "white" stickers only
                sticker.setColorType("white");
                sticker.setColor(color);
            }
        });
        // The fromUser checks here and below make only drags change a layer; setProgress calls
        // from selectLayer and showTextPanel are ignored.
        binding.seekBar204.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ResizableStickerView sticker = selectedSticker();
                if (sticker != null && fromUser) {
                    sticker.setAlphaProg(progress);
                }
            }
        });
        binding.seekBar5.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AutoFitTextLayout layer = selectedText();
                if (layer != null && fromUser) {
                    layer.setTextAlpha(progress);
                }
            }
        });
        binding.imageView250.setOnClickListener(v -> deleteSelected());
        binding.imageView109.setOnClickListener(v -> toggleLock());
        binding.imageView78.setOnClickListener(v -> onVisibilityClick());
        // Each style and alignment button does nothing while no text is selected.
        binding.imageView27.setOnClickListener(v -> { if (selectedText() != null) selectedText().toggleBold(); });
        binding.imageView56.setOnClickListener(v -> { if (selectedText() != null) selectedText().toggleItalic(); });
        binding.imageView26.setOnClickListener(v -> { if (selectedText() != null) selectedText().toggleUnderline(); });
        binding.imageView54.setOnClickListener(v -> { if (selectedText() != null) selectedText().toggleCapital(); });
        binding.imageView83.setOnClickListener(v -> { if (selectedText() != null) selectedText().alignLeft(); });
        binding.imageView91.setOnClickListener(v -> { if (selectedText() != null) selectedText().alignCenter(); });
        binding.imageView90.setOnClickListener(v -> { if (selectedText() != null) selectedText().alignRight(); });
        binding.imageView20.setOnClickListener(v -> openScreen(new Intent(this, FontCollectionActivity.class)
                .putExtra("CHOOSE_TYPE", getString(R.string.editor_fonts)), REQUEST_FONT));
        binding.imageView22.setOnClickListener(v -> openScreen(new Intent(this, ThemeFontCollectionActivity.class)
                .putExtra("CHOOSE_TYPE", getString(R.string.editor_text_styles)), REQUEST_THEME_FONT));
        // Only afterTextChanged is used, to copy the edit box into the selected text.
        binding.pmAutoFitEditText62.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AutoFitTextLayout layer = selectedText();
                // showTextPanel fills the edit box from the layer, which fires this watcher; the
                // equality check stops it writing the same text back.
                if (layer != null && !s.toString().equals(layer.getText())) {
                    layer.setText(s.toString());
                }
            }
        });
        // Clearing the selection closes the text panel.
        binding.button38.setOnClickListener(v -> selectLayer(null));
        binding.recyclerView217.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter is attached before loadFonts so that its notifyDataSetChanged reaches the
        // list.
        binding.recyclerView217.setAdapter(new FontAdapter());
        loadFonts();
        binding.imageView4.setOnClickListener(v -> openTimeline());
        binding.imageView16.setOnClickListener(v -> openMusic());
        binding.imageView17.setOnClickListener(v -> openScreen(new Intent(this, OverlayEffectCollectionActivity.class)
                .putExtra("CHOOSE_TYPE", getString(R.string.editor_overlay)), REQUEST_OVERLAY));
        // Both buttons toggle the same animation list.
        binding.imageView19.setOnClickListener(v -> showAnimations());
        binding.imageView21.setOnClickListener(v -> showAnimations());
        binding.recyclerView174.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerView174.setAdapter(new AnimationAdapter());
    }

    // ----- timeline, animations, music, overlay -----

    /** Opens the layers' timeline in the bottom sheet, laid out for the poster's play length. */
    public void openTimeline() {
        // Deselects and recomputes the play length so the timeline is laid out for the current
        // layers.
        selectLayer(null);
        onTimingChanged();
        // An existing timeline in the sheet is reused; only a missing one is created.
        TimelineFragment timeline = (TimelineFragment) getSupportFragmentManager().findFragmentById(binding.frameLayout76.getId());
        if (timeline == null) {
            timeline = new TimelineFragment();
            // commitNow attaches the fragment before refreshTimeline is called below.
            getSupportFragmentManager().beginTransaction().replace(binding.frameLayout76.getId(), timeline).commitNowAllowingStateLoss();
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        timeline.refreshTimeline(canvasLayout.getTotalTime());
    }

    void showAnimations() {
        // Toggles the list between VISIBLE and GONE; showPosterAbovePanels counts it while
        // visible.
        binding.recyclerView174.setVisibility(binding.recyclerView174.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Gives the selected layer an entrance animation and plays it once. */
    public void applyAnimation(ExpandType type) {
        View layer = selectedLayer;
        if (layer instanceof AutoFitTextLayout) {
            AutoFitTextLayout text = (AutoFitTextLayout) layer;
            text.setTypeExpand(type);
            // A layer with no time of its own gets DEFAULT_LAYER_TIME, so its animation counts in
            // the play length.
            if (text.getTime() <= 0) {
                text.setTime(DEFAULT_LAYER_TIME);
            }
            text.startExpandAnimation(true);
        } else if (layer instanceof ResizableStickerView) {
            ResizableStickerView sticker = (ResizableStickerView) layer;
            sticker.setTypeExpand(type);
            if (sticker.getTime() <= 0) {
                sticker.setTime(DEFAULT_LAYER_TIME);
            }
            sticker.animateEntrance(true);
        }
        // The new times change the poster's play length.
        onTimingChanged();
    }

    /** The device's music list; its pick is trimmed to the poster's play length (seconds). */
    void openMusic() {
        onTimingChanged();
        Intent intent = new Intent(this, AddMusicActivity.class);
        // Seconds, at least 3: a total of 4500ms gives 4.5, and an empty poster gives 3.0.
        intent.putExtra("Duration", Math.max(canvasLayout.getTotalTime(), DEFAULT_LAYER_TIME) / 1000f);
        openScreen(intent, REQUEST_MUSIC);
    }

    /** Shows an overlay effect file over the whole poster. */
    public void setOverlay(String path) {
        // A null path shows nothing. A ".zip" uses its first frame; other files are decoded as
        // images. Any failure keeps the previous overlay and overlayPath.
        Bitmap bitmap = path == null ? null : path.endsWith(".zip") ? firstFrame(path) : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        overlayPath = path;
        overlayView.setImageBitmap(bitmap);
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * An overlay effect from the store is a zip of its frames: the first one is shown.
     */
    private static Bitmap firstFrame(String zipPath) {
        // Entries are tried in zip order, skipping folders and entries that do not decode; none
        // found, or an IOException, gives null. Both the zip and each stream are closed.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zipPath)) {
            java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                java.util.zip.ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    try (java.io.InputStream in = zip.getInputStream(entry)) {
                        Bitmap frame = BitmapFactory.decodeStream(in);
                        if (frame != null) {
                            return frame;
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            Logger.log("PMPosterActivity", "overlay: " + e.getMessage());
        }
        return null;
    }

    // ----- theme fonts, web image search, photo layers -----

    public static final int REQUEST_THEME_FONT = 1119;
    public static final int REQUEST_PHOTO = 1120;

    /** A style from the theme-font store: its font and its images and colours go to the selected text. */
    void applyThemeFont(Intent data) {
        // With no text selected, nothing is applied, the font included.
        AutoFitTextLayout layer = selectedText();
        if (layer != null) {
            // The font path comes in the same extra that the font store uses.
            applyFont(data.getStringExtra("finalBackgroundPath"));
            // false: the style just picked shows even over a colour set before it
            layer.applyThemeImages(data.getStringExtra("finalThemePath"), data.getStringExtra("finalThemeMaskingPath"),
                    data.getStringExtra("finalBorderColorThemePath"), data.getStringExtra("finalShadowColorThemePath"), false);
        }
    }

    /**
     * The background panel's search: a query opens the web image search, whose pick is cropped to
     * the poster and replaces the background (PosterUpdateCallback.onUpdate).
     */
    void setupBackgroundSearch() {
        binding.autoCompleteSearchView3.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Without a network a dialog shows instead of the search screen.
                if (ConnectivityReceiver.isConnected()) {
                    Intent searchIntent = new Intent(PMPosterActivity.this, SearchBackgroundActivity.class);
                    searchIntent.setAction(Intent.ACTION_SEARCH);
                    searchIntent.putExtra("query", query);
                    searchIntent.putExtra("is_fmc", true);
                    openScreen(searchIntent, -1);
                } else {
                    AppUtils.showNoNetworkDialog(PMPosterActivity.this);
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    /**
     * A gallery photo, turned upright and fitted to the screen, goes to the crop screen's sticker
     * mode (shapes, custom shape, cut-out); the crop comes back as a layer through onImageSaved.
     */
    void cropPhotoAsSticker(String path) {
        // A file that does not decode adds nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Rotates by the EXIF angle so the photo is upright; the filtered copy is made even at 0
        // degrees.
        matrix.postRotate(BaseActivity.getExifRotation(path));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        stickerBitmap = DimensionUtils.resizeBitmap(bitmap, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        Intent intent = new Intent(this, PMCropActivityTwo.class);
        intent.putExtra("value", "sticker");
        intent.putExtra("ratio", "");
        openScreen(intent, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is acted on only with RESULT_OK and a data intent; cancelled screens change
        // nothing.
        if (requestCode == REQUEST_FONT && resultCode == RESULT_OK && data != null) {
            applyFont(data.getStringExtra("finalBackgroundPath"));
            // The list is reloaded so a font just downloaded shows in the font row.
            loadFonts();
        } else if (requestCode == REQUEST_OVERLAY && resultCode == RESULT_OK && data != null) {
            setOverlay(data.getStringExtra("finalOverlayEffectPath"));
        } else if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK && data != null) {
            // A store sticker takes the same path as a sticker picked in a panel.
            onArtworkSelected(0, 0, data.getStringExtra("finalPath"));
        } else if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            musicPath = data.getStringExtra("musicPath");
            musicDuration = data.getIntExtra("musicDuration", 0);
        } else if (requestCode == REQUEST_THEME_FONT && resultCode == RESULT_OK && data != null) {
            applyThemeFont(data);
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            // Only the first picked photo is used.
            ArrayList<Image> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES);
            if (images != null && !images.isEmpty()) {
                cropPhotoAsSticker(images.get(0).getPath());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the layers panel first, then an open fragment or text panel, and only then
        // finishes with RESULT_OK.
        if (slidingPanel.getVisibility() == View.VISIBLE) {
            slidingPanel.setVisibility(View.GONE);
            toolPanel.setVisibility(View.VISIBLE);
            return;
        }
        if (binding.linearLayout31.getVisibility() == View.VISIBLE || binding.linearLayout207.getVisibility() == View.VISIBLE) {
            binding.linearLayout31.setVisibility(View.GONE);
            selectLayer(null);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    // ----- save -----

    /** Saves the poster image at the small (480 wide) size, after the save ad. */
    public void savePoster() {
        // Height from the ratio by integer division: 9:16 gives 480·16/9 = 853, and 1:1 gives 480.
        int[] parts = ratioParts(ratio);
        AdsHelper.showInterstitial(this, AdPlacement.donePlacement,
                new SmallSizeAction(this, parts[0] + ":" + parts[1], 480 * parts[1] / parts[0]));
    }

    /** Saves the poster image at the medium (720 wide) size, after the save ad. */
    public void savePosterMedium() {
        // 9:16 gives 720·16/9 = 1280, and 1:1 gives 720.
        int[] parts = ratioParts(ratio);
        AdsHelper.showInterstitial(this, AdPlacement.donePlacement,
                new MediumSizeAction(this, parts[0] + ":" + parts[1], 720 * parts[1] / parts[0]));
    }

    /** The save action offers both sizes: small (480 wide) and medium (720 wide). */
    void chooseSaveSize() {
        // Item 0 is the small size and item 1 the medium size.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.editor_save_small), getString(R.string.editor_save_medium)},
                        (dialog, which) -> {
                            if (which == 0) {
                                savePoster();
                            } else {
                                savePosterMedium();
                            }
                        })
                .show();
    }

    /**
     * Renders the poster at width x height, writes it to the posters folder and opens the share
     * screen with its path.
     */
    public static void forwardSavePoster(PMPosterActivity activity, int width, int height) {
        // A null file, from a failed folder or write, opens no share screen.
        File file = activity.writePosterImage(width, height);
        if (file != null) {
            Intent intent = new Intent(activity, PMShareImageActivity.class);
            intent.putExtra("uri", file.getPath());
            activity.openScreen(intent, -1);
        }
    }

    File writePosterImage(int width, int height) {
        // Deselects first so no selection border is drawn into the image.
        selectLayer(null);
        Bitmap bitmap = renderPoster(width, height);
        File dir = new File(FontStoragePaths.POSTERS_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.debug("PMPosterActivity", "no posters folder");
            return null;
        }
        // The millisecond timestamp gives each save its own name.
        File file = new File(dir, "Poster_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Logger.debug("PMPosterActivity", "save: " + e.getMessage());
            return null;
        }
        return file;
    }

    /** Draws the poster view (background and layers) into a bitmap of the given size. */
    Bitmap renderPoster(int width, int height) {
        // Math.max(…,1) avoids dividing by zero if the poster has not been laid out.
        int viewW = Math.max(posterView.getWidth(), 1);
        int viewH = Math.max(posterView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, because JPEG has no alpha and transparent areas would otherwise come out
        // black.
        canvas.drawColor(Color.WHITE);
        // Maps view pixels to output pixels. A 540×960 view saved at 480×853 scales by about 0.889
        // on both axes.
        canvas.scale((float) width / viewW, (float) height / viewH);
        posterView.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the poster as a draft: the template row (ratio, background file or colour, thumbnail)
     * and one row per text and sticker layer. Saving an opened draft replaces it.
     */
    public long saveDraft() {
        // Deselects first so the thumbnail has no selection border.
        selectLayer(null);
        VideoPosterDatabaseHelper db = VideoPosterDatabaseHelper.getInstance(this);
        File dir = new File(AppConstants.getAppDirectory(this), "Drafts");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // One timestamp names both the background and the thumbnail files of this save.
        long now = System.currentTimeMillis();
        PMTemplateModel template = new PMTemplateModel();
        int[] parts = ratioParts(ratio);
        template.setRATIO(parts[0] + ":" + parts[1]);
        template.setTYPE(DRAFT_TYPE);
        template.setFRAME_NAME("");
        template.setPROFILE_TYPE("");
        template.setSEEK_VALUE("0");
        template.setOVERLAY_NAME(overlayPath);
        template.setOVERLAY_OPACITY(0);
        template.setOVERLAY_BLUR(0);
        template.setTOTAL_TIME(canvasLayout.getTotalTime());
        template.setMUSIC_PATH(musicPath);
        template.setMUSIC_DURATION(musicDuration);
        // Exactly one of these is filled: the colour as a decimal string ("-1" for white, read
        // back by parseInt) or the background file's path.
        template.setTEMPCOLOR(backgroundBitmap == null ? String.valueOf(backgroundColor) : "");
        template.setTEMP_PATH(backgroundBitmap == null ? "" : writeBitmap(backgroundBitmap, new File(dir, "background_" + now + ".png")));
        // A half-size thumbnail: a 540×960 poster gives 270×480.
        template.setTHUMB_URI(writeBitmap(renderPoster(Math.max(posterView.getWidth() / 2, 1), Math.max(posterView.getHeight() / 2, 1)),
                new File(dir, "thumb_" + now + ".png")));
        // Saving an opened draft deletes its row and inserts a new one, so the draft gets a new id
        // on every save.
        if (draftId >= 0) {
            db.deleteTemplate(draftId);
        }
        long id = db.insertTemplate(template);
        if (id < 0) {
            return id;
        }
        // Later saves then replace this row.
        draftId = (int) id;
        List<View> layers = getLayers();
        // The index in the bottom-first list becomes ORDER, so restackByOrder rebuilds the same
        // stacking on load.
        for (int i = 0; i < layers.size(); i++) {
            View layer = layers.get(i);
            if (layer instanceof AutoFitTextLayout) {
                PMTextInfo info = ((AutoFitTextLayout) layer).getTextInfo();
                info.setTEMPLATE_ID(draftId);
                info.setORDER(i);
                db.insertText(info);
            } else {
                PMComponent component = ((ResizableStickerView) layer).getComponent();
                component.setTEMPLATE_ID(draftId);
                component.setORDER(i);
                // "STICKER" is the type loadTemplate asks getComponents for.
                component.setTYPE("STICKER");
                db.insertComponent(component);
            }
        }
        return id;
    }

    /**
     * Returns the path, or "" on failure; an empty TEMP_PATH makes loadTemplate skip the
     * background.
     */
    static String writeBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            Logger.debug("PMPosterActivity", "draft image: " + e.getMessage());
            return "";
        }
    }

    int dp(int value) {
        // Rounds to whole pixels: 100dp at density 2.75 gives 275.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The entrance animations the layers offer, by name; a tap applies one to the selected layer. */
    class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One row for each ExpandType, NONE included.
         */
        final ExpandType[] types = ExpandType.values();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(dp(12), dp(8), dp(12), dp(8));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExpandType type = types[position];
            TextView view = (TextView) holder.itemView;
            // A label such as LEFT_TO_RIGHT reads "left to right".
            view.setText(type.name().replace('_', ' ').toLowerCase());
            // Each bind sets a new listener, so a recycled row applies the type it now shows.
            view.setOnClickListener(v -> applyAnimation(type));
        }

        @Override
        public int getItemCount() {
            return types.length;
        }
    }

    /**
     * Empty start and stop callbacks, so the seek bar listeners only override onProgressChanged.
     */
    abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** The font row of the text panel: each font's name drawn in that font. */
    class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(dp(12), dp(8), dp(12), dp(8));
            view.setTextSize(18);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String path = fontPaths.get(position);
            TextView view = (TextView) holder.itemView;
            // Every row shows the same sample "Abc", drawn in its own font.
            view.setText("Abc");
            try {
                // createFromFile throws for a file it cannot read; the error is logged and the row
                // keeps the typeface it had.
                view.setTypeface(android.graphics.Typeface.createFromFile(path));
            } catch (RuntimeException e) {
                Logger.debug("PMPosterActivity", "font: " + path);
            }
            view.setOnClickListener(v -> applyFont(path));
        }

        @Override
        public int getItemCount() {
            // One row for each font in fontPaths.
            return fontPaths.size();
        }
    }
}
