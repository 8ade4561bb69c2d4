package com.qualador.commonlib;

/**
 * Variable ids of this layer's data-binding layouts, a hand-kept BR. The shared names keep the
 * numbers of the generated mappers (_all 0, item 1, viewModel 2, titleViewModel 3, data 4), so
 * that the base screens can hand their view models to any module's binding: mainViewModel is the
 * layout variable viewModel and titleLayoutViewModel is titleViewModel.
 */
public class BindingIds {

    public static final int all = 0;

    public static final int item = 1;

    public static final int mainViewModel = 2;

    public static final int titleLayoutViewModel = 3;

    public static final int title = 5;

    public static final int subtitle = 6;
}
