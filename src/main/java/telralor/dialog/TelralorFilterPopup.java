/*
 * Shows a filter list in a PopupWindow placed at a given window position over an anchor view. The
 * constructor only stores the context, anchor and listener. show inflates a fresh layout on each
 * call and sizes the popup from the screen width, measured on the first call only. It then opens
 * the popup and fills its RecyclerView with an AdapterTelralorFilter that has this object as its
 * handler. The close button and outside touches dismiss the popup.
 */
package telralor.dialog;

import com.prilavel.hablolmatin.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.LabeledItem;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.mainmenu.adapter.AdapterTelralorFilter;

import java.util.ArrayList;

public final class TelralorFilterPopup extends BaseDialog implements View.OnClickListener, AdapterTelralorFilter.AdapterTelralorFilterHandler, PopupWindow.OnDismissListener {

    public PopupWindow popupWindow;

    /**
     * 0 means the width has not been measured yet. The first show call sets it and later calls
     * reuse it, even if the screen size changes.
     */
    public int popupWidth = 0;

    public final Context context;

    public final View anchorView;

    public final ItemFilterListener listener;


    public ImageView filterButton;

    public RecyclerView recyclerView;


    public TelralorFilterPopup(Context context, View anchorView, ItemFilterListener listener) {
        super(context, R.layout.list_checkbox_popup);

        this.context = context;

        this.anchorView = anchorView;
        this.listener = listener;


    }


    /**
     * parentPositionOnWindow is {x, y}. The popup's top-left corner is x minus space_14 and y plus
     * yOffset: x=500, y=200, yOffset=40 with space_14 as 28 px gives (472, 240).
     */
    public void show(ArrayList<LabeledItem> filterBeans, int[] parentPositionOnWindow, int yOffset) {

        // Each call inflates a new root and replaces popupWindow, filterButton and recyclerView.
        // onClick and onDismiss therefore act on the popup from the latest call.
        @SuppressLint("InflateParams") View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_checkbox_popup, null);

        filterButton = root.findViewById(R.id.iv_telralor_readingFilter_button);
        filterButton.setOnClickListener(this);


        recyclerView = root.findViewById(R.id.rv_telralor_readingFilter_list);


        if (popupWidth == 0) {

            int horizontalMargin = (int) context.getResources().getDimension(R.dimen.space_16);
            // screen size as {width, height}
            final int[] screens = new int[2];
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // API level R and above read the maximum window bounds; older versions read the
            // display's real size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                Rect bounds = windowManager.getMaximumWindowMetrics().getBounds();
                screens[0] = bounds.width();
                screens[1] = bounds.height();
            } else {


                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                screens[0] = size.x;
                screens[1] = size.y;
            }

            // Only the width is used. For example, 1080 px less space_16 as 32 px gives 1048 px.
            popupWidth = screens[0] - horizontalMargin;
        }

        int marginFromRight = (int) context.getResources().getDimension(R.dimen.space_14);
        // The MATCH_PARENT width is replaced by setWidth below, and focusable false is replaced by
        // setFocusable(true).
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.anim_dialog_style);
        popupWindow.setWidth(popupWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.shape_rounded_5dp));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, parentPositionOnWindow[0] - marginFromRight, parentPositionOnWindow[1] + yOffset);

        // The adapter is attached after showAtLocation, so the list is filled in once the popup is
        // already on screen.
        AdapterTelralorFilter adapterTelralorFilter = new AdapterTelralorFilter(filterBeans, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterTelralorFilter);

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_telralor_readingFilter_button) {
            popupWindow.dismiss();
        }

    }


    @Override
    public void onDismiss() {
        // Runs as the popup's own dismiss listener, which show registers.
        popupWindow.dismiss();

    }


    /**
     * Callback for a chosen filter position. The instance passed to the constructor is held in
     * listener.
     */
    public interface ItemFilterListener {

        void onItemFilterPopupClick(int pos);
    }


}
