package app.voice.list.menu;

import com.almefen.editor.readfile.FileVoice;

/**
 * a class represent callback of {@link app.menu.ActionMenuSheet menu dialog}, when run action item this class be called to handle click
 */
public class MenuActionHandler implements f.b.b_2<MenuAction, f.a_2> {

    /**
     * Holds the audio and position from when the menu was opened, so the picked action always
     * targets that item.
     */
    public final VoiceListAdapter adapter;
    public final FileVoice audio;
    public final int position;

    public MenuActionHandler(VoiceListAdapter adapter, FileVoice selectedAudio, int position) {
        this.adapter = adapter;
        this.audio = selectedAudio;
        this.position = position;
    }

    /**
     * called on menu item click
     *
     * @param action {@link MenuAction} enum for make decision
     * @return {@link f.a_2#a}
     */
    @Override
    public f.a_2 a(MenuAction action) {
        // adapter.callback must be set before the menu is shown.
        adapter.callback.h(audio, action, position);

        return f.a_2.a;
    }
}
