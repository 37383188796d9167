/*
 * Copies a prebuilt SQLite database from the app's assets into the app's files directory and reads
 * its "vrat" table into a list of Item objects. The constructor points the shared static DB_PATH
 * at the files directory. createDataBase probes that path with checkDataBase and runs copyDataBase
 * only when the probe fails. getItemsList goes through openDataBase, which opens the file without
 * the create flag, so it expects the copied file to already be there. The one open handle lives in
 * myDataBase, and close releases it before the helper's own.
 */
package in.drasanix.vratkathahindi;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper
{

    /**
     * The asset file name and the file name under DB_PATH are both this value.
     */
    private static String DB_NAME = "vrat";
    private static String DB_PATH = "/data/data/";
    private Context myContext;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context)
    {
        // The version is fixed at 1, and onCreate and onUpgrade are empty, so the helper never
        // builds or migrates a schema itself.
        super(context, DB_NAME, null, 1);
        myContext = context;
        Log.d("AK11", context.getFilesDir().toString());
        // DB_PATH is static, so every new instance overwrites it for all instances; every path
        // here is DB_PATH + DB_NAME.
        DB_PATH = context.getFilesDir().toString() + "/";
    }

    /**
     * Returns true only if the file opens read-only. A missing or unopenable file throws
     * SQLiteException, which is swallowed so the method returns false. The probe handle is closed
     * immediately.
     */
    private boolean checkDataBase()
    {
        SQLiteDatabase database = null;
        try
        {
            // Open read-only just to see whether the copied database already exists
            database = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException sqliteexception)
        {
        }
        if(database != null)
            database.close();
        return database != null;
    }

    /**
     * Byte-for-byte copy of the asset to DB_PATH + DB_NAME, replacing any file already there.
     */
    private void copyDataBase()
        throws IOException
    {
        Log.d("ak1", "Copies 21");
        InputStream inputstream = myContext.getAssets().open(DB_NAME);
        Log.d("ak1", "Copies 11");
        OutputStream outputstream = new FileOutputStream(DB_PATH + DB_NAME);
        Log.d("ak1", "Copies 1");
        byte buffer[] = new byte[1024];
        do
        {
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            int length = inputstream.read(buffer);
            if(length <= 0)
                break;
            outputstream.write(buffer, 0, length);
            Log.d("ak", "Copies");
        } while(true);
        Log.d("ak1", "Copies 3");
        outputstream.flush();
        outputstream.close();
        inputstream.close();
    }

    /**
     * Releases the handle opened by openDataBase, then anything the superclass opened.
     */
    public synchronized void close()
    {
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    public void createDataBase()
        throws IOException
    {
        if(!checkDataBase())
        {
            // This opens, and creates if needed, the helper's own database named "vrat" in the
            // default database location, which is not DB_PATH; with an empty onCreate it has no
            // tables.
            getReadableDatabase();
            try
            {
                copyDataBase();
            }
            catch(IOException ioexception)
            {
                // A failed copy surfaces as an unchecked Error, not the declared IOException.
                throw new Error("Error copying database");
            }
        }
    }

    public ArrayList<Item> getItemsList()
    {
        ArrayList<Item> arraylist = new ArrayList<Item>();
        // Reopens on every call, so each call replaces the handle from the call before.
        openDataBase();
        Cursor cursor = myDataBase.rawQuery("select * from vrat", null);
        // An empty table makes moveToFirst false, and the method returns an empty list.
        if(cursor.moveToFirst())
        {
            // Ids are numbered from 1 in cursor order rather than read from a table column, so the
            // third row gets id 3.
            int id = 1;
            while(!cursor.isAfterLast()) 
            {
                Item item = new Item();
                item.setId(id++);
                // Columns are looked up by name each row; the table must have vrat_title and
                // vrat_desc.
                item.setsTitle(cursor.getString(cursor.getColumnIndex("vrat_title")));
                item.setsDescription(cursor.getString(cursor.getColumnIndex("vrat_desc")));
                arraylist.add(item);
                cursor.moveToNext();
                Log.d("ak", item.getString());
            }
        }
        cursor.close();
        Log.d("q123", "select * from vrat");
        Log.d("q123", String.valueOf(arraylist.size()));
        return arraylist;
    }

    public void onCreate(SQLiteDatabase database)
    {
    }

    public void onUpgrade(SQLiteDatabase database, int i, int j)
    {
    }

    public void openDataBase()
        throws SQLException
    {
        String path = DB_PATH + DB_NAME;
        Log.d("ak", "Opening " + path);
        // Opens read-write. Each call closes and replaces the handle of the one before.
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }
}
