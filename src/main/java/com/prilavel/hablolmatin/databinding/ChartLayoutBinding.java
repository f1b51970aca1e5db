/*
 * Gives typed access to the chart_layout views: a bar chart from the charting library, a title
 * text view, and a nested binding for an included toolbar header. bind finds the chart, the header
 * and the title by ID and throws a NullPointerException naming the first one missing. It wraps the
 * header view in its own binding object, and it uses the root itself as linear.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart1;

  /**
   * Not a view but the binding of the included header, so the header's children are reached
   * through this object rather than directly.
   */
  @NonNull
  public final ToolbarPublicNewBinding header;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final IranSansRegularTextView titleStr;

  private ChartLayoutBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart1,
      @NonNull ToolbarPublicNewBinding header, @NonNull LinearLayout linear,
      @NonNull IranSansRegularTextView titleStr) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.header = header;
    this.linear = linear;
    this.titleStr = titleStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's layout params; addView
    // then does the attach when asked.
    View root = inflater.inflate(R.layout.chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block holding the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.chart1;
      BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only its children are needed typed;
      // ToolbarPublicNewBinding.bind resolves those before the title is searched.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_header = ToolbarPublicNewBinding.bind(header);

      // The root itself serves as linear, so it is cast instead of looked up and needs no
      // missing-ID check; linear and getRoot() return the same object.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.titleStr;
      IranSansRegularTextView titleStr = ViewBindings.findChildViewById(rootView, id);
      if (titleStr == null) {
        break missingId;
      }

      return new ChartLayoutBinding((LinearLayout) rootView, chart1, binding_header, linear,
          titleStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
