/*
 * Hosts the history fragment in the content area and keeps one menu item whose title says whether
 * the current port call is synced. After a change, other screens call invalidateSyncButtonState.
 * That rebuilds the menu through onPrepareOptionsMenu, which reads the sync state again.
 */
package arl.terminal.marinelogger.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.interfaces.IActivityBase;
import arl.terminal.marinelogger.ui.view.history.HistoryMilestonesFragment;

/**
 * The start: the current port call's history, with a sync item that shows whether its changes
 * are synced.
 */
public class MainActivity extends Activity implements IActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a first start, because after recreation the fragment
        // manager restores it and adding it again would stack a second history.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(android.R.id.content, new HistoryMilestonesFragment()).commit();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first because onPrepareOptionsMenu runs on every rebuild, and
        // without the clear each invalidate would add one more item.
        menu.clear();
        boolean synced = MarineLoggerApplication.getInstance().getPortCall().isSynced();
        menu.add(synced ? R.string.synced : R.string.not_synced).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void invalidateSyncButtonState() {
        invalidateOptionsMenu();
    }
}
