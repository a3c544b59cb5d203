/*
 * Robolectric tests for the recordings list, run on WAV files written into the recordings folder
 * with chosen modified times. setUp empties the database, the live event and the folder, and the
 * tests then call start, which opens the main screen on page 1 and waits until the list has
 * loaded. After that they drive rows, the action sheet and the app's dialogs, and check the
 * started intents, toasts, files on disk and tag links. Tag links are keyed by the file's
 * last-modified time, so rec sets that time and link and linkOf read it. The helpers rowBinding,
 * waitUntil and idle let background lookups finish and run the main looper's delayed posts.
 */
package app.ui.main.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.ActionMenuSheet;
import app.player.adapter.FragmentAdapter;
import app.ui.dialog.TagAdapter;
import app.ui.binding.DeleteDialogBinding;
import app.ui.binding.NameEditBinding;
import app.ui.binding.TagDialogBinding;
import app.ui.binding.TagEditBinding;
import app.ui.binding.RetagVoiceBinding;
import app.ui.binding.VoiceItemBinding;
import app.voice.list.menu.VoiceViewHolder;
import app.voicechange.VoiceChangeLiveData;

import b.v.SharedHelpers;

import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.RoomDatabaseUtils;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;
import com.almefen.editor.ui.main.MainActivityMVVM;
import com.almefen.editor.ui.play.PlayerActivity;
import com.musjoy.voice.changer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import testutil.Wavs;

