/*
 * Numeric ids for data-binding variables, matching names in this package's mapper table.
 */
package com.lorrotix.address;

/**
 * desc: key是生成的，用在java代码中，生成BR。
 */
public class BindingKeys {
    public static final int all = 0;

    public static final int viewModel = 2;

    public static final int titleViewModel = 3;

}
