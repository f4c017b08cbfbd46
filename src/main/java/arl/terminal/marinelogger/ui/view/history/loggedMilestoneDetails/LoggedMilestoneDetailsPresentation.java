/*
 * Builds the details header for a history row by matching a log's additional fields against the
 * milestone's configuration fields for the log's cluster. getHeaderFieldDetails chooses one
 * configured field as the header and returns its name and formatted value, or an empty value.
 * getAdditionalFieldDetails lists each configured field that has a non-empty logged value, and
 * getStringValue formats a value according to its type. setLoggedMilestoneDetailsHeader and
 * isExpandDisabled compare the header with that list to decide whether the expander icon shows and
 * whether expanding is blocked. setLoggedMilestoneDetailsRecyclerView gives the list and the
 * header's field name to an adapter.
 */
package arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.domain.entities.ConfigurationField;
import arl.terminal.marinelogger.domain.entities.Milestone;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.MilestoneLogAdditionalField;

import java.util.ArrayList;
import java.util.List;

public class LoggedMilestoneDetailsPresentation {

    public static void setLoggedMilestoneDetailsHeader(MilestoneLog milestoneLog, View view)
    {
        // Both values come from the same log and are compared below.
        LoggedMilestoneDetails loggedMilestoneDetails = getHeaderFieldDetails(milestoneLog);
        ArrayList<LoggedMilestoneDetails> loggedMilestoneAdditionalFieldsDetails = getAdditionalFieldDetails(milestoneLog);
        if(loggedMilestoneDetails != null)
        {
            getExpanderView(view).setVisibility(View.VISIBLE);
            getLoggedMilestoneSearchFieldName(view).setText(loggedMilestoneDetails.getFieldName());
            getLoggedMilestoneSearchFieldValue(view).setText(loggedMilestoneDetails.getFieldValue());
            // setPadding takes pixels: 16 on the left and 70 on the right.
            getLoggedMilestoneSearchFieldValue(view).setPadding(16,0,70,0);
        }
        else {
            // With no header field, both the header and the icon are hidden here.
            getExpanderView(view).setVisibility(View.GONE);
            getExpanderIconView(view).setVisibility(View.GONE);
        }
        // Runs after the branch above, so when there is no header the icon ends INVISIBLE rather
        // than GONE. It is VISIBLE only when a header exists and the list holds more than one
        // entry, or exactly one entry whose name differs from the header's. For example, header
        // "Seal" with list ["Seal"] gives INVISIBLE, and with list ["Weight"] gives VISIBLE.
        if ((loggedMilestoneDetails != null && loggedMilestoneAdditionalFieldsDetails.size() > 1) ||
                loggedMilestoneAdditionalFieldsDetails.size() == 1 && loggedMilestoneDetails != null &&
                        !loggedMilestoneDetails.getFieldName().equals(loggedMilestoneAdditionalFieldsDetails.get(0).getFieldName()))
            getExpanderIconView(view).setVisibility(View.VISIBLE);
        else
            getExpanderIconView(view).setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true when the list is empty, or when a header exists and the list holds exactly one
     * entry with the same name as the header. In both cases there is nothing more to show beyond
     * the header.
     */
    public static boolean isExpandDisabled(MilestoneLog milestoneLog) {
        LoggedMilestoneDetails loggedMilestoneDetails = getHeaderFieldDetails(milestoneLog);
        ArrayList<LoggedMilestoneDetails> loggedMilestoneAdditionalFieldsDetails = getAdditionalFieldDetails(milestoneLog);

        return ((loggedMilestoneDetails != null && (loggedMilestoneAdditionalFieldsDetails.size() == 1 &&
                loggedMilestoneDetails.getFieldName().equals(loggedMilestoneAdditionalFieldsDetails.get(0).getFieldName()))) || loggedMilestoneAdditionalFieldsDetails.size() == 0);
    }

    public static void setLoggedMilestoneDetailsRecyclerView(MilestoneLog milestoneLog, View view)
    {
        RecyclerView recyclerView = view.findViewById(R.id.logged_milestone_item_fields_recyclerView);
        // Calls getFieldName on the header without a null check, so this may only be used for logs
        // for which getHeaderFieldDetails finds a field.
        recyclerView.setAdapter(new LoggedMilestoneDetailsAdapter(view.getContext(), getAdditionalFieldDetails(milestoneLog), getHeaderFieldDetails(milestoneLog).getFieldName() ));
    }

    private static ArrayList<LoggedMilestoneDetails> getAdditionalFieldDetails(MilestoneLog milestoneLog)
    {
        String clusterId = milestoneLog.getCluster().getId();
        Milestone milestone = milestoneLog.getMilestone();
        List<MilestoneLogAdditionalField> milestoneLogAdditionalField = milestoneLog.getAdditionalFields();
        ArrayList<LoggedMilestoneDetails> loggedMilestoneDetails = new ArrayList<LoggedMilestoneDetails>();

        // Entries follow the order of the configuration fields. A configuration field whose code
        // matches several logged fields adds one entry per match, and values that are null or
        // empty are skipped.
        for(ConfigurationField configurationField : milestone.getConfigurationFieldsForCluster(clusterId))
        {
                for(MilestoneLogAdditionalField field : milestoneLogAdditionalField) {
                    if (configurationField.getFieldCode().equals(field.getFieldCode())
                            && getStringValue(field) != null
                            && !getStringValue(field).toString().isEmpty()){
                        loggedMilestoneDetails.add(new LoggedMilestoneDetails(configurationField.getFieldName(), getStringValue(field).toString()));
                    }
                }
        }
        return loggedMilestoneDetails;
    }

    private static LoggedMilestoneDetails getHeaderFieldDetails(MilestoneLog milestoneLog) {
        String clusterId = milestoneLog.getCluster().getId();
        Milestone milestone = milestoneLog.getMilestone();
        List<MilestoneLogAdditionalField> milestoneLogAdditionalField = milestoneLog.getAdditionalFields();
        // First pass: finds whether any configured field for this cluster is a search field.
        boolean isSearchField = false;
        for(ConfigurationField candidateField : milestone.getConfigurationFieldsForCluster(clusterId))
        {
            if(candidateField.getIsSearchField())
            {
                isSearchField = true;
                break;
            }
        }
        // Second pass: if a search field exists, the first one is chosen; otherwise the first
        // non-search field is chosen. In both cases code "325" is skipped. For example, with A
        // (non-search) and B (search), B becomes the header.
        for(ConfigurationField configurationField : milestone.getConfigurationFieldsForCluster(clusterId))
        {
            if (!configurationField.getFieldCode().equals("325") && isSearchField == configurationField.getIsSearchField()) {
                // With no logged fields, the header is the chosen field's name with an empty
                // value.
                if (milestoneLogAdditionalField.size() == 0)
                     return new LoggedMilestoneDetails(configurationField.getFieldName(),"");
                for(MilestoneLogAdditionalField field : milestoneLogAdditionalField) {
                    if (configurationField.getFieldCode().equals(field.getFieldCode())){
                       Object value = getStringValue(field);
                       value = (value != null) ? value : "";
                          return new LoggedMilestoneDetails(configurationField.getFieldName(), value.toString());
                    }
                }
                // The chosen field was configured but not logged, so the value is empty. Later
                // candidates are never tried.
                return new LoggedMilestoneDetails(configurationField.getFieldName(), "");
            }
        }
        // Reached only when no field qualifies, for example when the cluster has no configuration
        // fields.
        return null;
    }

    private static Object getStringValue(MilestoneLogAdditionalField milestoneLogAdditionalField)
    {
        // The first non-null value wins, checked in this order: boolean as "YES"/"NO", string,
        // date-time, double, long. For a string field with type value 8, "A_=_1;B_=_2" becomes "A
        // = 1;\nB = 2".
        if (milestoneLogAdditionalField.getFieldBooleanValue() != null)
            return (milestoneLogAdditionalField.getFieldBooleanValue()) ? "YES" : "NO";
        else if (milestoneLogAdditionalField.getFieldStringValue() != null) {
            return (milestoneLogAdditionalField.getFieldType().getValue() != 8)
                    ? milestoneLogAdditionalField.getFieldStringValue()
                    : milestoneLogAdditionalField.getFieldStringValue().replace("_=_", " = ").replace(";",";\n");
        }
        else if (milestoneLogAdditionalField.getFieldDateTimeValue() != null)
            return milestoneLogAdditionalField.getFieldDateTimeValue().toString("yyyy-MM-dd HH:mm");
        else if (milestoneLogAdditionalField.getFieldDoubleValue() != null)
            return milestoneLogAdditionalField.getFieldDoubleValue().toString();
        else if (milestoneLogAdditionalField.getFieldLongValue() != null)
            return milestoneLogAdditionalField.getFieldLongValue().toString();

        // Null when every value getter is null; both callers treat that as no value.
        return null;
    }

    private static TextView getLoggedMilestoneSearchFieldName(View view) {return view.findViewById(R.id.logged_milestone_field_name);}
    private static TextView getLoggedMilestoneSearchFieldValue(View view) {return view.findViewById(R.id.logged_milestone_field_value);}
    private static View getExpanderView(View view) {return view.findViewById(R.id.search_field_details_header);}
    /**
     * Public, unlike the other lookups, so code outside this class can reach the expander icon.
     */
    public static ImageView getExpanderIconView(View view) {return view.findViewById(R.id.explication_icon);}
}
