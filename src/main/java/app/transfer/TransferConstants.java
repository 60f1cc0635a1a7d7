/*
 * Holds the PageConfig whose value TransferClickListener switches on to pick a history action.
 */
package app.transfer;

import app.deposit.PageConfig;

public abstract class TransferConstants {

    public static final PageConfig PAGE_CONFIG = new PageConfig(14, 0);
}
