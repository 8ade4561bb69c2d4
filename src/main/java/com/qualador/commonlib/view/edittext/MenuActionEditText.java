/*
 * Lets a caller observe context-menu actions on the text, such as cut, copy or paste, by their
 * menu item id. The standard handling of the action still runs.
 */
package com.qualador.commonlib.view.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MenuActionEditText extends AppCompatEditText {

    private MenuItemClickListener menuItemClickListener;

    public MenuActionEditText(Context context) {
        super(context);
    }

    public MenuActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener is told first and cannot veto the action. The return value always comes
        // from the default handling.
        if (menuItemClickListener != null) {
            menuItemClickListener.onClick(id);
        }
        return super.onTextContextMenuItem(id);
    }

    public MenuItemClickListener getMenuItemClickListener() {
        return menuItemClickListener;
    }

    /**
     * Passing null stops the notifications.
     */
    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface MenuItemClickListener {
        void onClick(int id);
    }
}
