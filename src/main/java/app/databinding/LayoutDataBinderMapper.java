/*
 * Resolves which generated binding class to build for an inflated layout when the data binding
 * runtime calls these overrides. A layout resource id is first turned into a small internal number
 * through layoutIds. A switch on that number then checks the root view's tag string and constructs
 * the matching binding from the given component and view. TagLookup holds the reverse path, from
 * tag string back to resource id, for getLayoutId(). The two static tables and the switch describe
 * the same 23 layouts, so a change to one must be mirrored in the others.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textutil.TextHelper;

import app.ui.binding.AudioPlayerBinding;
import app.ui.binding.AudioSettingsBinding;
import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.GarsaTecBindingImpl;
import app.ui.binding.DeleteDialogBindingImpl;
import app.ui.binding.EditTagDialogBindingImpl;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.MenuDialogBindingImpl;
import app.ui.binding.MenuItemBindingImpl;
import app.ui.binding.NameEditBindingImpl;
import app.ui.binding.PermissionDetailBindingImpl;
import app.ui.binding.PermissionRequestBindingImpl;
import app.ui.binding.RecordPanelBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SelectItemBindingImpl;
import app.ui.binding.TagDialogBindingImpl;
import app.ui.binding.RetagVoiceBindingImpl;
import app.ui.binding.TagEditBindingImpl;
import app.ui.binding.VolumeSpeedBindingImpl;
import app.ui.binding.VoiceChangerItemBindingImpl;
import app.ui.binding.VoiceEditorBinding;
import app.ui.binding.VoiceItemBindingImpl;
import app.ui.binding.VoiceListBinding;

import com.musjoy.voice.changer.R;

import java.util.HashMap;

/**
 * Maps layout resource ids and tag strings to their binding classes. A new layout needs a
 * layoutIds entry, a matching case in getDataBinder(), and a TagLookup entry.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Maps a resource id to an internal number 1–23. SparseIntArray.get returns 0 for an absent
     * key, which both getDataBinder methods treat as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        // Numbers here must match the switch cases in getDataBinder(). A number with no case falls
        // to default and yields null.
        layoutIds.put(R.layout.activity_cut_audio, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_player, 3);
        layoutIds.put(R.layout.activity_search, 4);
        layoutIds.put(R.layout.activity_setting, 5);
        layoutIds.put(R.layout.activity_voice_changer, 6);
        layoutIds.put(R.layout.dialog_addtag_voice, 7);
        layoutIds.put(R.layout.dialog_confirm_cancel, 8);
        layoutIds.put(R.layout.dialog_confirm_delete, 9);
        layoutIds.put(R.layout.dialog_confirm_save, 10);
        layoutIds.put(R.layout.dialog_menu, 11);
        layoutIds.put(R.layout.dialog_permission, 12);
        layoutIds.put(R.layout.dialog_permission_denied, 13);
        layoutIds.put(R.layout.dialog_player, 14);
        layoutIds.put(R.layout.dialog_popup_tag, 15);
        layoutIds.put(R.layout.dialog_rename_voice, 16);
        layoutIds.put(R.layout.dialog_retag_voice, 17);
        layoutIds.put(R.layout.fragment_mylist, 18);
        layoutIds.put(R.layout.fragment_recorder, 19);
        layoutIds.put(R.layout.item_layout_spinner, 20);
        layoutIds.put(R.layout.item_layout_voice, 21);
        layoutIds.put(R.layout.item_menu, 22);
        // The last number, 23, is also the highest case in the switch, so a new layout continues
        // from 24 in both places.
        layoutIds.put(R.layout.item_voicechanger, 23);
    }

    /**
     * Works through three gates. An unknown layout id gives null, a view with no tag throws
     * RuntimeException, and a known id whose tag string differs throws IllegalArgumentException.
     * For example, R.layout.activity_main maps to 2, case 2 requires the tag
     * "layout/activity_main_0", and only then is a MainBindingImpl built.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so the <= 0 test treats a missing key and
        // any non-positive stored number alike as a layout that is not handled, and null is the
        // answer.
        int internalId = layoutIds.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        // The tag is read only after the id check, so a view whose layout this mapper does not
        // know returns null even without a tag, rather than throwing.
        Object tag = view.getTag();
        if (tag == null) {
            // A layout known to layoutIds must be inflated with its root tag set, and a missing
            // tag is a hard error rather than an unknown layout.
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares with equals on the tag object. A tag that is not a String, belongs to
        // another layout, or has a different suffix such as _1 fails the check and throws.
        switch (internalId) {
            case 1:
                if ("layout/activity_cut_audio_0".equals(tag)) {
                    // The binding class for a layout is fixed only by this pairing of case number
                    // and constructor, so a new case must be checked against the layoutIds entry
                    // with the same number.
                    return new GarsaTecBindingImpl(component, view);
                }
                // The message names the expected layout and passes the received tag to
                // TextHelper.concatObject, so a mismatch shows which tag the view actually
                // carried.
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_cut_audio is invalid. Received: ", tag));
            case 2:
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_main is invalid. Received: ", tag));
            case 3:
                if ("layout/activity_player_0".equals(tag)) {
                    return new AudioPlayerBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_player is invalid. Received: ", tag));
            case 4:
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_search is invalid. Received: ", tag));
            case 5:
                if ("layout/activity_setting_0".equals(tag)) {
                    return new AudioSettingsBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_setting is invalid. Received: ", tag));
            case 6:
                if ("layout/activity_voice_changer_0".equals(tag)) {
                    return new VoiceEditorBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_voice_changer is invalid. Received: ", tag));
            case 7:
                if ("layout/dialog_addtag_voice_0".equals(tag)) {
                    return new TagDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_addtag_voice is invalid. Received: ", tag));
            case 8:
                if ("layout/dialog_confirm_cancel_0".equals(tag)) {
                    return new ConfirmDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_confirm_cancel is invalid. Received: ", tag));
            case 9:
                if ("layout/dialog_confirm_delete_0".equals(tag)) {
                    return new DeleteDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_confirm_delete is invalid. Received: ", tag));
            // Case 10 builds EditTagDialogBindingImpl for dialog_confirm_save, and nothing but the
            // shared number ties the two together.
            case 10:
                if ("layout/dialog_confirm_save_0".equals(tag)) {
                    return new EditTagDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_confirm_save is invalid. Received: ", tag));
            case 11:
                if ("layout/dialog_menu_0".equals(tag)) {
                    return new MenuDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_menu is invalid. Received: ", tag));
            case 12:
                if ("layout/dialog_permission_0".equals(tag)) {
                    return new PermissionDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_permission is invalid. Received: ", tag));
            case 13:
                if ("layout/dialog_permission_denied_0".equals(tag)) {
                    return new PermissionRequestBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_permission_denied is invalid. Received: ", tag));
            case 14:
                if ("layout/dialog_player_0".equals(tag)) {
                    return new VolumeSpeedBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_player is invalid. Received: ", tag));
            case 15:
                if ("layout/dialog_popup_tag_0".equals(tag)) {
                    return new TagEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_popup_tag is invalid. Received: ", tag));
            case 16:
                if ("layout/dialog_rename_voice_0".equals(tag)) {
                    return new NameEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_rename_voice is invalid. Received: ", tag));
            case 17:
                if ("layout/dialog_retag_voice_0".equals(tag)) {
                    return new RetagVoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for dialog_retag_voice is invalid. Received: ", tag));
            case 18:
                if ("layout/fragment_mylist_0".equals(tag)) {
                    return new VoiceListBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for fragment_mylist is invalid. Received: ", tag));
            case 19:
                if ("layout/fragment_recorder_0".equals(tag)) {
                    return new RecordPanelBinding(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for fragment_recorder is invalid. Received: ", tag));
            case 20:
                if ("layout/item_layout_spinner_0".equals(tag)) {
                    return new SelectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for item_layout_spinner is invalid. Received: ", tag));
            case 21:
                if ("layout/item_layout_voice_0".equals(tag)) {
                    return new VoiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for item_layout_voice is invalid. Received: ", tag));
            case 22:
                if ("layout/item_menu_0".equals(tag)) {
                    return new MenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for item_menu is invalid. Received: ", tag));
            case 23:
                if ("layout/item_voicechanger_0".equals(tag)) {
                    return new VoiceChangerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextHelper.concatObject("The tag for item_voicechanger is invalid. Received: ", tag));
            default:
                return null;
        }
    }

    /**
     * Handles layouts whose binding spans several root views. It returns null when the array is
     * null or empty, when layoutId is not in layoutIds, or when the first view has a tag. It
     * throws only when the first view's tag is null, and no path here constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Short-circuit order matters: the null and length tests run before views[0] is read, so a
        // null or empty array cannot raise an exception on this line.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a tag string back to its layout resource id; for example, "layout/item_menu_0" gives
     * R.layout.item_menu. A null tag, or one absent from TagLookup, gives 0, the same "not
     * handled" value that layoutIds uses.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // The assignment inside the condition runs only for a non-null tag, and a missing key
        // leaves num null. That is checked before intValue() unboxes it, so unboxing never sees
        // null.
        if (tag == null || (num = TagLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Reverse lookup used by getLayoutId(). Keys must match the tag strings checked in
     * getDataBinder() exactly, including the _0 suffix, or getLayoutId() returns 0 for that layout.
     */
    public static class TagLookup {
        /**
         * The values are resource ids, not the internal 1–23 numbers of layoutIds, so a result
         * from getLayoutId() can be passed straight to getDataBinder() as layoutId.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(23);

        static {
            tagToLayoutId.put("layout/activity_cut_audio_0", R.layout.activity_cut_audio);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_player_0", R.layout.activity_player);
            tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
            tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
            tagToLayoutId.put("layout/activity_voice_changer_0", R.layout.activity_voice_changer);
            tagToLayoutId.put("layout/dialog_addtag_voice_0", R.layout.dialog_addtag_voice);
            tagToLayoutId.put("layout/dialog_confirm_cancel_0", R.layout.dialog_confirm_cancel);
            tagToLayoutId.put("layout/dialog_confirm_delete_0", R.layout.dialog_confirm_delete);
            tagToLayoutId.put("layout/dialog_confirm_save_0", R.layout.dialog_confirm_save);
            tagToLayoutId.put("layout/dialog_menu_0", R.layout.dialog_menu);
            tagToLayoutId.put("layout/dialog_permission_0", R.layout.dialog_permission);
            tagToLayoutId.put("layout/dialog_permission_denied_0", R.layout.dialog_permission_denied);
            tagToLayoutId.put("layout/dialog_player_0", R.layout.dialog_player);
            tagToLayoutId.put("layout/dialog_popup_tag_0", R.layout.dialog_popup_tag);
            tagToLayoutId.put("layout/dialog_rename_voice_0", R.layout.dialog_rename_voice);
            tagToLayoutId.put("layout/dialog_retag_voice_0", R.layout.dialog_retag_voice);
            tagToLayoutId.put("layout/fragment_mylist_0", R.layout.fragment_mylist);
            tagToLayoutId.put("layout/fragment_recorder_0", R.layout.fragment_recorder);
            tagToLayoutId.put("layout/item_layout_spinner_0", R.layout.item_layout_spinner);
            tagToLayoutId.put("layout/item_layout_voice_0", R.layout.item_layout_voice);
            tagToLayoutId.put("layout/item_menu_0", R.layout.item_menu);
            tagToLayoutId.put("layout/item_voicechanger_0", R.layout.item_voicechanger);
        }
    }
}
