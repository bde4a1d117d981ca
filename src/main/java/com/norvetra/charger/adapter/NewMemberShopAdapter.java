/*
 * Shows membership card offers in a RecyclerView, one NewMemberBean per row, with views bound by
 * ButterKnife in ViewHolder. onBindViewHolder picks between a discounted form, with a
 * struck-through original price, a discount note and the preferential price, and a plain form with
 * the regular price, depending on whether the bean's discount is non-zero. Tapping the price area
 * hands that row's bean to the listener registered through setOnItemClickListener, if there is
 * one.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.NewMemberBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.view.TextFontView;

import java.util.ArrayList;

public class NewMemberShopAdapter extends RecyclerView.Adapter<NewMemberShopAdapter.ViewHolder> {
    private Context context;
   private ArrayList<NewMemberBean> cardlist;
    public NewMemberShopAdapter(ArrayList<NewMemberBean> cardlist,Context context){
        this.cardlist=cardlist;
        this.context=context;
    }
    @Override
    public NewMemberShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.newmember_ship_caed_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewMemberShopAdapter.ViewHolder holder, int position) {
        SpannableString ss=cardlist.get(position).getSpannableString();
        // A null span clears the tip, so a reused holder does not keep the text of the card it
        // showed before.
        if (ss==null){
            holder.tip.setText("");
        }else {
            holder.tip.setText(ss);
        }
        // Both branches set the visibility of buttontv and the texts they use, because holders are
        // reused across discounted and plain cards.
        if (cardlist.get(position).getDiscount()!=0){
            holder.buttontv.setVisibility(View.VISIBLE);
            //添加删除线
            holder.buttontv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.buttontv.setText(""+cardlist.get(position).getButtontv());
            // For en-US the note shows the discount value followed by a percent sign; other
            // languages use the bean's getDis text with no percent sign added.
            if (Constant.Language.equals("en-US")){
                holder.discounttip.setText(context.getString(R.string.money) + cardlist.get(position).getMonthlyAmount() + "/" + context.getString(R.string.day) + "("+ cardlist.get(position).getDiscount() +"%" + context.getString(R.string.offs)+")");
            }else {
                holder.discounttip.setText(context.getString(R.string.money) + cardlist.get(position).getMonthlyAmount() + "/" + context.getString(R.string.day) + "("+ cardlist.get(position).getDis() + context.getString(R.string.offs)+")");
            }

            holder.button.setText(context.getString(R.string.money)+cardlist.get(position).getPreferentialPrice());
        }else {
            holder.discounttip.setText(context.getString(R.string.money) + cardlist.get(position).getMonthlyAmount() + "/" + context.getString(R.string.day));
            holder.buttontv.setVisibility(View.GONE );
            holder.button.setText(context.getString(R.string.money)+cardlist.get(position).getPrice());
        }
        holder.type.setText(""+cardlist.get(position).getType());
        // A new listener is attached on each bind and looks up the card at the position given to
        // this bind.
        holder.buttonPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(cardlist.get(position));
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return cardlist.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextFontView type;
        @BindView(R.id.tip)
        TextFontView tip;
        @BindView(R.id.buttontv)
        TextFontView buttontv;
        @BindView(R.id.discounttip)
        TextFontView discounttip;
        @BindView(R.id.button)
        TextFontView button;
        @BindView(R.id.buttonPrice)
        LinearLayout buttonPrice;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Stays null until set; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewMemberBean newMemberBean);

    }
}
