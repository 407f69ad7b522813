/*
 * Fills a RecyclerView with one row per product from the list given at construction. Each row is
 * inflated from a layout, and its child views are kept in a view holder. Binding a row sets the
 * title, adding a purchased suffix where it applies, fills the text fields, and picks the icon,
 * its tint and the preview button's visibility from the product's SKU. Tapping the preview button
 * passes that row's product to the delegate function. A purchased product is reduced to its title
 * alone.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;

import app.radio3.ProductDetails;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Resolves the purchased-suffix string and the icon tint colours during binding.
     */
    private final Context context;
    /**
     * Positions index straight into this list, and its size is the item count, so the list must
     * not shrink between counting and binding.
     */
    private final List<ProductDetails> products;
    /**
     * Called with the ProductDetails of a row when that row's preview button is tapped. Its return
     * value is ignored.
     */
    private final Function1 delegate;

    public ProductAdapter(Context context, List<ProductDetails> products, Function1 delegate) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = context;
        this.products = products;
        this.delegate = delegate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProductViewHolder. A holder
        // of any other type would throw ClassCastException here.
        bindProduct((ProductViewHolder) holder, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With attachToRoot set to false, RecyclerView attaches the row itself, and the row still
        // takes the parent's layout params.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
        Intrinsics.checkNotNull(row);
        return new ProductViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * Finds each child view once, when the row is created, so that each rebind reuses the
     * references instead of searching the layout again.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final Button previewButton;
        private final TextView priceView;
        private final ImageView iconView;
        private final TextView titleView;
        private final TextView descriptionView;

        public ProductViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "layout");
            this.itemView = view;
            // Each id must resolve to a view of the cast type in item_product; otherwise the null
            // check or the cast throws while the holder is being built.
            View title = view.findViewById(com.cylerex.czradio.R.id.tv_product_title);
            Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
            this.titleView = (TextView) title;
            View description = view.findViewById(com.cylerex.czradio.R.id.tv_product_description);
            Intrinsics.checkNotNullExpressionValue(description, "findViewById(...)");
            this.descriptionView = (TextView) description;
            View price = view.findViewById(com.cylerex.czradio.R.id.tv_product_price);
            Intrinsics.checkNotNullExpressionValue(price, "findViewById(...)");
            this.priceView = (TextView) price;
            View preview = view.findViewById(com.cylerex.czradio.R.id.b_preview);
            Intrinsics.checkNotNullExpressionValue(preview, "findViewById(...)");
            this.previewButton = (Button) preview;
            View icon = view.findViewById(com.cylerex.czradio.R.id.iv_product_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "findViewById(...)");
            this.iconView = (ImageView) icon;
        }

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getPriceView() {
            return this.priceView;
        }

        public final Button getPreviewButton() {
            return this.previewButton;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }

    /**
     * Static, so it takes the adapter explicitly. Only the product is passed on to the delegate.
     */
    private static final void onPreviewClick(ProductAdapter adapter, ProductDetails product, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(product, "product");
        adapter.delegate.invoke(product);
    }

    /**
     * Rows are recycled, so this method resets or sets each property that a product can change,
     * such as the colour filter and visibility, on every path. Otherwise a reused row would keep
     * the look of the product it showed before.
     */
    public void bindProduct(ProductViewHolder productViewHolder, int position) {
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        ProductDetails productDetails = this.products.get(position);
        TextView titleView = productViewHolder.getTitleView();
        String title = productDetails.getTitle();
        // Example: a purchased product titled "Dark" is shown as "Dark (", then the already_bought
        // string, then ")".
        if (productDetails.isPurchased()) {
            title = title + " (" + this.context.getString(R.string.already_bought) + ")";
        }
        titleView.setText(title);
        productViewHolder.getDescriptionView().setText(productDetails.getDescription());
        productViewHolder.getPriceView().setText(productDetails.getPrice());
        // A new listener is attached on each bind so that a click reports the product now in this
        // row, not the one the row showed before it was recycled.
        productViewHolder.getPreviewButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProductAdapter.onPreviewClick(ProductAdapter.this, productDetails, view);
            }
        });
        // Cleared first because only some SKU cases set a tint. Without this, an untinted icon
        // such as the palette would keep the colour from a recycled row.
        productViewHolder.getIconView().clearColorFilter();
        String sku = productDetails.getSku();
        // Switching on a String throws NullPointerException if getSku returns null.
        switch (sku) {
            case "all_themes":
                productViewHolder.getIconView().setImageResource(R.drawable.palette);
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            case "light_theme":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, R.color.greyText));
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            case "green_theme":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, R.color.GREEN_primary_light_color));
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            case "black_theme":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, R.color.daynight_text));
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            case "purple_theme":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, R.color.PURPLE_primary_dark_color));
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            // This case leaves the preview button's visibility untouched; the visibility block
            // after the switch sets it.
            case "ads_removal":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_remove_ads);
                break;
            case "full_alarms":
                productViewHolder.getIconView().setImageResource(R.drawable.ic_alarm_on);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, android.R.color.holo_orange_dark));
                productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
                break;
            // Any unlisted SKU gets the widget icon, tinted with the day/night text colour.
            default:
                productViewHolder.getIconView().setImageResource(R.drawable.ic_widgets_black);
                productViewHolder.getIconView().setColorFilter(ContextCompat.getColor(this.context, R.color.daynight_text));
                break;
        }
        // Runs after the switch, so for purchased rows it overrides the VISIBLE state that the SKU
        // cases gave the preview button. Only the title stays.
        if (productDetails.isPurchased()) {
            productViewHolder.getPreviewButton().setVisibility(View.GONE);
            productViewHolder.getPriceView().setVisibility(View.GONE);
            productViewHolder.getDescriptionView().setVisibility(View.GONE);
            productViewHolder.getIconView().setVisibility(View.GONE);
            return;
        }
        // An unpurchased row must show every view again, since a recycled row may have been hidden
        // for a purchased product.
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        productViewHolder.getPriceView().setVisibility(View.VISIBLE);
        productViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
        productViewHolder.getIconView().setVisibility(View.VISIBLE);
    }
}
