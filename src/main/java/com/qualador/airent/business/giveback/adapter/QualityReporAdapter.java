/*
 * Shows a list of plain strings, one per item_quality_report row, writing each string into that
 * row's tv text view while the CommonAdapter base handles inflation and reuse.
 */
package com.qualador.airent.business.giveback.adapter;

import com.qualador.airent.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class QualityReporAdapter extends CommonAdapter<String> {

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv, item);
    }

    public QualityReporAdapter(android.content.Context context, java.util.List<String> items) {
        super(context, R.layout.item_quality_report, items);
    }
}
