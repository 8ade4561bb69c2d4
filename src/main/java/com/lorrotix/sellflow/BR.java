package com.lorrotix.sellflow;

/** Ids of the bindable variables; 0 to 4 as this module's DataBinderMapperImpl names them, the rest used by its bindings by name. */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int viewModel = 2;
  public static final int titleViewModel = 3;
  public static final int data = 4;
  public static final int couponData = 5;
}
