/*
 * Fills list rows for nearby shops from a list of NearbyOutletsListBean entries, reusing inflated
 * rows through a ViewHolder kept in each row's tag. getView reads the bean at the position and
 * sets the borrow and return counts, an online or offline label, the name, distance, address and
 * opening hours. When pageType is 1 it also shows the online section and loads the shop logo with
 * Glide, rounding all four corners through CornerTransform with a radius from dip2px. isNull turns
 * a missing or literal "null" string into an empty one before it is shown.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.bean.NearbyOutletsListBean;
import com.norvetra.charger.view.CornerTransform;

import java.util.List;

public class NearbyShopAdapter extends BaseAdapter {
    //数据源
    private List<NearbyOutletsListBean> data;
    //上下文
    private Context context;
    //页面类型,为1时显示在线状态并加载店铺图标
    private int pageType;
    public NearbyShopAdapter(Context context, List<NearbyOutletsListBean> data, int pageType) {
        this.context = context;
        this.data = data;
        this.pageType=pageType;
    }
    @Override
    public int getCount() {
        // Row count follows the list given to the constructor, which is kept by reference, so
        // later changes to that list show up once the adapter is told its data changed.
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.power_bank_fragment, null);
            holder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.shopLogo = (ImageView) convertView.findViewById(R.id.shopLogo);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.onlineNum = (TextView) convertView.findViewById(R.id.onlineNum);
            // Keeps the label's colors as inflated, so a recycled row that was painted red for an
            // offline shop can be set back to them when the next shop is online.
            holder.onlineNumColors = holder.onlineNum.getTextColors();
            holder.canBorrow = (TextView) convertView.findViewById(R.id.canBorrow);
            holder.canReturn = (TextView) convertView.findViewById(R.id.canReturn);
            holder.online = (LinearLayout) convertView.findViewById(R.id.online);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.canBorrow.setText(""+data.get(position).getCanBorrow());
        holder.canReturn.setText(""+data.get(position).getCanReturn());
        // Any positive online count shows the online text in the layout's own colors; zero or a
        // negative count shows the offline text in red.
        if (data.get(position).getOnLinesNum()>0){
            holder.onlineNum.setTextColor(holder.onlineNumColors);
            holder.onlineNum.setText(context.getString(R.string.Online));
        }else {
            holder.onlineNum.setTextColor(Color.parseColor("#FF3944"));
            holder.onlineNum.setText(context.getString(R.string.unline));
        }
        // The corner radius is 10 dp converted to pixels for the current screen.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 10));
        //不排除任何一个角,四个角都绘制圆角
        transformation.setExceptCorner(false, false, false, false);

        if (pageType==1){
            holder.online.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.get(position).getShopLogo())
                    .asBitmap()
                    .transform( transformation)
                    .error(R.mipmap.shoplogos)
                    .placeholder(R.mipmap.shoplogos)
                    .into(holder.shopLogo);
        }
        holder.shopName.setText(""+data.get(position).getShopName());
        // Distance is taken as meters and cut to whole numbers: 2750 shows as 2 followed by the km
        // string, 850 as 850 followed by the m string. The int cast happens before the division,
        // so the kilometer value drops the remainder instead of rounding.
        if ((int)data.get(position).getDistance()>=1000){
            int kilometer=(int)data.get(position).getDistance()/1000;
            holder.distance.setText(kilometer+context.getString(R.string.km));
        }else {
            holder.distance.setText((int)data.get(position).getDistance()+context.getString(R.string.m));
        }
        holder.address.setText(context.getString(R.string.addres)+isNull(data.get(position).getShopAddr()));
        holder.time.setText(isNull(data.get(position).getBusinessHours()));
        return convertView;
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        int value= (int) (dpValue * scale + 0.5f);
        Log.e("dip2px",""+value);
        return (int) (dpValue * scale + 0.5f);
    }
    private class ViewHolder {
        public TextView shopName;
        public TextView distance;
        public ImageView shopLogo;
        public TextView address;
        public TextView time;
        public TextView onlineNum;
        public ColorStateList onlineNumColors;
        public TextView canBorrow;
        public TextView canReturn;
        public LinearLayout online;
    }
    /**
     * Returns the string unchanged unless it is null or the text "null", in which case the row
     * shows an empty value after any prefix.
     */
    public String isNull(String str){
        String value="";
        if (str==null||str.equals("null")){
            value="";
        }else {
            value=str;
        }
        return value;
    }
}
