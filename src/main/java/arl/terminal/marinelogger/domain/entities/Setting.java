/*
 * The port call's permissions and edit window, read from its settings object; all four keys are
 * required. The period must be an ISO 8601 period string, such as "PT2H" for two hours, as Joda's
 * Period.parse reads it.
 */
package arl.terminal.marinelogger.domain.entities;

import org.joda.time.Period;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting {
    private final boolean allowPhotoLogging;
    private final boolean allowMilestonesComments;
    private final boolean allowEditOnMobile;
    private final Period expirationPeriodForEditOnMobile;

    public Setting(JSONObject json) throws JSONException {
        allowPhotoLogging = json.getBoolean("allowPhotoLogging");
        allowMilestonesComments = json.getBoolean("allowMilestonesComments");
        allowEditOnMobile = json.getBoolean("allowEditOnMobile");
        // Other text makes Period.parse throw IllegalArgumentException, which this constructor
        // does not catch.
        expirationPeriodForEditOnMobile = Period.parse(json.getString("expirationPeriodForEditOnMobile"));
    }

    public boolean getAllowPhotoLogging() {
        return allowPhotoLogging;
    }

    public boolean isAllowMilestonesComments() {
        return allowMilestonesComments;
    }

    public boolean getAllowEditOnMobile() {
        return allowEditOnMobile;
    }

    /**
     * How long after its time value a log may still be edited on the device.
     */
    public Period getExpirationPeriodForEditOnMobile() {
        return expirationPeriodForEditOnMobile;
    }
}
