/*
 * Declares one callback, onGetVin, that hands a listener a vin string.
 */
package android.util;

public interface IGetVinListener {
    void onGetVin(String vin);
}
