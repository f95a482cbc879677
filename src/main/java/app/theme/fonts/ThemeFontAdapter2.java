/*
 * Shows each theme font's masking image as a thumbnail and reports taps and long presses on it to
 * ThemeFontAdapterListener. Both touch listeners are attached once per holder in its constructor.
 * They look up the item with getAdapterPosition when the touch happens, so they follow rows that
 * have moved since binding, and binding only loads the image. A tap hands over the font, image,
 * masking image, border and shadow colours; a long press hands over the name, font, image, masking
 * image and position.
 */
package app.theme.fonts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.store.models.ThemeFontFileModel;

public class ThemeFontAdapter2 extends RecyclerView.Adapter {
   Context context;
   ArrayList items;
   ThemeFontAdapterListener listener;

   public ThemeFontAdapter2(Context context, ArrayList items, ThemeFontAdapterListener listener) {
      this.context = context;
      this.items = items;
      this.listener = listener;
   }

   public void bindThumbnail(ThemeFontViewHolder holder, int position) {
      // The masking image value is handed to Glide as stored, with no base URL prepended.
      Glide.with(this.context).load(((ThemeFontFileModel)this.items.get(position)).getMaskingImage()).into(holder.thumbnail);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public ThemeFontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ThemeFontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_theme_font, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder always builds ThemeFontViewHolder.
      this.bindThumbnail((ThemeFontAdapter2.ThemeFontViewHolder)holder, position);
   }

   public class ThemeFontViewHolder extends RecyclerView.ViewHolder {
      ImageView thumbnail;

      public ThemeFontViewHolder(View view) {
         super(view);
         this.thumbnail = view.findViewById(R.id.iv_theme_font);
         // getAdapterPosition is read again for each field. It returns RecyclerView.NO_POSITION
         // (-1) while the row's removal is pending, and the list lookup needs a valid index.
         this.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
               ThemeFontAdapter2.this
                  .listener
                  .onItemClick(
                     ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(ThemeFontViewHolder.this.getAdapterPosition())).getFont(),
                     ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(ThemeFontViewHolder.this.getAdapterPosition())).getImage(),
                     ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(ThemeFontViewHolder.this.getAdapterPosition())).getMaskingImage(),
                     ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(ThemeFontViewHolder.this.getAdapterPosition())).getBorderColor(),
                     ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(ThemeFontViewHolder.this.getAdapterPosition())).getShadowColor()
                  );
            }
         });
         this.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View clicked) {
               return ThemeFontViewHolder.this.handleLongClick(clicked);
            }
         });
      }

      private boolean handleLongClick(View view) {
         ThemeFontAdapter2.this
            .listener
            .onItemLongClick(
               ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(this.getAdapterPosition())).getName(),
               ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(this.getAdapterPosition())).getFont(),
               ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(this.getAdapterPosition())).getImage(),
               ((ThemeFontFileModel)ThemeFontAdapter2.this.items.get(this.getAdapterPosition())).getMaskingImage(),
               this.getAdapterPosition()
            );
         // Returning true consumes the long press, so on release the click listener does not also
         // fire onItemClick.
         return true;
      }
   }

   public interface ThemeFontAdapterListener {
      void onItemClick(String font, String image, String maskingImage, String borderColor, String shadowColor);

      /**
       * position is the adapter position at the moment of the long press, so the receiver can
       * address that entry in its own list.
       */
      void onItemLongClick(String name, String font, String image, String maskingImage, int position);
   }
}
