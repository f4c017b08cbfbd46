/*
 * A milestone read from JSON, holding its behaviour and the configuration fields of every cluster
 * in one list. The log form asks for one cluster's fields through
 * getConfigurationFieldsForCluster, which filters that list and keeps its JSON order. Every key
 * but groupName is required, and fields must be an array even when empty.
 */
package arl.terminal.marinelogger.domain.entities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.enums.BehaviourType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Milestone {
    private final String id;
    private final String name;
    private final String colour;
    private final BehaviourType behaviourType;
    private final String groupName;
    private final List<ConfigurationField> configurationFields = new ArrayList<>();

    public Milestone(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.getString("name");
        colour = json.getString("colour");
        // valueOf needs the exact constant name; any other text throws IllegalArgumentException,
        // which is not a JSONException.
        behaviourType = BehaviourType.valueOf(json.getString("behaviourType"));
        groupName = json.optString("groupName", null);
        JSONArray fields = json.getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++)
            configurationFields.add(new ConfigurationField(fields.getJSONObject(i)));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A colour string such as "#FF8800".
     */
    public String getColour() {
        return colour;
    }

    public BehaviourType getBehaviourType() {
        return behaviourType;
    }

    /**
     * What a parent log calls its child logs; null when the milestone names none.
     */
    public String getGroupName() {
        return groupName;
    }

    public Bitmap getBitmap(Resources resources) {
        // The same drawable is decoded on every call whatever the milestone, giving a new Bitmap
        // each time.
        return BitmapFactory.decodeResource(resources, R.drawable.ic_milestone);
    }

    /**
     * The cluster's fields in their configured order.
     */
    public List<ConfigurationField> getConfigurationFieldsForCluster(String clusterId) {
        List<ConfigurationField> fields = new ArrayList<>();
        for (ConfigurationField field : configurationFields) {
            // A null clusterId argument matches no field and gives an empty list.
            if (field.getClusterId().equals(clusterId))
                fields.add(field);
        }
        return fields;
    }
}
