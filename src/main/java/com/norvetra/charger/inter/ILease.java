/*
 * Declares only showDialog, a no-argument success signal, and onErr.
 */
package com.norvetra.charger.inter;

public interface ILease extends IBaseView {
    void showDialog(String message, boolean dialog);
    void receiveSuccessful();
    void onErr();
}
