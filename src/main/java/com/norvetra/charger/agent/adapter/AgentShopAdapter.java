/*
 * Backs a ListView of an agent's shops from a caller-owned list. Each row shows the name, daily,
 * monthly and total income in one of two currencies, a count, and a logo. Two row buttons start
 * activities directly from the adapter's context, passing the shop id as the "shopId" string
 * extra: equipment opens CabinetEquipmentManagementActivity and edit opens AddShopActivity. The
 * TiedDevice button instead reports the row position to the registered listener, if there is one.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.activity.AddShopActivity;
import com.norvetra.charger.agent.activity.CabinetEquipmentManagementActivity;
import com.norvetra.charger.agent.bean.AgentShopListBean;
import com.norvetra.charger.utils.SPUtils;

import java.util.ArrayList;

public class AgentShopAdapter extends BaseAdapter {
    private ArrayList<AgentShopListBean> data;
    private Context context;
    private int pageType;

    public interface OnButtonClickListener {
        /**
         * Receives the row position, not a shop id, so the listener must index into the same list
         * it gave this adapter.
         */
        void onPositiveButtonClick(int id);
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public AgentShopAdapter(
            Context context,
            ArrayList<AgentShopListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.agent_shop_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // The currency preference is read again for each row with default 7. Here only the value 6
        // selects rmbmbols and the plain income fields; every other value shows the GBP fields.
        // This differs from AgentAdapter, which tests for 7, so a stored 5 shows GBP here but
        // rmbmbols there.
        int userCurrency1 = SPUtils.getInt(context, "userCurrency1",
                7);
        viewHolder.shopName.setText(data.get(i).getShopName() + "");

        if(userCurrency1==6){
            viewHolder.dailyIncome.setText(context.getString(R.string.dailyIncome) + " " + context.getString(R.string.rmbmbols)
                    + data.get(i).getDailyIncome());
            viewHolder.monthlyIncome.setText(context.getString(R.string.monthlyIncome) + context.getString(R.string.rmbmbols) + data.get(i).getMonthlyIncome());
            viewHolder.totalMoney.setText(context.getString(R.string.totalMoney) + context.getString(R.string.rmbmbols) +
                    data.get(i).getTotalMoney());
        }else{
            viewHolder.dailyIncome.setText(context.getString(R.string.dailyIncome)
                    + context.getString(R.string.symbols)
                    + data.get(i).getDailyIncomeGBP());
            viewHolder.monthlyIncome.setText(context.getString(R.string.monthlyIncome) + context.getString(R.string.symbols) +
                    data.get(i).getMonthlyIncomeGBP());
            viewHolder.totalMoney.setText(context.getString(R.string.totalMoney) + context.getString(R.string.symbols) +
                    data.get(i).getTotalMoneyGbp());
        }

        // Builds text such as count label + "3" + bout for a count of 3.
        viewHolder.count.setText(context.getString(R.string.count) + data.get(i).getCount() + context.getString(R.string.bout));
        // Only a placeholder is set, with no separate error image.
        Glide.with(context).load(data.get(i).getLogo()).placeholder(R.mipmap.shoplogo).into(viewHolder.shoplogo);
        // Uses the context given to the constructor to start the activity, so that context must be
        // able to start activities.
        viewHolder.equipment.setOnClickListener(v -> {
            Intent intent = new Intent(context, CabinetEquipmentManagementActivity.class);
            intent.putExtra("shopId",""+data.get(i).getId());
            context.startActivity(intent);
        });
        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddShopActivity.class);
                intent.putExtra("shopId",""+data.get(i).getId());
                context.startActivity(intent);
            }
        });
        viewHolder.TiedDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    // Passes the position captured for this bind, so a recycled row reports the
                    // row it currently shows.
                    onButtonClickListener.onPositiveButtonClick(i);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.shoplist)
        FrameLayout shoplist;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.dailyIncome)
        TextView dailyIncome;
        @BindView(R.id.monthlyIncome)
        TextView monthlyIncome;
        @BindView(R.id.totalMoney)
        TextView totalMoney;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.shopdata)
        RelativeLayout shopdata;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.equipment)
        TextView equipment;
        @BindView(R.id.edit)
        TextView edit;
        @BindView(R.id.TiedDevice)
        TextView TiedDevice;
        @BindView(R.id.shoplogo)
        ImageView shoplogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
