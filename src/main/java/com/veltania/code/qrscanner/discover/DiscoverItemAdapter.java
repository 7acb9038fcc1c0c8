/*
 * Binds a list of Discover entries into a RecyclerView, one cell per entry showing its icon, name
 * and optional price. setData replaces the adapter's own copy and rebinds everything. Each bound
 * cell passes clicks to the single registered listener, along with the entry it was bound to.
 */
package com.veltania.code.qrscanner.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.qr.code.scanner.reader.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverItemAdapter extends RecyclerView.Adapter {
    /**
     * Changed only by setData, so a caller's list is never aliased.
     */
    private final List<DiscoverItem> items = new ArrayList<>();
    private OnItemClickListener listener;
    private final Context context;

    private void handleItemClick(final int pos, DiscoverItem item, View holderView) {
        // Clicks are dropped when no listener is set. The size check covers a position captured at
        // bind time when the list has since shrunk.
        if (null != listener && items.size() > pos) {
            listener.onItemClick(item);
        }
    }

    public DiscoverItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (null == items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DiscoverItem discoverItem = items.get(position);
        if(discoverItem == null) {
            return;
        }

        if(holder.getClass().isInstance(ItemViewHolder.class)) {
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.logo.setImageResource(discoverItem.iconRes);
        itemViewHolder.name.setText(discoverItem.nameRes);
        if (discoverItem.price != null) {
            itemViewHolder.price.setVisibility(View.VISIBLE);
            itemViewHolder.price.setText(discoverItem.price);
        } else {
            itemViewHolder.price.setVisibility(View.GONE);
        }
        // The lambda captures this bind's position and entry, and a later rebind replaces the
        // click listener with fresh values.
        itemViewHolder.itemView.setOnClickListener(view -> handleItemClick(position, discoverItem, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every entry uses the same cell layout; viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_discover_store_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setData(List<DiscoverItem> data) {
        // Null data makes addAll throw after the old items were already cleared.
        // notifyDataSetChanged forces every visible cell to rebind.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logo;
        private final TextView name;
        private final TextView price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.discover_store_item_logo);
            name = itemView.findViewById(R.id.discover_store_item_name);
            price = itemView.findViewById(R.id.discover_store_item_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DiscoverItem item);
    }
}
