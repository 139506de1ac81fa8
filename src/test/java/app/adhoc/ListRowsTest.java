package app.adhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ItemAdapter;

import com.prilatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rows of a screen's list, as the list adapter draws them. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    @Test
    public void headerRowAndCountFooterShowTheirTexts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the rows take their text colours from the app's theme, as the screens set it
        activity.setTheme(R.style.Theme_Brand_Light_Base);
        ArrayList<ListItem<?>> items = new ArrayList<>();
        items.add(new ListHeaderItem("Services"));
        items.add(new WrapperItem("Print Spooler", "Stopped"));
        android.support.v4.media.ListHelper.addCountFooter("1 service found", items);
        ItemAdapter adapter = new ItemAdapter(activity);
        adapter.setItems(items);
        ListView parent = new ListView(activity);

        assertEquals("Services", text(adapter.getView(0, null, parent), R.id.title));
        View row = adapter.getView(1, null, parent);
        assertEquals("Print Spooler", text(row, R.id.name));
        assertEquals("Stopped", text(row, R.id.detail));
        assertEquals("1 service found", text(adapter.getView(2, null, parent), R.id.text));
        // a row view is reused only for a row of the same layout
        assertSame(row, adapter.getView(1, row, parent));
        assertFalse(adapter.getView(0, row, parent) == row);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
