/*
 * Lists saved payment cards, one CardList per row, reusing rows through a ViewHolder in the row
 * tag. getView chooses the small logo, brand label image and large logo from the card brand
 * string, and shows the card number masked except for its last four digits.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CardList;
import com.norvetra.charger.view.TextFontView;

import java.util.List;

public class PaymentListAdapter extends BaseAdapter {
    //数据源
    private List<CardList> data;
    //上下文
    private Context context;
    /**
     * Takes an AppCompatActivity but keeps it only as a Context for inflating rows.
     */
    public PaymentListAdapter(AppCompatActivity context, List<CardList> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.payment, null);
            holder.bank = (ImageView) convertView.findViewById(R.id.bank);
            holder.banktv = (ImageView) convertView.findViewById(R.id.banktv);
            holder.cardnumber = (TextFontView) convertView.findViewById(R.id.cardnumber);
            holder.bigbank = (ImageView) convertView.findViewById(R.id.bigbank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       // Prefixing an empty string turns a null brand into the text "null", so the comparisons
       // below do not throw and such a card falls to the last branch.
       String type=""+data.get(position).getCardBrand();
        // Brands match exactly and case-sensitively: "VISA" and "MasterCard" get their own images,
        // and any other value, including "visa" in lower case, uses the maex images.
        if (type.equals("VISA")){
            holder.bank.setImageResource(R.mipmap.visa);
            holder.banktv.setImageResource(R.mipmap.visatv);
            // Only the last four digits come from the card and the rest is a fixed mask, e.g. a
            // card ending 1234 shows as **** **** **** 1234.
            holder.cardnumber.setText("**** **** **** "+data.get(position).getCardLast4());
            holder.bigbank.setImageResource(R.mipmap.bigvisa);
        }else if(type.equals("MasterCard")){
            holder.bank.setImageResource(R.mipmap.mastercard);
            holder.banktv.setImageResource(R.mipmap.mastercardtv);
            holder.cardnumber.setText("**** **** **** "+data.get(position).getCardLast4());
            holder.bigbank.setImageResource(R.mipmap.bigmastercard);
        }else {
            holder.bank.setImageResource(R.mipmap.maex);
            holder.banktv.setImageResource(R.mipmap.maextv);
            holder.cardnumber.setText("**** **** **** "+data.get(position).getCardLast4());
            holder.bigbank.setImageResource(R.mipmap.bigmaex);
        }
        return convertView;
    }
    private class ViewHolder {
        private ImageView bank;
        private ImageView banktv;
        private TextFontView cardnumber;
        private ImageView bigbank;
    }
}
