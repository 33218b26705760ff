/*
 * Checks that DbHelper.getcategory_list reads the shipped database as exactly two categories,
 * Hindi first and Gujarati second, and that categarylist_adapter writes each category's name into
 * tv_maincatagory.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import static org.junit.Assert.assertEquals;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.FavrouitFragmentTest.GUJARATI;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.StutusCollectionTest.HINDI;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Test
    public void oneRowPerCategoryOfTheShippedDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<Stutas_model> categories = new DbHelper(app).getcategory_list();
        assertEquals(2, categories.size());
        // The order is part of the check: positions 0 and 1 are matched to the HINDI and GUJARATI
        // constants shared with the other tests.
        assertEquals(HINDI, categories.get(0).Status_category);
        assertEquals(GUJARATI, categories.get(1).Status_category);

        categarylist_adapter adapter = new categarylist_adapter(app, categories);
        ListView parent = new ListView(app);
        for (int i = 0; i < 2; i++) {
            // A null convertView asks the adapter for a new row view rather than a recycled one.
            TextView name = adapter.getView(i, null, parent).findViewById(R.id.tv_maincatagory);
            assertEquals(categories.get(i).Status_category, name.getText().toString());
        }
    }
}
