package app.voice.list.menu;

import com.almefen.editor.readfile.FileVoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * a class represent callback of {@link app.menu.ActionMenuSheet menu dialog}, when run action item this class be called to handle click
 */
public class MenuActionHandler implements Function1<MenuAction, Unit> {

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
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public Unit invoke(MenuAction action) {
        // adapter.callback must be set before the menu is shown.
        adapter.callback.invoke(audio, action, position);

        return Unit.INSTANCE;
    }
}
