/*
 * Receives a RentalDetailsBean through rentalDetail, an error signal, or showDialog.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.RentalDetailsBean;

public interface IRentalDetail extends IBaseView {
    void rentalDetail(RentalDetailsBean detailsBean);
    void showDialog(String message, boolean dialog);
    void onErr();
}
