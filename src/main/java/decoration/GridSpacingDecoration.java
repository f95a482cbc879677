/*
 * Gives each cell a column equal to its adapter position modulo the span count. The horizontal
 * spacing is then split between each cell's left and right sides, so any two neighbours together
 * add up to horizontalSpacing. Vertical space goes above the first row only with includeEdge;
 * without it, it goes above every row but the first.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the cells of a list or grid: horizontalSpacing between columns and
 * verticalSpacing between rows. With includeEdge the same gaps also run along the outer edges.
 * The column count is read from the list's layout manager (1 for a plain list).
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent.getLayoutManager());
        // Assumes every item takes exactly one span; items spanning several columns would throw
        // off the column.
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and 3 columns: column 0 gets 12 left and 4 right, column 1 gets 8
            // and 8, column 2 gets 4 and 12, so each inner gap is 4+8 or 8+4.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // With spacing 12 and 3 columns: column 0 gets 0 left and 8 right, column 1 gets 4 and
            // 4, column 2 gets 8 and 0, so the outer edges stay flush.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position >= spanCount ? verticalSpacing : 0;
            outRect.bottom = 0;
        }
    }

    private static int spanCount(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            // A floor of 1 keeps the modulo and divisions in getItemOffsets from dividing by zero.
            return Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount());
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return Math.max(1, ((StaggeredGridLayoutManager) layoutManager).getSpanCount());
        }
        return 1;
    }
}
