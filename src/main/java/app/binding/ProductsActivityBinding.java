/*
 * Gives typed access to the views of the activity_products layout, built either by inflating it or
 * by binding an existing root. Each path ends in bind, which looks up seven required ids in order.
 * It stops at the first null result and throws with that id's resource name; otherwise it passes
 * every view to the private constructor. Four views can also be reached under a second field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylerex.czradio.R;

import viewutil.ViewFinder;

public final class ProductsActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdLayout;

  @NonNull
  public final RecyclerView rvPurchases;

  @NonNull
  public final SwipeRefreshLayout srlPurchases;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final View vTopLayer;

  // The names ProductsActivity uses for these views.
  public final TextView noInternetView;
  /**
   * Each alias points at the same object as its counterpart: noInternetView is tvEmptyView,
   * rvProducts is rvPurchases, srlProducts is srlPurchases and backButton is ivBack.
   */
  public final RecyclerView rvProducts;
  public final SwipeRefreshLayout srlProducts;
  public final ImageView backButton;

  /**
   * Parameters must stay in the same order as the argument list in bind; the two TextView
   * parameters in particular could be swapped without a compile error.
   */
  private ProductsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAdLayout, @NonNull RecyclerView rvPurchases,
      @NonNull SwipeRefreshLayout srlPurchases, @NonNull TextView tvAlarmTitle,
      @NonNull TextView tvEmptyView, @NonNull View vTopLayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAdLayout = llAdLayout;
    this.rvPurchases = rvPurchases;
    this.srlPurchases = srlPurchases;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvEmptyView = tvEmptyView;
    this.vTopLayer = vTopLayer;
    this.noInternetView = tvEmptyView;
    this.rvProducts = rvPurchases;
    this.srlProducts = srlPurchases;
    this.backButton = ivBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is a separate step. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    // A null lookup breaks out of this block to the throw below. Since lookups run in order, only
    // the first absent id is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findRequiredView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_ad_layout;
      LinearLayout llAdLayout = ViewFinder.findRequiredView(rootView, id);
      if (llAdLayout == null) {
        break missingId;
      }

      id = R.id.rv_purchases;
      RecyclerView rvPurchases = ViewFinder.findRequiredView(rootView, id);
      if (rvPurchases == null) {
        break missingId;
      }

      id = R.id.srl_purchases;
      SwipeRefreshLayout srlPurchases = ViewFinder.findRequiredView(rootView, id);
      if (srlPurchases == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView tvAlarmTitle = ViewFinder.findRequiredView(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewFinder.findRequiredView(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.v_top_layer;
      View vTopLayer = ViewFinder.findRequiredView(rootView, id);
      if (vTopLayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ProductsActivityBinding((ConstraintLayout) rootView, ivBack, llAdLayout,
          rvPurchases, srlPurchases, tvAlarmTitle, tvEmptyView, vTopLayer);
    }
    // Reached only by a break. If rv_purchases came back null, for example, the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
