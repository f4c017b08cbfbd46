/*
 * Reads one configurable field of a milestone from JSON. Cluster, code, name and type are
 * required, search and selectOnly default to false, and an absent defaults array leaves the list
 * empty. Milestone filters these by cluster id, and the log form builds one field view model from
 * each.
 */
package arl.terminal.marinelogger.domain.entities;

import com.arl.shipping.ui.controls.ArlFieldType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A field that a milestone's logs carry in one cluster. A select-only field takes one of its
 * default values; a checklist's default values are its items.
 */
public class ConfigurationField {
    private final String clusterId;
    private final String fieldCode;
    private final String fieldName;
    private final boolean isSearchField;
    private final ArlFieldType fieldType;
    private final boolean selectOnly;
    private final List<String> defaultValues = new ArrayList<>();

    public ConfigurationField(JSONObject json) throws JSONException {
        clusterId = json.getString("cluster");
        fieldCode = json.getString("code");
        fieldName = json.getString("name");
        isSearchField = json.optBoolean("search");
        fieldType = ArlFieldType.fromValue(json.getInt("type"));
        selectOnly = json.optBoolean("selectOnly");
        JSONArray defaults = json.optJSONArray("defaults");
        // The null check in the loop condition ends the loop at once when defaults is absent or
        // not an array.
        for (int i = 0; defaults != null && i < defaults.length(); i++)
            defaultValues.add(defaults.getString(i));
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean getIsSearchField() {
        return isSearchField;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public boolean getSelectOnly() {
        return selectOnly;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's change alters this field's
     * defaults.
     */
    public List<String> getDefaultValues() {
        return defaultValues;
    }
}
