package com.brirolin.module.log;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The log cleanup that XLogProxy runs on its log folders: .xlog files older than two days go. */
@RunWith(RobolectricTestRunner.class)
public class XLogCleanerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void onlyExpiredDatedXlogFilesAreDeleted() throws Exception {
        File dir = tmp.newFolder("xlog");
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        for (String name : new String[]{"app__20200101.xlog", "app__" + today + ".xlog",
                "app_20200101.xlog", "app__undated.xlog", "app__20200101.txt"}) {
            new File(dir, name).createNewFile();
        }
        XLogCleaner.execute(List.of(dir, new File(dir, "missing")));

        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"app_20200101.xlog", "app__20200101.txt",
                "app__" + today + ".xlog", "app__undated.xlog"}, left);
    }
}
