/*
 * Renders merchant coupon rows from the same new_coupon_expired_item layout and with the same
 * field logic as ShopExpiredAdapter, without the logging. getView reuses a recycled row's tagged
 * ViewHolder or inflates and binds a new one, then sets the stamp from pageType, the date range
 * through getTime, the shop name, a Picasso-loaded logo and a value text chosen by coupon type.
 * getTime depends on isNull, and the logo address depends on isNulls.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.http.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopUsedAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter keeps this list by reference, and getCount, getItem and getView read it at call
     * time.
     */
    private ArrayList<MerchantCouponListBean> data;
    private int pageType;

    public ShopUsedAdapter(Context context, ArrayList<MerchantCouponListBean> data,int pageType) {
        super();
        this.context = context;
        this.data = data;
        this.pageType=pageType;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they carry no identity across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopUsedAdapter.ViewHolder holder = null;
        // Without a recycled view, the row is inflated and its holder bound once and stored in the
        // tag; later reuses just read the tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_coupon_expired_item, null);
            holder = new ShopUsedAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopUsedAdapter.ViewHolder) convertView.getTag();
        }
        // 1 selects the used stamp; every other pageType value selects the expired stamp.
        if (pageType==1){
            holder.expired.setImageResource(R.mipmap.used);
        }else {
            holder.expired.setImageResource(R.mipmap.expired);
        }
        // A null or "null" time on either side becomes "", so the text can degrade to just " - "
        // with one formatted end.
        holder.startDate.setText(getTime(data.get(position).getCreateTime())+" - "+ getTime(data.get(position).getEndTime() ));
        holder.couponName.setText(data.get(position).getShopName() );
        // An empty image URL would be rejected by Picasso, so isNulls supplies a fallback. A null
        // URL gets the same fallback.
        Picasso.with(context).load(isNulls(data.get(position).getImgUrl())).error(R.mipmap.error).placeholder(R.mipmap.error).into(holder.shopLogos);
        // Coupon type 2 gets a currency value plus a minimum-spend line. Other types get a
        // discount figure, and couponValueTv is emptied so a reused row does not show stale
        // minimum-spend text.
        if (data.get(position).getCouponType()==2){
            holder.couponValue.setText(context.getString(R.string.symbols) +data.get(position).getCouponValueGbp());
            holder.couponValueTv.setText(context.getString(R.string.full) +data.get(position).getLimitMinGbp()+context.getString(R.string.Available));
        }else {
            // Worked: couponValue 7 gives b = 100 - 70 = 30.0. The en-US branch shows 30.0
            // followed by the discount string, since a double always prints with a fraction; other
            // languages show couponValue as returned.
            double b=100-data.get(position).getCouponValue()*10;
            holder.couponValueTv.setText("");
            if (Constant.Language.equals("en-US")){
                holder.couponValue.setText( b+ context.getString(R.string.discount));
            }else {
                holder.couponValue.setText( data.get(position).getCouponValue() + context.getString(R.string.discount));
            }
        }

        holder.details.setText(context.getString(R.string.exchanges));

        return convertView;
    }

    /**
     * The text "null" counts as missing here as well as a real null; both give "".
     */
    public  String isNull(String str){
        if(str == null || str.equals("null"))
            return "";
        return str;
    }
    /**
     * 将时间字符串转为日/月/年格式
     * <p>输入格式为yyyy-MM-dd HH:mm:ss，输出格式为dd/MM/yyyy HH:mm</p>
     *
     * @param millis 时间字符串
     * @return 转换后的时间字符串，解析失败时返回原字符串
     */
    private String getTime(String  millis) {

        // Worked shape: "yyyy-MM-dd HH:mm:ss" splits on "-" into three parts, the third splits on
        // a space into day and time, and the time loses its last three characters. A malformed
        // input makes an index or substring call throw, and the silent catch returns bbb
        // unchanged.
        String bbb=isNull(millis);
        try {
            if(!bbb.equals("")){
                String[] date = bbb.split("-");
                String[] day = date[2].split(" ");
                bbb=day[0]+"/"+date[1]+"/"+date[0]+" "+day[1].substring(0,day[1].length()-3);
            }
        }catch(Exception e){
        }

        return bbb ;
    }
    /**
     * Replaces null and "" with a fallback.
     */
    public  String isNulls(String str){
        // Only null and "" are replaced; blank or "null" text reaches Picasso as given.
        if(str == null || str.equals(""))
            return "https://www.baidu.com/";
        return str;
    }

    /**
     * ButterKnife.bind in the constructor locates ShopUsedAdapter$ViewHolder_ViewBinding, which
     * assigns these fields by the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.shoplogo)
        FrameLayout shoplogo;
        @BindView(R.id.couponName)
        TextView couponName;
        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.couponValue)
        TextView couponValue;
        @BindView(R.id.couponValueTv)
        TextView couponValueTv;
        @BindView(R.id.discount)
        LinearLayout discount;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.shopLogos)
        ImageView shopLogos;
        @BindView(R.id.expired)
        ImageView expired;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
