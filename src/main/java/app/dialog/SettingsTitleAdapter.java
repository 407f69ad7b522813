/*
 * Shows a list of items as title rows in a RecyclerView, with a divider under every row except the
 * last. Each row's text is String.valueOf of its item, so any object type can be listed. The
 * adapter keeps the caller's list by reference. It has only one view type, and every holder it
 * creates is a TitleViewHolder, which finds the title and divider views once when it is created.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List items;

    public SettingsTitleAdapter(List aboutTypeHolderList) {
        Intrinsics.checkNotNullParameter(aboutTypeHolderList, "aboutTypeHolderList");
        items = aboutTypeHolderList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This cast holds because onCreateViewHolder only creates TitleViewHolder.
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // Each item is shown by its text; the last row has no divider below it.
        titleHolder.titleView.setText(String.valueOf(items.get(position)));
        // With three items, positions 0 and 1 show the divider and position 2 hides it. Setting
        // the visibility both ways means a recycled row never keeps the state from its previous
        // position.
        titleHolder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View customView = inflater.inflate(R.layout.item_title_settings, parent, false);

        Intrinsics.checkNotNull(customView);
        return new TitleViewHolder(customView);
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView titleView;
        private final View divider;

        public TitleViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rootView = view;
            // These checks throw at once if the inflated row layout lacks either view, instead of
            // failing later while binding.
            View title = view.findViewById(R.id.tv_item_title);
            Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
            this.titleView = (TextView) title;
            View divider = view.findViewById(R.id.v_divider);
            Intrinsics.checkNotNullExpressionValue(divider, "findViewById(...)");
            this.divider = divider;
        }
    }
}
