/*
 * Reads and updates shayri rows in one table of a SQLite database that SQLiteAssetHelper supplies
 * from a bundled asset file. Each query method opens the database and walks a cursor. It copies
 * selected columns into a new Stutas_model for each row and returns them in an ArrayList, which is
 * empty when nothing matches. Favourite queries keep only rows whose favourite column equals 'Y',
 * so update_fovroite must store exactly "Y" for a row to appear in them.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.Stutas_model;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DbHelper extends SQLiteAssetHelper {


    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "mahakal_shayri";
    private static final String DATABASE_NAME = "latestmahakalshayri.sqlite";

    /**
     * Holds whichever handle the latest call opened. Every method reassigns it before use, so no
     * method relies on an earlier call having run.
     */
    private SQLiteDatabase db;
    private Context context;


    /**
     * These column names appear both in SQL text and in getColumnIndex lookups, so changing one
     * affects every query below that uses it.
     */
    public static String shayri1 = "name";
    public static String shayri_category1 = "cat_id";
    public static String shayri_id1 = "id";
    public static String favourite1 = "favourite";


    public DbHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }


    public ArrayList<Stutas_model> getcategory_list() {
        ArrayList<Stutas_model> sms_array = new ArrayList<Stutas_model>();
        db = this.getReadableDatabase();
        Cursor cursor = null;

        // Yields one row per distinct category value. There is no ORDER BY, so the list follows
        // whatever order SQLite returns.
        cursor = db.rawQuery("select distinct  ( " + shayri_category1 + " ) from  " + TABLE_NAME, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stutas_model note = new Stutas_model();
                note.Status_category = cursor.getString(cursor.getColumnIndex(shayri_category1));
                sms_array.add(note);
                Log.e("ARRAY", note.toString());
            }
            cursor.close();
        }

        return sms_array;
    }


    public ArrayList<Stutas_model> getsayri_list(String cat) {
        ArrayList<Stutas_model> sms_array = new ArrayList<Stutas_model>();
        db = this.getReadableDatabase();
        Cursor cursor = null;

        // The category is bound as a parameter rather than spliced into the SQL. String.valueOf
        // turns a null cat into the text "null", so the query then matches rows whose cat_id is
        // that text instead of failing.
        cursor = db.rawQuery(" select * from  " + TABLE_NAME + "  WHERE  " + shayri_category1 + " = ?",
                new String[]{String.valueOf(cat)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stutas_model note = new Stutas_model();
                note.Status_collection = cursor.getString(cursor.getColumnIndex(shayri1));
                note.Status_id = cursor.getString(cursor.getColumnIndex(shayri_id1));
                note.favourite = cursor.getString(cursor.getColumnIndex(favourite1));
                // Only this method sets Add_load, and it sets it to "no" for every row. The
                // favourite lists leave that field unset.
                note.Add_load = "no";

                sms_array.add(note);
            }
            cursor.close();

        }

        return sms_array;
    }


    /**
     * Sets the favourite flag of the row with this id. val is stored unchanged.
     */
    public void update_fovroite(String id, String val) {
        db = this.getWritableDatabase();
        ContentValues updatevalues = new ContentValues();
        updatevalues.put(favourite1, val);
        // The return count is ignored. An id that matches no row changes nothing and raises no
        // error.
        db.update(TABLE_NAME, updatevalues, shayri_id1 + "=?", new String[]{String.valueOf(id)});
    }




    public ArrayList<Stutas_model> getFov_list() {
        ArrayList<Stutas_model> sms_array = new ArrayList<Stutas_model>();
        db = this.getReadableDatabase();
        Cursor cursor = null;

        // The match on 'Y' is exact and case-sensitive, so a row holding "y" or "yes" is left out.
        cursor = db.rawQuery(" select * from  " + TABLE_NAME + "  WHERE  " + favourite1 + " = 'Y' ", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stutas_model note = new Stutas_model();
                note.Status_collection = cursor.getString(cursor.getColumnIndex(shayri1));
                note.Status_id = cursor.getString(cursor.getColumnIndex(shayri_id1));
                note.favourite = cursor.getString(cursor.getColumnIndex(favourite1));
                // Unlike getsayri_list, this also copies the category, because favourites can come
                // from any category.
                note.Status_category = cursor.getString(cursor.getColumnIndex(shayri_category1));
                sms_array.add(note);
            }
            cursor.close();

        }

        return sms_array;
    }


    public ArrayList<Stutas_model> getFov_category_list() {
        ArrayList<Stutas_model> sms_array = new ArrayList<Stutas_model>();
        db = this.getReadableDatabase();
        Cursor cursor = null;

        // A category appears only while at least one of its rows is a favourite. Clearing its last
        // favourite removes it from this list.
        cursor = db.rawQuery("select distinct  (" + shayri_category1 + " ) from  " + TABLE_NAME + "  WHERE  " + favourite1 + " = 'Y' ", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stutas_model note = new Stutas_model();
                note.Status_category = cursor.getString(cursor.getColumnIndex(shayri_category1));
                sms_array.add(note);

            }
            cursor.close();
        }
        return sms_array;
    }


    public ArrayList<Stutas_model> getFov_sayri_list(String cat) {
        ArrayList<Stutas_model> sms_array = new ArrayList<Stutas_model>();
        db = this.getReadableDatabase();
        Cursor cursor = null;

        // Both filters apply together. For example, cat "3" returns only rows with cat_id '3' and
        // favourite 'Y'.
        cursor = db.rawQuery(" select * from  " + TABLE_NAME + "  WHERE  " + shayri_category1 + " = ? AND  " + favourite1 + " = 'Y'",
                new String[]{String.valueOf(cat)});


        if (cursor != null) {
            while (cursor.moveToNext()) {
                Stutas_model note = new Stutas_model();
                note.Status_collection = cursor.getString(cursor.getColumnIndex(shayri1));
                note.Status_id = cursor.getString(cursor.getColumnIndex(shayri_id1));
                note.favourite = cursor.getString(cursor.getColumnIndex(favourite1));

                sms_array.add(note);
                Log.e("ARRAY", note.favourite);
            }
            cursor.close();

        }

        return sms_array;
    }


}
