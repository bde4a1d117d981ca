/*
 * Receives many result kinds: ShopBean and AdvertisingBean lists, a CheckBean with a string, a
 * ContactBean, a CommonBean, two strings for guidePage, and one header string. Three separate
 * no-argument permission callbacks mean each grant reaches its own method. Success, commonData and
 * scan match the signatures in IAboutUs, ICommonProblem and IBeUsable.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.AdvertisingBean;
import com.norvetra.charger.bean.CheckBean;
import com.norvetra.charger.bean.CommonBean;
import com.norvetra.charger.bean.ContactBean;
import com.norvetra.charger.bean.ShopBean;

import java.util.List;

public interface IGoogleMapView extends IBaseView{
    void upMap(List<ShopBean> beans);
    void advertising(List<AdvertisingBean> advertisingBeans);
    void scan(CheckBean bean,String outletsId);
    void Success(ContactBean contactBean);
    void guidePage(String title,String url);
    void headText(String headText);
    void commonData(CommonBean messageListBeans);
    void permissionSuccess();
    void permissionFileSuccess();
    void cameraPermissionSuccess();
    void onErr();
    void showDialog(String message, boolean dialog);
}
