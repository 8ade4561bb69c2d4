/*
 * Feeds a grid with name and value pairs from a CommonData list, inflating a cell layout only when
 * there is no recycled view and caching each cell's text views in a holder stored in the view tag.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.CommonData;

import java.util.List;

public class QualityGridAdapter extends BaseAdapter {
    private Context context;
    private List<CommonData> items;

    /**
     * The list is held by reference, so later changes by the caller appear once the grid is
     * refreshed; a null list throws in getCount.
     */
    QualityGridAdapter(Context context, List<CommonData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder = null;

        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sell_item_gridview_quality, null);
            viewHolder = new ViewHolder2();
            viewHolder.descText = convertView.findViewById(R.id.tv_desc);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // The item's value goes into the desc view and its name into the name view.
        viewHolder.descText.setText(items.get(position).getValue());
        viewHolder.nameText.setText(items.get(position).getName());
        return convertView;
    }

    public class ViewHolder2 {
        TextView nameText;
        TextView descText;
    }
}
