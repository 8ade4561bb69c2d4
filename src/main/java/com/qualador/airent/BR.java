package com.qualador.airent;

/** Ids of the bindable variables, as this module's DataBinderMapperImpl names them. */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int viewModel = 2;
  public static final int titleViewModel = 3;
  public static final int data = 4;
  public static final int successIncludeViewModel = 5;
  public static final int mData = 6;
  public static final int basicData = 7;
  public static final int includeViewModel = 8;
  public static final int mailingDetailsViewModel = 9;
  public static final int addressViewModel = 10;
  public static final int priceSchemeInfo = 11;
  public static final int vasListViewModel = 12;
  public static final int after12ViewModel = 13;
  public static final int seckillData = 14;
  public static final int orderPayInfo = 15;
  public static final int orderStepViewModel = 16;
  public static final int orderTipsViewModel = 17;
  public static final int remoteDistrictViewModel = 18;
  public static final int emptyViewModel = 19;
  public static final int viewMdeol = 20;
  public static final int info = 21;
}
