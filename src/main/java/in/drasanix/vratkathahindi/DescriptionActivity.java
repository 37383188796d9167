/*
 * Shows one item's description in a scrollable text view, with previous/next buttons that move
 * through the full list loaded from DataBaseHelper. onCreate reads the starting item, the title
 * and the list position from the launching intent's extras. The current entry is kept in the
 * shared fields index and item, which both button listeners change. Multi-touch events on the text
 * go to a ScaleGestureDetector, whose listener resizes the text and stores the size in
 * preferences. The options menu copies the shown text to the clipboard, and a banner ad is loaded
 * at the end of onCreate.
 */
package in.drasanix.vratkathahindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class DescriptionActivity extends AppCompatActivity
{
    /**
     * Each scale callback changes the text size by a fixed 2 px, whatever the factor: 40 px
     * becomes 42 on a spread or 38 on a pinch, and a factor of exactly 1 leaves it unchanged.
     * getTextSize and COMPLEX_UNIT_PX are both pixels, so the arithmetic stays consistent. A
     * pinch stops shrinking the text once it is 10 px or less, so it never falls to zero.
     */
    public class simpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        /**
         * Called by scaleGD on the thread that delivered the touch event.
         */
        public boolean onScale(ScaleGestureDetector scalegesturedetector)
        {
            float step = 0.0F;
            float size = textViewShowDescription.getTextSize();
            float scaleFactor = scalegesturedetector.getScaleFactor();
            if(scaleFactor > 1.0F)
                step = 2;
            else
            if(scaleFactor < 1.0F && size > 10F)
                step = -2;
            float newSize = step + size;
            textViewShowDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            try
            {
                // Blocks that thread for 100 ms per callback, spacing out successive 2 px steps.
                Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            // The new size is stored as "size" in the private "ak1234" preferences.
            // commit writes synchronously.
            SharedPreferences.Editor editor = getSharedPreferences("ak1234", MODE_PRIVATE).edit();
            editor.putFloat("size", newSize);
            Log.d("ak444", String.valueOf(newSize));
            editor.commit();
            // Returning true tells the detector the event was handled, so the next scale factor is
            // measured from the current finger span instead of from the start of the gesture.
            return true;
        }
    }


    private String actionBarTitle;
    private ImageButton buttonNext;
    private ImageButton buttonPrevious;
    private ClipboardManager myClipboard;
    private Menu myMenu;
    /**
     * The entry now shown; the buttons replace it with list entries.
     */
    Item item;
    /**
     * The whole table in query order; index is a position in this list.
     */
    private ArrayList<Item> itemArrayList;
    private Context context;
    private DataBaseHelper helper;
    /**
     * Position of the shown entry in itemArrayList.
     */
    int index;
    private RelativeLayout relativeLayout;
    private ScaleGestureDetector scaleGD;
    private TextView textViewShowDescription;

    /**
     * Gives item and itemArrayList non-null values before onCreate replaces both.
     */
    public DescriptionActivity()
    {
        item = new Item();
        itemArrayList = new ArrayList<Item>();
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        myMenu = menu;
        return true;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_description);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        // Keeps the screen on while reading; onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // getExtras must be non-null and hold all three keys.
        item = (Item)getIntent().getExtras().getSerializable("item");
        actionBarTitle = getIntent().getExtras().getString("actionBarTitle");
        // "pos" arrives as a String; "3" gives index 3, and a non-numeric value throws
        // NumberFormatException.
        index = Integer.parseInt(getIntent().getExtras().getString("pos"));
        helper = new DataBaseHelper(context);
        // The list is reloaded here, so "pos" has to match the row order of that query for the
        // buttons to step from the right place.
        itemArrayList = helper.getItemsList();
        textViewShowDescription = findViewById(R.id.textViewShowDescription);
        textViewShowDescription.setMovementMethod(new ScrollingMovementMethod());
        buttonPrevious = findViewById(R.id.buttonPrevious);
        buttonNext = findViewById(R.id.buttonNext);
        relativeLayout = findViewById(R.id.mylayout);
        // The first screen uses the passed item and title; later screens use the list entry's own
        // title.
        textViewShowDescription.setText(item.getsDescription());
        getSupportActionBar().setTitle(actionBarTitle);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                // index stays within 0..size-1; at either end a long toast is shown
                // instead.
                if(index > 0)
                {
                    index--;
                    item = itemArrayList.get(index);
                    textViewShowDescription.setText(item.getsDescription());
                    getSupportActionBar().setTitle(item.getsTitle());
                } else
                {
                    Toast.makeText(getApplicationContext(), "First", Toast.LENGTH_LONG).show();
                }
            }
        }
);
        buttonNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                // With 5 items, index 4 fails 4 < 4, so "END" is shown and index stays at 4.
                if(index < itemArrayList.size() - 1)
                {
                    index++;
                    item = itemArrayList.get(index);
                    textViewShowDescription.setText(item.getsDescription());
                    getSupportActionBar().setTitle(item.getsTitle());
                } else
                {
                    Toast.makeText(getApplicationContext(), "END", Toast.LENGTH_LONG).show();
                }
            }
        }
);
        scaleGD = new ScaleGestureDetector(this, new simpleOnScaleGestureListener());
        textViewShowDescription.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionevent)
            {
                // Only multi-touch gestures are passed on to the pinch-zoom detector
                if(motionevent.getPointerCount() != 1)
                    switch(motionevent.getAction())
                    {
                    // Other action codes, including the unmasked pointer-down and pointer-up
                    // codes, are ignored.
                    default:
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // Stops a parent container from taking over the gesture while the detector
                        // is tracking it.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        scaleGD.onTouchEvent(motionevent);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lets the parent intercept touches again once the gesture ends.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        scaleGD.onTouchEvent(motionevent);
                        break;
                    }
                return true;
            }
        }
);
        // The ad app id comes from the string resource app_id.
        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
        ((AdView)findViewById(R.id.adView)).loadAd((new AdRequest.Builder()).build());
    }

    protected void onDestroy()
    {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Every menu selection is reported as handled, including ids other than the share action.
        if(menuitem.getItemId() == R.id.action_share_content)
        {
            // The whole displayed description is copied.
            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            // The ClipData label is "text".
            ClipData clipdata = ClipData.newPlainText("text", textViewShowDescription.getText().toString());
            myClipboard.setPrimaryClip(clipdata);
            Toast.makeText(context, "Copied", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
