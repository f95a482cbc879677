/*
 * Builds its view in code rather than from a layout: a white horizontal row with 16dp padding, the
 * spinner first and then the message. Callers set the text through messageText.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small modal "working" dialog: a spinner and a message. */
public class LoadingDialog extends Dialog {
    public final TextView messageText;
    public final ProgressBar progressView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // Converts 16dp to pixels; at density 2.0 that is 32 px, rounded to the nearest pixel.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xFFFFFFFF);
        progressView = new ProgressBar(context);
        messageText = new TextView(context);
        // Only left padding is set, which spaces the text away from the spinner.
        messageText.setPadding(pad, 0, 0, 0);
        layout.addView(progressView);
        layout.addView(messageText);
        setContentView(layout);
    }
}
