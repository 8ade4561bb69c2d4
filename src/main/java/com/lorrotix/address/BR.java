package com.lorrotix.address;

/** Ids of the bindable variables, as this module's DataBinderMapperImpl names them. */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int viewModel = 2;
  public static final int titleViewModel = 3;
}
