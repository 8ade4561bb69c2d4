/*
 * Receives the adapter positions of rows that are swiped away or dragged.
 */
package com.qualador.airent.util.recyclerview;

public interface SwipeMoveListener {
    void onItemSwiped(int position);

    void onItemMoved(int fromPosition, int toPosition);
}
