/*
 * Displays a list of radio stations in a RecyclerView and reorders it in place as rows are
 * dragged. A drag callback calls onItemMove, which walks the dragged station to its new index by
 * swapping neighbours in the shared list and then tells the view about the move. Each holder turns
 * grey when its row is picked up (onItemSelected) and turns transparent again when it is released
 * (onItemClear). The list passed to the constructor is kept by reference, so the caller's own list
 * and getItems both show the new order.
 */
package app.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.radio3.RadioStation;

public final class RadioReorderAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    /**
     * This is the caller's list itself, not a copy, so every move changes it.
     */
    private final List<RadioStation> items;

    public RadioReorderAdapter(List<RadioStation> radios) {
        Intrinsics.checkNotNullParameter(radios, "radios");
        this.items = radios;
    }

    public final List<RadioStation> getItems() {
        return items;
    }

    public void bind(RadioViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView radioNameView = holder.getRadioNameView();
        radioNameView.setText(this.items.get(position).getName());
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reorder, parent, false);
        Intrinsics.checkNotNull(view);
        return new RadioViewHolder(view);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping neighbours shifts each item in between by one place instead of exchanging only
        // the two ends. For example, moving index 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then
        // [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.items, i, i + 1);
            }
        } else {
            // When fromPosition equals toPosition this loop does not run, so the list stays as it
            // is.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.items, i, i - 1);
            }
        }
        // The adapter reports a single item move, which matches the shifted order built by the
        // swaps above.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates RadioViewHolder.
        bind((RadioViewHolder) holder, position);
    }

    public static final class RadioViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;
        private TextView radioNameView;

        public RadioViewHolder(View layout) {
            super(layout);
            Intrinsics.checkNotNullParameter(layout, "layout");
            rootView = layout;
            radioNameView = layout.findViewById(R.id.tv_radio_name);
            Intrinsics.checkNotNullExpressionValue(radioNameView, "findViewById(...)");
        }

        public final TextView getRadioNameView() {
            return radioNameView;
        }

        @Override
        public void onItemSelected() {
            // The row stays grey from the moment it is picked up until onItemClear runs.
            rootView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // A fully transparent color clears the highlight from onItemSelected.
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
