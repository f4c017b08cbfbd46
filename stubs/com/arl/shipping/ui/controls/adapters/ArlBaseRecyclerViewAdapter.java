package com.arl.shipping.ui.controls.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the controls library's base adapter (the library is not served): each bind goes
 * through bindItemViewHolder.
 */
public abstract class ArlBaseRecyclerViewAdapter extends RecyclerView.Adapter<ArlBaseRecyclerViewAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    protected abstract void bindItemViewHolder(ViewHolder viewHolder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
