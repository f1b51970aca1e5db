package com.bartoszlipinski.recyclerviewheader2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * STAND-IN for com.bartoszlipinski:recyclerviewheader2 (no registry serves it any more): a layout
 * placed over the top of a RecyclerView. attachTo(recycler) makes the list leave room for it above
 * its first row and moves the header up as the list scrolls.
 */
public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView recycler;
    private int scrolled;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void attachTo(@NonNull RecyclerView recycler) {
        this.recycler = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = getHeight();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                scrolled += dy;
                setTranslationY(-scrolled);
            }
        });
    }

    /** Moves the header up by the list's scrolled offset (the library's b()). */
    public final void b() {
        if (recycler != null)
            setTranslationY(-recycler.computeVerticalScrollOffset());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && recycler != null)
            recycler.invalidateItemDecorations();
    }
}
