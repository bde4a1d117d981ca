/*
 * View contract that receives a DeviceStateCountBean and a camera permission grant signal, plus a
 * message with a flag and errors.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.DeviceStateCountBean;
import com.norvetra.charger.inter.IBaseView;

public interface IEquipmentManagement extends IBaseView {
    void deviceStateCount(DeviceStateCountBean deviceStateCountBean);

    void showDialog(String str, boolean b);

    void onErr();

    void cameraPermissionSuccess();
}
