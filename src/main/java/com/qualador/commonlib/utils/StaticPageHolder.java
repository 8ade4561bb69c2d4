/*
 * Holds one shared, mutable StaticPage created at class load.
 */
package com.qualador.commonlib.utils;

import com.qualador.commonlib.model.StaticPage;

public class StaticPageHolder {
    public static StaticPage staticPage = new StaticPage();
}
