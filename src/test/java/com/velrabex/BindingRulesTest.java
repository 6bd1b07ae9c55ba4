/*
 * Runs under Robolectric. It calls the binder mapper with a bare View to check how it treats
 * missing and mismatched tags and unknown layouts. It then lays out a two-column grid of four
 * plain cells and reads the offsets the spacing decoration gives single cells, with and without
 * outer edges.
 */
package com.velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrabex.decoration.GridSpacingItemDecoration;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binder mapper's tag rules and the grid's spacing rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BindingRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mapperRefusesMissingOrForeignTagsAndSkipsUnknownLayouts() {
        // The test sits in com.velrabex, so this is the app's own mapper, not the androidx one
        // that wraps it.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        // An untagged view has no layout tag to match, and the mapper refuses it with a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.item_status));
        view.setTag("layout/item_saved_status_0");
        // The tag names a different layout than the id requested, which the mapper rejects as an
        // illegal argument.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.item_status));
        // A layout id this mapper does not know returns null instead of throwing, which lets a
        // merged mapper go on to its other delegates.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
    }

    @Test
    public void gridSpacingSplitsEvenlyWithAndWithoutEdges() {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // An exact 720x1280 measure and layout create and place the four children, so getChildAt
        // returns real cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);

        Rect edge = new Rect();
        new GridSpacingItemDecoration(2, 30, true).getItemOffsets(edge, grid.getChildAt(1), grid, null);
        // Child 1 is column 1 of row 0: with edges on, the expected offsets are half spacing (15)
        // on the inner left, the full 30 on the outer right, and 30 above because it is in the
        // first row.
        assertEquals(new Rect(15, 30, 30, 30), edge);
        edge = new Rect();
        new GridSpacingItemDecoration(2, 30, true).getItemOffsets(edge, grid.getChildAt(2), grid, null);
        // Child 2 starts row 1: the full 30 on its outer left, 15 on its inner right, and no top
        // offset, because only the first row gets one.
        assertEquals(new Rect(30, 0, 15, 30), edge);
        Rect inner = new Rect();
        new GridSpacingItemDecoration(2, 30, false).getItemOffsets(inner, grid.getChildAt(3), grid, null);
        // Without edges, child 3 (column 1, row 1) expects 15 on its left, 30 above as the gap
        // between rows, and nothing on the outer right or the bottom.
        assertEquals(new Rect(15, 30, 0, 0), inner);
    }
}
