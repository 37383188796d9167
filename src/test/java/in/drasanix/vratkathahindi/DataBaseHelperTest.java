/*
 * Checks two DataBaseHelper rules against the real asset database under Robolectric: a second
 * createDataBase keeps the copy already on disk instead of replacing it, and a second getItemsList
 * closes the database handle the first call opened.
 */
package in.drasanix.vratkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest
{

    @Test
    public void laterStartKeepsTheCopyTheFirstStartMade() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        new DataBaseHelper(app).createDataBase();
        // Flag 0 is OPEN_READWRITE, so the copy in the app's files directory can be edited
        // directly.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "vrat").getPath(), null, 0);
        copy.delete("vrat", "vrat_title = ?", new String[] {MainActivityTest.TITLES[0]});
        copy.close();

        DataBaseHelper helper = new DataBaseHelper(app);
        helper.createDataBase();
        ArrayList<Item> items = helper.getItemsList();
        // One fewer row, starting at the second title, shows the deleted row was not restored from
        // the asset.
        assertEquals(MainActivityTest.TITLES.length - 1, items.size());
        assertEquals(MainActivityTest.TITLES[1], items.get(0).getsTitle());
    }

    @Test
    public void loadingTheListAgainClosesTheEarlierHandle() throws Exception
    {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        helper.getItemsList();
        // Reflection reads the private handle, since nothing public exposes it.
        Field handle = DataBaseHelper.class.getDeclaredField("myDataBase");
        handle.setAccessible(true);
        SQLiteDatabase first = (SQLiteDatabase)handle.get(helper);
        assertEquals(MainActivityTest.TITLES.length, helper.getItemsList().size());
        assertFalse(first.isOpen());
    }
}
