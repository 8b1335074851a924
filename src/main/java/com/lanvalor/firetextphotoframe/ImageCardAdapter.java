/*
 * Shows each CardItem's drawable resource in a CardViewHolder, whose tap opens the editor using
 * the card's position. List order therefore decides the framePosition the editor receives.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImageCardAdapter extends RecyclerView.Adapter<CardViewHolder> {
    private Context context;
    private List<CardItem> items;

    public ImageCardAdapter(Context context, List<CardItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
        CardItem pi = items.get(i);
        holder.photoView.setImageResource(pi.getImageResource());

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the XML root's layout_ attributes are dropped, and RecyclerView
        // supplies default layout params instead.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_list, null);
        return new CardViewHolder(itemView);
    }
}
