package com.lorrotix.pay;

/**
 * Variable ids that the pay bindings name, as this module's BR numbers them: the page info is the
 * layouts' data variable and the title bar's view model is titleViewModel, the id under which the
 * base screens hand it over.
 */
public class DataBindingIds {
  public static final int ANY = BR._all;
  public static final int VIEW_MODEL = BR.viewModel;
  public static final int SEARCH_VIEW_MODEL = BR.titleViewModel;
  public static final int PAGE_INFO = BR.data;
}
