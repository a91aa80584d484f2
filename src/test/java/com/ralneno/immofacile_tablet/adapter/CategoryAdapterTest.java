/*
 * Loads a tree where category A holds A1 to A3 and B has no children. Clicking A must grow the
 * list from 3 to 8 rows with A2 at row 4, and clicking row 1 while it is open must return to 3
 * rows. The four clicks must emit exactly two names, A2 then B.
 */
package com.ralneno.immofacile_tablet.adapter;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import com.ralneno.immofacile_tablet.model.Category;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {
    @Test
    public void opensCategoryGoesBackAndPicksLeaves() throws Exception {
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.setCategories(Arrays.asList(json(
                "[{'name':'A','childs':[{'name':'A1'},{'name':'A2'},{'name':'A3'}]},{'name':'B'}]", Category[].class)));
        var picked = adapter.listenCategory().map(Category::getName).test();
        assertEquals(3, adapter.getItemCount());
        row(adapter, 1).performClick();
        assertEquals(8, adapter.getItemCount());
        assertEquals("A2", text(row(adapter, 4)));
        row(adapter, 5).performClick();
        row(adapter, 1).performClick();
        assertEquals(3, adapter.getItemCount());
        row(adapter, 2).performClick();
        picked.assertValues("A2", "B");
    }
}
