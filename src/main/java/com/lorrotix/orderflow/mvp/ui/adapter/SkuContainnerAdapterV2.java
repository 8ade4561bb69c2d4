/*
 * Shows each SKU property as a row of selectable tags and keeps one chosen value per property. A
 * tap records or removes the choice in two maps sorted by property id, reports the selected text
 * and a colour id to listeners, recomputes which values can still be reached using the check list
 * of valid combinations, and redraws every row. Once every property has a value, the joined
 * "propertyId:valueId" keys look up a rent in the product's rent list and pass it to the SKU
 * fragment. setPropertyInfo must run before any tap, because availability and lookup read its
 * lists.
 */
package com.lorrotix.orderflow.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.qualador.httplib.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.orderflow.R;
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo;
import com.lorrotix.orderflow.mvp.model.entity.product.Property;
import com.lorrotix.orderflow.mvp.model.entity.product.Rent;
import com.lorrotix.orderflow.mvp.model.entity.product.Value;
import com.lorrotix.orderflow.mvp.ui.business.product.fragment.SkuFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import rx.functions.Action1;

public class SkuContainnerAdapterV2 extends BaseQuickAdapter<Property, BaseViewHolder> {
  private Rent selectedRent;
  private SkuFragment skuFragment = null;
  private ProductPropertyInfo propertyInfo = null;
  private ArrayList<ArrayList<String>> checkList = new ArrayList<>();
  /**
   * Property id to chosen value id. The sorted order fixes the key order of the lookup string, and
   * put keeps only one value per property.
   */
  private TreeMap<Integer, Integer> selectedIds = new TreeMap<>();
  /**
   * Property id to the chosen value's display text, kept in step with selectedIds.
   */
  private TreeMap<Integer, String> selectedValues = new TreeMap<>();
  private Action1<String> skuChangeListener = null;
  private Action1<Integer> colorChangeListener = null;
  private boolean secondKillMode;
  /**
   * Shared by all rows. bindProperty resets it for each row it binds, and tag views read whatever
   * value it has when they are drawn.
   */
  private boolean secondKillActive = false;

  public SkuContainnerAdapterV2(int layoutResId, @Nullable List<Property> data,
      SkuFragment skuFragment, boolean secondKillMode) {
    super(layoutResId, data);
    this.skuFragment = skuFragment;
    this.secondKillMode = secondKillMode;
  }

