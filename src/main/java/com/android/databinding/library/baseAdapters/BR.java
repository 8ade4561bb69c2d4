package com.android.databinding.library.baseAdapters;

/** Ids of the bindable variables, as this module's DataBinderMapperImpl names them. */
public class BR {
  public static final int _all = 0;
}
