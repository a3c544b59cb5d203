package app.ui;

import com.almefen.editor.MyApp;

import logging.a_2;
import logging.b_2;

public class PermissionGuard extends a_2 {
    public PermissionGuard(MyApp permissionModel, b_2 formatStrategy) {
        super(formatStrategy);
    }

    /**
     * Answers false for every priority and tag, whatever the arguments.
     */
    @Override
    public boolean b(int priority, String tag) {
        return false;
    }
}
