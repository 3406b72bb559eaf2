/*
 * Static helpers that share no state except the last-click time. Request code combines time(),
 * mapToJson and MD5Encode: a minute stamp, Gson JSON of the parameters and an MD5 hex digest. The
 * phone-book helpers all go through the context's ContentResolver. Two of them read the call log
 * and the contact numbers into beans through cursors they close themselves, and one writes a whole
 * contact as a single batch. The others debounce clicks, phrase a time as an age, wrap HTML for a
 * WebView and open a store page.
 */
package com.evlaza.library_comres.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers for requests (time, JSON, MD5), clicks, web content, dates and the device's phone book.
 */
public class Util {

    /**
     * Shared by every isFastClick caller in the process, and 0 until the first call, so the first
     * click is never fast.
     */
    private static long sLastClickTime;

    /**
     * The current time to the minute, "yyyyMMddHHmm": the time part of request signatures.
     */
    public static String time() {
        // Uses the device's default time zone and drops seconds, so two calls in the same minute
        // give the same twelve digits: four for the year, then two each for month, day, hour and
        // minute.
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date());
    }

    public static String mapToJson(Map<String, Object> map) {
        // A new Gson is built on each call; maps, lists and beans inside the values come out as
        // nested JSON.
        return new Gson().toJson(map);
    }

    /**
     * MD5 as lower-case hex.
     */
    public static String MD5Encode(String text) {
        try {
            // The text is encoded as UTF-8 before hashing, so a string gives the same digest on
            // any device; the 16-byte digest becomes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0..255 so it prints as two digits:
                // byte -1 becomes 255, written ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; wrapping it
            // keeps the checked exception out of the signature.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when this click comes less than a second after the previous one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at t, t+900 ms and t+1800 ms give false, true, true, because the time is
        // stored on every call, fast or not.
        boolean fast = now - sLastClickTime < 1000;
        sLastClickTime = now;
        return fast;
    }

    /**
     * Makes the pictures of an HTML fragment fit the page width.
     */
    public static String getNewContent(String html) {
        // The viewport meta sizes the page to the device width, and the style caps each img at the
        // body width, with height:auto keeping its aspect ratio; the fragment is inserted as is.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * Opens the app's page in a market app, else in the browser.
     */
    public static void openApplicationMarket(Context context, String packageName) {
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the market scheme this throws ActivityNotFoundException, and the
            // same details page opens as an https link instead.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * How long ago then was, seen at now: "刚刚", "N分钟前", "N小时前", "N天前", else the date.
     */
    public static String showDateTime3(long then, long now) {
        // Integer division drops partial minutes; a then later than now gives a negative count,
        // which also reads as 刚刚 (just now).
        long minutes = (now - then) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        // Example: 7,500,000 ms is 125 minutes, which passes the first two checks and gives 125 /
        // 60 = 2, so 2小时前.
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        // Up to 43199 minutes (under 30 days) counts days; from 30 days on, the calendar date of
        // then is shown instead.
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(then));
    }

    /**
     * The device's call log, newest first.
     */
    public static List<MobileBean> getDataList(Context context) {
        List<MobileBean> calls = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 name, 1 number, 2 date, 3
        // type, 4 duration. DEFAULT_SORT_ORDER sorts by date, newest first, and the query needs
        // the call-log read permission.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION},
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) return calls;
        try {
            while (cursor.moveToNext()) {
                MobileBean call = new MobileBean();
                // CACHED_NAME can be null for numbers the phone book does not know.
                call.name = cursor.getString(0);
                call.number = cursor.getString(1);
                call.date = cursor.getLong(2);
                call.type = cursor.getInt(3);
                call.duration = cursor.getLong(4);
                calls.add(call);
            }
        } finally {
            // Closed in finally so that a failing read still frees the cursor.
            cursor.close();
        }
        return calls;
    }

    /**
     * The device's phone book: one entry per number.
     */
    public static List<MailistModel> getPhoneContacts(Context context) {
        List<MailistModel> contacts = new ArrayList<>();
        // Each row of the Phone table is one number, so a contact with two numbers gives two
        // entries and a number saved twice gives duplicates; with no sort order, the provider's
        // default applies.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty list.
        if (cursor == null) return contacts;
        try {
            while (cursor.moveToNext()) {
                contacts.add(new MailistModel(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Writes the dial-back service into the phone book: a contact named bean.Name with the
     * numbers of bean.Info.Nums (comma separated) and the logo as its photo; an older contact of
     * that name is replaced.
     */
    public static void insertDataToLocalAddress(Context context, CallBackTelAllBean bean, Bitmap logo) {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Op 0 deletes every raw contact whose primary display name equals bean.Name, so running
        // this again replaces the earlier entry instead of adding a second.
        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?", new String[]{bean.Name})
                .build());
        // Op 1 creates the new raw contact; a null account type and name make it a local,
        // device-only contact.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 1)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, bean.Name)
                .build());
        // Each comma-separated number becomes a work phone row: "a,b" gives two rows, split drops
        // trailing empty parts, and an empty Nums still gives one row with an empty number.
        for (String number : bean.Info.Nums.split(",")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 1)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
        }
        if (logo != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect; the bytes become the contact's
            // photo row.
            logo.compress(Bitmap.CompressFormat.PNG, 100, png);
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 1)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, png.toByteArray())
                    .build());
        }
        try {
            // The whole list goes to the contacts provider in one applyBatch call; on failure the
            // exception is only printed and the caller gets no sign of it.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
