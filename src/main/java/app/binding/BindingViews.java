package app.binding;

import android.view.View;

/**
 * Required-view lookup for the bindings: a missing view fails with its resource name.
 */
public final class BindingViews {
  private BindingViews() {
  }

  /**
   * The cast is unchecked, so a view of another type passes here and fails with ClassCastException
   * where the caller stores it.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (T) view;
  }
}
