/*
 * Declares only Success with a ContactBean, with no error or dialog method.
 */
package com.norvetra.charger.inter;

import com.norvetra.charger.bean.ContactBean;

public interface INewHelpCenter extends IBaseView{
    void Success(ContactBean contactBean);
}
