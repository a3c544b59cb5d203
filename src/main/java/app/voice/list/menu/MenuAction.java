package app.voice.list.menu;

/**
 * Actions reported to the adapter callback; ALL_ITEM_CLICK means the row itself was tapped.
 */
public enum MenuAction {
    ALL_ITEM_CLICK, // when click to the whole main VIEW
    VOICE_CHANGER,
    PLAY, RING,
    TRIM, RENAME, EDITTAG,
    SHARE, DELETE, CANCEL
}
