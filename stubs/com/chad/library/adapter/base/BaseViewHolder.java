// Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) itemView.findViewById(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(v -> {
            BaseQuickAdapter.OnItemChildClickListener l = adapter == null ? null : adapter.onItemChildClickListener;
            // Passes the binding position, whereas the library subtracts its header count.
            if (l != null) l.onItemChildClick(adapter, v, getBindingAdapterPosition());
        });
        return this;
    }
}
