/*
 * Lets the host of IncomeCallFragment accept or reject the incoming call.
 */
package app.report;

public interface CallControls {
    void acceptCall();
    void rejectCall();
}
