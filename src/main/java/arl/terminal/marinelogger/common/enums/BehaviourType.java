/*
 * Kinds of milestone behaviour, which Milestone parses by exact, case-sensitive constant name.
 */
package arl.terminal.marinelogger.common.enums;

public enum BehaviourType {
    Standard, Durational, Interrupting
}
