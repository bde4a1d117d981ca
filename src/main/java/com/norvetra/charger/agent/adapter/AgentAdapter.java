/*
 * Backs a ListView of agents from a list the caller supplies, showing avatar, name, and an amount
 * with a percentage on each row. The adapter keeps the caller's list and reads it on every
 * getCount and getView, so changes made by the caller show only after notifyDataSetChanged. Edit
 * and delete taps go to the one registered listener, if any, as an action code and the agent's id
 * as a string.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.AgentListBean;
import com.norvetra.charger.utils.SPUtils;

import java.util.List;

public class AgentAdapter extends BaseAdapter {
    private List<AgentListBean> data;
    private Context context;
    private int pageType;
    private int userCurrency1;

    public interface OnButtonClickListener {
        /**
         * i is 1 for edit and 2 for delete; id is the agent id turned into a string.
         */
        void onPositiveButtonClick(int i, String id);
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public AgentAdapter(
            Context context,
            List<AgentListBean> data
    ) {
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
        // Inflates and binds a ViewHolder only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.agent_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();


        // Appending "" turns a null picture value into the text "null" rather than a null model;
        // the avatar image is both the placeholder and the error image.
        Glide.with(context).load(data.get(i).getPic() + "").placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(viewHolder.avatar);
        viewHolder.firstName.setText(data.get(i).getName() + "");
        // The currency preference is read again for every row, with 7 as the default. Only 7
        // selects the GBP amount with the symbols prefix; any other value shows getAmount with
        // rmbmbols. For example, amountGbp 12.5 and agentMoney 10 give symbols + "12.5 (10" +
        // PercentSign + ")".
        userCurrency1 = SPUtils.getInt(context, "userCurrency1",
                7);
        if (userCurrency1 == 7) {
            viewHolder.number.setText(context.getString(R.string.symbols)
                    + data.get(i).getAmountGbp() +
                    " (" + data.get(i).getAgentMoney() + context.getString(R.string.PercentSign) + ")");
        } else {
            viewHolder.number.setText(context.getString(R.string.rmbmbols)
                    + data.get(i).getAmount() +
                    "(" + data.get(i).getAgentMoney() + context.getString(R.string.PercentSign) + ")");
        }
        // Listeners are set again on every bind, and the lambdas capture this call's i, so a
        // recycled row reports the id of the position it now shows.
        viewHolder.edit.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onPositiveButtonClick(1, data.get(i).getId() + "");
            }
        });
        viewHolder.delete.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onPositiveButtonClick(2, data.get(i).getId() + "");
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.shopLogos)
        FrameLayout shopLogos;
        @BindView(R.id.firstName)
        TextView firstName;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.edit)
        TextView edit;
        @BindView(R.id.delete)
        TextView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
