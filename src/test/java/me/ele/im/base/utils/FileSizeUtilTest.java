package me.ele.im.base.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSizeUtilTest {

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizesAFolderWithItsSubfoldersInTheUnitThatFits() throws IOException {
        File dir = Files.createTempDirectory("sizes").toFile();
        File sub = new File(dir, "sub");
        sub.mkdir();
        write(new File(dir, "a"), 1024);
        write(new File(sub, "b"), 512);

        assertEquals("2KB", FileSizeUtil.getAutoFileOrFilesSize(dir.getPath()));
        assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(dir.getPath(), FileSizeUtil.SIZETYPE_KB), 0.0);
        assertEquals(0.0, FileSizeUtil.getFileOrFilesSize(dir.getPath(), 99), 0.0);
        write(new File(sub, "b"), 500);
        assertEquals("500.0B", FileSizeUtil.getAutoFileOrFilesSize(new File(sub, "b").getPath()));
    }

    @Test
    public void sizesInAUnitWhereTheLocaleWritesADecimalComma() throws IOException {
        File file = Files.createTempFile("sizes", ".mp4").toFile();
        write(file, 1536);
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_KB), 0.0);
        } finally {
            Locale.setDefault(before);
            file.delete();
        }
    }

    @Test
    public void aMissingFileIsCreatedAndSizedZero() {
        File missing = new File(System.getProperty("java.io.tmpdir"), "missing-" + System.nanoTime());

        assertEquals("0B", FileSizeUtil.getAutoFileOrFilesSize(missing.getPath()));
        assertEquals(true, missing.exists());
        missing.delete();
    }
}
