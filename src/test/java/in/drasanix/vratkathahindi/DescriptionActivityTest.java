/*
 * Drives the reading screen under Robolectric, each test opening it with the same intent the list
 * screen sends for a tapped row. The tests then check the toolbar title and logo, previous and
 * next stepping with their end toasts, pinch-to-resize text and its stored size, copying to the
 * clipboard, the banner ad request and the keep-screen-on flag. The controller field keeps the
 * last opened activity's lifecycle, so a test can drive it on to destroy.
 */
package in.drasanix.vratkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest
{

    private ActivityController<DescriptionActivity> controller;

    /** Opens the reading screen as the list screen does when row {@code position} is tapped. */
    private DescriptionActivity open(int position)
    {
        // Launching MainActivity and tapping a row yields the intent it really starts, so each
        // test gets the same extras the app sends.
        controller = Robolectric.buildActivity(DescriptionActivity.class, MainActivityTest.tapRow(MainActivityTest.launch(), position)).setup();
        return controller.get();
    }

    private static String text(DescriptionActivity activity)
    {
        return ((TextView)activity.findViewById(R.id.textViewShowDescription)).getText().toString();
    }

    @Test
    public void showsTheStoryWithItsTitleAndTheAppIcon()
    {
        DescriptionActivity activity = open(1);
        assertTrue(text(activity).startsWith("यह मंगलवार व्रत"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(MainActivityTest.TITLES[1], toolbar.getTitle().toString());
        assertNotNull(toolbar.getLogo());
    }

    @Test
    public void previousAndNextStepThroughTheListAndStopAtTheEnds()
    {
        DescriptionActivity activity = open(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // At position 0, previous shows the "First" toast and leaves the title on the first katha.
        activity.findViewById(R.id.buttonPrevious).performClick();
        assertEquals("First", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivityTest.TITLES[0], toolbar.getTitle().toString());
        // Each next click moves one row, so after the loop the last title, index 3, is shown.
        for(int i = 1; i < MainActivityTest.TITLES.length; i++)
        {
            activity.findViewById(R.id.buttonNext).performClick();
            assertEquals(MainActivityTest.TITLES[i], toolbar.getTitle().toString());
        }
        String last = text(activity);
        // A further next past the end only toasts "END"; the text stays the same.
        activity.findViewById(R.id.buttonNext).performClick();
        assertEquals("END", ShadowToast.getTextOfLatestToast());
        assertEquals(last, text(activity));
        // Previous from the last row lands on index 2, and the text must change along with the
        // title.
        activity.findViewById(R.id.buttonPrevious).performClick();
        assertEquals(MainActivityTest.TITLES[2], toolbar.getTitle().toString());
        assertTrue(text(activity).startsWith("यह गुरुवार व्रत"));
    }

    private static MotionEvent twoFingers(float span)
    {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for(int i = 0; i < 2; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The pointers sit at x 100 and 100 + span on one line, so the finger distance equals
            // span, e.g. 400 px.
            coords[i].x = i == 0 ? 100 : 100 + span;
            coords[i].y = 300;
        }
        // A two-pointer ACTION_MOVE from a touchscreen, with both timestamps 0.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void pinchAndSpreadStepTheTextSizeByTwoPixelsAndStoreIt()
    {
        DescriptionActivity activity = open(0);
        TextView textView = activity.findViewById(R.id.textViewShowDescription);
        float size = textView.getTextSize();
        // Spreading from 400 to 600 must grow the text by exactly 2 px, one step, not by the 1.5
        // ratio of the spans.
        textView.dispatchTouchEvent(twoFingers(400));
        textView.dispatchTouchEvent(twoFingers(600));
        assertEquals(size + 2, textView.getTextSize(), 0);
        // Moving back to 400 and then to 300 must end 2 px below the starting size.
        textView.dispatchTouchEvent(twoFingers(400));
        textView.dispatchTouchEvent(twoFingers(300));
        assertEquals(size - 2, textView.getTextSize(), 0);
        // The new size is saved as the float "size" in the preferences file the activity uses,
        // read here with default 0.
        assertEquals(size - 2, activity.getSharedPreferences("ak1234", Context.MODE_PRIVATE).getFloat("size", 0), 0);
        // 31 shrinking moves from 600 to 300 in 10 px steps; the size must stay positive and match
        // the stored value.
        for(float span = 600; span >= 300; span -= 10)
            textView.dispatchTouchEvent(twoFingers(span));
        assertTrue(textView.getTextSize() > 0);
        assertEquals(textView.getTextSize(), activity.getSharedPreferences("ak1234", Context.MODE_PRIVATE).getFloat("size", 0), 0);
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard()
    {
        DescriptionActivity activity = open(3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu item with id action_share_content is titled "Copy" and copies to the clipboard.
        assertEquals("Copy", toolbar.getMenu().findItem(R.id.action_share_content).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_share_content);
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsWithTheAppIdResource()
    {
        DescriptionActivity activity = open(0);
        // The stub AdView keeps whatever request loadAd got, so non-null means a banner load was
        // asked for.
        assertNotNull(((AdView)activity.findViewById(R.id.adView)).getRequest());
        assertEquals(activity.getString(R.string.app_id), MobileAds.getAppId());
    }

    @Test
    public void screenStaysOnWhileReadingOnly()
    {
        DescriptionActivity activity = open(0);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // After the full teardown the flag must be cleared.
        controller.pause().stop().destroy();
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
