/*
 * Shows a list of ModelChooseCall entries in a RecyclerView, one row per entry with an icon and a
 * title. It reports taps through the OnItemRvClick callback given to the constructor, passing the
 * tapped row's adapter position so the caller can look the entry up in its own list.
 */
package com.bratetec.kidspolice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterChooseCall extends RecyclerView.Adapter<AdapterChooseCall.ChooseCallHolder> {
    /**
     * Only the reference to the caller's list is stored, so getItemCount and onBindViewHolder
     * always read its current contents; the adapter is not told of changes on its own.
     */
    private ArrayList<ModelChooseCall> chooseCallArrayList;
    private OnItemRvClick onItemRvClick;

    public AdapterChooseCall(ArrayList<ModelChooseCall> chooseCallArrayList, OnItemRvClick onItemRvClick) {
                this.chooseCallArrayList = chooseCallArrayList;
                this.onItemRvClick = onItemRvClick;
    }

    @Override
    public ChooseCallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_call,parent,false);
        return new ChooseCallHolder(itemview);
    }

    @Override
    public void onBindViewHolder(ChooseCallHolder holder, int position) {
        // Row n takes element n of the list; the icon is applied as a drawable resource id and the
        // title as text.
        ModelChooseCall modelChooseCall = chooseCallArrayList.get(position);
        holder.icon.setImageResource(modelChooseCall.getIcon());
        holder.titel.setText(modelChooseCall.getTitel());

    }

    @Override
    public int getItemCount() {
        return chooseCallArrayList.size();
    }
    class ChooseCallHolder extends RecyclerView.ViewHolder{
        ImageView icon ;
        TextView titel;

        public ChooseCallHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_icon);
            titel = itemView.findViewById(R.id.item_tv_titel);
            // The listener is set once per holder, not per bind, so it reads the position at click
            // time rather than the position at creation.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // detached or being laid out; that value is passed on unchanged.
                    onItemRvClick.onClick(getAdapterPosition());
                }
            });
        }
    }
    public interface OnItemRvClick{
         void onClick(int position);
    }

}
