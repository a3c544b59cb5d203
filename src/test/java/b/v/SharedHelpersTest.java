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

/** The rules in b.v.t that the list and the recorder rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void renameKeepsTheExtensionAndRefusesAnExistingName() throws Exception {
        File take = Wavs.write(new File(t.k0(), "take.wav"), 0.1, 8000, 1);
        new File(t.k0(), "taken.wav").createNewFile();

        assertEquals("", t.b1(take, "taken"));
        assertTrue(take.exists());

        String renamed = t.b1(take, "meeting");
        assertEquals(new File(t.k0(), "meeting.wav").getAbsolutePath(), renamed);
        assertFalse(take.exists());
        assertTrue(new File(renamed).exists());
    }

    @Test
    public void durationOfAudioAndMinusOneForOtherFiles() throws Exception {
        File wav = Wavs.write(new File(t.k0(), "tone.wav"), 2.5, 8000, 1);
        assertEquals(2500L, t.i0(wav));
        assertEquals("00:02", t.f0(wav));

        File text = new File(t.k0(), "notes.txt");
        Files.write(text.toPath(), "not audio".getBytes());
        assertEquals(-1L, t.i0(text));
    }
}
