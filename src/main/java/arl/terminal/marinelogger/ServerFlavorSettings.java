package arl.terminal.marinelogger;

/**
 * The server flavor's part of the flavor settings; this flavor adds nothing to it.
 */
public class ServerFlavorSettings {
}
