/*
 * One photo of a log, kept by file name only; the history lists these names.
 */
package arl.terminal.marinelogger.domain.entities;

public class MilestoneLogPhoto {
    private final String fileName;

    public MilestoneLogPhoto(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
