/*
 * Gives typed access to the station list panel. bind finds the clear button, the search field and
 * the list under the given root, casts the root to NestedScrollView and keeps each view under two
 * names that refer to the same object. Lookups run in a fixed order inside a labelled block, and
 * the first null result breaks out to an exception naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import viewutil.ViewFinder;

/**
 * Holds the views of the station list panel (layout_radios), included in the main layout: the
 * search field, its clear button and the station list.
 */
public final class RadiosBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final MaterialEditText metSearch;

  @NonNull
  public final RecyclerView rvRadioList;

  // The same views under the names MainActivity uses for them.
  public final ImageView clearSearchButton;
  public final MaterialEditText searchInput;
  public final RecyclerView radioList;

  private RadiosBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivClearSearch,
      @NonNull MaterialEditText metSearch, @NonNull RecyclerView rvRadioList) {
    this.rootView = rootView;
    this.ivClearSearch = ivClearSearch;
    this.metSearch = metSearch;
    this.rvRadioList = rvRadioList;
    this.clearSearchButton = ivClearSearch;
    this.searchInput = metSearch;
    this.radioList = rvRadioList;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiosBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block reports the one that came back
    // null, for example R.id.met_search when the second lookup fails.
    int id;
    missingId: {
      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewFinder.findRequiredView(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.met_search;
      MaterialEditText metSearch = ViewFinder.findRequiredView(rootView, id);
      if (metSearch == null) {
        break missingId;
      }

      id = R.id.rv_radio_list;
      RecyclerView rvRadioList = ViewFinder.findRequiredView(rootView, id);
      if (rvRadioList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a NestedScrollView fails
      // this cast.
      return new RadiosBinding((NestedScrollView) rootView, ivClearSearch, metSearch, rvRadioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
