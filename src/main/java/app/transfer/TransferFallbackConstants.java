/*
 * Holds a PageConfig built from 12 and 0, in the same form as the one in TransferConstants.
 */
package app.transfer;

import app.deposit.PageConfig;

public abstract class TransferFallbackConstants {

    public static final PageConfig PAGE_CONFIG = new PageConfig(12, 0);
}
