/*
 * Builds a grid of text nodes. Each node sits in a doubly linked row of siblings and may own one
 * child that starts a row one level down, with parent pointing back. The linking operations keep
 * the child rows in step with their parents, so inserting, duplicating or attaching a node can
 * also wire its child to the neighbours' children. LinkedNodeCursor walks and edits one row of
 * these nodes.
 */
package com.alipay.deviceid.module.binding;

import android.text.SpannableStringBuilder;

/**
 * 一个双向链表的结点, 每个节点上保留原文本.
 */
public class LinkedNode {
    private LinkedNode next;
    private LinkedNode prev;
    private LinkedNode child;
    private LinkedNode parent;

    private String text;
    private CharSequence spannedText;
    private int weight;
    private int depth;

    private int flag;

    private int start;
    private int end;


    public LinkedNode(String text) {
        this.text = text;
        this.weight = 1;
        this.flag = 0;
    }

    //复制
    private LinkedNode(LinkedNode right) {
        this.text = right.text;
        this.weight = right.weight;
        this.depth = right.depth;
        if (right.spannedText != null) {
            this.spannedText = new SpannableStringBuilder(right.spannedText);
        }
        this.flag = right.flag;
    }

    public void setText(String t) {
        this.text = t;
    }

    public String getText() {
        return this.text;
    }

    public void setSpannedText(CharSequence spanned) {
        this.spannedText = spanned;
    }

    public CharSequence getSpannedText() {
        return this.spannedText;
    }

    public void setFlag(int value) {
        this.flag = value;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return this.end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return this.depth;
    }

    public LinkedNode getNext() {
        return this.next;
    }

    public LinkedNode getPrev() {
        return this.prev;
    }

    public LinkedNode getChild() {
        return this.child;
    }

    public LinkedNode getParent() {
        return this.parent;
    }

    /*
     添加到自身之后.
    */
    public LinkedNode insertAfter(LinkedNode bro) {
        if (bro == null) {
            this.next = null;
        } else {
            if (bro.next != null)
                bro.next.prev = null;//先断开
            bro.next = this.next;
            if (this.next != null)
                this.next.prev = bro;
            if (bro.prev != null)
                bro.prev.next = null;
            bro.prev = this;
            this.next = bro;
            if (this.child != null) {
                child.insertAfter(bro.child);
            }
        }
        return bro;
    }

    /*
添加到自身之后.
*/
    public LinkedNode addNext(LinkedNode bro) {
        return this.insertAfter(bro);
    }

    /*
    断开自身(及子链)与前后兄弟的联系.
     */
    private void detachAll() {
        if (child != null)
            child.detachAll();

        if (this.prev != null)
            this.prev.next = null;
        this.prev = null;

        if (this.next != null)
            this.next.prev = null;
        this.next = null;
    }

    /*
    从链中移除自身(及子链), 并把前后兄弟重新连接.
     */
    private void reattachAll() {
        if (child != null)
            child.reattachAll();

        if (this.prev != null)
            this.prev.next = this.next;

        if (this.next != null)
            this.next.prev = this.prev;

        this.next = null;
        this.prev = null;
    }

    /**
     * 如果有父结点, 则删除该结点的所有兄弟; 否则, 删除父结点于前后的所有兄弟的联系, 重新建立前后的联系.
     */
    public void unlink() {
        if (parent == null)
            reattachAll();
        else
            detachAll();
    }

    public LinkedNode removeNext() {
        if (next != null)
            next.unlink();
        return this;
    }

    public LinkedNode removePrev() {
        if (prev != null)
            prev.unlink();
        return this;
    }

    /**
     * Requires a non-null c, since c.parent is read. The old child only loses its parent pointer
     * and keeps its sibling links. Then c is taken from any former parent and joined to the
     * children of this node's next and prev.
     */
    public void setChild(LinkedNode c) {
        if (child != null) {
            child.parent = null;
        }
        child = c;

        //把原来的parent 断开
        if (c.parent != null) {
            c.parent.child = null;
        }
        c.parent = this;

        linkChildNext();
        linkChildPrev();
    }

    //孩子, 和自身的next关联起来
    public void linkChildNext() {
        if (child != null && next != null) {
            if (child.next != null)
                child.next.prev = null;

            child.next = next.child;

            if (next.child != null) {
                if (next.child.prev != null)
                    next.child.prev.next = null;
                next.child.prev = child;
            }
            child.linkChildNext();
        }
    }

    //孩子, 和自身的prev关联起来
    public void linkChildPrev() {
        if (child != null && prev != null) {
            if (child.prev != null)
                child.prev.next = null;

            child.prev = prev.child;

            if (prev.child != null) {
                if (prev.child.next != null)
                    prev.child.next.prev = null;
                prev.child.next = child;
            }
            child.linkChildPrev();
        }
    }

    //从父节点断开
    public void detachParent() {
        if (parent == null)
            return;
        this.detachAll();
        parent.child = null;
        parent = null;
    }

    public LinkedNode addChild(String t) {
        LinkedNode child = new LinkedNode(t);
        this.setChild(child);
        return child;
    }


    /*
    复制自身: 有父结点时同时复制父结点并挂在其副本下, 否则插入到自身之后.
     */
    public LinkedNode duplicate() {
        LinkedNode p = null;
        if (parent != null)
            p = parent.duplicate();

        //自己拷贝
        LinkedNode dup = new LinkedNode(this);
        if (p == null) {
            dup.next = this.next;
            if (this.next != null)
                next.prev = dup;
            dup.prev = this;
            this.next = dup;
        } else {
            p.setChild(dup);
        }
        return dup;
    }

    @Override
    public String toString() {
        return text;
    }

    public LinkedNode getSelf() {
        return this;
    }
}
