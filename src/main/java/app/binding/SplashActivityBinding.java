/*
 * Gives typed access to the four views of the activity_splash layout. The inflate overloads
 * inflate the layout and then call bind, which checks each id in order. bind throws with the
 * resource name of the first id that yields null; otherwise it builds the binding around the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerex.czradio.R;

import viewutil.ViewFinder;

public final class SplashActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivSplashIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSplashInfo;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCircle,
      @NonNull ImageView ivSplashIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvSplashInfo) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivSplashIcon = ivSplashIcon;
    this.tvAppName = tvAppName;
    this.tvSplashInfo = tvSplashInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view itself; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. For example,
    // a null result for tv_app_name skips tv_splash_info and reports tv_app_name.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = ViewFinder.findRequiredView(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = ViewFinder.findRequiredView(rootView, id);
      if (ivSplashIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewFinder.findRequiredView(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_splash_info;
      TextView tvSplashInfo = ViewFinder.findRequiredView(rootView, id);
      if (tvSplashInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new SplashActivityBinding((ConstraintLayout) rootView, ivCircle, ivSplashIcon,
          tvAppName, tvSplashInfo);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
