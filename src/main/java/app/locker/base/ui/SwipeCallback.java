/*
 * Plugs into an ItemTouchHelper: the constructor's direction flags decide which drags and swipes
 * are allowed, drags never reorder rows, and a swipe is reported only as the row's adapter
 * position.
 */
package app.locker.base.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Hands a swiped row's position to the listener; rows are not moved. */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final SwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be NO_POSITION (-1) if the adapter's data changed before the swipe
        // ended.
        listener.onSwiped(viewHolder.getAdapterPosition());
    }

    public interface SwipeListener {
        void onSwiped(int position);
    }
}
