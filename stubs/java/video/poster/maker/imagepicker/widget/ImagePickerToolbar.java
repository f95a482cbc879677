// Stand-in for the image-picker library's toolbar: Back, the title, Camera (when the config
// enables it) and Done (shown while it is enabled), in the config's colours; the buttons are
// words, so they take the text colour rather than the icon colour.
package video.poster.maker.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.poster.maker.imagepicker.model.Config;

public class ImagePickerToolbar extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView camera;
    private final TextView done;

    public ImagePickerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        back = addText("Back", 0);
        title = addText("", 1);
        camera = addText("Camera", 0);
        done = addText("Done", 0);
        done.setVisibility(GONE);
    }

    private TextView addText(String text, int weight) {
        TextView view = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(weight == 0 ? 16 : 18);
        view.setText(text);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setConfig(Config config) {
        setBackgroundColor(config.getToolbarColor());
        title.setTextColor(config.getTextColor());
        back.setTextColor(config.getTextColor());
        camera.setTextColor(config.getTextColor());
        camera.setVisibility(config.isCameraEnabled() ? VISIBLE : GONE);
        done.setTextColor(config.getAccentColor());
        done.setText(config.getDoneText());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDoneEnabled(boolean enabled) {
        done.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        camera.setOnClickListener(listener);
    }

    public void setOnDoneClickListener(View.OnClickListener listener) {
        done.setOnClickListener(listener);
    }
}
