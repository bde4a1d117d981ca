/*
 * Feeds a ListView with device rows from a list of AgentDevicesListBean, reusing inflated row
 * views through a ViewHolder stored in the view tag. getView fills the texts and the checkbox from
 * the bean at the position. It also wires four action views to one OnButtonClickListener, passing
 * an int code that names the action plus one or two string ids. The value stored under the key
 * "type", read through getType, decides whether the reboot and battery actions are hidden. The
 * list is held by reference, not copied.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.AgentDevicesListBean;
import com.norvetra.charger.utils.SPUtils;
import com.gigamole.library.ShadowLayout;

import java.util.List;

public class OnlineAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount, getItem and getView index into it directly.
     */
    private List<AgentDevicesListBean> data;
    private int pageType;

    public OnlineAdapter(Context context, List<AgentDevicesListBean> data) {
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
        // The position itself serves as the id, so ids shift when items are added or removed.
        return position;
    }


    /**
     * Optional. Each click handler checks it for null, so clicks do nothing until it is set.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. In that case inflate one, bind a
        // holder and store it as the tag, so later calls with a recycled row can fetch the holder
        // back.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.online_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Device and merchant texts carry a localized label prefix, e.g. the deviceId string, then
        // ":", then the bean's deviceId.
        holder.deviceID.setText(context.getString(R.string.deviceId) + ":" + data.get(position).deviceId);
        holder.merchants.setText(context.getString(R.string.merchants) + ":" + data.get(position).shopName);
        holder.canBorrow.setText("" + data.get(position).canBorrow);
        holder.canReturn.setText(data.get(position).canReturn + "");

        // Types "2" and "3" both hide reboot and battery. For any other type, including the empty
        // default, their visibility is left as it already was.
        if (getType().equals("2")) {

            holder.reboot.setVisibility(View.GONE);
            holder.battery.setVisibility(View.GONE);
        } else if (getType().equals("3")) {

            holder.reboot.setVisibility(View.GONE);
            holder.battery.setVisibility(View.GONE);
        }
        // Listeners are set again on every call, so a recycled row's handlers capture the position
        // it now shows. The battery action sends code 1 with the device id and an empty second
        // string.
        holder.battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPositiveButtonClick(1, data.get(position).deviceId, "");
                }
            }
        });

        // Both branches set the state so that a recycled row does not keep the checkbox state of
        // the row it showed before.
        if (data.get(position).isSelected) {
            holder.deviceCB.setChecked(true);
        } else {
            holder.deviceCB.setChecked(false);
        }

        holder.reboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPositiveButtonClick(2, data.get(position).deviceId, "");
                }
            }
        });
        // The detail action sends code 3 with both the device id and the bean's id, turned into a
        // string.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPositiveButtonClick(3, data.get(position).deviceId, data.get(position).id + "");
                }
            }
        });
        // An agentBinding of 0 gives the label for binding an agent, and any other value gives the
        // cancel label. The click handler below makes the same split.
        if (data.get(position).agentBinding == 0) {
            holder.cancelproxy.setText(context.getString(R.string.bindingagent));
        } else {
            holder.cancelproxy.setText(context.getString(R.string.Cancelproxy));

        }
        holder.cancelproxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agentBinding is read again at click time, not taken from the label. Code 4
                // passes deviceId and id. Code 5 passes id and then agentId, so in that case the
                // deviceId parameter carries the bean id.
                if (data.get(position).agentBinding == 0) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPositiveButtonClick(4, data.get(position).deviceId, data.get(position).id + "");
                    }

                } else {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPositiveButtonClick(5, data.get(position).id + "", data.get(position).agentId + "");

                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the string stored under key "type", or an empty string when nothing is stored. It is
     * read twice per getView call.
     */
    public String getType() {
        return SPUtils.getString(context, "type", "");
    }

    /**
     * type is the action code from 1 to 5 set in getView, and what the two strings hold depends on
     * that code.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(int type, String deviceId, String id);
    }


    static class ViewHolder {
        @BindView(R.id.deviceID)
        TextView deviceID;
        @BindView(R.id.deviceCB)
        CheckBox deviceCB;
        @BindView(R.id.merchants)
        TextView merchants;
        @BindView(R.id.canBorrow)
        TextView canBorrow;
        @BindView(R.id.canReturn)
        TextView canReturn;
        @BindView(R.id.reboot)
        TextView reboot;
        @BindView(R.id.battery)
        TextView battery;
        @BindView(R.id.cancelproxy)
        TextView cancelproxy;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.llout)
        LinearLayout llout;
        @BindView(R.id.shadow)
        ShadowLayout shadow;
        @BindView(R.id.shop)
        RelativeLayout shop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
