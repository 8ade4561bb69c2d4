/*
 * Lists a product's SKU properties, each as a row of selectable value tags, and records which
 * value is chosen for each property. Selections are kept in two TreeMaps keyed by property id.
 * Each tap recomputes which values stay available against the allowed combinations in checkList
 * and sends the selection text to the fragment. Once every property has a value, the joined key
 * picks a Rent from the SKU data and passes it to the fragment. Until updateSkuData runs,
 * checkList is empty, so every value tests unavailable.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.qualador.httplib.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.product.fragment.SellSkuFragment;
import com.lorrotix.sellflow.model.product.PropertyData;
import com.lorrotix.sellflow.model.product.PropertyValue;
import com.lorrotix.sellflow.model.product.Rent;
import com.lorrotix.sellflow.model.product.SkuData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class SkuPropertyAdapter extends BaseQuickAdapter<PropertyData, BaseViewHolder> {
    private SkuData skuData = null;
    /**
     * Maps property id to the selected value id; sorted keys give the keys built from it a stable
     * order.
     */
    private TreeMap<Integer, Integer> selectedIds = new TreeMap<>();
    /**
     * Maps property id to the selected value's display text, used only for the summary title.
     */
    private TreeMap<Integer, String> selectedValues = new TreeMap<>();
    /**
     * Each entry is one allowed combination, held as "propertyId:valueId" strings.
     */
    private ArrayList<ArrayList<String>> checkList = new ArrayList<>();
    private Rent rent;

    private SellSkuFragment fragment;

    public SkuPropertyAdapter(int layoutResId, @Nullable List<PropertyData> data, SkuData skuData, SellSkuFragment fragment) {
        super(layoutResId, data);
        this.skuData = skuData;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyData item) {
        bindProperty(helper, item);
    }

    protected void bindProperty(BaseViewHolder helper, PropertyData item) {
        helper.setText(R.id.tv_title, item.getName());
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl);
        PropertyData property = item;
        ArrayList<PropertyValue> valueList = property.getValue_list();
        // Pre-checked values join the selection as the row binds, so defaults count before any
        // tap; this runs again on every rebind and notifies the fragment again each time.
        for (PropertyValue value : valueList) {
            if (value.getChecked()) {
                selectValue(property, value);
            }
        }
        tagFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<PropertyValue>(valueList) {
            @Override
            public View getView(FlowLayout parent, int position, PropertyValue value) {
                View rtn = View.inflate(parent.getContext(), R.layout.sell_item_sku_property_tag, null);
                rtn.findViewById(R.id.view_placeholder);
                CheckedTextView ctv = (CheckedTextView) rtn.findViewById(R.id.tag);
                CheckedTextView ctvSeckill = (CheckedTextView) rtn.findViewById(R.id.ctv_seckill);

                ctv.setChecked(value.getChecked());
                ctv.setEnabled(!value.isNotEnnable());
                ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckedTextView ctv = (CheckedTextView) v;
                        // A tap on a checked tag clears that property's selection. A tap on an
                        // unchecked tag selects it, replacing any earlier value for the same
                        // property, because the maps are keyed by property id.
                        if (ctv.isChecked()) {
                            deselectProperty(property);
                        } else {
                            selectValue(property, value);
                        }
                        // Availability is recomputed for every value of every property before this
                        // row's check flags are reset.
                        refreshEnabledValues();

                        // All values in the row are unchecked, then the tapped one is set to the
                        // opposite of its old state and forced enabled, even if the refresh above
                        // has just disabled it.
                        for (PropertyValue pv : valueList) {
                            pv.setChecked(false);
                        }
                        if (ctv.isChecked()) {
                            value.setChecked(false);
                            value.setNotEnnable(false);
                        } else {
                            value.setChecked(true);
                            value.setNotEnnable(false);
                        }
                        // Rebinding the whole list redraws every row with the new flags, and also
                        // runs the pre-check loop again.
                        SkuPropertyAdapter.this.notifyDataSetChanged();
                    }
                });

                ctv.setText(value.getValue());

                // The seckill tag consumes every touch, so it never reacts to a tap.
                ctvSeckill.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                return rtn;
            }
        });
    }

    public void updateSkuData(SkuData skuData) {
        this.skuData = skuData;
        // Replaces the allowed combinations with those from the new SKU data; the availability
        // checks read them.
        this.checkList = skuData.getCheck_list();

        LogUtils.debug(checkList.toString());
    }

    private void refreshEnabledValues() {
        if (skuData != null) {
            for (PropertyData data : skuData.getProperty_list()) {
                for (PropertyValue value : data.getValue_list()) {
                    value.setNotEnnable(!isValueAvailable(data, value));
                }
            }
        }

    }

    /**
     * Example: with selectedIds {1=10} and candidate property 2 with value 21, the test set is
     * ["1:10","2:21"], and the value is available if any allowed combination contains both
     * strings. A candidate for a property that is already selected replaces that entry in the
     * clone, so it is judged only against the other selections.
     */
    private boolean isValueAvailable(PropertyData property, PropertyValue value) {
        // Cloned so that the test leaves the real selection unchanged.
        TreeMap<Integer, Integer> selectMap = (TreeMap<Integer, Integer>) selectedIds.clone();
        selectMap.put(property.getId(), value.getId());
        ArrayList<String> checkAgainst = toKeyList(selectMap);
        for (ArrayList<String> checkItem : checkList) {
            if (checkItem.containsAll(checkAgainst)) {
                return true;
            }
        }
        return false;
    }

    private void selectValue(PropertyData property, PropertyValue value) {
        selectedIds.put(property.getId(), value.getId());
        selectedValues.put(property.getId(), value.getValue());
        updateSelectedRent();
        fragment.updateSelectedTitle(buildSelectedText());
    }

    /**
     * Removes the property from both maps and asks the fragment to reset its rent; the adapter's
     * own rent field keeps its last value.
     */
    private void deselectProperty(PropertyData property) {
        selectedIds.remove(property.getId());
        selectedValues.remove(property.getId());
        fragment.updateSelectedTitle(buildSelectedText());
        fragment.resetRent();
        LogUtils.debug("移除后的slectMap=" + selectedIds.toString());
    }

    private void updateSelectedRent() {
        // A rent is looked up only when every listed property has a selection, so a partial
        // selection leaves the previous rent untouched.
        if (selectedIds.size() < getData().size()) return;
        String selectKey = buildSelectKey();
        LogUtils.debug("selectStr=" + selectKey);
        LinkedHashMap<String, Rent> rentList = skuData.getRent_list();
        if (rentList != null) {
            // The key must match the rent map's keys exactly, for example "1:10;2:21".
            rent = rentList.get(selectKey);
            if (rent != null) {
                // Records the matching key on the Rent before passing it to the fragment.
                rent.setSku_select(selectKey);
                fragment.selectRent(rent);
            }
        }
    }

    private String buildSelectedText() {
        StringBuilder textBuider = new StringBuilder();
        // With nothing selected, the title gets a fixed placeholder text.
        if (selectedValues.size() == 0) {
            return textBuider.append("无").toString();
        }
        List<PropertyData> properties = getData();
        // Follows list order, not id order, and adds a separator after each selected value except
        // one belonging to the last property. For example, values for properties 0 and 1 out of 3
        // give "A；B；".
        for (int i = 0; i < properties.size(); i++) {
            PropertyData property = properties.get(i);
            if (property != null) {
                Integer id = property.getId();
                if (selectedValues.containsKey(id)) {
                    textBuider.append(selectedValues.get(id));
                    if (i < properties.size() - 1) textBuider.append("；");
                }
            }
        }
        return textBuider.toString();
    }

    @NonNull
    private ArrayList<String> toKeyList(TreeMap<Integer, Integer> selectMap) {
        ArrayList<String> keyList = new ArrayList<>();
        // TreeMap iteration is in ascending property id, so the same selection always yields the
        // same strings in the same order.
        for (Integer id : selectMap.keySet()) {
            keyList.add(id + ":" + selectMap.get(id));
        }
        return keyList;
    }

    private String buildSelectKey() {
        ArrayList<String> strList = toKeyList(selectedIds);
        String selectStr = "";
        // Joins with ";" without a trailing separator; for example, {1=10, 2=21} becomes
        // "1:10;2:21".
        for (int i = 0; i < strList.size(); i++) {
            String s = strList.get(i);
            if (i == strList.size() - 1) {
                selectStr += s;
            } else {
                selectStr += s + ";";

            }
        }
        return selectStr;
    }
}
