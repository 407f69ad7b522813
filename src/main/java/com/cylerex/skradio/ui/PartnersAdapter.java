/*
 * Shows a list of strings in a RecyclerView, one row per string, each row built from item_partner
 * with the string in its text view. setPartners replaces the whole list and redraws all rows, so
 * the adapter never works on the caller's list directly.
 */
package com.cylerex.skradio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.czradio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the advertising partners named in the consent dialog, one name a row.
 */
public class PartnersAdapter extends RecyclerView.Adapter<PartnersAdapter.PartnerHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private final List<String> partners = new ArrayList<>();

    public PartnersAdapter(Context context) {
        this.context = context;
    }

    public void setPartners(List<String> partners) {
        // Copies the names into the adapter's own list, so later changes to the caller's list show
        // only after the next setPartners; an empty list leaves no rows.
        this.partners.clear();
        this.partners.addAll(partners);
        // No per-item changes are tracked, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public PartnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the row's layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new PartnerHolder(LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(PartnerHolder holder, int position) {
        holder.nameView.setText(partners.get(position));
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    static class PartnerHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        PartnerHolder(View itemView) {
            super(itemView);
            // Found once per holder, so binding a row does not search its view tree again.
            nameView = itemView.findViewById(R.id.tv_partner_name);
        }
    }
}
