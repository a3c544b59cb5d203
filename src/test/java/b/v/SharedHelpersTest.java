/*
 * Checks two SharedHelpers rules against real files in recordingsFolder(). The first is rename,
 * which keeps the source's extension, returns the new absolute path, and returns an empty string
 * while leaving the file alone when the name is taken. The second is the duration helpers, which
 * read a WAV's length and report -1 for a file that is not audio.
 */
package b.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testutil.Wavs;

/** The rules in b.v.SharedHelpers that the list and the recorder rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void renameKeepsTheExtensionAndRefusesAnExistingName() throws Exception {
        File take = Wavs.write(new File(SharedHelpers.recordingsFolder(), "take.wav"), 0.1, 8000, 1);
        // An empty file is enough to occupy the name taken.wav.
        new File(SharedHelpers.recordingsFolder(), "taken.wav").createNewFile();

        // Passing "taken" without an extension still collides, which shows that rename adds the
        // source's .wav before checking the target.
        assertEquals("", SharedHelpers.rename(take, "taken"));
        assertTrue(take.exists());

        String renamed = SharedHelpers.rename(take, "meeting");
        assertEquals(new File(SharedHelpers.recordingsFolder(), "meeting.wav").getAbsolutePath(), renamed);
        assertFalse(take.exists());
        assertTrue(new File(renamed).exists());
    }

    @Test
    public void durationOfAudioAndMinusOneForOtherFiles() throws Exception {
        File wav = Wavs.write(new File(SharedHelpers.recordingsFolder(), "tone.wav"), 2.5, 8000, 1);
        // At 8000 Hz, 2.5 s is 20000 samples, which reads back as 2500 ms. The text shows whole
        // seconds, so the half second is dropped and the result is "00:02".
        assertEquals(2500L, SharedHelpers.durationMs(wav));
        assertEquals("00:02", SharedHelpers.durationText(wav));

        File text = new File(SharedHelpers.recordingsFolder(), "notes.txt");
        Files.write(text.toPath(), "not audio".getBytes());
        assertEquals(-1L, SharedHelpers.durationMs(text));
    }
}
