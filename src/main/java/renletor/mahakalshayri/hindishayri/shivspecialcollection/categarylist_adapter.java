/*
 * Adapts a list of Stutas_model rows for a ListView, showing each row's Status_category text in an
 * inflated category_datalist layout. The list reference is held as passed, so changes the caller
 * makes to that list appear once the list view refreshes.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class categarylist_adapter extends BaseAdapter implements ListAdapter {

    private ArrayList<Stutas_model> CategoryLists;
    private Context context;
    String[] image_array1;

    public categarylist_adapter(Context context, ArrayList<Stutas_model> CategoryLists) {
        this.CategoryLists = CategoryLists;
        this.context = context;

    }

    @Override
    public int getCount() {
        return CategoryLists.size();
    }

    @Override
    public Object getItem(int pos) {
        return CategoryLists.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        // A recycled row view is reused and only its text is reset; a new one is inflated with no
        // parent, so the ListView supplies its layout params.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.category_datalist, null);
        }

        final TextView tv_product_name = view.findViewById(R.id.tv_maincatagory);
        tv_product_name.setText(CategoryLists.get(pos).Status_category);


        return view;
    }

}
