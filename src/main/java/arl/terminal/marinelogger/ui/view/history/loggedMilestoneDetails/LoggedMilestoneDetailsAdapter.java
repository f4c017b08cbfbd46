/*
 * Feeds a RecyclerView with one row per detail, inflating history_milestone_details_item and
 * filling its two text views. The list is filtered and copied once in the constructor, so later
 * changes to the caller's list never reach the rows. The item count is the size of that filtered
 * copy.
 */
package arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A name and value row per filled field of a log, but for the header field that the row already
 * shows.
 */
public class LoggedMilestoneDetailsAdapter extends RecyclerView.Adapter<LoggedMilestoneDetailsAdapter.ViewHolder> {
    private final Context context;
    private final List<LoggedMilestoneDetails> details = new ArrayList<>();

    public LoggedMilestoneDetailsAdapter(Context context, ArrayList<LoggedMilestoneDetails> details, String headerFieldName) {
        this.context = context;
        // A detail whose name equals headerFieldName is dropped; all others are kept in order,
        // duplicates included. For example, from Pilot, Agent ref and Draft (m) with header Pilot,
        // two rows remain. A null field name throws NullPointerException here.
        for (LoggedMilestoneDetails detail : details) {
            if (!detail.getFieldName().equals(headerFieldName))
                this.details.add(detail);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_milestone_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(details.get(position).getFieldName());
        holder.value.setText(details.get(position).getFieldValue());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Both text views are looked up once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView value;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.logged_milestone_field_name);
            value = view.findViewById(R.id.logged_milestone_field_value);
        }
    }
}
