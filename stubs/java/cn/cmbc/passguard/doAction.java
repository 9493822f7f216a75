/*
 * Stand-in for cn.cmbc.passguard.doAction of the bank's password-field SDK (not served): the
 * action a PassGuardEdit runs when its keyboard shows or hides.
 */
package cn.cmbc.passguard;

public interface doAction {

    void doActionFunction();
}
