/*
 * Binds the language list into rows that show a name, an icon and selected or unselected styling,
 * starting from the row whose code matches the saved language. A tap restyles the previously
 * selected row and the tapped one by rebinding both.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThumbnailItemBinding;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;

import video.poster.maker.R;

import model.LanguageItem;

import app.ui.LanguageList;

/**
 * Lists the languages from LanguageList and marks one as selected; the selection only lives in
 * this adapter and is not written back anywhere here.
 */
public class LanguageAdapter extends RecyclerView.Adapter{
    /**
     * Index, into the list below, of the highlighted row; it is public and can be changed from
     * outside, but changing it that way does not by itself redraw any rows.
     */
    public int selectedPosition;
    private final Activity activity;
    private final ArrayList languages = LanguageList.getLanguages();

    public LanguageAdapter(Activity activity) {
        this.activity = activity;
        selectedPosition = findSelectedIndex();
    }

    /**
     * Maps the saved code to a row index: "en" short-cuts to 0, otherwise the first item whose
     * code equals it wins, and an unknown code also gives 0; e.g. a code matching the fifth item
     * gives 4.
     */
    private int findSelectedIndex() {
        String savedCode = AppDataUtils.getSavedLanguage();

        if (savedCode.equals("en")) return 0;

        for (int i = 0; i < languages.size(); i++) {
            LanguageItem lang = (LanguageItem) languages.get(i);
            if (lang.getCode().equals(savedCode)) {
                return i;
            }
        }
        return 0; // fallback to English
    }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        public void bindItem(LanguageViewHolder holder, int position) {
            // Selection is compared with the holder's current adapter position, while the name and
            // icon below use the bound position.
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.binding.icon.setVisibility(View.VISIBLE);
                holder.binding.getRoot().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_language_selected));
                holder.binding.title.setTextColor(ContextCompat.getColor(activity, R.color.language_selected_text));
            } else {
                holder.binding.icon.setVisibility(View.GONE);
                holder.binding.getRoot().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_language_unselected));
                holder.binding.title.setTextColor(ContextCompat.getColor(activity, R.color.text_unselected));
            }
            holder.binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    // Old row first, then the holder's current index becomes the selection and
                    // that row is rebound; tapping the already selected row just rebinds it
                    // without change.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                }
            });


            holder.binding.title.setText((CharSequence) ((LanguageItem) languages.get(position)).getName());
            holder.binding.thumbnail.setImageResource((Integer) ((LanguageItem) languages.get(position)).getIconRes());
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ThumbnailItemBinding binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LanguageViewHolder(binding);
        }


        public static class LanguageViewHolder extends RecyclerView.ViewHolder {
            ThumbnailItemBinding binding;

            public LanguageViewHolder(ThumbnailItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((LanguageViewHolder) holder, i);

    }
    }
