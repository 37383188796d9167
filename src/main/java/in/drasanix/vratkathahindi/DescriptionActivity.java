package in.drasanix.vratkathahindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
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
     * getTextSize and unit 0 are both pixels, so the arithmetic stays consistent. A pinch stops
     * shrinking the text once it is 10 px or less, so it never falls to zero.
     */
    public class simpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        public boolean onScale(ScaleGestureDetector scalegesturedetector)
        {
            float f = 0.0F;
            float f1 = textViewShowDescription.getTextSize();
            float f2 = scalegesturedetector.getScaleFactor();
            if(f2 > 1.0F)
                f = 2;
            else
            if(f2 < 1.0F && f1 > 10F)
                f = -2;
            float f3 = f + f1;
            textViewShowDescription.setTextSize(0, f3);
            try
            {
                // The 100 ms sleep blocks the calling thread and limits how fast the size steps.
                Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            // The new size is stored as "size" in the "ak1234" preferences (mode 0, private).
            // commit writes synchronously.
            SharedPreferences.Editor editor = getSharedPreferences("ak1234", 0).edit();
            editor.putFloat("size", f3);
            Log.d("ak444", (new StringBuilder()).append(f3).toString());
            editor.commit();
            return true;
        }

        public simpleOnScaleGestureListener()
        {
        }
    }


    private String actionBarTitle;
    private ImageButton buttonNext;
    private ImageButton buttonPrevious;
    private ClipboardManager myClipboard;
    private Menu myMenu;
    Item item;
    private ArrayList<Item> itemArrayList;
    private Context context;
    private DataBaseHelper helper;
    int index;
    private RelativeLayout relativeLayout;
    private ScaleGestureDetector scaleGD;
    private TextView textViewShowDescription;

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
        // Flag 128 keeps the screen on while reading; onDestroy clears it.
        getWindow().addFlags(128);
        context = getApplicationContext();
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // All three extras are required. "pos" arrives as a string and must parse as an int, and
        // it must be the item's position in the list loaded below.
        item = (Item)getIntent().getExtras().getSerializable("item");
        actionBarTitle = getIntent().getExtras().getString("actionBarTitle");
        index = Integer.parseInt(getIntent().getExtras().getString("pos"));
        helper = new DataBaseHelper(context);
        // The list is reloaded from the database, so Previous and Next follow the same row order
        // as the list screen.
        itemArrayList = helper.getItemsList();
        textViewShowDescription = (TextView)findViewById(R.id.textViewShowDescription);
        textViewShowDescription.setMovementMethod(new ScrollingMovementMethod());
        buttonPrevious = (ImageButton)findViewById(R.id.buttonPrevious);
        buttonNext = (ImageButton)findViewById(R.id.buttonNext);
        relativeLayout = (RelativeLayout)findViewById(R.id.mylayout);
        textViewShowDescription.setText(item.getsDescription());
        getSupportActionBar().setTitle(actionBarTitle);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                // index stays within 0..size-1; at either end a long toast (duration 1) is shown
                // instead.
                if(index > 0)
                {
                    index = -1 + index;
                    item = (Item)itemArrayList.get(index);
                    textViewShowDescription.setText(item.getsDescription());
                    getSupportActionBar().setTitle(item.getsTitle());
                } else
                {
                    Toast.makeText(getApplicationContext(), "First", 1).show();
                }
            }
        }
);
        buttonNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                if(index < -1 + itemArrayList.size())
                {
                    index = 1 + index;
                    item = (Item)itemArrayList.get(index);
                    textViewShowDescription.setText(item.getsDescription());
                    getSupportActionBar().setTitle(item.getsTitle());
                } else
                {
                    Toast.makeText(getApplicationContext(), "END", 1).show();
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
                    default:
                        break;

                    case 0: // '\0'
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        scaleGD.onTouchEvent(motionevent);
                        break;

                    case 1: // '\001'
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case 2: // '\002'
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        scaleGD.onTouchEvent(motionevent);
                        break;
                    }
                // Returns true for every event, including single-finger ones.
                return true;
            }
        }
);
        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
        ((AdView)findViewById(R.id.adView)).loadAd((new AdRequest.Builder()).build());
    }

    protected void onDestroy()
    {
        super.onDestroy();
        getWindow().clearFlags(128);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        if(menuitem.getItemId() == R.id.action_share_content)
        {
            // "clipboard" is the clipboard system service. The whole displayed description is
            // copied.
            myClipboard = (ClipboardManager)getSystemService("clipboard");
            ClipData clipdata = ClipData.newPlainText("text", textViewShowDescription.getText().toString());
            myClipboard.setPrimaryClip(clipdata);
            Toast.makeText(context, "Copied", 1).show();
        }
        return true;
    }
}
