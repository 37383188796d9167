/*
 * Adapts a list of items to list rows, each row showing a 1-based serial number and the item's
 * title. The constructor takes its own copies of the caller's list, so later changes to that list
 * do not reach the adapter. getView reuses a row view when one is passed in and inflates
 * single_row_list otherwise.
 */
package in.drasanix.vratkathahindi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter
{

    ArrayList<Item> arrayListItem;
    private ArrayList<Item> arrayListItemCopy;
    private Context context;

    public ItemAdapter(Context context, ArrayList<Item> arraylist)
    {
        arrayListItem = new ArrayList<Item>(arraylist);
        arrayListItemCopy = new ArrayList<Item>(arraylist);
        this.context = context;
    }

    public int getCount()
    {
        return arrayListItem.size();
    }

    public Object getItem(int i)
    {
        return arrayListItem.get(i);
    }

    public long getItemId(int i)
    {
        // The position is used as the id.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused; only when none is given is a new one inflated.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.single_row_list, null);
        TextView textViewSNo = view.findViewById(R.id.textViewSNo);
        TextView textViewTitleHindi = view.findViewById(R.id.textViewTitleHindi);
        Item item = arrayListItem.get(i);
        // Rows are numbered from position, not item id, so position 0 shows "1".
        textViewSNo.setText(String.valueOf(i + 1));
        textViewTitleHindi.setText(item.getsTitle());
        return view;
    }
}
