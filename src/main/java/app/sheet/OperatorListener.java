package app.sheet;

import id.lanmerio.whitelabel.modelnetwork.Operator;

/**
 * Receives the operator picked in the operator list sheet.
 */
public interface OperatorListener {
    void onOperatorClick(Operator operator);
}
