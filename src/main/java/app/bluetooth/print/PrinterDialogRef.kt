package app.bluetooth.print

/**
 * Lets the bond receiver reach the sheet that started the pairing.
 */
class PrinterDialogRef(val dialog: PrinterDialog)
