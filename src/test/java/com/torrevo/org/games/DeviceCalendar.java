/*
 * Keeps three in-memory lists of ContentValues behind the calendar authority, so the app's own
 * CalendarContract calls land here during tests. The URI path picks the list. Inserts copy and
 * number the values. Queries return the rows whose UID_2445 (and EXDATE, given a second argument)
 * match, as a MatrixCursor, and deletes drop those same rows. Selection strings and updates are
 * ignored, and tests read the lists directly.
 */
package com.torrevo.org.games;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's calendar store for the tests (Robolectric has none): calendars, events and their
 * reminders in memory, written and read through the platform's CalendarContract URIs, as the app
 * does. Events are looked up by UID_2445 (and EXDATE when a second argument is given).
 */
public class DeviceCalendar extends ContentProvider {

    final List<ContentValues> calendars = new ArrayList<>();
    final List<ContentValues> events = new ArrayList<>();
    final List<ContentValues> reminders = new ArrayList<>();

    /** Registers a fresh, empty store for com.android.calendar. */
    public static DeviceCalendar install() {
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() { return true; }

    /**
     * Any path not starting with /calendars or /events, such as /reminders, falls to the reminders
     * list.
     */
    private List<ContentValues> table(Uri uri) {
        String path = uri.getPath();
        return path.startsWith("/calendars") ? calendars : path.startsWith("/events") ? events : reminders;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> t = table(uri);
        ContentValues v = new ContentValues(values);
        // The _id is the row's 1-based position at insert time: the third row added to an empty
        // list gets 3, and the returned URI carries the same number because t.size() is read after
        // the add.
        v.put("_id", (long) t.size() + 1);
        t.add(v);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), t.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Without a projection the cursor has only the _id column; a requested column absent from
        // a row yields null in that cell.
        MatrixCursor c = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        for (ContentValues v : table(uri)) {
            if (!matches(v, args)) continue;
            MatrixCursor.RowBuilder row = c.newRow();
            for (String col : c.getColumnNames()) row.add(v.get(col));
        }
        return c;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int before = table(uri).size();
        table(uri).removeIf(v -> matches(v, args));
        return before - table(uri).size();
    }

    private static boolean matches(ContentValues v, String[] args) {
        // Null arguments match every row, so a query or delete without them covers the whole list.
        if (args == null) return true;
        return args[0].equals(v.getAsString(Events.UID_2445)) && (args.length < 2 || args[1].equals(v.getAsString(Events.EXDATE)));
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
