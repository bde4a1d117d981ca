/*
 * Turns a list of rental orders into rows for an Android AdapterView through the BaseAdapter
 * contract, where a position is both an index and an id. getView recycles rows through a
 * ViewHolder kept in the view's tag. It then sets the status label, visibilities, identifier and
 * duration from the order's borrowState code and from pageType. Durations go through
 * turnDayHourMinuteString and strings that may be null go through isNull. The copy icon asks the
 * hosting RentalRecordActivity to show a message and then hands the order serial to
 * CopyToClipboard. A second formatter renders second counts in a similar padded style.
 */
package com.norvetra.charger.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.RentalRecordActivity;
import com.norvetra.charger.bean.OrderListBean;
import com.norvetra.charger.view.CopyView;

import java.util.List;

/**
 * 租借记录的适配器
 * */
public class RentalAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read strings and reach the clipboard. getView also casts it to
     * RentalRecordActivity, so any other Context makes every bind throw ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference rather than copied, so getCount and getView always read the caller's
     * current list; an empty list gives zero rows.
     */
    private List<OrderListBean> data;
    /**
     * Only the value 1 is tested anywhere. Every other value takes the device-id path and leaves
     * the batteryIdtv label as inflated.
     */
    private int pageType;//0:充电设备1:充电宝

    public RentalAdapter(Context context, List<OrderListBean> data ,int pageType) {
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
        // The position doubles as the id, so an id names a slot, not an order, and shifts when
        // items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        // Inflating without a parent means the row root's layout parameters are not applied. The
        // holder is built once per inflated row and then read back from the tag, so views are
        // looked up only on inflation.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.power_bank_rental_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each branch sets the status text, but the others touch only some views, so a recycled
        // row keeps whatever its previous item set. A code outside the listed ones, such as 7,
        // leaves even the previous status text in place.
        int borrowState = data.get(position).getBorrowState();
        //0：未租借 1：请求中 2：使用中 3：已撤回 4：待取走 5：归还完成 6：买断 8：超时 -1删除
        if (borrowState == 0) {//未租借
            holder.batteryIds.setVisibility(View.GONE);
            holder.borrowState.setText(context.getString(R.string.Notrented));
            holder.useTime.setVisibility(View.GONE);
        } else if (borrowState == 1) {//请求中
            holder.batteryIds.setVisibility(View.GONE);
            holder.borrowState.setText(context.getString(R.string.Requesting));
            holder.useTime.setVisibility(View.GONE);
        } else if (borrowState == 2) {//使用中
            holder.useTime.setVisibility(View.VISIBLE);
            holder.batteryIds.setVisibility(View.VISIBLE);
            // Shows the battery id on the power-bank page and the device id otherwise. Both go
            // through isNull, so a missing id shows blank.
            if (pageType==1){
                holder.batteryId.setText(isNull(data.get(position).getBatteryId()));
            }else{
                holder.batteryId.setText(isNull(data.get(position).getDeviceId()));
            }
            holder.borrowState.setText(context.getString(R.string.Onloan));
            // The used-minute value goes through the minutes formatter, as in states 5, 6 and 8.
            String b = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText("" + b);
            // Restores the colours captured when the row was inflated, undoing the grey or orange
            // that states 5, 6 and 8 apply to a reused row.
            holder.timeLong.setTextColor(holder.timeLongColors);
        } else if (borrowState == 3) {//已撤回
            holder.batteryIds.setVisibility(View.GONE);
            holder.borrowState.setText(context.getString(R.string.Revoked));
            holder.useTime.setVisibility(View.GONE);
        } else if (borrowState == 4) {//待取走
            holder.batteryIds.setVisibility(View.GONE);
            holder.borrowState.setText(context.getString(R.string.ticket));
            holder.useTime.setVisibility(View.GONE);
        } else if (borrowState == 5) {//归还完成
            holder.useTime.setVisibility(View.VISIBLE);
            holder.batteryIds.setVisibility(View.VISIBLE);
            if (pageType==1){
                holder.batteryId.setText(isNull(data.get(position).getBatteryId()));
            }else{
                holder.batteryId.setText(isNull(data.get(position).getDeviceId()));
            }
            holder.borrowState.setText(context.getString(R.string.Returned));
            String xb = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText("" + xb);
            holder.timeLong.setTextColor(Color.parseColor("#A0A0A0"));//文字颜色
        } else if (borrowState == 6) {//买断
            holder.useTime.setVisibility(View.VISIBLE);
            holder.batteryIds.setVisibility(View.VISIBLE);
            if (pageType==1){
                holder.batteryId.setText(isNull(data.get(position).getBatteryId()));
            }else{
                holder.batteryId.setText(isNull(data.get(position).getDeviceId()));
            }
            holder.borrowState.setText(context.getString(R.string.Purchase));
            String a = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText("" + a);
            holder.timeLong.setTextColor(Color.parseColor("#A0A0A0"));//文字颜色
        } else if (borrowState == 8) {//超时
            holder.batteryIds.setVisibility(View.VISIBLE);
            if (pageType==1){
                holder.batteryId.setText(isNull(data.get(position).getBatteryId()));
            }else{
                holder.batteryId.setText(isNull(data.get(position).getDeviceId()));
            }
            holder.borrowState.setText(context.getString(R.string.Timeout));
            holder.useTime.setVisibility(View.GONE);
            String xb = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText("" + xb);
            holder.timeLong.setTextColor(Color.parseColor("#E0672D"));//文字颜色
        } else if (borrowState == -1) {//删除
            holder.batteryIds.setVisibility(View.GONE);
            holder.borrowState.setText(context.getString(R.string.deleted));
            holder.useTime.setVisibility(View.GONE);
        }
        // The cast is done on every bind, and it is what ties this adapter to that activity.
        final RentalRecordActivity activity=(RentalRecordActivity)context;
        // A fresh listener replaces the old one on every bind and captures this call's position,
        // so a recycled row copies the serial of the item it now shows.
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDialog(context.getString(R.string.CopySuccessfully),true);
                CopyToClipboard(context,isNull(data.get(position).getOrderSn()));
            }
        });

        if (pageType==1){//充电宝
            holder.batteryIdtv.setText(context.getString(R.string.batteryId));
        }
        // Joined as the symbol string, one space, then the price converted by string
        // concatenation.
        holder.payPrice.setText(context.getString(R.string.symbols)+" "+data.get(position).getPayPrice());
        // The text comes from getId(), while the copy click above uses getOrderSn(); the two are
        // separate fields of the order.
        holder.orderSn.setText(""+data.get(position).getId());
        holder.shopName.setText(isNull(data.get(position).getShopName()));
        holder.borrowTime.setText(isNull(data.get(position).getBorrowTime()));
        return view;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the annotated ids, plus timeLong's
     * default colours.
     */
    static class ViewHolder {
        @BindView(R.id.borrowState)
        TextView borrowState;
        @BindView(R.id.payPrice)
        TextView payPrice;
        @BindView(R.id.orderSn)
        TextView orderSn;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.borrowTime)
        TextView borrowTime;
        @BindView(R.id.timeLong)
        TextView timeLong;
        @BindView(R.id.useTime)
        LinearLayout useTime;
        @BindView(R.id.batteryIds)
        LinearLayout batteryIds;
        @BindView(R.id.batteryId)
        TextView batteryId;
        @BindView(R.id.copyView)
        CopyView copyView;
        @BindView(R.id.batteryIdtv)
        TextView batteryIdtv;
        ColorStateList timeLongColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read immediately after binding, before getView recolours anything, so it holds the
            // colours set by the layout itself.
            timeLongColors = timeLong.getTextColors();
        }
    }


    /**
     * 将秒数转换为 天: 时: 分: 秒 格式
     *
     * @param time 秒数
     */
    public String turnDayHourString(int time) {
        int day;
        int h;
        int mm;
        int ss;
        //没到一分钟
        String hms = "";
        // Zero returns early. A negative count matches no branch, so the method returns the empty
        // hms.
        if (time == 0) {
            return "00: 00: 00";
        } else if (time > 0 && time < 60) {
            if (time < 10) {
                return "00: 00: 0" + time;
            } else {
                return "00: 00: " + time;
            }
        } else if (60 <= time && time < 60 * 60) {//一小时内
            // Within an hour the seconds are time % 60 and the minutes time / 60. For example, 125
            // gives "00: 02: 05", and 615 gives "00 :10 :15" because that branch places its spaces
            // differently.
            int xsts = time % 60;
            if (xsts == 0) {
                int o = time / 60;
                if (o < 10) {
                    return "00: 0" + o + ": 00";
                } else {
                    return "00: " + o + ": 00";
                }
            }
            int oo = time / 60;
            if (oo > 9 && xsts > 9) {
                return "00 :" + oo + " :" + xsts;
            } else if (oo < 10 && xsts > 9) {
                return "00 :0" + oo + ": " + xsts;
            } else if (oo < 10 && xsts < 10) {
                return "00: 0" + oo + ": 0" + xsts;
            } else {
                return "00: " + oo + ": 0" + xsts;
            }
        } else if (60 * 60 <= time && time <= 60 * 60 * 24) {//一小时外,1天内
            int tts = time / 60;
            h = tts / 60;
            mm = (time - h * 60 * 60) / 60;
            ss = (time - (h * 60 * 60) - (mm * 60)) % 60;
            if (h > 0) {
                if (h > 9) {
                    hms = h + ": ";
                } else {
                    hms = "0" + h + ": ";
                }
            } else {
                hms = "0" + h + ": ";
            }
            if (mm >= 1) {
                if (mm > 9) {
                    hms = hms + mm + ": ";
                } else {
                    hms = hms + "0" + mm + ": ";
                }

            } else {
                hms = hms + "00: ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    hms = hms + ss;
                } else {
                    hms = hms + "0" + ss;
                }
            } else {
                hms = hms + "00";
            }
        } else if (time > 60 * 60 * 24) {//一天外
            int pts = time / 60;
            // Whole days come from minutes / 60 / 24, then hours, minutes and seconds from what
            // remains. For example, 90061 seconds gives day 1, h 1, mm 1, ss 1, printed as "01"
            // plus the day string and ": 01: 01: 01".
            day = pts / 60 / 24;
            h = (time - (day * 24 * 60 * 60)) / 60 / 60;
            mm = (time - (day * 24 * 60 * 60) - (h * 60 * 60)) / 60;
            ss = ((time - (day * 24 * 60 * 60) - (h * 60 * 60))) % 60;
            // Logs the four components at error level on every call in this range.
            Log.e("我要的时间",""+ day+",h=" + h+",mm=" + mm+",ss=" + ss);
            if (day > 0) {
                if (day > 9) {
                    hms = day + context.getString(R.string.day) + ": ";
                } else {
                    hms = "0" + day + context.getString(R.string.day) + ": ";
                }
            }
            if (h > 0) {
                if (h > 9) {
                    hms = hms + h + ": ";
                } else {
                    hms = hms + "0" + h + ": ";
                }
            } else {
                hms = hms + "0" + h + ": ";
            }
            if (mm >= 1) {
                if (mm > 9) {
                    hms = hms + mm + ": ";
                } else {
                    hms = hms + "0" + mm + ": ";
                }

            } else {
                hms = hms + "00: ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    hms = hms + ss;
                } else {
                    hms = hms + "0" + ss;
                }
            } else {
                hms = hms + "00";
            }
        }
        return hms;
    }


    /**
     * 空值或 "null" 返回空字符串
     */
    public String isNull(String name) {
        String aa = "";
        // The literal text null is treated like a null reference, so neither shows on screen;
        // every other string, empty included, is returned unchanged.
        if (name == null || name.equals("null")) {
            return aa;
        } else {
            return name;
        }
    }


    /**
     * 将分钟数转换为 天: 时: 分 格式
     *
     * @param time 分钟数
     */
    public String turnDayHourMinuteString(int time) {
        String hm = "";
        // Minute counts print as hours, minutes and a fixed :00 seconds field. For example, 0
        // gives "00: 00: 00", 7 gives "00: 07: 00", and a negative count matches no branch and
        // returns the empty hm.
        if (time == 0) {
            return "00: 00: 00";
        } else if (time > 0 && time < 60) {
            if (time < 10) {
                return "00: 0" + time + ": 00";
            } else {
                return "00:" + time + ": 00";
            }
        } else if (60 <= time && time < 60 * 24) {//一天内
            int xsts = time % 60;
            // Whole hours return early without a minutes part: 120 gives " 02: 00 :00" and 600
            // gives "10: 00 :00".
            if (xsts == 0) {
                int oo = time / 60;
                if (oo < 10) {
                    return " 0" + oo + ": 00 :00";
                } else {
                    return oo + ": 00 :00";
                }
            }
            // Otherwise the hours and leftover minutes are padded separately; 125 gives " 02: 05
            // :00".
            int o = time / 60;
            if (o > 9 && xsts > 9) {
                return o + ": " + xsts + " :00";
            } else if (o < 10 && xsts > 9) {
                return " 0" + o + ": " + xsts + " :00";
            } else if (o < 10 && xsts < 10) {
                return " 0" + o + ": 0" + xsts + " :00";
            } else {
                return " " + o + ": 0" + xsts + " :00";
            }

        } else if (time >= 60 * 24) {//一天外
            // Here h holds whole days, d the leftover hours and xb the leftover minutes. For
            // example, 1441 gives h 1, d 0, xb 1 and prints "01" plus the day string and ": 00: 01
            // :00", while 1500 ends in ": 01: 00:00 ".
            int h = time / 60 / 24;
            int mm = time - h * 24 * 60;
            int d = mm / 60;
            int xb = mm - d * 60;
            Log.e("我要的数据", "d=" + h + "h=" +d + "m=" + xb);
            if (h > 0) {
                if (h > 9) {
                    hm = h + context.getString(R.string.day) + ": ";
                } else {
                    hm = "0" + h + context.getString(R.string.day) + ": ";
                }
            }
            if (d >= 1) {
                if (d > 9) {
                    hm = hm + d + ": ";
                } else {
                    hm = hm + "0" + d + ": ";
                }
            } else {
                hm = hm + "00: ";
            }
            if (xb > 0) {
                if (xb > 9) {
                    hm = hm + xb + " :00";
                } else {
                    hm = hm + "0" + xb + " :00";
                }
            }else {
                hm = hm + "00:00 ";
            }
        }
        return hm;
    }



    /**
     * 复制到剪贴板
     */
    public static void CopyToClipboard(Context context,String copy) {
        ClipboardManager myClipboard;
        // Looks up the system clipboard on each call and stores the text through the text-only
        // setText, replacing whatever was there. The method is static, so it needs no adapter
        // instance.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setText(copy);
    }

}
