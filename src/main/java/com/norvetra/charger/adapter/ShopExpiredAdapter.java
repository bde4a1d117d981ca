/*
 * Supplies list rows for merchant coupons, each showing the shop name, a validity range, a logo
 * loaded through Picasso, a value text and a used-or-expired stamp. getView inflates
 * new_coupon_expired_item only when no recycled row is offered, binds it through the nested
 * ViewHolder and keeps the holder in the view's tag. Every call then rewrites the displayed fields
 * from the bean at that position. Dates pass through getTime, which relies on isNull, and the
 * image address passes through isNulls.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.util.Log;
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

public class ShopExpiredAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on each call, so size and positions follow whatever the list
     * holds at that moment.
     */
    private ArrayList<MerchantCouponListBean> data;
    private int pageType;

    public ShopExpiredAdapter(Context context, ArrayList<MerchantCouponListBean> data,int pageType) {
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
        // The row id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so view lookups by id happen once
        // per row view rather than once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_coupon_expired_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A pageType of 1 shows the used stamp; any other value shows the expired stamp.
        if (pageType==1){
            holder.expired.setImageResource(R.mipmap.used);
        }else {
            holder.expired.setImageResource(R.mipmap.expired);
        }
        // Each end of the range is formatted separately; a null or "null" create time becomes an
        // empty string, leaving " - " followed by the formatted end time.
        holder.startDate.setText(getTime(data.get(position).getCreateTime())+" - "+ getTime(data.get(position).getEndTime() ));
        Log.e("Constant.Language",Constant.Language+",pageType="+pageType);
        holder.couponName.setText(data.get(position).getShopName() );
        Picasso.with(context).load(isNulls(data.get(position).getImgUrl())).error(R.mipmap.error).placeholder(R.mipmap.error).into(holder.shopLogos);
        // Type 2 shows a currency amount with its minimum spend. Any other type shows a discount
        // figure and clears couponValueTv, so a recycled type-2 row does not keep its
        // minimum-spend text.
        if (data.get(position).getCouponType()==2){
            holder.couponValue.setText(context.getString(R.string.symbols) +data.get(position).getCouponValueGbp());
            holder.couponValueTv.setText(context.getString(R.string.full) +data.get(position).getLimitMinGbp()+context.getString(R.string.Available));
        }else {
            holder.couponValueTv.setText("");
            // Worked: a couponValue of 8 gives b = 100 - 80 = 20.0. Because b is a double, the
            // en-US text reads 20.0 followed by the discount string, while other languages show
            // the raw couponValue.
            double b=100-data.get(position).getCouponValue()*10;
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
     * 将时间字符串转为日/月/年格式
     * <p>输入格式为yyyy-MM-dd HH:mm:ss，输出格式为dd/MM/yyyy HH:mm</p>
     *
     * @param millis 时间字符串
     * @return 转换后的时间字符串，解析失败时返回原字符串
     */
    private String getTime(String  millis) {

        // Trace: splitting on "-" gives year, month and "day time"; splitting the third part on a
        // space gives day and an hh:mm:ss time, and cutting its last three characters drops the
        // seconds. Input without these pieces throws inside the try, and the empty catch leaves
        // bbb as isNull returned it.
        String bbb= isNull(millis);
        try {
            // Empty input, including null and the text "null" that isNull maps to "", skips
            // parsing and yields an empty string.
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
     * Unlike isNulls, this treats the four-character text "null" as missing and returns "" instead
     * of a fallback.
     */
    public  String isNull(String str){
        if(str == null || str.equals("null"))
            return "";
        return str;
    }

    /**
     * Replaces null and "" with a fallback.
     */
    public  String isNulls(String str){
        // Whitespace-only strings and the text "null" pass through unchanged, so only an absent or
        // empty address is replaced.
        if(str == null || str.equals(""))
            return "https://www.baidu.com/";
        return str;
    }

    /**
     * The constructor hands binding to ButterKnife, which fills these fields through
     * ShopExpiredAdapter$ViewHolder_ViewBinding using the listed ids.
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
