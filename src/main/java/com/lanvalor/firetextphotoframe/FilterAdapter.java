/*
 * Binds the list of filter thumbnails and names into a RecyclerView and forwards taps to the
 * owning screen. The adapter casts its Context to OnFilterClickListener. selectedIndex decides
 * which row shows its border. ItemClickListener is attached to each row's image with its position.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Held as text and parsed on every bind; "0" means the first row starts out bordered.
     */
    String selectedIndex="0";
    Context context;
    ArrayList<NamedId> filters;
    OnFilterClickListener listener;

    public FilterAdapter(Context context, ArrayList<NamedId> values) {
        this.context = context;
        this.filters = values;
        // The context must implement OnFilterClickListener, or this cast throws
        // ClassCastException.
        listener=(OnFilterClickListener)context;

    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_filter, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.imageView.setImageResource(filters.get(position).getId());
        holder.nameText.setText(filters.get(position).getName());

        // Only the row matching selectedIndex shows its border; INVISIBLE keeps the space of the
        // others.
        if(position == Integer.parseInt(selectedIndex)){
            holder.borderLayout.setVisibility(View.VISIBLE);
        }else{
            holder.borderLayout.setVisibility(View.INVISIBLE);
        }

        // A new listener is created on every bind, so a reused holder always carries its current
        // position.
        holder.imageView.setOnClickListener(new ItemClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return filters.size();
    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        RelativeLayout borderLayout;

        public FilterViewHolder(View itemView)
        {
            super(itemView);

            borderLayout = (RelativeLayout) itemView.findViewById(R.id.border);
            imageView = (ImageView) itemView.findViewById(R.id.imgFilter);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    /**
     * Receives the list position of the tapped filter.
     */
    public interface OnFilterClickListener{
        void onFilterSelected(int position);
    }
}
