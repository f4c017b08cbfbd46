/*
 * Keeps a single application object that reads the port call from the assets at start and hands it
 * to the presenters through getInstance, with a flag for refreshing the history. The instance is
 * set in onCreate, so getInstance returns null before the application is created.
 */
package arl.terminal.marinelogger;

import android.app.Application;

import arl.terminal.marinelogger.domain.entities.PortCall;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the current port call, loaded at start from the data file that ships in the assets.
 */
public class MarineLoggerApplication extends Application {
    private static final String PORT_CALL_FILE = "port_call.json";

    private static MarineLoggerApplication instance;
    private PortCall portCall;
    private boolean isNeedHistoryRefresh;

    public static MarineLoggerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try (InputStream data = getAssets().open(PORT_CALL_FILE)) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one UTF-8 string.
            portCall = new PortCall(new JSONObject(new Scanner(data, "UTF-8").useDelimiter("\\A").next()));
        } catch (IOException | JSONException e) {
            // A missing or malformed file stops start-up instead of leaving portCall null.
            throw new IllegalStateException("The port call in " + PORT_CALL_FILE + " cannot be read", e);
        }
    }

    public PortCall getPortCall() {
        return portCall;
    }

    /**
     * Set when a log form changed data that the history shows.
     */
    public boolean getIsNeedHistoryRefresh() {
        return isNeedHistoryRefresh;
    }

    public void setIsNeedHistoryRefresh(boolean isNeedHistoryRefresh) {
        this.isNeedHistoryRefresh = isNeedHistoryRefresh;
    }
}
