/*
 * Numeric ids for binding variables; values match entries 0, 2 and 3 of this package's mapper
 * names.
 */
package com.lorrotix.loginflow;

/**
 * desc: key是生成的，用在java代码中，生成BR。
 */
public class BindingKeys {
    public static final int all = 0;

    public static final int viewModel = 2;

    public static final int titleViewModel = 3;

}
