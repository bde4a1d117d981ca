/*
 * Shows a list of ShopDeviceListBean entries in an AdapterView, one cabinet_list_item row per
 * entry. getView reuses recycled rows through the ViewHolder kept as the view tag. It fills in the
 * device id, shop name and the two counts. It passes battery and reboot taps to the registered
 * OnButtonClickListener, along with a type code and the row's device id. The constructor keeps the
 * list by reference, so a caller that changes the list must call notifyDataSetChanged for the rows
 * to refresh.
 */
package com.norvetra.charger.agent.bean;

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

import java.util.List;

public class CabinetEquipmentAdapter extends BaseAdapter {

    private Context context;
    private List<ShopDeviceListBean> data;
    private OnButtonClickListener onButtonClickListener;
    private int pageType;

    public CabinetEquipmentAdapter(Context context, List<ShopDeviceListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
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
        // Positions double as ids, so an id moves to a different entry whenever the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and bound. A recycled row already carries its holder as its
        // tag, which avoids looking its views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cabinet_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CabinetEquipmentAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.deviceID.setText(context.getString(R.string.deviceId) + ":" + data.get(position).getDeviceId());
        viewHolder.merchants.setText(context.getString(R.string.merchants)+":"+data.get(position).getShopName());
        // The int is converted to a String first, because setText(int) would treat it as a string
        // resource id.
        viewHolder.canBorrow.setText(data.get(position).getCanBorrow()+"");
        viewHolder.canReturn.setText(data.get(position).getCanReturn()+"");
        // A new listener is set on every bind, so a recycled row reports the position it shows
        // now, not the one it was built for. Taps made before setOnButtonClickListener is called
        // are ignored.
        viewHolder.battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onPositiveButtonClick(1, data.get(position).getDeviceId(), "");
                }
            }
        });
        viewHolder.reboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onPositiveButtonClick(2, data.get(position).getDeviceId(), "");
                }
            }
        });

        // Both views are hidden on every bind, so no row shows them, whatever the layout sets by
        // default.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.cancelproxy.setVisibility(View.GONE);

        return convertView;
    }


    public interface OnButtonClickListener {//点击监听事件
        void onPositiveButtonClick(int type, String obj, String reason);//type==1为电池，type==2为重启，obj为设备ID
    }


    /**
     * Holds one row's child views. CabinetEquipmentAdapter$ViewHolder_ViewBinding fills these
     * fields when the constructor calls ButterKnife.bind.
     */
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
        @BindView(R.id.shop)
        RelativeLayout shop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
