/*
 * Null-tolerant emptiness checks and position helpers for lists; a null list counts as empty
 * throughout.
 */
package com.qualador.commonlib.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        return (list == null || list.size() <= 0) ? true : false;
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * 交叉排列两个列表 如 1 2 3    6 7 8   则获得交叉列表 1 6 2 7 3 8
     */
    public static ArrayList interleaveList(ArrayList list) {
        ArrayList interleaveList = new ArrayList();
        if (ListUtils.isNotEmpty(list)) {
            int count = 0;
            if (list.size() % 2 == 0) {
                count = list.size() / 2;
            } else {
                count = (list.size() / 2) + 1;
            }
            for (int i = 0, j = count; i < count; i++) {
                interleaveList.add(list.get(i));
                if (j < list.size()) {
                    interleaveList.add(list.get(j));
                    j++;
                }
            }
        }
        return interleaveList;
    }

    /**
     * Returns false for a null or empty list, whatever the index.
     */
    public static boolean isLast(ArrayList sourceList, int sourceIndex) {
        if (isNotEmpty(sourceList)) {
            if (sourceIndex == (sourceList.size() - 1)) {
                return true;
            }
        }
        return false;
    }
}
