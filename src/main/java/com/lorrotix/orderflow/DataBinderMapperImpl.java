/*
 * Maps layout ids and bindable ids for this module's data binding. It holds no binding layouts of
 * its own, so both binder lookups return null, and it gives the binding framework the mappers of
 * three dependency modules to search instead.
 */
package com.lorrotix.orderflow;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks below never throw.
   */
  private static final SparseIntArray emptyIntKeys = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (emptyIntKeys.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty view array returns null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (emptyIntKeys.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks the id up in the table below; ids other than 0 to 3 give null.
    return BindableNames.names.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.qualador.commonlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrotix.base.DataBinderMapperImpl());
    return result;
  }

  private static class BindableNames {
    /**
     * Bindable ids 0 to 3 mapped to names; the capacity of 5 only sizes the array.
     */
    static final SparseArray<String> names = new SparseArray<String>(5);
    static {
      names.put(0, "_all");
      names.put(1, "item");
      names.put(2, "viewModel");
      names.put(3, "titleViewModel");
    }
  }
}
