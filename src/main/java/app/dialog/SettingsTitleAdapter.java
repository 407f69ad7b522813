package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;

import java.util.List;

import lg.Intrinsics;

public final class SettingsTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list; onBindViewHolder reads items by position only.
     */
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
        // Runs on the item before the holder cast; its result is not used.
        f0_2.a(items.get(position));
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // Binding always ends by throwing, so any bind of a row fails after the item check above.
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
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
            View findViewById = view.findViewById(R.id.tv_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.v_divider);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.divider = findViewById2;
        }
    }
}
