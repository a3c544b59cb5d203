/*
 * Declares the nine entries of the action menu in display order, each pairing an icon, a title and
 * a MenuAction.
 */
package app.menu;

import app.voice.list.menu.MenuAction;

import com.musjoy.voice.changer.R;

import java.util.Arrays;
import java.util.List;

public class ActionMenuItems {
    /**
     * Arrays.asList gives a fixed-size list, so entries can't be added or removed. Order matters:
     * the adapter highlights index 1, and CANCEL, which is last, only closes the sheet.
     */
    public List<ActionMenuItem> items = Arrays.asList(new ActionMenuItem[]{
            new ActionMenuItem(R.drawable.ic_all_ic_play_menu, R.string.tv_play, MenuAction.PLAY),
            new ActionMenuItem(R.drawable.all_ic_voice_changer, R.string.tv_voice_changer, MenuAction.VOICE_CHANGER),
            new ActionMenuItem(R.drawable.all_ic_cut, R.string.tv_trim, MenuAction.TRIM),
            new ActionMenuItem(R.drawable.all_ic_ring, R.string.tv_set_ring_tone, MenuAction.RING),
            new ActionMenuItem(R.drawable.all_ic_edit, R.string.tv_rename, MenuAction.RENAME),
            new ActionMenuItem(R.drawable.all_ic_tag, R.string.tv_edit_tag, MenuAction.EDITTAG),
            new ActionMenuItem(R.drawable.all_ic_share, R.string.tv_share, MenuAction.SHARE),
            new ActionMenuItem(R.drawable.all_ic_delete, R.string.tv_delete, MenuAction.DELETE),
            new ActionMenuItem(R.drawable.all_ic_cancel, R.string.tv_cancel, MenuAction.CANCEL)
    });
}
