/*
 * Lets a consumer be given a source that supplies LinkedNodeCursor objects.
 */
package com.alipay.deviceid.module.binding;

public interface CursorConsumer {
    void setCursorSource(CursorSource cursorSource);

    interface CursorSource {
        LinkedNodeCursor getCursor();
    }
}
