/*
 * Adapts a list of GridItem to a GridView and uses each position as its id. getView reuses a
 * recycled tile when one is given, sets its text and resolves the item's image name to a drawable
 * id at bind time.
 */
package com.cydaZa.guidefor.lati.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lati.farm.R;

import java.util.List;

/**
 * Shows each home tile as its drawable, looked up by name, above its title.
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final List<GridItem> items;

    public GridAdapter(Context context, List<GridItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GridItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
        GridItem item = items.get(position);
        tile.setText(item.getTitle());
        // getIdentifier returns 0 when no drawable has that name. Passing 0 on the next line sets
        // no top image, so an unknown name leaves the tile text-only.
        int image = context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName());
        // The image goes in the top slot, above the text, which is index 1 of
        // getCompoundDrawables.
        tile.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        return tile;
    }
}
