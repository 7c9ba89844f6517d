/*
 * A BaseAdapter for AdapterView lists, such as the pattern HListView, that shows each drawable id
 * of an int array in an inflated ImageView. The item is the drawable id, and the item id is the
 * position.
 */
package mcp.photopenamelikhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows drawables[position] in the given item layout, an ImageView.
 */
public class StickerAdapter extends BaseAdapter
{
    private final Context context;
    private final int layout;
    private final int[] drawables;

    public StickerAdapter(Context context, int layout, int[] drawables) {
        this.context = context;
        this.layout = layout;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means a click listener gets the same index twice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when one is given; otherwise a new one is inflated. The layout
        // must inflate to an ImageView, or this cast fails.
        ImageView view = (ImageView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setImageResource(drawables[position]);
        return view;
    }
}
