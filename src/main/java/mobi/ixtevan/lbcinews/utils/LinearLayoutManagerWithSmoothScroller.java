/*
 * Makes smooth scrolling to an adapter position finish with the target item lined up against the
 * top of the list, instead of stopping as soon as it comes into view.
 */
package mobi.ixtevan.lbcinews.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager
{
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller()
    {
        super(null);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller
    {

        public PositionSmoothScroller(Context context)
        {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition)
        {
            // Delegates to the layout manager, which gives the direction from the current items
            // toward the target, so the scroller knows which way to move before the target is laid
            // out.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }
        @Override
        protected int getVerticalSnapPreference()
        {
            // SNAP_TO_START lines the target's top up with the list's top; the inherited choice
            // depends on the scroll direction.
            return SNAP_TO_START;
        }
    }
}
