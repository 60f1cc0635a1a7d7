package app.sheet;

import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

/**
 * Receives the postpaid product picked in the product search sheet.
 */
public interface PascabayarListener {
    void onPascabayarClick(Pascabayar pascabayar);
}
