/*
 * Stand-in for the device's MediaStore, for the start command and the tests: a ContentProvider
 * for the authority "media" over an SQLite table of files. index() adds the files of a folder as
 * the device's media scanner would: a video file is typed as video unless its folder holds a
 * .nomedia file. Queries, deletes and updates run the app's own selection and arguments.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MediaStoreStub extends ContentProvider {

    /**
     * The extensions the device knows as video types.
     */
    private static final Set<String> VIDEO_TYPES = new HashSet<>(Arrays.asList(
            "3gp", "3g2", "mp4", "m4v", "mkv", "webm", "avi", "mov", "ts", "flv", "wmv", "asf", "mpg", "mpeg"));

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER, media_type INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT)");
        return true;
    }

    /**
     * Adds every file below the folder.
     */
    public void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        boolean noMedia = new File(folder, ".nomedia").exists();
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else if (!file.getName().equals(".nomedia")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.SIZE, file.length());
                values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
                String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, !noMedia && VIDEO_TYPES.contains(extension)
                        ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
                describe(values);
                db.insert("files", null, values);
            }
        }
    }

    /**
     * Fills the columns that follow from the path.
     */
    private static void describe(ContentValues values) {
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        String name = file.getName();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(file.getParent().toLowerCase(Locale.ROOT).hashCode()));
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
    }

    /**
     * The rows a uri names: video uris only reach videos, and a uri ending in an id one row.
     */
    private static String where(Uri uri, String selection) {
        String where = TextUtils.isEmpty(selection) ? "1" : "(" + selection + ")";
        List<String> segments = uri.getPathSegments();
        if (segments.contains("video")) {
            where += " AND media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            where += " AND _id=" + last;
        }
        return where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        describe(values);
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey(MediaStore.MediaColumns.DATA)) {
            describe(values);
        }
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
