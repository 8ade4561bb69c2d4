/*
 * Lists contacts for CityChooseActivity in a RecyclerView, grouped by each contact's index string.
 * createHolder inflates the layout the caller passes in, and bindHolder fills the name and decides
 * whether the row shows an index header. A row tap hands its position back to the activity's
 * onContactClick. Headers are decided by comparing each row only with the row before it, so equal
 * indexes must sit next to each other to get one header per group.
 */
package com.qualador.airent.business.giveback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.giveback.CityChooseActivity;
import com.qualador.airent.model.common.Contact;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {

    private final CityChooseActivity activity;
    private List<Contact> contacts;
    private int itemLayoutId;

    public ContactsAdapter(CityChooseActivity activity, List<Contact> contacts, int itemLayoutId) {
        this.activity = activity;
        this.contacts = contacts;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns ContactViewHolder.
        bindHolder((ContactViewHolder) holder, position);
    }

    public ContactViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of itemLayoutId's root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, null);
        return new ContactViewHolder(view);
    }

    public void bindHolder(ContactViewHolder holder, final int position) {
        Contact contact = contacts.get(position);
        // A null entry returns early and leaves the recycled row's old views as they were.
        if (null == contact) {
            return;
        }
        // A header shows on the first row or when the index differs from the previous row: indexes
        // A, A, B give headers on rows 0 and 2 only.
        if (0 == position || !contacts.get(position - 1).getIndex().equals(contact.getIndex())) {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(contact.getIndex());
        } else {
            holder.indexView.setVisibility(View.GONE);
        }
        holder.nameView.setText(contact.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                activity.onContactClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Holds the index and name TextViews, looked up once per inflated row.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView indexView;
        public TextView nameView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
