/*
 * Builds the launcher screen: it prepares the katha database, loads every row into one list shared
 * by the adapter and the click handler, and on a tap starts DescriptionActivity with the tapped
 * Item, its title and its position.
 */
package in.drasanix.vratkathahindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The list screen, where the app starts: every katha of the asset database, tapped to read.
 */
public class MainActivity extends AppCompatActivity
{

    /**
     * Index i here is row i on screen, so a tap's position picks the matching Item.
     */
    private ArrayList<Item> itemArrayList;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        DataBaseHelper helper = new DataBaseHelper(getApplicationContext());
        try
        {
            // Must run before getItemsList; if it fails, the app ends with an Error instead of
            // showing an empty list.
            helper.createDataBase();
        }
        catch(IOException ioexception)
        {
            throw new Error("Error creating database");
        }
        itemArrayList = helper.getItemsList();
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ItemAdapter(this, itemArrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Item item = itemArrayList.get(position);
                Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("actionBarTitle", item.getsTitle());
                // Sent as the text of the 0-based position, e.g. "2" for the third row.
                intent.putExtra("pos", String.valueOf(position));
                startActivity(intent);
            }
        }
);
    }
}
