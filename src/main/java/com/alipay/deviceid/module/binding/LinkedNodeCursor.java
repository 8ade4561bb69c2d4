/*
 * Tracks the first, last and current node of one sibling row of LinkedNode. It edits that row
 * through the current node, updating the end markers before each unlink.
 */
package com.alipay.deviceid.module.binding;

/*
链表的游标, 所有操作都是基于当前的cursor/pos进行的
 */
public class LinkedNodeCursor {
    //首尾元素
    private LinkedNode first;
    private LinkedNode last;

    //当前位置
    private LinkedNode current;

    /**
     * head must be non-null. The constructor walks next pointers to find last, so its cost grows
     * with the row length.
     */
    public LinkedNodeCursor(LinkedNode head) {
        first = head;
        current = head;
        last = head;
        while (last.getNext() != null)
            last = last.getNext();
    }

    private LinkedNodeCursor(LinkedNodeCursor source, LinkedNode current) {
        this.first = source.first;
        this.last = source.last;
        this.current = current;
    }

    //下一个结点, 不移动cursor
    public LinkedNode peekNext() {
        return current.getNext();
    }

    public LinkedNode peekPrev() {
        return current.getPrev();
    }

    public LinkedNode current() {
        return current;
    }

    public boolean moveNext() {
        if (current.getNext() == null)
            return false;
        current = current.getNext();
        return true;
    }

    public void append(LinkedNode node) {
        last.addNext(node);
        last = node;
    }

    /**
     * Moves current to the following node, or back to the previous one when current is last.
     * Removing the only node leaves current and last null, so isInvalid returns true.
     */
    public LinkedNode removeCurrent() {
        LinkedNode next = null;
        if (current == last) {
            next = current.getPrev();
            last = next;
        } else {
            next = current.getNext();
            if (current == first)
                first = next;
        }

        current.unlink();
        LinkedNode toReturn = current;

        current = next;
        return toReturn;
    }

    //去掉 current开始的下一个单元
    public void removeFollowing() {
        // last is compared before unlinking because unlink clears the next pointer that this test
        // reads.
        if (last == current.getNext())
            last = current;
        current.removeNext();
    }

    //去掉current之前的一个元素链表
    public void removePreceding() {
        if (first == current.getPrev())
            first = current;
        current.removePrev();
    }

    //拷贝游标, 指向同一当前位置.
    public LinkedNodeCursor copyCursor() {
        return new LinkedNodeCursor(this, current);
    }

    public void reset() {
        current = first;
    }

    public boolean isInvalid() {
        return current == null || first == null || last == null;
    }

    @Override
    public String toString() {
        LinkedNode it = first;
        StringBuilder str = new StringBuilder();
        while (it != null) {
            str.append(it.toString());
            str.append(",");
            it = it.getNext();
        }
        return "{" + str.toString() + "}";
    }
}