/**
 * The recordings list (jobs J7-J13): MyListFragment as page 1 ("我的录音") of the main screen, on WAV
 * files the test writes into the recordings folder SharedHelpers.recordingsFolder(), driven through the rows, the action sheet
 * and the dialogs the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyListFragmentTest {

    /**
     * Set by start and used by tearDown to wind the activity down; it stays null in a test that
     * never opens the screen.
     */
    private ActivityController<MainActivityMVVM> controller;
    private MainActivityMVVM host;
    /**
     * The list on page 1, taken from the pager adapter's fragment list in start; the tests read
     * its adapter and binding directly.
     */
    private MyListFragment fragment;
    /**
     * The application instance, used for strings, system services and the database.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = MyApp.instance;
        // Called again in tearDown, so no test begins or ends with roots left over from another.
        Wavs.forgetFileProviderRoots();
        // The database and the live event are process-wide: start each test from empty.
        onWorker(() -> RoomDatabaseUtils.create(app).clearAllTables());
        // The tests assert that handling a change resets the value to null, so each test starts
        // from that same state.
        VoiceChangeLiveData.instance.setValue(null);
        File dir = new File(SharedHelpers.recordingsFolder());
        // listFiles returns null when the folder does not exist yet, which the null check allows
        // for.
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        // Only a test that called start has an activity to pause, stop and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Wavs.forgetFileProviderRoots();
    }

    // ---- J7 -------------------------------------------------------------------------------

    @Test
    public void j7_rowsNewestFirstWithTagChip_andLiveAddDelete() throws Exception {
        // The modified times only need to be distinct and increasing, because the list sorts on
        // them newest first and the tag link is keyed by them.
        File older = rec("会议.wav", 2.0, 1_600_000_000_000L);
        File newer = rec("灵感.wav", 1.0, 1_600_000_100_000L);
        File notAudio = new File(SharedHelpers.recordingsFolder(), "notes.txt");
        // A non-audio file in the same folder must not become a row, which is why the count below
        // is 2 and not 3.
        Files.write(notAudio.toPath(), "text".getBytes());
        Tag work = addTag("工作");
        link(work, newer);

        start();

        assertEquals(2, adapterCount());
        VoiceItemBinding top = rowBinding(0);
        assertEquals("灵感.wav", top.tvName.getText().toString());
        // Durations are written as whole seconds in mm:ss, so 1.0 s shows as 00:01 and 2.0 s as
        // 00:02.
        assertEquals("00:01", top.tvDuration.getText().toString());
        assertEquals(SharedHelpers.dateText(newer), top.tvDate.getText().toString());
        assertEquals(SharedHelpers.sizeText(newer), ((android.widget.TextView) top.root.findViewById(R.id.tv_voice_size)).getText().toString());
        assertEquals("会议.wav", rowBinding(1).tvName.getText().toString());
        assertEquals("00:02", rowBinding(1).tvDuration.getText().toString());

        // The tag chip is filled in by a lookup that finishes later than the row is bound, so the
        // test polls for it before checking its text and colour.
        waitUntil(() -> rowBinding(0).tvTag.getVisibility() == View.VISIBLE);
        assertEquals("工作", rowBinding(0).tvTag.getText().toString());
        assertEquals(View.VISIBLE, rowBinding(0).tagView.getVisibility());
        assertEquals(SharedHelpers.tagTextColor(work.getId()), rowBinding(0).tvTag.getCurrentTextColor());
        assertEquals(View.GONE, rowBinding(1).tvTag.getVisibility());
        assertEquals(View.GONE, rowBinding(1).tagView.getVisibility());
        assertEquals(View.GONE, fragment.binding.emptyLayout.getVisibility());

        // A new recording announced on the live event goes on top; a deleted one leaves.
        File made = rec("新录音.wav", 3.0, 1_600_000_200_000L);
        // The app posts the new voice with ADD; after idle it must be first in the list, because
        // its modified time is the newest.
        VoiceChangeLiveData.instance.postChange(FileVoiceKt.buildFileVoice(made), VoiceChangeLiveData.ChangeType.ADD);
        idle();
        assertEquals(3, adapterCount());
        assertEquals("新录音.wav", rowBinding(0).tvName.getText().toString());
        // Once the fragment has handled the change it resets the live value to null, so the same
        // event is not handled a second time.
        assertNull(VoiceChangeLiveData.instance.getValue());

        // DELETE takes the older recording out, which leaves the new one and the tagged one.
        VoiceChangeLiveData.instance.postChange(FileVoiceKt.buildFileVoice(older), VoiceChangeLiveData.ChangeType.DELETE);
        idle();
        assertEquals(2, adapterCount());
        assertFalse(names().contains("会议.wav"));

        // A row rebound to another voice before its tag lookup ends shows only that voice's tag.
        VoiceViewHolder holder = (VoiceViewHolder) fragment.adapter.onCreateViewHolder(fragment.binding.recyclerView, 0);
        // After the delete the list holds the new recording at index 0 and the tagged recording at
        // index 1.
        FileVoice tagged = fragment.adapter.voices.get(1);
        FileVoice untagged = fragment.adapter.voices.get(0);
        // Clearing the tag and setting idTag to 0 on these two voices makes both of them start a
        // fresh tag lookup when they are bound.
        tagged.setTag((Tag) null);
        untagged.setIdTag(0);
        fragment.adapter.onBindViewHolder(holder, 1);
        // The same holder is bound to the tagged voice and then straight away to the untagged one,
        // so the first lookup ends after the holder already shows the second voice.
        fragment.adapter.onBindViewHolder(holder, 0);
        // Both lookups have finished once the tagged voice has its tag back and the untagged one's
        // idTag has become -1, and the chip must still be gone.
        waitUntil(() -> tagged.getTag() != null && untagged.getIdTag() == -1);
        assertEquals(View.GONE, holder.binding.tvTag.getVisibility());
    }

    @Test
    public void j7_emptyFolderShowsEmptyState() throws Exception {
        start();
        assertEquals(0, adapterCount());
        // With nothing to load, the loading bar must be hidden and the empty layout shown with its
        // create text.
        assertEquals(View.GONE, fragment.binding.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.emptyLayout.getVisibility());
        assertEquals(app.getString(R.string.tv_create_voice), fragment.binding.createText.getText().toString());
    }

    @Test
    public void j7_emptyStateCreateOnTheMainScreenStartsARecordingOnPage0() throws Exception {
        start();
        // start has moved the pager to page 1, the list page.
        assertEquals(1, host.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, fragment.binding.emptyLayout.getVisibility());

        fragment.binding.createText.performClick();
        // The switch to page 0 and the recording are posted with a delay, so the looper's clock is
        // moved 500 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, host.binding.viewPager.getCurrentItem());
        // a recording starts by asking for the microphone (request 821)
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // Only the request code and the first permission are checked.
        assertEquals(821, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
    }

    // ---- J8 -------------------------------------------------------------------------------

    @Test
    public void j8_tapPlays_menuReachesHandler_cutIcon_goneFileLeaves() throws Exception {
        // a.wav is newer, so it is row 0, and b.wav is row 1.
        File a = rec("a.wav", 1.0, 1_600_000_300_000L);
        File b = rec("b.wav", 1.0, 1_600_000_200_000L);
        start();

        rowBinding(0).root.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the voice as JSON in the "data" extra, and the test parses it back to
        // compare file paths.
        assertEquals(a.getPath(), SharedHelpers.fileVoiceFromJson(play.getStringExtra("data")).getFile().getPath());

        // Long press opens the action sheet; its "trim" cell reaches MyListFragment's cut branch.
        rowBinding(0).root.performLongClick();
        idle();
        ActionMenuSheet sheet = (ActionMenuSheet) host.getSupportFragmentManager().findFragmentByTag("MenuDialog");
        assertNotNull(sheet);
        GridView grid = sheet.binding.girdView;
        // The sheet has one cell for each MenuCell value, nine in all; cell 2 is TRIM.
        assertEquals(9, grid.getAdapter().getCount());
        menuCell(sheet, 2).performClick();
        idle();
        Intent cut = shadowOf(host).getNextStartedActivity();
        assertEquals(GarsaTecActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(a.getPath(), cut.getStringExtra("path"));
        // Choosing a cell also closes the sheet.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("MenuDialog"));

        // The row's cut icon opens the cut screen too.
        rowBinding(1).ivMenu.performClick();
        // On a row, ivMenu opens the cut screen directly, while ivIcon (used by menu below) opens
        // the action sheet.
        Intent cut2 = shadowOf(host).getNextStartedActivity();
        assertEquals(b.getPath(), cut2.getStringExtra("path"));

        // A file gone from disk is reported and dropped instead of played.
        assertTrue(b.delete());
        rowBinding(1).root.performClick();
        idle();
        assertEquals(app.getString(R.string.tv_file_notexist), ShadowToast.getTextOfLatestToast());
        // No activity is started for a missing file, and its row is taken out of the list, which
        // leaves one row.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(1, adapterCount());
    }

    // ---- J9 -------------------------------------------------------------------------------

    @Test
    public void j9_renameRefusals_andRenameKeepsTag() throws Exception {
        File voice = rec("原名.wav", 1.0, 1_600_000_400_000L);
        rec("已有.wav", 1.0, 1_600_000_300_000L);
        Tag tag = addTag("家庭");
        link(tag, voice);
        start();
        // The position is looked up by name rather than assumed, and the same position is used
        // again after the rename.
        int row = names().indexOf("原名.wav");
        waitUntil(() -> rowBinding(row).tvTag.getVisibility() == View.VISIBLE);

        menu(row, MenuCell.RENAME);
        NameEditBinding rename = dialogBinding();
        // The edit box is filled with the name without its .wav extension.
        assertEquals("原名", rename.nameEdit.getText().toString());

        // The refusals are checked in order: blank, a name with a slash, the unchanged name, and
        // the name of the other file already in the folder. Each one must leave the dialog open.
        assertRenameRefused(rename, "   ", R.string.tv_empty);
        assertRenameRefused(rename, "a/b", R.string.tv_file_notinvalid);
        assertRenameRefused(rename, "原名", R.string.tv_nothing_has_changed);
        assertRenameRefused(rename, "已有", R.string.tv_exists);

        rename.nameEdit.setText("新名");
        rename.saveText.performClick();
        idle();
        File renamed = new File(SharedHelpers.recordingsFolder(), "新名.wav");
        assertTrue(renamed.exists());
        assertFalse(voice.exists());
        // A rename that is accepted closes the dialog and renames the file on disk.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> names().contains("新名.wav"));
        assertEquals("新名.wav", rowBinding(row).tvName.getText().toString());

        // The tag link follows the renamed file, and the row shows it again.
        waitUntil(() -> linkOf(renamed) != null && rowBinding(row).tvTag.getVisibility() == View.VISIBLE);
        assertEquals(tag.getId(), linkOf(renamed).getIdTag());
        assertEquals("家庭", rowBinding(row).tvTag.getText().toString());
    }

    // ---- J10 ------------------------------------------------------------------------------

    @Test
    public void j10_addTag_refuseDuplicate_applyIt() throws Exception {
        File voice = rec("标签.wav", 1.0, 1_600_000_500_000L);
        addTag("旧标签");
        start();

        menu(0, MenuCell.EDIT_TAG);
        Dialog retagDialog = ShadowDialog.getLatestDialog();
        RetagVoiceBinding retag = dialogBinding();
        // A voice without a link starts out showing the no-tag entry's text.
        assertEquals(SharedHelpers.noTag().getTag(), retag.edtTag.getText().toString());

        // The popup lists "no tag", the stored tags newest first and "add tag".
        retag.edtTag.performClick();
        idle();
        TagEditBinding popup = dialogBinding();
        // At first the popup has three rows: no tag, the stored tag 旧标签 and the add-tag row.
        waitUntil(() -> popup.recyclerView.getAdapter().getItemCount() == 3);

        popup.tagEdit.setText("出差");
        popup.saveText.performClick();
        waitUntil(() -> app.getString(R.string.tv_add_tag_complete).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> popup.recyclerView.getAdapter().getItemCount() == 4);
        // Stored tags are listed newest first after the no-tag row, so the newly added 出差 is row 1
        // and 旧标签 moves down to row 2.
        assertEquals("出差", tagRowTitle(popup, 1));
        assertEquals("旧标签", tagRowTitle(popup, 2));

        // Saving the same name again is refused with the already-exists toast, and no row is
        // added.
        popup.tagEdit.setText("出差");
        popup.saveText.performClick();
        waitUntil(() -> app.getString(R.string.tv_tag_exist).equals(ShadowToast.getTextOfLatestToast()));

        // The "add tag" row opens AddTagDialog with its own refusals.
        tagRow(popup, 3).performClick();
        idle();
        TagDialogBinding add = dialogBinding();
        add.edtTag.setText(" ");
        add.tvSave.performClick();
        assertEquals(app.getString(R.string.tv_empty), ShadowToast.getTextOfLatestToast());
        // This name is 23 characters long and is refused with the length message. The blank name
        // before it is refused too, and neither check waits for the database.
        add.edtTag.setText("一二三四五六七八九十一二三四五六七八九十一二三");
        add.tvSave.performClick();
        assertEquals(app.getString(R.string.tv_tag_length), ShadowToast.getTextOfLatestToast());
        add.edtTag.setText("旧标签");
        add.tvSave.performClick();
        // The duplicate check in AddTagDialog does go through the database, so the toast is polled
        // for.
        waitUntil(() -> app.getString(R.string.tv_tag_exist).equals(ShadowToast.getTextOfLatestToast()));
        add.edtTag.setText("旅行");
        add.tvSave.performClick();
        // Saving 旅行 adds a fifth row, which comes first among the stored tags.
        waitUntil(() -> app.getString(R.string.tv_add_tag_complete).equals(ShadowToast.getTextOfLatestToast())
                && popup.recyclerView.getAdapter().getItemCount() == 5);

        // Pick "出差" (now second after "旅行") and apply it: the link is made and the chip shows.
        assertEquals("出差", tagRowTitle(popup, 2));
        // Picking a row puts the tag's name into the retag dialog's field. Nothing is linked until
        // tvSave is clicked.
        tagRow(popup, 2).performClick();
        idle();
        assertEquals("出差", retag.edtTag.getText().toString());
        retag.tvSave.performClick();
        idle();
        assertFalse(retagDialog.isShowing());
        waitUntil(() -> linkOf(voice) != null);
        // The tag's id is read straight from the database, so the link can be compared with the
        // stored row.
        Tag chosen = Room.getRoom().isTag("出差").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(chosen.getId(), linkOf(voice).getIdTag());
        waitUntil(() -> rowBinding(0).tvTag.getVisibility() == View.VISIBLE
                && "出差".equals(rowBinding(0).tvTag.getText().toString()));

        // Again on the tagged file: the same tag changes nothing, another one updates the link.
        menu(0, MenuCell.EDIT_TAG);
        RetagVoiceBinding retag2 = dialogBinding();
        assertEquals("出差", retag2.edtTag.getText().toString());
        // Saving the tag the voice already has is refused at once with the nothing-changed toast,
        // so no waiting is needed.
        retag2.tvSave.performClick();
        assertEquals(app.getString(R.string.tv_nothing_has_changed), ShadowToast.getTextOfLatestToast());
        retag2.edtTag.performClick();
        idle();
        TagEditBinding popup2 = dialogBinding();
        waitUntil(() -> popup2.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("旅行", tagRowTitle(popup2, 1));
        // Row 1 is now 旅行, the newest stored tag; saving it replaces the existing link rather than
        // adding a second one.
        tagRow(popup2, 1).performClick();
        idle();
        retag2.tvSave.performClick();
        Tag travel = Room.getRoom().isTag("旅行").subscribeOn(Schedulers.io()).blockingGet();
        waitUntil(() -> linkOf(voice).getIdTag() == travel.getId()
                && "旅行".equals(rowBinding(0).tvTag.getText().toString()));
    }

    // ---- J11 ------------------------------------------------------------------------------

    @Test
    public void j11_deleteAsksWithBoldColouredName_cancelKeeps_deleteRemovesFileLinkAndRow() throws Exception {
        File voice = rec("删除我.wav", 1.0, 1_600_000_600_000L);
        link(addTag("临时"), voice);
        start();
        waitUntil(() -> rowBinding(0).tvTag.getVisibility() == View.VISIBLE);

        menu(0, MenuCell.DELETE);
        DeleteDialogBinding ask = dialogBinding();
        CharSequence message = ask.titleView.getText();
        // The message is the confirm string with the file name filled in, and the spans are
        // checked on the text the dialog shows.
        assertEquals(app.getString(R.string.tv_message_confirm_delete, "删除我.wav"), message.toString());
        Spanned spanned = (Spanned) message;
        int at = message.toString().indexOf("删除我.wav");
        // The bold span must start at the name and end where the name ends. For a name of 7
        // characters found at index at, that end is at + 7.
        StyleSpan[] bold = spanned.getSpans(at, at + 1, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(at + "删除我.wav".length(), spanned.getSpanEnd(bold[0]));
        // Exactly one colour span covers the first character of the name.
        assertEquals(1, spanned.getSpans(at, at + 1, ForegroundColorSpan.class).length);

        ask.cancelView.performClick();
        idle();
        assertTrue(voice.exists());
        assertEquals(1, adapterCount());
        // Cancel leaves the file, the row and the tag link as they were.
        assertNotNull(linkOf(voice));

        menu(0, MenuCell.DELETE);
        DeleteDialogBinding ask2 = dialogBinding();
        ask2.confirmView.performClick();
        idle();
        assertFalse(voice.exists());
        assertEquals(0, adapterCount());
        assertEquals(app.getString(R.string.tv_delete_complete), ShadowToast.getTextOfLatestToast());
        // Deleting the last recording brings back the empty state.
        assertEquals(View.VISIBLE, fragment.binding.emptyLayout.getVisibility());
        // The link is removed after the file, so the test polls for it.
        waitUntil(() -> linkOf(voice) == null);
    }

    // ---- J12 ------------------------------------------------------------------------------

    @Test
    public void j12_shareSendsContentUriToChooser() throws Exception {
        File voice = rec("分享.wav", 1.0, 1_600_000_700_000L);
        start();

        menu(0, MenuCell.SHARE);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/x-wav", send.getType());
        // The stream is a content URI under the app's fileprovider authority and not a file path.
        // It must equal what SharedHelpers.contentUri builds for the same file.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertEquals(SharedHelpers.contentUri(voice, app), uri);
    }

    // ---- J13 ------------------------------------------------------------------------------

    @Test
    public void j13_withoutWriteSettingsOpensThatScreen() throws Exception {
        rec("铃声.wav", 1.0, 1_600_000_800_000L);
        // MODE_ERRORED makes the app-op check for writing system settings fail for this app.
        writeSettings(AppOpsManager.MODE_ERRORED);
        start();

        menu(0, MenuCell.RING);
        // The settings screen is started through the application context, so the intent is read
        // from the app's shadow and not from the activity's.
        Intent settings = shadowOf(MyApp.instance).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The data URI names this package, so the settings screen opens on this app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void j13_withWriteSettingsStoresFileAndMakesItTheRingtone() throws Exception {
        File voice = rec("铃声.wav", 1.0, 1_600_000_900_000L);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(MyApp.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The entry the MediaStore insert is expected to return; registering a stream on it
        // captures the bytes the app copies there.
        Uri entry = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(app.getContentResolver()).registerOutputStream(entry, stored);
        start();

        menu(0, MenuCell.RING);
        waitUntil(() -> app.getString(R.string.tv_set_ring_tone_complete).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(entry, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The stored byte count must equal the file length, so the whole file was copied.
        assertEquals(voice.length(), stored.size());
        android.content.ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The title is the file name without its .wav extension, and the entry is marked as a
        // ringtone.
        assertEquals("铃声", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The grid positions of ActionMenuItems. */
    private enum MenuCell { PLAY, VOICE_CHANGER, TRIM, RING, RENAME, EDIT_TAG, SHARE, DELETE, CANCEL }

    /**
     * Writes a WAV of the given length and sets its modified time, which decides the list order
     * and is the key of any tag link.
     */
    private File rec(String name, double seconds, long modified) throws Exception {
        File file = Wavs.write(new File(SharedHelpers.recordingsFolder(), name), seconds, 8000, 1);
        // setLastModified returns false when it fails, and asserting it keeps a test from running
        // with the wrong order or the wrong key.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * Inserts the tag, then looks it up by name until the row can be read, polling every 5 ms.
     * Failures are rethrown after 5 s, and the stored row is returned with its database id.
     */
    private Tag addTag(String name) throws Exception {
        Room.getRoom().insert(new Tag[]{new Tag(name)});
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                return Room.getRoom().isTag(name).subscribeOn(Schedulers.io()).blockingGet();
            } catch (RuntimeException notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
                Thread.sleep(5);
            }
        }
    }

    private void link(Tag tag, File file) throws Exception {
        // The link row holds the tag id and the file's modified time, so it has to be made after
        // rec has set that time.
        onWorker(() -> Room.getRoom().roomDatabaseDao.insert(new TagFileModel[]{new TagFileModel(tag.getId(), file.lastModified())}));
    }

    /**
     * Returns the link for the file's current modified time, or null when the lookup fails, which
     * the tests treat as no link.
     */
    private TagFileModel linkOf(File file) {
        try {
            return Room.getRoom().isTag(file.lastModified()).subscribeOn(Schedulers.io()).blockingGet();
        } catch (RuntimeException none) {
            return null;
        }
    }

    /**
     * Runs the work on the app's executor and waits up to 5 s. A failure in the work comes back as
     * an ExecutionException, and a hang as a TimeoutException.
     */
    private static void onWorker(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        d.a.a.c.AppThreads.executor.execute(task);
        task.get(5, TimeUnit.SECONDS);
    }

    /**
     * Sets, on the shadow, the write-settings app-op for this process's uid and package, which is
     * what the ringtone branch checks.
     */
    private void writeSettings(int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Opens the main screen on page 1, lets the list's first resume queue the load (500 ms later) and waits for the rows. */
    private void start() {
        // setup takes the activity through create, start and resume, and then the list is moved to
        // the front page.
        controller = Robolectric.buildActivity(MainActivityMVVM.class).setup();
        host = controller.get();
        host.switchToSecondPage();
        // The fragment is the one at index 1 of the pager adapter's list, the same instance the
        // screen shows.
        fragment = (MyListFragment) ((FragmentAdapter) host.binding.viewPager.getAdapter()).fragments.get(1);
        // Moving the clock 500 ms ahead runs the load that the first resume queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> fragment.binding.loadingBar.getVisibility() == View.GONE);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each pass moves the main looper's clock 10 ms ahead, checks the condition, and sleeps 5 ms
     * of real time so that background threads can finish. It fails after 5 s of real time.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // the main looper's clock moves on too, for the app's delayed posts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 5 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private int adapterCount() {
        return fragment.adapter.getItemCount();
    }

    private List<String> names() {
        List<String> names = new java.util.ArrayList<>();
        for (FileVoice v : fragment.adapter.voices) {
            names.add(v.getFile().getName());
        }
        return names;
    }

    /**
     * Runs pending main-thread work first, so that layout and binds are current; a row that is not
     * laid out has no holder and fails the assert.
     */
    private VoiceItemBinding rowBinding(int position) {
        idle();
        RecyclerView list = fragment.binding.recyclerView;
        VoiceViewHolder holder = (VoiceViewHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.binding;
    }

    /** Opens the row's action sheet through its menu icon and taps the cell. */
    private void menu(int row, MenuCell cell) {
        // ivIcon opens the action sheet, and the sheet is then found again by its fragment tag.
        rowBinding(row).ivIcon.performClick();
        idle();
        ActionMenuSheet sheet = (ActionMenuSheet) host.getSupportFragmentManager().findFragmentByTag("MenuDialog");
        menuCell(sheet, cell.ordinal()).performClick();
        idle();
    }

    private static View menuCell(ActionMenuSheet sheet, int position) {
        GridView grid = sheet.binding.girdView;
        // GridView keeps children only for visible cells, counted from the first visible position.
        // With first visible 0, cell 2 is child 2; with first visible 1, it would be child 1.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull("menu cell " + position + " not laid out", cell);
        return cell;
    }

    /** The binding of the latest dialog's content, as BaseDialog bound it. */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B dialogBinding() {
        // Looks only at the latest dialog, which must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The binding type comes from the caller's variable. If the dialog's layout is a different
        // one, the cast fails with a ClassCastException at the assignment.
        return (B) DataBindingUtil.bind(content.getChildAt(0));
    }

    /**
     * Idles first so the popup's list is laid out. Rows are found by adapter position, so the
     * order they were added in is what counts.
     */
    private static View tagRow(TagEditBinding popup, int position) {
        idle();
        RecyclerView.ViewHolder holder = popup.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("tag row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static String tagRowTitle(TagEditBinding popup, int position) {
        idle();
        TagAdapter.TagViewHolder holder = (TagAdapter.TagViewHolder) popup.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("tag row " + position + " not laid out", holder);
        return holder.binding.tvTitle.getText().toString();
    }

    /**
     * Sets the name, saves, and checks both the toast and that the dialog is still showing after
     * the refusal.
     */
    private void assertRenameRefused(NameEditBinding rename, String name, int message) {
        rename.nameEdit.setText(name);
        rename.saveText.performClick();
        idle();
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
