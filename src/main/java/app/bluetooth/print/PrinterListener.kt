package app.bluetooth.print

/**
 * The printer sheet as its device list knows it: the row a user taps is handed to it to connect.
 */
interface PrinterListener
