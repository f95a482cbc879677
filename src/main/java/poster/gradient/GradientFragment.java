/*
 * Lets the user build a two-colour gradient, preview it cropped to the poster's aspect ratio and
 * pass the result to the poster editor. The two colours sit in storage under COLOR_1 and COLOR_2
 * and are read back on every redraw, while orientation, TYPE and progress are fields of this
 * fragment. Each editing control (colour swatches, orientation buttons, flip, linear/radial
 * radios, radius seek bar) changes that state and then reaches updatePreview, which renders into
 * background_iv. The addcolor button shows an interstitial and, once it is dismissed, sends the
 * pixels shown in background_iv either back to an open poster through a broadcast or into a new
 * PMPosterActivity. bindViews must run before any handler, because every handler uses the views it
 * looks up.
 */
package poster.gradient;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.poster.ui.AppConstants;

import com.jaltanix.customadstimer.AppDataUtils;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

import util.DimensionUtils;
import app.ui.AppUtils;
import app.ui.AdHelper;

public class GradientFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
    private static final String TAG = "GradientColorActivity";
    /**
     * Orientation buttons in the order bindViews fills them: top-bottom, left-right, top-left to
     * bottom-right, top-right to bottom-left; highlightOrientation relies on this order.
     */
    ImageView[] image_orientation = new ImageView[4];
    ImageView config_orientation__top_btm;
    ImageView config_orientation__lft_rht;
    ImageView config_orientation__tl_br;
    ImageView config_orientation__tr_bl;
    /**
     * Radial radius as a percentage of the preview's shorter side; onProgressChanged keeps it at 2
     * or more.
     */
    private int progress = 50;
    /**
     * Size of the open poster view, read only when exporting back to it.
     */
    float mWidth, mHeight;
    /**
     * Value of the "From" argument; "POSTERACTIVITY" selects the broadcast export path.
     */
    String source;
    /**
     * Aspect ratio as "width:height", split on the colon and parsed as two integers wherever it is
     * used; replaced by the "RATIO" argument in onViewCreated.
     */
    String RATIO = "1:1";
    /**
     * Gradient direction passed to every GradientDrawable; set to TOP_BOTTOM in onViewCreated and
     * changed by the orientation buttons.
     */
    GradientDrawable.Orientation orientation;
    ImageView config_flip;
    ImageView config_extra;
    ImageView config_color__start;
    ImageView config_color__end;
    ImageView addcolor;
    ImageView background_iv;
    /**
     * Either "LINEAR" or "RADIAL"; chooses which branch updatePreview draws and which settings
     * panel is shown.
     */
    String TYPE = "LINEAR";
    LinearLayout config_linear;
    LinearLayout config_radial;
    SeekBar seek_radial;
    RadioButton radio_linear;
    RadioButton radio_radial;
    /**
     * Holds the two gradient colours under COLOR_1 and COLOR_2; created in onViewCreated before
     * the swatches or the preview read it.
     */
    AdHelper storage;
    Animation leftToRight;
    Animation RightToLeft;

    /**
     * Redraws background_iv from the stored colours and the current orientation, TYPE and
     * progress. Linear mode renders a 160x160 bitmap and crops it to RATIO, so a 16:9 ratio shows
     * a 160x90 centre strip.
     */
    private void updatePreview() {
        // An empty ratio falls back to square.
        if ("".equals(RATIO)) RATIO = "1:1";
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{
                storage.getInt("COLOR_1", Color.parseColor("#187A1C")),
                storage.getInt("COLOR_2", Color.parseColor("#8E7115"))});
        // mutate gives this drawable its own state, so the type and radius set below affect only
        // this instance.
        gradientDrawable.mutate();
        if (TYPE.equals("LINEAR")) {
            // 0 is GradientDrawable.LINEAR_GRADIENT.
            gradientDrawable.setGradientType(0);
            Bitmap linearGradientBitmap =
                    AppUtils.drawableToSizedBitmap(gradientDrawable, 160, 160);
            String[] ratio = RATIO.split(":");
            // If drawableToSizedBitmap returns null, the previous preview stays on screen.
            if (linearGradientBitmap != null) {
                Bitmap bt = cropToRatio(linearGradientBitmap, Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
                background_iv.setImageBitmap(bt);
            }

        } else {
            // This blank bitmap only supplies the cropped dimensions; the radial gradient is then
            // drawn directly at those dimensions instead of being cropped.
            Bitmap bmp = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            String[] ratio = RATIO.split(":");
            Bitmap bt = cropToRatio(bmp, Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
            // 1 is GradientDrawable.RADIAL_GRADIENT.
            gradientDrawable.setGradientType(1);
            // The radius is a percentage of the shorter side, in integer arithmetic: a 160x90 crop
            // at progress 50 gives 90*50/100 = 45 pixels.
            if (bt.getWidth() > bt.getHeight()) {
                gradientDrawable.setGradientRadius(bt.getHeight() * progress / 100);
            } else {
                gradientDrawable.setGradientRadius(bt.getWidth() * progress / 100);
            }
            Bitmap backBt = AppUtils.drawableToSizedBitmap(gradientDrawable, bt.getWidth(), bt.getHeight());
            background_iv.setImageBitmap(backBt);
        }
    }

    /**
     * Looks up every control, registers this fragment as click and seek bar listener and loads the
     * panel slide animations.
     */
    private void bindViews(View view){
        background_iv = view.findViewById(R.id.background_iv);
        config_color__start = view.findViewById(R.id.config_color__start);
        config_color__end = view.findViewById(R.id.config_color__end);
        config_linear = view.findViewById(R.id.config_linear);
        config_radial = view.findViewById(R.id.config_radial);
        seek_radial = view.findViewById(R.id.seek_radial);
        config_extra = view.findViewById(R.id.config_extra);
        config_orientation__top_btm = view.findViewById(R.id.config_orientation__top_btm);
        config_orientation__lft_rht = view.findViewById(R.id.config_orientation__lft_rht);
        config_orientation__tl_br = view.findViewById(R.id.config_orientation__tl_br);
        config_orientation__tr_bl = view.findViewById(R.id.config_orientation__tr_bl);
        config_flip = view.findViewById(R.id.config_flip);
        addcolor = view.findViewById(R.id.addcolor);
        radio_linear = view.findViewById(R.id.radio_linear);
        radio_radial = view.findViewById(R.id.radio_radial);
        image_orientation[0] = config_orientation__top_btm;
        image_orientation[1] = config_orientation__lft_rht;
        image_orientation[2] = config_orientation__tl_br;
        image_orientation[3] = config_orientation__tr_bl;
        config_color__start.setOnClickListener(this);
        config_color__end.setOnClickListener(this);
        config_extra.setOnClickListener(this);
        radio_linear.setOnClickListener(this);
        radio_radial.setOnClickListener(this);
        config_orientation__top_btm.setOnClickListener(this);
        config_orientation__lft_rht.setOnClickListener(this);
        config_orientation__tl_br.setOnClickListener(this);
        config_orientation__tr_bl.setOnClickListener(this);
        config_flip.setOnClickListener(this);
        addcolor.setOnClickListener(this);
        // Registering before onViewCreated calls setProgress means that call also reaches
        // onProgressChanged.
        seek_radial.setOnSeekBarChangeListener(this);
        leftToRight = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right);
        RightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public GradientFragment() {

    }

    /**
     * Height of a full-width strip with the given ratio: ratioH * imageW / ratioW, e.g. 9 * 160 /
     * 16 = 90 for 16:9 on a 160-wide image.
     */
    private float getWidthSub(int ratioW, int ratioH, float imageW, float imageH) {
        return ratioH * imageW / ratioW;
    }

    /**
     * Width of a full-height strip with the given ratio: ratioW * imageH / ratioH, e.g. 9 * 160 /
     * 16 = 90 for 9:16 on a 160-high image.
     */
    private float getHeightSub(int ratioW, int ratioH, float imageW, float imageH) {
        return ratioW * imageH / ratioH;
    }

    String param1;
    String param2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gradient, container, false);
        // Views are looked up in onViewCreated, once this layout exists.
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an argument bundle the ratio stays "1:1" and source stays null, which selects
        // the new-poster export.
        if (getArguments() != null) {
            source = getArguments().getString("From");
            RATIO = getArguments().getString("RATIO");
        }

        if (getActivity() != null)
        {
            // storage has to exist before the swatches are coloured and the first preview is drawn
            // below.
            storage = new AdHelper(getActivity());
        }
        bindViews(view);
        config_color__start.setBackgroundColor(storage.getInt("COLOR_1", Color.parseColor("#187A1C")));
        config_color__end.setBackgroundColor(storage.getInt("COLOR_2", Color.parseColor("#8E7115")));
        // setProgress below moves the bar from 0 to 50, which calls onProgressChanged and so
        // updatePreview; orientation must already be set for that first draw.
        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        seek_radial.setProgress(progress);
        seek_radial.setMax(100);
        // Restores the radio and panel state matching TYPE, which starts as "LINEAR"; setAnimation
        // attaches the slide to the visible panel.
        if (TYPE.equals("LINEAR")) {
            radio_linear.setChecked(true);
            radio_radial.setChecked(false);
            config_linear.setVisibility(View.VISIBLE);
            config_linear.setAnimation(leftToRight);
            config_radial.setVisibility(View.GONE);
        } else {
            radio_linear.setChecked(false);
            radio_radial.setChecked(true);
            config_linear.setVisibility(View.GONE);
            config_radial.setVisibility(View.VISIBLE);
            config_radial.setAnimation(RightToLeft);
        }
        // Highlights the button matching the orientation just set.
        updateOrientation(orientation);
    }

    // Change highlighting to indicate which orientation is currently selected
    private void updateOrientation(GradientDrawable.Orientation checked) {
        // Any value other than the first three, including null, highlights the top-right to
        // bottom-left button.
        if (checked == GradientDrawable.Orientation.TOP_BOTTOM) {
            highlightOrientation(R.id.config_orientation__top_btm);
        } else if (checked == GradientDrawable.Orientation.LEFT_RIGHT) {
            highlightOrientation(R.id.config_orientation__lft_rht);
        } else if (checked == GradientDrawable.Orientation.TL_BR) {
            highlightOrientation(R.id.config_orientation__tl_br);
        } else {
            highlightOrientation(R.id.config_orientation__tr_bl);
        }
    }

    @Override
    public void onClick(View view) {
        // The export runs only after the interstitial is dismissed; addcolor then matches no case
        // in the switch below.
        if(view.getId() == R.id.addcolor){
            AdsHelper.showInterstitial(getActivity(), AdPlacement.GRADIENT, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    // The export path depends on where the screen was opened from. Given no "From"
                    // argument, source is null and the new poster path is taken.
                    if("POSTERACTIVITY".equals(source)) {
                        if(getActivity()!=null) {
                            if (PMPosterActivity.posterView != null) {
                                mWidth = PMPosterActivity.posterView.getWidth();
                                mHeight = PMPosterActivity.posterView.getHeight();
                                // The drawing cache holds background_iv as currently drawn, so the
                                // exported image is the preview itself.
                                background_iv.setDrawingCacheEnabled(true);
                                if (background_iv.getDrawingCache() != null) {
                                    Bitmap b = background_iv.getDrawingCache();
                                    // The bitmap travels through AppConstants.sharedBitmap, not
                                    // the intent; the broadcast only carries the flags telling the
                                    // receiver to load it.
                                    AppConstants.sharedBitmap = DimensionUtils.resizeBitmap(b, (int) mHeight, (int) mWidth);
                                    Intent intent = new Intent(getActivity().getPackageName() + ".USER_ACTION");
                                    intent.putExtra("profile", "no");
                                    intent.putExtra("value", "image");
                                    intent.putExtra("loadUserFrame", true);
                                    getActivity().sendBroadcast(intent);
                                    getActivity().finish();
                                }
                            }
                        }


                    }else{
                        // New-poster path: crops the preview again to RATIO, stores it in
                        // AppConstants.sharedBitmap and opens the poster editor with the selected
                        // ratio before closing this screen.
                        background_iv.setDrawingCacheEnabled(true);
                        String ratio[] = RATIO.split(":");
                        if (background_iv.getDrawingCache() != null) {
                            AppConstants.sharedBitmap = cropToRatio(background_iv.getDrawingCache(), Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
                            Intent poster = new Intent(getActivity(), PMPosterActivity.class);
                            poster.putExtra("ratio", AppConstants.selectedRatio);
                            poster.putExtra("loadUserFrame",true);
                            startActivity(poster);
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                    }
                }
            });

        }
        switch (view.getId()) {
            case R.id.config_color__start:
                pickColor("start");
                break;
            case R.id.config_color__end:
                pickColor("end");
                break;
            case R.id.config_orientation__top_btm:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                highlightOrientation(R.id.config_orientation__top_btm);
                updatePreview();
                break;
            case R.id.config_orientation__lft_rht:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                highlightOrientation(R.id.config_orientation__lft_rht);
                updatePreview();
                break;
            case R.id.config_orientation__tl_br:
                orientation = GradientDrawable.Orientation.TL_BR;
                highlightOrientation(R.id.config_orientation__tl_br);
                updatePreview();
                break;
            case R.id.config_orientation__tr_bl:
                orientation = GradientDrawable.Orientation.TR_BL;
                highlightOrientation(R.id.config_orientation__tr_bl);
                updatePreview();
                break;

            // Swaps the two stored colours through a temporary, then recolours both swatches from
            // storage so they show the swapped values.
            case R.id.config_flip:
                int color1 = storage.getInt("COLOR_1", Color.parseColor("#187A1C"));
                storage.putInt("COLOR_1", storage.getInt("COLOR_2",
                        Color.parseColor("#8E7115")));
                storage.putInt("COLOR_2", color1);
                config_color__start.setBackgroundColor(storage.getInt("COLOR_1", Color.parseColor("#187A1C")));
                config_color__end.setBackgroundColor(storage.getInt("COLOR_2", Color.parseColor("#8E7115")));
                updatePreview();
                break;
            case R.id.radio_linear:
                radio_linear.setChecked(true);
                radio_radial.setChecked(false);
                // TYPE changes before updatePreview so the redraw uses the new mode.
                TYPE = "LINEAR";
                config_linear.setVisibility(View.VISIBLE);
                config_linear.startAnimation(leftToRight);
                config_radial.setVisibility(View.GONE);
                updatePreview();
                break;
            case R.id.radio_radial:
                radio_linear.setChecked(false);
                radio_radial.setChecked(true);
                TYPE = "RADIAL";
                config_linear.setVisibility(View.GONE);
                config_radial.setVisibility(View.VISIBLE);
                config_radial.startAnimation(RightToLeft);
                updatePreview();
                break;

        }
    }

    /**
     * Opens a colour dialog preset to the stored colour; "start" means COLOR_1 and any other value
     * means COLOR_2. Cancelling leaves everything unchanged.
     */
    private void pickColor(final String which_color) {

        int color = 0;
        if (which_color.equals("start")) {
            color = storage.getInt("COLOR_1", Color.parseColor("#187A1C"));
        } else {
            color = storage.getInt("COLOR_2", Color.parseColor("#8E7115"));
        }

        AmbilWarnaDialog colorPicker =
                new AmbilWarnaDialog(getContext(), color, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        applyPickedColor(color, which_color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });

        colorPicker.show();
    }

    public void applyPickedColor(int color, String which_color) {
        // Formats the colour as eight hex ARGB digits, e.g. 0xFF187A1C becomes "#FF187A1C", which
        // Color.parseColor reads back as the same value.
        String actualColor = String.format("%08X", (0xFFFFFFFF & color));
        String code = "#" + actualColor;

        if (which_color.equals("start")) {
            // Storing first matters: updatePreview reads the colours from storage, not from the
            // swatches.
            storage.putInt("COLOR_1", color);
            config_color__start.setBackgroundColor(Color.parseColor(code));
        } else {
            storage.putInt("COLOR_2", color);
            config_color__end.setBackgroundColor(Color.parseColor(code));
        }
        updatePreview();
    }

    // Tints the button of the currently selected orientation with the app color and clears the tint of the others.
    public void highlightOrientation(int id) {
        // Compares id with the buttons in array order; an id matching none of the first three
        // tints the fourth button.
        if (image_orientation[0].getId() == id) {
            image_orientation[0].setColorFilter(getResources().getColor(R.color.app_color));
            image_orientation[1].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[2].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[3].setColorFilter(getResources().getColor(R.color.colortransparent));
        } else if (image_orientation[1].getId() == id) {
            image_orientation[0].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[1].setColorFilter(getResources().getColor(R.color.app_color));
            image_orientation[2].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[3].setColorFilter(getResources().getColor(R.color.colortransparent));
        } else if (image_orientation[2].getId() == id) {
            image_orientation[0].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[1].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[2].setColorFilter(getResources().getColor(R.color.app_color));
            image_orientation[3].setColorFilter(getResources().getColor(R.color.colortransparent));
        } else {
            image_orientation[0].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[1].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[2].setColorFilter(getResources().getColor(R.color.colortransparent));
            image_orientation[3].setColorFilter(getResources().getColor(R.color.app_color));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values 0 and 1 are raised to 2 in the field only, not on the bar: on a 90-pixel side,
        // progress 1 would give a radius of 90*1/100 = 0, while 2 gives 1.
        this.progress = progress;
        if (progress <= 1) {
            this.progress = 2;
        }
        updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Cuts the largest centred region of bitmap with ratio w:h. For a 160x160 input, 16:9 gives a
     * 160x90 strip from y = 35 and 9:16 a 90x160 strip from x = 35. An exception while cropping is
     * logged and the input is returned, as is a bitmap with a zero side.
     */
    public Bitmap cropToRatio(Bitmap bitmap, int w, int h) {
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            try {
                Bitmap croppedBitmap = null;
                float imageW = bitmap.getWidth(), imageH = bitmap.getHeight();
                float width = getWidthSub(w, h, imageW, imageH);
                float height = getHeightSub(w, h, imageW, imageH);
                // Taken when the full-height strip is narrower than the image: crops the width,
                // centred horizontally.
                if (height <= imageW && height < imageW) {
                    float dx = (imageW - height) / 2;
                    croppedBitmap = Bitmap.createBitmap(bitmap, (int) dx, 0,
                            (int) height, (int) imageH);
                }
                // Taken when the full-width strip is shorter than the image: crops the height,
                // centred vertically. height * width equals imageW * imageH, so at most one of
                // these two branches applies.
                if (width <= imageH && width < imageH) {
                    float dy = (imageH - width) / 2;
                    croppedBitmap = Bitmap.createBitmap(bitmap, 0, (int) dy, (int) imageW, (int) width);
                }
                // When both computed sides equal the image's own, the ratio already fits and the
                // input is returned unchanged.
                if (height == imageW && width == imageH) {
                    croppedBitmap = bitmap;
                }
                return croppedBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
