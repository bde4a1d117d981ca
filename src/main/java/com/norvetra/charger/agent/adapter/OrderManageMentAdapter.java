/*
 * Feeds a ListView with order rows from a list of AgentOrderListBean, recycling row views through
 * a ViewHolder stored in the view tag. getView maps each order's integer borrow state to a
 * localized label. For the on-loan, returned and timeout states it also shows the used time,
 * formatted by turnDayHourMinuteString. The copy view puts the order id on the clipboard and asks
 * the hosting OrderManagementActivity to show a dialog, so the context must be that activity.
 * turnDayHourString formats a second count in a similar padded style but is not called by getView.
 */
package com.norvetra.charger.agent.adapter;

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
import com.norvetra.charger.agent.activity.OrderManagementActivity;
import com.norvetra.charger.agent.bean.AgentOrderListBean;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.view.CopyView;

import java.util.List;

public class OrderManageMentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and indexed directly, so it must be non-null and cover every position the
     * list asks for.
     */
    private List<AgentOrderListBean> data;

    public OrderManageMentAdapter(Context context, List<AgentOrderListBean> data) {
        this.context = context;
        this.data = data;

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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only when there is no view to recycle; otherwise the
        // holder from the tag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_management_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns a null value into the text "null". orderSn shows the order
        // id and batteryId shows the user name.
        holder.orderSn.setText(data.get(position).getId() + "");
        holder.batteryId.setText(data.get(position).getUserName() + "");
        holder.shopName.setText(data.get(position).getShopName() + "");
        holder.borrowTime.setText(data.get(position).getBorrowTime() + "");

        int borrowState = data.get(position).getBorrowState();
        // The text is cleared and the default color restored first, because only some states below
        // set them. Without this step, a recycled row would keep the duration or the red color of
        // an earlier row.
        holder.timeLong.setText("");
        holder.timeLong.setTextColor(holder.timeLongColors);

        // States 0 to 6, 8 and -1 each set a label. Any other value, such as 7, leaves the label
        // text unchanged.
        if (borrowState==0){
            holder.borrowState.setText(context.getString(R.string.Notrented));
        }else if (borrowState==1){
            holder.borrowState.setText(context.getString(R.string.Requesting));
        }else if (borrowState==2){
            holder.borrowState.setText(context.getString(R.string.Onloan));
            // Like returned and timeout, on loan reads usedMinute as minutes.
            String s = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText(s);
        }else if (borrowState==3){
            holder.borrowState.setText(context.getString(R.string.Revoked));
        }else if (borrowState==4){
            holder.borrowState.setText(context.getString(R.string.ticket));
        }else if (borrowState==5){
            holder.borrowState.setText(context.getString(R.string.Returned));
            String s = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText(s);
        }else if (borrowState==6){
            holder.borrowState.setText(context.getString(R.string.Purchase));

            // The purchase state turns the duration red, but since the text was cleared above it
            // stays empty.
            holder.timeLong.setTextColor(Color.parseColor("#FF3944"));
        }else if (borrowState==8){
            holder.borrowState.setText(context.getString(R.string.Timeout));
            // The timeout state shows the duration in red, e.g. a usedMinute of 90 gives " 01: 30
            // :00".
            holder.timeLong.setTextColor(Color.parseColor("#FF3944"));
            String s = turnDayHourMinuteString(data.get(position).getUsedMinute());
            holder.timeLong.setText(s);
        }else if (borrowState==-1){
            holder.borrowState.setText(context.getString(R.string.deleted));

        }
        // A userType of 6 selects the rmbmbols string as the price prefix, and any other value
        // uses symbols. The result is the prefix, a space, then the pay price.
        if (data.get(position).getUserType()==6) {
            holder.payPrice.setText(context.getString(R.string.rmbmbols) + " " + data.get(position).getPayPrice() + "");
        }else {
            holder.payPrice.setText(context.getString(R.string.symbols) + " " + data.get(position).getPayPrice() + "");
        }
        // This cast throws ClassCastException unless the adapter was built with an
        // OrderManagementActivity as its context.
        OrderManagementActivity orderManagementActivity=(OrderManagementActivity)context;
        // The lambda reads data at click time, using the position captured now. The dialog is
        // shown before the copy is made.
        holder.copyView.setOnClickListener(view -> {
            orderManagementActivity.showDialog(context.getString(R.string.CopySuccessfully),true);
            CopyToClipboard(context,isNull(data.get(position).getId()+""));
        });
        return convertView;
    }

    /**
     * Maps null, or the literal text "null" that concatenating a null id produces, to an empty
     * string. Any other text passes through unchanged.
     */
    public String isNull(String s){
        if (s==null||s.equals("null")){
            return "";
        }else {
            return s;
        }
    }
    /**
     * Puts copyContent on the system clipboard as plain text, replacing whatever was there.
     */
    public static void CopyToClipboard(Context context, String copyContent) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyContent);
    }
    /**
     * 将秒数转换成 [N天:] 时: 分: 秒 格式
     *
     * @param minute
     * @return
     */
    public String turnDayHourString(int minute) {
        int h;
        int mm;
        int daySecond;
        int dd;
        int ss;
        // Zero gives "00: 00: 00". Under a minute only the last field is filled, e.g. 7 gives "00:
        // 00: 07".
        if (minute == 0) {
            return "00:" + " 00:" + " 00";
        } else if (minute > 0 && minute < 60) {
            if (minute < 10) {
                return "00:" + " 00:" + " 0" + minute;
            } else {
                return "00:" + " 00:" + " " + minute;
            }
        } else if (60 <= minute && minute < 3600) {
            // Under an hour, m holds the leftover seconds and mm1 or mm2 the whole minutes. For
            // example, 125 gives "00: 02: 05" and 600 gives "00: 10: 00", while 130 gives "00 :02:
            // 10" with different spacing.
            int m = minute % 60;
            if (m == 0) {
                int mm1 = minute / 60;
                if (mm1 < 10) {
                    return "00:" + " 0" + mm1 + ":" + " 00";
                } else {
                    return "00:" + " " + mm1 + ":" + " 00";
                }
            } else {
                int mm2 = minute / 60;
                if (mm2 > 9 && m > 9) {
                    return "00 :" + mm2 + " :" + m;
                } else if (mm2 < 10 && m > 9) {
                    return  "00 :"+"0" + mm2 + ":" + " " + m;
                } else if (mm2 < 10 && m < 10) {
                    return "00:" + " 0" + mm2 + ":" + " 0" + m;
                } else {
                    return "00:" + " " + mm2 + ":" + " 0" + m;
                }
            }
        } else if (3600 <= minute && minute <= 86400) {
            // This branch covers one hour up to and including 86400 seconds. Hours, minutes and
            // seconds are split from the count, so 3661 gives "01: 01: 01", and exactly 86400
            // gives "24: 00: 00" rather than a day.
            h = minute / 60 / 60;
            mm = (minute - (h * 60 * 60)) / 60;
            ss = (minute - (h * 60 * 60) - (mm * 60)) % 60;
            String s;
            String ss1;
            String sss1;

            if (h > 0) {
                if (h > 9) {
                    s = h + ":"+ " ";
                } else {
                    s = "0" + h +":"+ " ";
                }
            } else {

                s = "0" + h +":"+ " ";
            }
            if (mm >= 1) {
                if (mm > 9) {
                    ss1 = s + mm +":"+ " ";
                } else {
                    ss1 = s + "0" + mm + ":"+ " ";
                }
            } else {
                ss1 = s + "00:"+ " ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    sss1 = ss1 + ss;

                } else {
                    sss1 = ss1 + "0" + ss;
                }

            } else {
                sss1 = ss1 + "00";
            }
            return sss1;
        } else if (minute > 86400) {
            // Above 86400, daySecond holds the whole days and dd the remaining seconds. For
            // example, 90061 gives "01", then the day label, then ": 01: 01: 01".
            daySecond = minute / 60 / 60 / 24;
            dd = minute - (daySecond * 60 * 60 * 24);
            h = dd / 60 / 60;
            mm = (dd - (h * 60 * 60)) / 60;
            ss = (dd - (h * 60 * 60) - (mm * 60)) % 60;
            // Logs the split parts at error level on every call in this range.
            Log.e("我要的时间", daySecond + "," + "h=" + h + ",mm=" + mm + ",ss=" + ss);
            String s = "";
            String sss;
            String ii;
            if (daySecond > 0) {
                if (daySecond > 9) {
                    s = daySecond + context.getString(R.string.day) + ":"+" " ;
                } else {
                    s = "0" + daySecond + context.getString(R.string.day) + ":"+" ";
                }
            }
            if (h > 0) {
                if (h > 9) {
                    ii = s + h +":"+ " ";
                } else {
                    ii = s + "0" + h +":"+ " ";
                }

            } else {
                ii = s + "0" + h +":"+ " ";
            }
            if (mm >= 1) {
                if (mm > 9) {
                    sss = ii + mm +":"+ " ";
                } else {
                    sss = ii + "0" + mm + ":"+ " ";
                }
            } else {
                sss = ii + "00:"+ " ";
            }
            if (ss > 0) {
                if (ss > 9) {
                    sss = sss + ss;
                } else {
                    sss = sss + "0" + ss;
                }
            } else {
                sss = sss + "00";
            }
            return sss;
        }
        // Negative input matches no branch and yields an empty string.
        return "";
    }

    /**
     * 大于一天,即大于1440小于N天,转换成N天:N小时:N分钟
     *
     * @param minute
     * @return
     */
    public String turnDayHourMinuteString(int minute) {
        int h;
        int mm;
        int daySecond;
        int dd;

        // The argument is minutes, and the result shows hours, then minutes, then a fixed ":00".
        // Zero gives "00: 00: 00" and 5 gives "00: 05: 00", but 45 gives "00:45: 00" without the
        // space.
        if (minute == 0) {
            return "00:" + " 00:" + " 00";
        } else if (minute > 0 && minute < 60) {
            if (minute < 10) {
                return "00:" + " 0" + minute + ":" + " 00";
            } else {
                return "00:" + minute + ":" + " 00";
            }
        } else if (60 <= minute && minute < 1440) {

            // Under a day, m holds the leftover minutes and the quotient the hours. For example,
            // 120 gives " 02: 00 :00" and 125 gives " 02: 05 :00", with a leading space when the
            // hours are padded.
            int m = minute % 60;
            if (m == 0) {
                int mm1 = minute / 60;
                if (mm1 < 10) {
                    return  " 0" + mm1 + ":"+" 00 :00";
                } else {
                    return "" + mm1 + ":"+" 00 :00";
                }
            } else {
                int mm2 = minute / 60;
                if (mm2 > 9 && m > 9) {
                    return mm2 + ":" + " " + m+" :00";
                } else if (mm2 < 10 && m > 9) {
                    return " 0" + mm2 + ":" + " " + m+" :00";
                } else if (mm2 < 10 && m < 10) {
                    return  " 0" + mm2 + ":" + " 0" + m+" :00";
                } else {
                    return " " + mm2 + ":" + " 0" + m+" :00";
                }
            }

        } else if (minute >= 1440) {

            // Here minute is at least 1440, so daySecond is at least 1 and s is always set before
            // use. 1500 gives "01" plus the day label plus ": 01: 00:00 ".
            daySecond = minute / 60 / 24;
            dd = minute - (daySecond * 24 * 60);
            h = dd / 60;
            mm = dd - (h * 60);
            Log.e("我要的数据", "d=" + daySecond + "h=" + h+ "m="+mm);
            String s = null;
            String ss1;
            String sss1;

            if (daySecond > 0) {
                if (daySecond > 9) {
                    s = daySecond + context.getString(R.string.day) + ":"+" ";
                } else {
                    s = "0" + daySecond + context.getString(R.string.day) + ":"+" ";
                }
            }
            if (h >= 1) {
                if (h > 9) {
                    ss1 = s + h + ":"+" ";
                } else {
                    ss1 = s + "0" + h + ":"+" ";
                }
            } else {
                ss1 = s + "00:"+" ";
            }
            // When minutes are left over the suffix is " :00", and otherwise it is "00:00 ". So
            // 1440 gives "01", the day label, then ": 00: 00:00 ".
            if (mm > 0) {
                if (mm > 9){
                    sss1 = ss1 + mm+" :00";
                }else{
                    sss1 = ss1 + "0" + mm+" :00";
                }

            } else {
                sss1 = ss1 + "00:00 ";
            }
            return sss1;
        }
        // Negative input matches no branch and yields an empty string.
        return "";
    }


    static class ViewHolder {
        @BindView(R.id.borrowState)
        TextView borrowState;
        @BindView(R.id.payPrice)
        MicrosoftTextViewBold payPrice;
        @BindView(R.id.orderSn)
        TextView orderSn;
        @BindView(R.id.copyView)
        CopyView  copyView;
        @BindView(R.id.batteryId)
        TextView batteryId;
        @BindView(R.id.batteryIds)
        LinearLayout batteryIds;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.borrowTime)
        TextView borrowTime;
        @BindView(R.id.timeLong)
        TextView timeLong;
        @BindView(R.id.useTime)
        LinearLayout useTime;
        /**
         * Default text colors, captured once when the holder is built. getView uses them to undo
         * the red set for the purchase and timeout states.
         */
        ColorStateList timeLongColors;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This must follow bind, since timeLong stays null until ButterKnife fills it.
            timeLongColors = timeLong.getTextColors();
        }

    }
}
