/*
 * Shows a list of BgList items in a RecyclerView, one ImageView row per item, inflated from the
 * sticker item layout. A row's click sends the item's drawable id to the Context given at
 * construction. The list is held by reference, so changes to it show only after the adapter is
 * notified.
 */
package mcp.photopenamelikhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import mcp.photopenamelikhe.BgItemClickListener;
import mcp.photopenamelikhe.R;
import mcp.photopenamelikhe.getter_setter.BgList;

/**
 * Shows each background drawable; a tap hands its id to the context, a BgItemClickListener.
 */
public class BgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final ArrayList<BgList> arrayList;
    private final Context context;

    /**
     * The context is both the inflater's source and the click target. If it does not implement
     * BgItemClickListener, the ClassCastException comes on the first tap, not here.
     */
    public BgListAdapter(ArrayList<BgList> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is an anonymous subclass because RecyclerView.ViewHolder is abstract. Nothing is
        // cached in it; binding uses itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_sticker_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int id = arrayList.get(position).getImg_id();
        ((ImageView) holder.itemView).setImageResource(id);
        // The listener is set again on every bind, so a recycled row reports the id of the item it
        // now shows.
        holder.itemView.setOnClickListener(v -> ((BgItemClickListener) context).onBgItemClick(id));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
