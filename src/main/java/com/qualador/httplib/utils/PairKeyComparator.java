/*
 * Orders android Pair objects by their String first element in natural order; a non-Pair argument
 * or a null first element throws.
 */
package com.qualador.httplib.utils;

import android.util.Pair;

import java.util.Comparator;

public class PairKeyComparator implements Comparator {
    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        String strA = ((Pair<String, String>) a).first;
        String strB = ((Pair<String, String>) b).first;
        return strA.compareTo(strB);
    }
}
