/*
 * A cluster that logs and configuration fields belong to, read from JSON; a missing id or name
 * throws JSONException.
 */
package arl.terminal.marinelogger.domain.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Cluster {
    private final String id;
    private final String name;

    public Cluster(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.getString("name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
