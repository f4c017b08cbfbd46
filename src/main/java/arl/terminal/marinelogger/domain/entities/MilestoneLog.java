/*
 * A single logged milestone, built either from the port call's JSON or as a new child of an
 * existing parent. The JSON constructor takes the milestone and cluster that PortCall has already
 * resolved and reads the log's times, parent link, comment, photos, typed field values and field
 * comments. After construction only the comment and the three lists change; the form presenter
 * edits the lists in place through the getters.
 */
package arl.terminal.marinelogger.domain.entities;

import com.arl.shipping.ui.controls.ArlFieldType;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One logged milestone of the port call. A child log names its parent log in parentGroupLogId.
 */
public class MilestoneLog {
    private final String id;
    private final Milestone milestone;
    private final Cluster cluster;
    private final DateTime occurred;
    private final DateTime timeValue;
    private final DateTime postTimestamp;
    private final boolean isParent;
    private final String parentGroupLogId;
    private String comment;
    private final List<MilestoneLogPhoto> photos = new ArrayList<>();
    private final List<MilestoneLogAdditionalField> additionalFields = new ArrayList<>();
    private final List<MilestoneLogComment> commentList = new ArrayList<>();

    public MilestoneLog(JSONObject json, Milestone milestone, Cluster cluster) throws JSONException {
        this.milestone = milestone;
        this.cluster = cluster;
        // id, occurred and timeValue are required, and text that DateTime.parse cannot read throws
        // IllegalArgumentException rather than JSONException.
        id = json.getString("id");
        occurred = DateTime.parse(json.getString("occurred"));
        timeValue = DateTime.parse(json.getString("timeValue"));
        // has() is checked first so that an absent postTimestamp stays null instead of throwing
        // from getString.
        postTimestamp = json.has("postTimestamp") ? DateTime.parse(json.getString("postTimestamp")) : null;
        isParent = json.optBoolean("isParent");
        parentGroupLogId = json.optString("parentGroupLogId", null);
        // Without a fallback, optString gives an empty string for a missing comment, so a loaded
        // comment is never null.
        comment = json.optString("comment");
        JSONArray array = json.optJSONArray("photos");
        for (int i = 0; array != null && i < array.length(); i++)
            photos.add(new MilestoneLogPhoto(array.getString(i)));
        array = json.optJSONArray("fields");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject field = array.getJSONObject(i);
            MilestoneLogAdditionalField additionalField = new MilestoneLogAdditionalField(field.getString("code"),
                    ArlFieldType.fromValue(field.getInt("type")));
            // Each stored value arrives as text and setValue converts it by the field's type; if
            // the text does not read as that type, the new field keeps a null value.
            additionalField.setValue(field.getString("value"));
            additionalFields.add(additionalField);
        }
        array = json.optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject fieldComment = array.getJSONObject(i);
            // A missing cardKey reads as null, marking a comment on the field itself rather than
            // on one checklist card.
            commentList.add(new MilestoneLogComment(fieldComment.getString("fieldCode"),
                    fieldComment.optString("cardKey", null), fieldComment.getString("text")));
        }
    }

    /**
     * A new child log of parent: the same milestone and cluster, occurred at the given time.
     */
    public MilestoneLog(MilestoneLog parent, DateTime occurred) {
        id = UUID.randomUUID().toString();
        milestone = parent.milestone;
        cluster = parent.cluster;
        this.occurred = occurred;
        timeValue = occurred;
        postTimestamp = null;
        // A child is never a parent itself, so the form gives it no child logs field.
        isParent = false;
        // PortCall.getChildMilestoneLogs finds children by matching this id.
        parentGroupLogId = parent.id;
        comment = "";
    }

    public String getId() {
        return id;
    }

    public Milestone getMilestone() {
        return milestone;
    }

    public Cluster getCluster() {
        return cluster;
    }

    public DateTime getOccurred() {
        return occurred;
    }

    /**
     * The time that the edit window on the device counts from.
     */
    public DateTime getTimeValue() {
        return timeValue;
    }

    /**
     * Set when the log was posted after the time it records; else null.
     */
    public DateTime getPostTimestamp() {
        return postTimestamp;
    }

    public boolean getIsParent() {
        return isParent;
    }

    public String getParentGroupLogId() {
        return parentGroupLogId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<MilestoneLogPhoto> getPhotos() {
        return photos;
    }

    public List<MilestoneLogAdditionalField> getAdditionalFields() {
        return additionalFields;
    }

    /**
     * The field of that code, or null when none is logged.
     */
    public MilestoneLogAdditionalField getAdditionalField(String fieldCode) {
        for (MilestoneLogAdditionalField field : additionalFields) {
            // The first field with the code wins; saveValue adds a field only when this returns
            // null.
            if (field.getFieldCode().equals(fieldCode))
                return field;
        }
        return null;
    }

    /**
     * The comments on the log's fields.
     */
    public List<MilestoneLogComment> getCommentList() {
        return commentList;
    }
}
