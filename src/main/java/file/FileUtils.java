/*
 * Static helpers on java.io.File that copy a file or create a directory, read a name's extension
 * or base name, and delete files. The static block sets the separator pair once from the platform
 * separator. getExtension uses that pair to decide whether to reject ':' in names. copyFile
 * streams the source in chunks and passes both streams to Utils.closeQuietly in a finally block,
 * whether or not the copy succeeds.
 */
package file;

import support.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
    public static final char SEPARATOR;
    public static char ALT_SEPARATOR;

    static {
        SEPARATOR = File.separatorChar;
        boolean isWindows = SEPARATOR == '\\';
        // ALT_SEPARATOR is the other slash: '/' when the platform uses '\\', and '\\' otherwise.
        ALT_SEPARATOR = isWindows ? '/' : '\\';
    }

    /**
     * Throws RuntimeException if the source is missing or the destination already exists, and
     * returns the destination. A source directory only creates an empty directory; its contents
     * are not copied. The read loop needs a positive chunkBufferSize unless flag bit 4 is set.
     */
    public static File copyFile(File source, File destination, int chunkBufferSize, int flags) {
        // Flag bit 4 selects the default buffer size
        if ((flags & 4) != 0) {
            chunkBufferSize = 8192;
        }
        if (source.exists()) {
            if (destination.exists()) {
                throw new RuntimeException("The destination file already exists.");
            }
            if (source.isDirectory()) {
                boolean isOk = destination.mkdirs();
                if (!isOk) {
                    throw new RuntimeException("Failed to create target directory.");
                }
            } else {
                File parentDirectory = destination.getParentFile();
                if (parentDirectory != null) {
                    // The result is ignored; if the parent cannot be made, opening the output
                    // stream fails and is reported as a copy failure.
                    parentDirectory.mkdirs();
                }
                FileInputStream fi = null;
                FileOutputStream fo = null;
                try {
                    fi = new FileInputStream(source);
                    fo = new FileOutputStream(destination);
                    byte[] buffer = new byte[chunkBufferSize];
                    while (true) {
                        int count = fi.read(buffer);
                        // read returns -1 only at end of stream, so a zero count just writes
                        // nothing and the loop continues.
                        if (count < 0) {
                            break;
                        }
                        fo.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("Failed to copy the file.", e);
                } finally {
                    Utils.closeQuietly(fo);
                    Utils.closeQuietly(fi);
                }
            }
        } else {
            throw new RuntimeException("The source file doesn't exist.");
        }
        return destination;
    }

    public static String getExtension(File file) {
        String filename = file.getName();
        if (filename == null) {
            return null;
        }
        if (SEPARATOR == '\\') {
            int lastUnixPos = filename.lastIndexOf(SEPARATOR);
            int lastWindowsPos = filename.lastIndexOf(ALT_SEPARATOR);
            // index is the later of the two separator positions, or -1 when neither appears.
            int index = lastUnixPos == -1 ? lastWindowsPos : lastWindowsPos == -1 ? lastUnixPos : Math.max(lastUnixPos, lastWindowsPos);
            int offset = index + 1;
            if (filename.indexOf(58, offset) != -1) {
                throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
            }
        }
        int lastDot = filename.lastIndexOf(46);
        // A slash or backslash after the last dot means the dot belongs to a directory part, so
        // "dir.x/file" yields "".
        if (Math.max(filename.lastIndexOf(47), filename.lastIndexOf(92)) > lastDot) {
            lastDot = -1;
        }
        int index2 = lastDot == -1 ? -1 : lastDot + 1;
        // The extension is the text after the last dot, for example "a.tar.gz" gives "gz"; a name
        // with no dot gives "".
        return index2 == -1 ? "" : filename.substring(index2);
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    public static String getBaseName(File file) {
        String s = file.getName();
        int i = s.lastIndexOf(46);
        // Cuts at the last dot, so "archive.tar.gz" gives "archive.tar", ".hidden" gives "", and a
        // name without a dot is returned whole.
        return i != -1 ? s.substring(0, i) : s;
    }
}
