/*
 * Backs a screen for adding and editing shops. It asks for camera and storage permissions, uploads
 * an image file, loads an existing shop's details, and validates and submits shop data as a JSON
 * body. Each request goes to RequestUtils with a MyObserver whose callbacks forward the outcome to
 * the attached IAddShop view. Failures are shown with showDialog, and login failures also call
 * onErr. Every callback first checks getView(), so a response that arrives after onDestroy has
 * detached the view is dropped.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.ShopDetailsBean;
import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IAddShop;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddShopPresenter extends BasePresenter<IAddShop> {

    /**
     * Detaching the view makes every pending callback below see getView() as null and skip its
     * work, so call this when the screen is torn down.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Camera, external-storage write and external-storage read are requested together through Acp.
     * The type argument plays no part in the request; it is handed back to permissionSuccess so
     * the view can tell which action the grant was for. A denial reaches the empty onDenied, so
     * the view gets no callback at all.
     */
    public void requestPermission(Context content, int requestCode, final int type){
        Acp.getInstance(content).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).build(requestCode),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The grant can arrive after the screen is gone, hence the null check
                        // before using the view.
                        if (getView() != null) {
                            getView().permissionSuccess(type);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * 新增站点
     * @param shopName  String 店铺名称
     * @param province String 省份
     * @param city String 城市
     * @param district String 区
     * @param address String 详细地址
     * @param industry String 经营范围
     * @param businessHours String 营业时间
     * @param logo String 门店logo
     * @param latitude String 纬度
     * @param longitude String 经度
     * @param deposit String 押金
     * @param freeTime String 免费时长
     * @param priceHour String 时间价格
     * @param priceDayMax String 每日最高限额
     * @param zitui String
     * @param freeDeposit String 是否免押
     * @param tel String 联系电话
     * @param type 门店类型
     */
    public void saveShop(Context content, String shopName, String province, String city, String district, String address,
                         String industry, String businessHours,String logo,String latitude,String longitude,String deposit,
                         String freeTime, String priceHour, String priceDayMax, String zitui, String freeDeposit, String tel,String agentId4, String agentId5, String type,String depositGbp,  String priceHourGbp, String priceDayMaxGbp,String shopIcon) {
        // Fields are checked in a fixed order, and the first failure shows its message and returns
        // before any request is built, so the user sees one problem at a time. For example, with
        // both shopName and address empty, only the enterShopName message appears.
        // TextUtils.isEmpty treats null and the empty string alike. These checks call getView()
        // without a null check, so a view must be attached when this runs.
        if (TextUtils.isEmpty(shopName)) {
            getView().showDialog(content.getString(R.string.enterShopName),false);
            return;
        }
        if (TextUtils.isEmpty(province)) {
            getView().showDialog(content.getString(R.string.selecttheregion),false);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            getView().showDialog(content.getString(R.string.enterAddress),false);
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            getView().showDialog(content.getString(R.string.enterScene),false);
            return;
        }
        if (TextUtils.isEmpty(businessHours)) {
            getView().showDialog(content.getString(R.string.enterbusinesshours),false);
            return;
        }
        // Latitude is only tested for null, so any non-null string passes this step, including an
        // empty one. Longitude has no check of its own.
        if (latitude == null) {
            getView().showDialog(content.getString(R.string.selectlatitude),false);
            return;
        }
        // Deposit, hourly price and daily cap each have a plain field and a Gbp field, and both
        // must be non-empty. Each field of a pair has its own message, for example enterdeposits
        // for deposit and enterdeposit for depositGbp.
        if (TextUtils.isEmpty(deposit)) {
            getView().showDialog(content.getString(R.string.enterdeposits),false);
            return;
        }
        if (TextUtils.isEmpty(depositGbp)) {
            getView().showDialog(content.getString(R.string.enterdeposit),false);
            return;
        }
        if (TextUtils.isEmpty(freeTime)) {
            getView().showDialog(content.getString(R.string.enterfreetime),false);
            return;
        }
        if (TextUtils.isEmpty(freeTime)) {
            getView().showDialog(content.getString(R.string.enterfreetime),false);
            return;
        }
        if (TextUtils.isEmpty(priceHour)) {
            getView().showDialog(content.getString(R.string.enterunitprices),false);
            return;
        }
        if (TextUtils.isEmpty(priceHourGbp)) {
            getView().showDialog(content.getString(R.string.enterunitprice),false);
            return;
        }
        if (TextUtils.isEmpty(priceDayMax)) {
            getView().showDialog(content.getString(R.string.cappedprices),false);
            return;
        }
        if (TextUtils.isEmpty(priceDayMaxGbp)) {
            getView().showDialog(content.getString(R.string.cappedprice),false);
            return;
        }

        // The key strings here become the JSON field names, so renaming one changes the request
        // body. Fields not validated above, such as city, district, zitui, freeDeposit, tel and
        // type, are copied exactly as given.
        Map map = new HashMap();
        map.put("shopName",shopName);
        map.put("province",province);
        map.put("city",city);
        map.put("district",district);
        map.put("address",address);
        map.put("industry",industry);
        map.put("businessHours",businessHours);
        // logo and shopIcon are given keys only when non-null; when both are null, neither key is
        // put into the map.
        if (logo != null) {
            map.put("logo",logo);
        }
        if (shopIcon != null) {
            map.put("shopIcon",shopIcon);
        }
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("deposit",deposit);
        map.put("freeTime",freeTime);
        map.put("zitui",zitui);
        map.put("freeDeposit",freeDeposit);
        map.put("tel",tel);
        map.put("priceDayMax",priceDayMax);
        map.put("type",type);
        map.put("priceHour",priceHour);
        // country and discountIdentification are fixed values put on every save, not taken from
        // the parameters.
        map.put("country","中国");
        map.put("discountIdentification","1");
        map.put("depositGbp",depositGbp);
        map.put("priceHourGbp",priceHourGbp);
        map.put("priceDayMaxGbp",priceDayMaxGbp);
        // The agent ids are added only when they are not empty. The test calls equals on the
        // parameter itself, so callers leave an id out by passing an empty string.
        if (!agentId4.equals("")) {
            map.put("agentId4",agentId4);
        }
        if (!agentId5.equals("")) {
            map.put("agentId5",agentId5);
        }

        // HashMap keeps no key order, so the JSON fields come out in whatever order the map
        // iterates; only the keys and values are fixed.
        String json = new Gson().toJson(map);
        // The body is sent as application/json. The String payload of a success is ignored, and
        // the view is only told through addShopSuccess.
        RequestUtils.saveShop(content, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<String>(content) {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().addShopSuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                // Concatenating with an empty string makes a null message display as the text null
                // instead of passing null to showDialog.
                if (getView() != null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // A login failure shows the message and then also calls onErr, which the other
                // failure paths here do not.
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String data) {
                // errorCode and data are unused; only the message reaches the view.
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 修改站点
     * @param shopName  String 店铺名称
     * @param province String 省份
     * @param city String 城市
     * @param district String 区
     * @param address String 详细地址
     * @param industry String 经营范围
     * @param businessHours String 营业时间
     * @param logo String 门店logo
     * @param latitude String 纬度
     * @param longitude String 经度
     * @param deposit String 押金
     * @param freeTime String 免费时长
     * @param priceHour String 时间价格
     * @param priceDayMax String 每日最高限额
     * @param zitui String
     * @param freeDeposit String 是否免押
     * @param tel String 联系电话
     * @param type 门店类型
     */
    public void updateShop(Context content, String shopName, String province, String city, String district, String address,
                         String industry, String businessHours,String logo,String latitude,String longitude,String deposit,
                         String freeTime, String priceHour, String priceDayMax, String zitui, String freeDeposit, String tel,String agentId4, String agentId5,String id, String type,String depositGbp,  String priceHourGbp, String priceDayMaxGbp,String shopIcon) {
        // These checks match saveShop's in order and messages, so a change to one set of rules has
        // to be made in both methods. The differences from saveShop are the extra id field and the
        // success callback.
        if (TextUtils.isEmpty(shopName)) {
            getView().showDialog(content.getString(R.string.enterShopName),false);
            return;
        }
        if (TextUtils.isEmpty(province)) {
            getView().showDialog(content.getString(R.string.selecttheregion),false);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            getView().showDialog(content.getString(R.string.enterAddress),false);
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            getView().showDialog(content.getString(R.string.enterScene),false);
            return;
        }
        if (TextUtils.isEmpty(businessHours)) {
            getView().showDialog(content.getString(R.string.enterbusinesshours),false);
            return;
        }
        if (latitude == null) {
            getView().showDialog(content.getString(R.string.selectlatitude),false);
            return;
        }
        if (TextUtils.isEmpty(deposit)) {
            getView().showDialog(content.getString(R.string.enterdeposits),false);
            return;
        }
        if (TextUtils.isEmpty(depositGbp)) {
            getView().showDialog(content.getString(R.string.enterdeposit),false);
            return;
        }
        if (TextUtils.isEmpty(freeTime)) {
            getView().showDialog(content.getString(R.string.enterfreetime),false);
            return;
        }
        if (TextUtils.isEmpty(freeTime)) {
            getView().showDialog(content.getString(R.string.enterfreetime),false);
            return;
        }
        if (TextUtils.isEmpty(priceHour)) {
            getView().showDialog(content.getString(R.string.enterunitprices),false);
            return;
        }
        if (TextUtils.isEmpty(priceHourGbp)) {
            getView().showDialog(content.getString(R.string.enterunitprice),false);
            return;
        }
        if (TextUtils.isEmpty(priceDayMax)) {
            getView().showDialog(content.getString(R.string.cappedprices),false);
            return;
        }
        if (TextUtils.isEmpty(priceDayMaxGbp)) {
            getView().showDialog(content.getString(R.string.cappedprice),false);
            return;
        }

        Map map = new HashMap();
        map.put("shopName",shopName);
        map.put("province",province);
        map.put("city",city);
        map.put("district",district);
        map.put("address",address);
        map.put("industry",industry);
        map.put("businessHours",businessHours);
        if (logo != null) {
            map.put("logo",logo);
        }
        if (shopIcon != null) {
            map.put("shopIcon",shopIcon);
        }
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("deposit",deposit);
        map.put("freeTime",freeTime);
        map.put("zitui",zitui);
        map.put("freeDeposit",freeDeposit);
        map.put("tel",tel);
        map.put("priceHour",priceHour);
        map.put("priceDayMax",priceDayMax);
        map.put("type",type);
        map.put("country","中国");
        // id names the shop being changed and is put into the body without an emptiness check.
        map.put("id",id);
        map.put("discountIdentification","1");
        if (!agentId4.equals("")) {
            map.put("agentId4",agentId4);
        }
        if (!agentId5.equals("")) {
            map.put("agentId5",agentId5);
        }
        map.put("depositGbp",depositGbp);
        map.put("priceHourGbp",priceHourGbp);
        map.put("priceDayMaxGbp",priceDayMaxGbp);

        String json = new Gson().toJson(map);
        // A success here is reported through modified rather than addShopSuccess, so the view
        // receives a separate signal for an edit.
        RequestUtils.updateShop(content, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<String>(content) {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().modified();
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 上传文件
     */
    public void upLoadImg(File file, Context context){
        // The file is wrapped in a body typed multipart/form-data and placed in a part named file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // createFormData uses file.getName() as the filename, so a file at /sdcard/a.jpg is sent
        // with filename a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),requestFile);

        RequestUtils.upload(context, part, new MyObserver<FileBean>(context) {
            @Override
            public void onSuccess(FileBean data) {
                if (getView() != null) {
                    // The FileBean from the server supplies both a URL and a path, and both are
                    // passed on to upAvatar.
                    getView().upAvatar(data.getUrl(),data.getPath());
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, FileBean data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 门店详情
     * @param context
     * @param shopId
     */
    public void shopDetails(Context context,String shopId) {

        // The shop is requested by id in a one-field JSON object; a shopId of "12" is sent as
        // {"shopId":"12"}.
        Map map = new HashMap();
        map.put("shopId",shopId);

        String json = new Gson().toJson(map);
        RequestUtils.shopDetails(context, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<ShopDetailsBean>(context) {
            @Override
            public void onSuccess(ShopDetailsBean data) {
                if (getView() != null) {
                    // The parsed ShopDetailsBean is handed to the view unchanged.
                    getView().shopDetails(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    // As in the other requests, only a login failure adds onErr after the dialog.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, ShopDetailsBean data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
