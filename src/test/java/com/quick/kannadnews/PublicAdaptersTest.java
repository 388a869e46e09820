/*
 * Checks three adapters outside any activity: the search autocomplete, the category list and the
 * email list. filter() waits for the asynchronous filter to report its count. row() makes a view
 * holder against a bare RecyclerView and binds one position, so a single row's text can be read.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.quick.kannadnews.Aadapter.Adaptor3;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.adapter.AutocompleteAdapter;
import com.quick.kannadnews.adapter.CategoryAdapter;
import com.quick.kannadnews.model.Category;
import com.quick.kannadnews.model.Login.Datum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class PublicAdaptersTest extends StubTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecyclerView parent = new RecyclerView(context);

    private static int filter(AutocompleteAdapter adapter, String text) throws Exception {
        // -1 means the filter has not answered yet; waitUntil polls until the listener stores the
        // real count.
        int[] count = {-1};
        adapter.getFilter().filter(text, c -> count[0] = c);
        waitUntil(() -> count[0] >= 0);
        return count[0];
    }

    private String row(RecyclerView.Adapter adapter, int position, int id) {
        parent.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    @Test
    public void suggestionsAreTheMatchingVideoTitles() throws Exception {
        // Switches the search address to plain http, which the stub's proxy answers. The replace
        // changes nothing if it is already http, so running it again is harmless.
        Const.YOUTUBE_SEARCH = Const.YOUTUBE_SEARCH.replace("https:", "http:");
        AutocompleteAdapter adapter = new AutocompleteAdapter(context, 0);
        // The upper-case query matches the two lower-case "rain" titles, so matching ignores case.
        assertEquals(2, filter(adapter, "RAIN"));
        FrameLayout list = new FrameLayout(context);
        assertEquals("Bengaluru rain update", text(adapter.getView(0, null, list), R.style.ThemeOverlay_AppCompat_Light));
        assertEquals("Heavy rain in Mysuru", text(adapter.getView(1, null, list), R.style.ThemeOverlay_AppCompat_Light));
        assertEquals(0, filter(adapter, "cricket"));
    }

    @Test
    public void categoryAndEmailRowsShowTheirItems() {
        Gson gson = new Gson();
        CategoryAdapter categories = new CategoryAdapter(context, Arrays.asList(
                gson.fromJson("{\"c_name\":\"Sports\"}", Category.class), gson.fromJson("{\"c_name\":\"Cinema\"}", Category.class)));
        assertEquals(2, categories.getItemCount());
        // Row 1 shows the second category's c_name.
        assertEquals("Cinema", row(categories, 1, R.style.TextAppearance_Design_Counter_Overflow));

        // Built from email-only JSON. Row 1 must show the second address.
        Adaptor3 emails = new Adaptor3(Arrays.asList(gson.fromJson("{\"email\":\"ravi@example.com\"}", Datum.class),
                gson.fromJson("{\"email\":\"asha@example.com\"}", Datum.class)), R.layout.listofmymedia, context);
        assertEquals(2, emails.getItemCount());
        assertEquals("asha@example.com", row(emails, 1, R.id.title2));
    }
}
