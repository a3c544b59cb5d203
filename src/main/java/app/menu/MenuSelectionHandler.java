/*
 * Bridges adapter taps to the sheet: any action except CANCEL goes to the sheet's listener, and
 * the sheet is dismissed in every case.
 */
package app.menu;

import app.voice.list.menu.MenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MenuSelectionHandler implements Function1<MenuAction, Unit> {
    public final ActionMenuSheet sheet;

    public MenuSelectionHandler(ActionMenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public Unit invoke(MenuAction action) {
        if (action != MenuAction.CANCEL) {
            this.sheet.listener.invoke(action);
        }
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
