/*
 * Starts the app as a launcher would and checks the list screen: one row per katha with a 1-based
 * number and its title, and a tap sending DescriptionActivity the tapped Item, title and position.
 * DescriptionActivityTest also uses launch and tapRow, so it opens the reading screen the same
 * way.
 */
package in.drasanix.vratkathahindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{

    /**
     * Expected titles in database order; other tests index into this array, so its order and count
     * must follow the bundled database.
     */
    static final String[] TITLES = {"सोमवार व्रत कथा", "मंगलवार व्रत कथा", "गुरुवार व्रत कथा", "शुक्रवार व्रत कथा"};

    /** Starts the app from the manifest's launcher intent, which names MainActivity. */
    static MainActivity launch()
    {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Taps row {@code position} of the list screen; returns the intent it sends. */
    static Intent tapRow(MainActivity activity, int position)
    {
        shadowOf((ListView)activity.findViewById(R.id.listView)).performItemClick(position);
        // Returns the intent the tap asked to start, without running that activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherListsTheKathasAndATapOpensOne()
    {
        MainActivity activity = launch();
        ListView listView = activity.findViewById(R.id.listView);
        assertEquals(TITLES.length, listView.getAdapter().getCount());
        for(int i = 0; i < TITLES.length; i++)
        {
            View row = listView.getAdapter().getView(i, null, listView);
            // The number shown is position plus one, e.g. row 0 shows "1".
            assertEquals(String.valueOf(i + 1), ((TextView)row.findViewById(R.id.textViewSNo)).getText().toString());
            assertEquals(TITLES[i], ((TextView)row.findViewById(R.id.textViewTitleHindi)).getText().toString());
        }

        Intent intent = tapRow(activity, 2);
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TITLES[2], ((Item)intent.getSerializableExtra("item")).getsTitle());
        assertEquals(TITLES[2], intent.getStringExtra("actionBarTitle"));
        // pos is the 0-based position as text: the third row, numbered "3" on screen, sends "2".
        assertEquals("2", intent.getStringExtra("pos"));
    }
}
