package com.lorrotix.shortrent;

/** Ids of the bindable variables; 0 to 9 as this module's DataBinderMapperImpl names them, the rest used by its bindings by name. */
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
  public static final int appointmentViewModel = 10;
  public static final int basicInfo = 11;
  public static final int basicModel = 12;
  public static final int cancelDetail = 13;
  public static final int cancelViewModel = 14;
  public static final int costModel = 15;
  public static final int detail = 16;
  public static final int giveBackDetailViewModel = 17;
  public static final int giveBackViewModel = 18;
  public static final int logisticsDetailViewModel = 19;
  public static final int mailingDetails = 20;
  public static final int pickDetails = 21;
  public static final int proxy = 22;
  public static final int returnCost = 23;
  public static final int returnCostDetail = 24;
  public static final int returnModel = 25;
  public static final int returnViewModel = 26;
}
