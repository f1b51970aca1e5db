/*
 * Forwards every RecyclerView scroll callback to the header's b() method, whatever the scroll
 * distances, and keeps no state of its own.
 */
package headerscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewHeader header;

    public HeaderScrollListener(RecyclerViewHeader recyclerViewHeader) {
        this.header = recyclerViewHeader;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.header.b();
    }
}
