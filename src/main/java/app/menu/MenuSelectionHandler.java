package app.menu;

import android.app.Dialog;

import app.voice.list.menu.MenuAction;

/**
 * Bridges taps in the menu grid to the sheet's listener. CANCEL skips the listener, but the steps
 * after the check still run for every action.
 */
public class MenuSelectionHandler implements f.b.b_2<MenuAction, f.a_2> {
    public final ActionMenuSheet dialog;

    public MenuSelectionHandler(ActionMenuSheet sheet) {
        this.dialog = sheet;
    }

    @Override
    public Object a(Object obj) {
        MenuAction action = (MenuAction) obj;
        if (action != MenuAction.CANCEL) {
            this.dialog.listener.a(action);
        }
        b.l.d.c_2 bCrashAlertDlg = this.dialog;
        Dialog sheetDialog = bCrashAlertDlg.g0;
        // Make sure the bottom sheet's behavior is set up before dismissing
        if (sheetDialog instanceof c.g.a.b.r.c_2) {
            c.g.a.b.r.c_2 bottomSheetDialog = (c.g.a.b.r.c_2) sheetDialog;
            if (bottomSheetDialog.e == null) {
                bottomSheetDialog.d();
            }
            boolean flag = bottomSheetDialog.e.w;
        }
        // Runs for every action, CANCEL included, and only after the listener has returned.
        bCrashAlertDlg.g0(false, false);
        f.a_2 unit = f.a_2.a;
        return unit;
    }
}
