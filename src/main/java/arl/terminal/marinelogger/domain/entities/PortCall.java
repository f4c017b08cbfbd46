/*
 * Builds the whole port call from one JSON object: settings, then clusters and milestones keyed by
 * id, then the logs that refer to them by id, which is why the logs are read last. Logs sit in one
 * flat list, a child found by its parentGroupLogId, and both presenters edit that list directly.
 */
package arl.terminal.marinelogger.domain.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The port call that the app works on. It is synced as loaded; every change marks it not synced.
 */
public class PortCall {
    private final Setting settings;
    private final Map<String, Cluster> clusters = new LinkedHashMap<>();
    private final List<MilestoneLog> milestoneLogs = new ArrayList<>();
    private boolean synced = true;

    public PortCall(JSONObject json) throws JSONException {
        settings = new Setting(json.getJSONObject("settings"));
        JSONArray array = json.getJSONArray("clusters");
        for (int i = 0; i < array.length(); i++) {
            Cluster cluster = new Cluster(array.getJSONObject(i));
            clusters.put(cluster.getId(), cluster);
        }
        // Milestones are needed only to resolve the logs, so they stay in this local map.
        Map<String, Milestone> milestones = new HashMap<>();
        array = json.getJSONArray("milestones");
        for (int i = 0; i < array.length(); i++) {
            Milestone milestone = new Milestone(array.getJSONObject(i));
            milestones.put(milestone.getId(), milestone);
        }
        array = json.getJSONArray("milestoneLogs");
        for (int i = 0; i < array.length(); i++) {
            JSONObject log = array.getJSONObject(i);
            // An id with no match resolves to null in the log.
            milestoneLogs.add(new MilestoneLog(log, milestones.get(log.getString("milestoneId")),
                    clusters.get(log.getString("clusterId"))));
        }
    }

    public Setting getSettings() {
        return settings;
    }

    public Collection<Cluster> getClusters() {
        return clusters.values();
    }

    public List<MilestoneLog> getMilestoneLogs() {
        // The list itself is returned; LogMilestonePresenter adds and removes logs through it.
        return milestoneLogs;
    }

    /**
     * The log of that id, or null when there is none.
     */
    public MilestoneLog getMilestoneLog(String id) {
        // A linear scan in list order, so with duplicate ids the first log wins.
        for (MilestoneLog log : milestoneLogs) {
            if (log.getId().equals(id))
                return log;
        }
        return null;
    }

    public List<MilestoneLog> getChildMilestoneLogs(String parentId) {
        List<MilestoneLog> children = new ArrayList<>();
        for (MilestoneLog log : milestoneLogs) {
            // equals is called on parentId because top-level logs have a null parentGroupLogId.
            if (parentId.equals(log.getParentGroupLogId()))
                children.add(log);
        }
        return children;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
