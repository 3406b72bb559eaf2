/*
 * Keeps an in-memory contacts provider under the contacts authority. Inserts on raw_contacts only
 * hand out increasing ids; every other insert stores a copy of its values as a data row. query
 * turns phone rows into a cursor joined with their contact's name, and delete removes whole raw
 * contacts by name. hasPhoto lets tests see whether the app wrote a photo row.
 */
package com.torrevo.org.dial;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The device's contacts store for the tests (Robolectric has none): raw contacts and their data
 * rows (name, phone, photo) in memory, written through the platform's ContactsContract URIs and
 * read back through Phone.CONTENT_URI, as the app does.
 */
public class DeviceContacts extends ContentProvider {

    /**
     * Data rows in insertion order. Each carries MIMETYPE and RAW_CONTACT_ID, which every lookup
     * below relies on.
     */
    private final List<ContentValues> rows = new ArrayList<>();
    /**
     * Next raw contact id, starting at 1. For example, two addContact calls get raw ids 1 and 2.
     */
    private long nextRaw = 1;

    /** Registers a fresh, empty store for com.android.contacts. */
    public static DeviceContacts install() {
        // setupContentProvider creates and registers a new instance on each call, so every test
        // that installs starts with no rows.
        return Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // A raw contact insert stores nothing. Its only effect is the id in the returned URI,
        // which a batch's withValueBackReference then copies into the data rows' RAW_CONTACT_ID.
        if (uri.getPath().startsWith("/raw_contacts")) {
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, nextRaw++);
        }
        // The values are copied, so later changes to the caller's object don't reach the row. The
        // returned id is the row count, e.g. the second stored row gets data id 2.
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(Data.CONTENT_URI, rows.size());
    }

    /** Raw contacts by display name (RawContacts.DISPLAY_NAME_PRIMARY = ?). */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        // Two passes: first collect the raw ids whose name row equals args[0], then remove every
        // row of those contacts, whether name, phone or photo. The uri and selection text are not
        // read. The count returned is the number of matching name rows.
        List<Long> gone = new ArrayList<>();
        for (ContentValues v : rows) {
            if (StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE))
                    && args[0].equals(v.getAsString(StructuredName.DISPLAY_NAME))) {
                gone.add(v.getAsLong(Data.RAW_CONTACT_ID));
            }
        }
        for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
            if (gone.contains(it.next().getAsLong(Data.RAW_CONTACT_ID))) it.remove();
        }
        return gone.size();
    }

    /** Phone.CONTENT_URI: one row a number, with its contact's name and id. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Only phone rows become cursor rows, each joined with its contact's name through nameOf.
        // The named add skips columns missing from the projection. Selection, args and sort are
        // not applied, so rows come out in insertion order.
        MatrixCursor c = new MatrixCursor(projection);
        for (ContentValues v : rows) {
            if (!Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE))) continue;
            long raw = v.getAsLong(Data.RAW_CONTACT_ID);
            MatrixCursor.RowBuilder row = c.newRow();
            row.add(Phone.DISPLAY_NAME, nameOf(raw)).add(Phone.NUMBER, v.getAsString(Phone.NUMBER)).add(Phone.CONTACT_ID, raw);
        }
        return c;
    }

    /**
     * Scans for the first name row of that raw contact and returns null if there is none.
     */
    private String nameOf(long raw) {
        for (ContentValues v : rows) {
            if (StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE)) && v.getAsLong(Data.RAW_CONTACT_ID) == raw) {
                return v.getAsString(StructuredName.DISPLAY_NAME);
            }
        }
        return null;
    }

    /** Whether the contact of this name has a photo row. */
    public synchronized boolean hasPhoto(String name) {
        // A photo row counts only if its raw contact has a name row equal to name.
        for (ContentValues v : rows) {
            if (Photo.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE)) && name.equals(nameOf(v.getAsLong(Data.RAW_CONTACT_ID)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report 0 rows.
        return 0;
    }
}
