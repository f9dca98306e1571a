package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.data.callback.QueryCallBack;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The file picker's scan: MediaStore file rows are sorted into the Doc, APK and Other (archive)
 * tabs; files that no longer exist and other types are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScanTaskTest {

    /** MediaStore's files table for the scan: the rows given by the test. */
    public static class FakeMediaProvider extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private File dir;

    @Before
    public void setUp() {
        ContextHelper.context = RuntimeEnvironment.getApplication();
        FilePagerAdapter.resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Robolectric.buildContentProvider(FakeMediaProvider.class).create(MediaStore.AUTHORITY);
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan");
        dir.mkdirs();
        FakeMediaProvider.ROWS.clear();
    }

    @After
    public void tearDown() {
        FakeMediaProvider.ROWS.clear();
        ContextHelper.context = null;
    }

    private String file(String name, boolean create) throws IOException {
        File f = new File(dir, name);
        if (create) {
            assertTrue(f.createNewFile() || f.exists());
        }
        FakeMediaProvider.ROWS.add(new Object[]{FakeMediaProvider.ROWS.size() + 1, f.getAbsolutePath(), 2048L});
        return f.getAbsolutePath();
    }

    private static List<String> paths(List<FileBean> beans) {
        List<String> paths = new ArrayList<>();
        for (FileBean bean : beans) {
            paths.add(bean.path);
        }
        return paths;
    }

    @Test
    public void scanSortsFilesIntoDocApkAndOtherTabs() throws IOException {
        String pdf = file("report.PDF", true);
        String apk = file("app.apk", true);
        String docx = file("notes.docx", true);
        String zip = file("photos.zip", true);
        file("song.mp3", true);
        file("gone.doc", false);
        final int[] done = {0};

        new FileScanTask(null, new QueryCallBack() {
            @Override
            public void onSuccess() {
                done[0]++;
            }
        }).run();

        assertEquals(1, done[0]);
        assertEquals(java.util.Arrays.asList(pdf, docx), paths(FilePagerAdapter.docFiles));
        assertEquals(java.util.Arrays.asList(apk), paths(FilePagerAdapter.apkFiles));
        assertEquals(java.util.Arrays.asList(zip), paths(FilePagerAdapter.zipFiles));
        assertEquals(2048L, FilePagerAdapter.docFiles.get(0).size);

        // a rescan replaces the lists instead of adding to them
        new FileScanTask(null, null).run();
        assertEquals(2, FilePagerAdapter.docFiles.size());
    }
}