  protected void bindProperty(BaseViewHolder holder, Property item) {
    holder.setText(R.id.tv_title, item.getName());
    TagFlowLayout tfl = holder.getView(R.id.tfl);
    //设置默认值
    ArrayList<Value> values = item.getValue_list();
    if (secondKillMode) {
      // A flag of 1 turns this on; any other flag is cleared to 0. Values already checked are
      // recorded again, which restores the choice when notifyDataSetChanged rebinds the rows.
      secondKillActive = false;
      //初始化时，遍历值，同意呢面秒杀开关
      for (Value value : values) {
        if (value.getSecond_kill_flag() == 1 && secondKillMode) {
          secondKillActive = true;
        } else {
          value.setSecond_kill_flag(0);
        }
        if (value.isChecked()) {
          selectValue(item, value);
        }
      }
    } else {
      // Outside that mode, a property with exactly one value is selected automatically and marked
      // single.
      if (values.size() == 1) {
        Value value = values.get(0);
        if (value != null) {
          value.setSingle(true);
          value.setChecked(true);
          selectValue(item, value);
        }
      }
    }
    tfl.setAdapter(new TagAdapter<Value>(values) {

      @Override
      public View getView(FlowLayout parent, int position, Value value) {
        View tagView = View.inflate(parent.getContext(), R.layout.orderflow_item_sku_property_tag, null);
        final CheckedTextView tag = (CheckedTextView) tagView.findViewById(R.id.tag);
        final CheckedTextView seckillBox = (CheckedTextView) tagView.findViewById(R.id.ctv_seckill);
        View bottomPlaceHolder = tagView.findViewById(R.id.view_placeholder);
        // The badge shows only for values flagged 1, and the placeholder only while
        // secondKillActive is set in second-kill mode.
        seckillBox.setVisibility(value.getSecond_kill_flag() == 1 ? View.VISIBLE : View.GONE);
        bottomPlaceHolder.setVisibility(
            (secondKillActive && secondKillMode) ? View.VISIBLE : View.GONE);
        tag.setChecked(value.isChecked());
        tag.setEnabled(!value.isNotEnnable());
        seckillBox.setChecked(value.isChecked());
        seckillBox.setEnabled(!value.isNotEnnable());
        tag.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Taps on single-value properties are ignored, so their automatic selection can't be
            // removed.
            if (values.size() == 1) {
              return;//对于只有一个选值的，禁止用户选择取消
            }
            // CheckedTextView does not toggle on click, so isChecked is still the state before the
            // tap: checked means deselect, unchecked means select.
            final CheckedTextView ctv = (CheckedTextView) v;
            seckillBox.setChecked(ctv.isChecked());
            if (ctv.isChecked()) {
              //如果要取消选择，这移除value
              removeValue(item);
            } else {
              selectValue(item, value);
            }
            //通知选择项改变
            if (skuChangeListener != null) {
              skuChangeListener.call(buildSelectedText());
            }
            // Only a property named 颜色 reports the tapped value id, whether that value was
            // selected or deselected.
            if (TextUtils.equals("颜色", item.getName()) && colorChangeListener != null) {
              colorChangeListener.call(value.getId());
            }

            // This must run after the maps change, because availability is computed from
            // selectedIds. After it, only the tapped value keeps its check, and it is forced
            // enabled so it can still be tapped.
            updateEnabledStates();
            for (Value value : values) {
              value.setChecked(false);
            }
            if (ctv.isChecked()) {
              value.setChecked(false);
              value.setNotEnnable(false);
            } else {
              value.setChecked(true);
              value.setNotEnnable(false);
            }
            // Rebinds every row so the tags show the new checked and enabled flags, then tries the
            // rent lookup.
            notifyDataSetChanged();
            updateSelection();
          }
        });
        tag.setText(value.getValue());
        seckillBox.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Consuming every touch stops the badge from being toggled directly; it only mirrors
            // the tag.
            return true;
          }
        });
        return tagView;
      }
    });
  }

  private void updateEnabledStates() {
    if (propertyInfo != null) {
      List<Property> property_list = propertyInfo.getProperty_list();
      for (Property property : property_list) {
        List<Value> value_list = property.getValue_list();
        for (Value value : value_list) {
          // Re-evaluates every value of every property against the current selection, including
          // the property just tapped.
          value.setNotEnnable(!isValueAvailable(property, value));//设置是否可用开关
        }
      }
    }
  }

  public void updateSelection() {
    if (isAllSelected()) {
      String selectStr = buildSelectStr();
      LogUtils.log("selectStr" + "=" + selectStr);
      LinkedHashMap<String, Rent> rent_list = propertyInfo.getRent_list();
      if (rent_list != null) {
        // Example: selectedIds {3→12, 7→40} gives the key "3:12;7:40". If no rent matches, the
        // service selection is cleared; a null rent list changes nothing.
        selectedRent = rent_list.get(selectStr);
        if (selectedRent == null) {
          skuFragment.clearServiceSelection();
          return;
        }
        selectedRent.setSku_select(selectStr);
        // A flag of 1 is kept only in second-kill mode, any other non-null flag becomes 0, and a
        // null flag is left as it is.
        if (selectedRent.getSecond_kill_flag() != null) {
          if (selectedRent.getSecond_kill_flag() == 1 && secondKillMode) {
            selectedRent.setSecond_kill_flag(1);
          } else {
            selectedRent.setSecond_kill_flag(0);
          }
        }
        skuFragment.showServicePrice(selectedRent);
      }
    } else {
      skuFragment.clearServiceSelection();
    }
  }

  //检查是否已完全选择
  public boolean isAllSelected() {
    // True when every listed property has a chosen value; false when there is no property info.
    return propertyInfo != null
        && propertyInfo.getProperty_list() != null
        && selectedIds.size() == propertyInfo.getProperty_list().size();
  }

  private String buildSelectStr() {
    String selectStr = "";
    ArrayList<String> selectList = buildKeyList(selectedIds);
    for (int i = 0; i < selectList.size(); i++) {
      String t = selectList.get(i);
      if (i == selectList.size() - 1) {
        selectStr += t;
      } else {
        selectStr += t + ";";
      }
    }
    return selectStr;
  }

  //判断指定选项是否可用
  private boolean isValueAvailable(Property property, Value value) {
    // Copies the selection and puts the candidate in, replacing any value already chosen for that
    // property. Example: with {3→12} selected, candidate 40 of property 7 gives ["3:12","7:40"],
    // which is available only if some check list entry holds both. An empty check list makes every
    // value unavailable.
    TreeMap<Integer, Integer> selectTMp = (TreeMap<Integer, Integer>) selectedIds.clone();
    selectTMp.put(property.getId(), value.getId());

    ArrayList<String> selectKeyList = buildKeyList(selectTMp);
    //以选择的值一次遍历所有可选组合项，查看是否有包这些单选属性key值的可用项
    for (ArrayList<String> checkKeys : checkList) {
      if (checkKeys.containsAll(selectKeyList)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads the map passed in, which shadows the field, and emits keys in ascending property id
   * order.
   */
  @NonNull private ArrayList<String> buildKeyList(TreeMap<Integer, Integer> selectedIds) {
    //将机器属性id和选择的属性值id组合成一个key
    ArrayList<String> selectKeyList = new ArrayList<>();
    for (Integer proId : selectedIds.keySet()) {
      String key = proId + ":" + selectedIds.get(proId);
      selectKeyList.add(key);
    }
    return selectKeyList;
  }

  /**
   * 用于记录每一个Property选中的属性值
   */
  private void selectValue(Property property, Value value) {
    selectedIds.put(property.getId(), value.getId());
    selectedValues.put(property.getId(), value.getValue());
  }

  private void removeValue(Property property) {
    selectedIds.remove(property.getId());
    selectedValues.remove(property.getId());
    LogUtils.log("移除后的slectMap=" + selectedIds.toString());
  }

  @Override protected void convert(BaseViewHolder helper, Property item) {
    bindProperty(helper, item);
  }

  public void setPropertyInfo(ProductPropertyInfo propertyInfo) {
    this.propertyInfo = propertyInfo;
    // The check list is logged through toString, so it must not be null.
    checkList = propertyInfo.getCheck_list();
    LogUtils.log(checkList.toString());
  }

  /**
   * Follows adapter order rather than property id order and leaves a trailing space, for example
   * "Red 128G ".
   */
  private String buildSelectedText() {
    StringBuilder temp = new StringBuilder();
    List<Property> data = getData();

    for (int i = 0; i < data.size(); i++) {
      Property property = data.get(i);
      if (property == null) continue;
      Integer id = property.getId();
      if (selectedValues.containsKey(id)) {
        temp.append(selectedValues.get(id)).append(" ");
      }
    }
    return temp.toString();
  }

  public void setSkuChangeListener(Action1<String> skuChangeListener) {
    this.skuChangeListener = skuChangeListener;
  }

  public void setColorChangeListener(Action1<Integer> colorChangeListener) {
    this.colorChangeListener = colorChangeListener;
  }
}
