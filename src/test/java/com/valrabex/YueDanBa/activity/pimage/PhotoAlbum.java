/*
 * A ContentProvider that answers every query with at most one image row: the JPEG that addPhoto
 * drew last. The class also holds the view-finding and tapping helpers the picture tests share.
 * addPhoto writes the file to the app cache, keeps its path in the static photoPath, and registers
 * the provider under the "media" authority, so the app's album screen finds it as its only photo.
 * withText, withTag and firstList search the view tree depth-first and return the first match; the
 * first two skip hidden views. The tap helpers climb to the nearest clickable or long-clickable
 * ancestor, tap it, then call AppDriver.settle.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The phone's photo album for the tests: one picture the test draws, served as the MediaStore's
 * only image; plus the small steps the picture tests share.
 */
public class PhotoAlbum extends ContentProvider {

    /**
     * Stays null until addPhoto runs; while it is null, query returns an empty cursor.
     */
    static String photoPath;

    /** Draws a w x h picture into a JPEG file and makes it the album's one photo; returns its path. */
    public static String addPhoto(int w, int h) throws Exception {
        // A filled background plus a centred circle with a radius of one third of the shorter
        // side. For 900 x 600 that is radius 200 at (450, 300), so the picture is not one flat
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(250, 210, 120));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(60, 120, 200));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 3f, paint);
        // System.nanoTime in the name gives every call its own file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        photoPath = file.getPath();
        // "media" is the MediaStore authority, so the app's MediaStore queries reach this
        // provider's query method.
        Robolectric.buildContentProvider(PhotoAlbum.class).create("media");
        return photoPath;
    }

    /** Signs userId in with a token the backend issued. */
    public static void login(String userId) {
        // The token is issued and the nickname read while holding the store's lock. An unknown
        // user id makes users.get return null and throws here.
        User user = new User();
        user.setUser_id(userId);
        synchronized (AppDriver.backend.store()) {
            user.setAccess_token(AppDriver.backend.store().issueToken(userId));
            user.setNickname(AppDriver.backend.store().users.get(userId).getString("nickname"));
        }
        // Storing the user in the app prefs is what signs them in for the screens started
        // afterwards.
        BanTangApp.getUserPrefs().setUser(user);
    }

    /** Long-presses the folder cell holding this title. */
    public static void longPressText(Activity activity, String text) {
        View cell = withText(activity.getWindow().getDecorView(), text);
        if (cell == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        // Climbs to the first long-clickable ancestor. If there is none, the cast fails once
        // getParent leaves the view tree.
        while (!cell.isLongClickable()) {
            cell = (View) cell.getParent();
        }
        cell.performLongClick();
        AppDriver.settle(500);
    }

    /** A screen of the app to call the starters from. */
    public static Activity caller() {
        // setup() runs the activity up to resumed, so the starters called with it can start
        // activities.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the album grid's photo cell (cell 0 is the camera). */
    public static void pickPhoto(Activity album) {
        // Tag 1 is taken to be the photo cell, per the grid's layout of camera cell first. An
        // empty album fails with the screen dump.
        View cell = withTag(album.getWindow().getDecorView(), 1);
        if (cell == null) {
            throw new AssertionError("no photo in the album grid:\n" + AppDriver.dump(album));
        }
        cell.performClick();
        AppDriver.settle(500);
    }

    /** The shown view whose tag is tag, or null. */
    public static View withTag(View root, Object tag) {
        // A view that is not VISIBLE is skipped together with all its children, so only shown
        // views can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // equals compares by value, so an Integer or drawable id tag matches a boxed int. The tag
        // argument must not be null.
        if (tag.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withTag(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, not a substring.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or the row or cell holding it. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        // Climbs to the first clickable ancestor but stops at the root, whose parent is no View.
        // If nothing is clickable, the root itself gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle(500);
    }

    /** Picks the row with this text in the option sheet shown last. */
    public static void chooseOption(String text) {
        // Takes the first ListView in the latest dialog's window. If no dialog was shown,
        // getLatestDialog yields null and this throws.
        android.widget.ListView list = (android.widget.ListView) firstList(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares the items' string forms, so the adapter's items must print as their shown
            // text.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // No row view is passed; position and id are both i.
                list.performItemClick(null, i, i);
                AppDriver.settle(500);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static View firstList(View root) {
        if (root instanceof android.widget.ListView) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // addRow needs exactly one value per projected column, so a query must ask for five
        // columns; the photo path is the fourth value and the current time the fifth.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (photoPath != null) {
            cursor.addRow(new Object[]{"1", "Camera", "1", photoPath, System.currentTimeMillis()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The album is read-only: getType, insert, delete and update do nothing and report nothing
        // changed.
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
