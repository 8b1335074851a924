/*
 * Holds one image card and opens the sticker editor on tap. The card's position reaches the editor
 * through static AppConfig state, so the intent carries no extras.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The context of this holder's own view.
     */
    public Context context;
    public ImageView photoView;

    public CardViewHolder(View v) {
        super(v);
        v.setOnClickListener(this);
        context = v.getContext();
        photoView = (ImageView) v.findViewById(R.id.country_photo);
    }

    /**
     * getAdapterPosition returns -1 if the holder has lost its item, and that value is stored as
     * is.
     */
    @Override
    public void onClick(View view) {
        // Stores the position as framePosition for the editor to read.
        AppConfig.framePosition = getAdapterPosition();
        Intent intent = new Intent(context, Edit_Photo_Sticker_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
