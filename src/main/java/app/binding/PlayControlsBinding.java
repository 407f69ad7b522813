/*
 * Gives typed access to the station slider's views. bind looks up the two arrows, the artist text
 * and the station pager under the given root, casts the root to LinearLayout and wraps them. Each
 * view is stored twice, under its binding name and under an alias, and both names refer to the
 * same object. When any lookup returns null, bind throws with that view's id name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cylerex.czradio.R;

import viewutil.ViewFinder;

/**
 * Holds the views of the station slider (layout_play_controls), included in the main layout: the
 * station pager with its left and right arrows, and the artist line under it.
 */
public final class PlayControlsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final ViewPager vpRadios;

  // The same views under the names MainActivity uses for them.
  public final ImageView leftArrow, rightArrow;
  public final TextView artistText;
  public final ViewPager radioPager;

  private PlayControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvArtist, @NonNull ViewPager vpRadios) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvArtist = tvArtist;
    this.vpRadios = vpRadios;
    this.leftArrow = ivLeftArrow;
    this.rightArrow = ivRightArrow;
    this.artistText = tvArtist;
    this.radioPager = vpRadios;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayControlsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // id that failed, for example R.id.tv_artist when the third lookup returns null.
    int id;
    missingId: {
      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewFinder.findRequiredView(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewFinder.findRequiredView(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewFinder.findRequiredView(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.vp_radios;
      ViewPager vpRadios = ViewFinder.findRequiredView(rootView, id);
      if (vpRadios == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a LinearLayout; any other view class
      // throws a ClassCastException.
      return new PlayControlsBinding((LinearLayout) rootView, ivLeftArrow, ivRightArrow, tvArtist,
          vpRadios);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
