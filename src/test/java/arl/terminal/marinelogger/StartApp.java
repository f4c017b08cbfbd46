/*
 * Uses AppRun's started activity and helpers to print the sync item title and then each history
 * row's shown text, numbered from one. It has no assertions, so it fails only if startup or a
 * lookup throws.
 */
package arl.terminal.marinelogger;

import org.junit.Test;

/**
 * Not part of the test run: the README's start command. It prints what each history row shows.
 */
public class StartApp extends AppRun {

    @Test
    public void printHistory() {
        System.out.println("Sync item: " + syncItem());
        for (int i = 0; i < history().getExpandableListAdapter().getGroupCount(); i++)
            System.out.println("Row " + (i + 1) + ": " + shownText(row(i)));
    }
}
