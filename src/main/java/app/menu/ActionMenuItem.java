/*
 * One menu entry: an icon drawable id, a title string id, and the MenuAction reported when it is
 * tapped.
 */
package app.menu;

import app.voice.list.menu.MenuAction;

public class ActionMenuItem {
    public MenuAction action;
    public int iconRes;
    public int titleRes;

    public ActionMenuItem(int iconRes, int titleRes, MenuAction action) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.action = action;
    }
}
