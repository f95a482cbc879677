/*
 * Computes the offsets that GridSpacingDecoration gives single cells of a three-column grid, with
 * and without edge spacing, and compares them with exact rectangles.
 */
package helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import decoration.GridSpacingDecoration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridSpacingDecorationTest {

    /** A grid whose children carry their adapter position as tag. */
    static class Grid extends RecyclerView {
        Grid(Context context) {
            super(context);
        }

        /**
         * Reading the position from the tag lets a cell be measured without an adapter and without
         * being attached.
         */
        @Override
        public int getChildAdapterPosition(View child) {
            return (Integer) child.getTag();
        }
    }

    private Rect offsets(boolean includeEdge, int position) {
        Context context = RuntimeEnvironment.getApplication();
        Grid grid = new Grid(context);
        // The column count of 3 is given only here; the decoration receives just 30, 12 and
        // includeEdge.
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        View cell = new View(context);
        cell.setTag(position);
        Rect rect = new Rect();
        new GridSpacingDecoration(30, 12, includeEdge).getItemOffsets(rect, cell, grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void withEdgesEveryCellGetsEqualGapsAndTheFirstRowATopGap() {
        // The expected values split a 30 gap over 3 columns, with column c getting left 30 − 10c
        // and right 10(c+1); position 5 is column 2, so it gets 10 and 30. Top 12 appears only in
        // the first row, and bottom 12 on every cell.
        assertEquals(new Rect(30, 12, 10, 12), offsets(true, 0));  // first column, first row
        assertEquals(new Rect(20, 12, 20, 12), offsets(true, 1));
        assertEquals(new Rect(10, 0, 30, 12), offsets(true, 5));   // last column, second row
    }

    @Test
    public void withoutEdgesOnlyInnerGaps() {
        // Without edges, left is 10c and right is 30 − 10(c+1), so the outer sides get 0, and 12
        // appears only as the top of rows after the first.
        assertEquals(new Rect(0, 0, 20, 0), offsets(false, 0));
        assertEquals(new Rect(10, 0, 10, 0), offsets(false, 1));
        assertEquals(new Rect(20, 12, 0, 0), offsets(false, 5));
    }
}
