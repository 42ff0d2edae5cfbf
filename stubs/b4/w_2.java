package b4;

import java.io.File;

/**
 * Stand-in for the ads SDK's cache-file store (shortened name): h() lists the files in its
 * directory, d(file, true) is a file's size in bytes (a directory's with all it holds), j(file)
 * deletes a file or directory, and b.a() is the size a complete file has.
 */
public class w_2 {

    /**
     * Gives the expected size of a complete file.
     */
    public interface Size {

        int a();
    }

    public final File dir;

    public final Size b;

    public w_2(File dir, Size b) {
        this.dir = dir;
        this.b = b;
    }

    public File[] h() {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    public static int d(File file, boolean recursive) {
        if (!file.isDirectory()) {
            return (int) file.length();
        }
        int size = 0;
        File[] children = file.listFiles();
        if (recursive && children != null) {
            for (File child : children) {
                size += d(child, true);
            }
        }
        return size;
    }

    public static void j(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                j(child);
            }
        }
        file.delete();
    }
}
