/*
 * Shows membership cards from MembershipCardListBean objects as list rows. Each row's look depends
 * on its selected flag, and its heading and price text on its card type (1 to 4) and on whether it
 * was bought. Rows whose click flag is false are reported as disabled. Tapping the details label
 * opens MembershipCardDetailsActivity. The extras sent with it carry the row's id, price and type,
 * the heading and price text just shown, and the adapter-wide type flag and tips text.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.MembershipCardDetailsActivity;
import com.norvetra.charger.bean.MembershipCardListBean;
import com.gigamole.library.ShadowLayout;

import java.util.ArrayList;

public class MembershipCardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MembershipCardListBean> data;
    private int pageType;
    /**
     * Set through setType, and sent to the details screen as the "type" extra, in the form "true"
     * or "false".
     */
    private boolean type;
    /**
     * Starts out empty and is sent as the "content" extra in place of the row's own content text.
     */
    private String tips = "";


    public MembershipCardAdapter(Context context, ArrayList<MembershipCardListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Read at click time, so a new value applies to rows that are already on screen.
     */
    public void setTips(String tips) {
        this.tips = tips;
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

    /**
     * A false click flag makes the row disabled; otherwise the BaseAdapter default applies, which
     * reports every item as enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if (!data.get(position).click){
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.member_ship_card_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Selected rows get the first set of resources and black price text, and unselected rows
        // get the alternatives with grey #CCCCCC price text. The description written here is
        // overwritten below for card types 1 to 4, so it stays only for other types.
        if (data.get(position).selected){
            holder.memberlogo.setImageResource(R.mipmap.memberlogo);
            holder.title.setBackgroundResource(R.drawable.member_ship_black);
            holder.see.setBackgroundResource(R.drawable.member_ship_white);
            holder.price.setTextColor(Color.parseColor("#ff000000"));
            holder.content.setText(data.get(position).description);
            holder.badge.setImageResource(R.mipmap.badge);
            holder.details.setBackgroundResource(R.drawable.see_details_bg);
        }else{
            holder.memberlogo.setImageResource(R.mipmap.memberlogos);
            holder.title.setBackgroundResource(R.drawable.member_ship_blacks);
            holder.see.setBackgroundResource(R.drawable.member_ship_white);
            holder.badge.setImageResource(R.mipmap.badges);
            holder.details.setBackgroundResource(R.drawable.see_details_bgs);
            holder.price.setTextColor(Color.parseColor("#CCCCCC"));
        }

        // Types 1 to 4 each pick their own heading and period strings; any other type leaves the
        // heading and content unchanged.
        if (data.get(position).type == 1){
            if (data.get(position).isBuy == 0){
                holder.heading.setText(context.getString(R.string.weeklycard));
            }else{
                // A bought card's heading wraps expirationTime in a font tag, so Html.fromHtml
                // shows that date in #F3B116 between the card name and the maturity text.
                String string = context.getString(R.string.weeklycards) +"("+"<font color='#F3B116'>"+data.get(position).expirationTime+"</font>"+context.getString(R.string.maturity)+")";
                holder.heading.setText(Html.fromHtml(string));
            }
            // The content text joins the currency symbol, priceGbp, the period string, monthtip,
            // freeTime and monthtips, with no spaces added.
            holder.content.setText(context.getString(R.string.symbols) + data.get(position).priceGbp + context.getString(R.string.week)
                    + context.getString(R.string.monthtip) + data.get(position).freeTime + context.getString(R.string.monthtips));
        }else if (data.get(position).type == 2){
            if (data.get(position).isBuy == 0){
                holder.heading.setText(context.getString(R.string.Monthlycard));
            }else{
                String string = context.getString(R.string.Monthlycards) +"("+"<font color='#F3B116'>"+data.get(position).expirationTime+"</font>"+context.getString(R.string.maturity)+")";
                holder.heading.setText(Html.fromHtml(string));
            }
            holder.content.setText(context.getString(R.string.symbols) + data.get(position).priceGbp + context.getString(R.string.months)
                    + context.getString(R.string.monthtip) + data.get(position).freeTime + context.getString(R.string.monthtips));
        }else if (data.get(position).type == 3){
            if (data.get(position).isBuy == 0){
                holder.heading.setText(context.getString(R.string.Seasonalcard));
            }else{
                String string = context.getString(R.string.Seasonalcards) +"("+"<font color='#F3B116'>"+data.get(position).expirationTime+"</font>"+context.getString(R.string.maturity)+")";
                holder.heading.setText(Html.fromHtml(string));
            }
            holder.content.setText(context.getString(R.string.symbols) + data.get(position).priceGbp + context.getString(R.string.season)
                    + context.getString(R.string.monthtip) + data.get(position).freeTime + context.getString(R.string.monthtips));
        }else if (data.get(position).type == 4){
            if (data.get(position).isBuy == 0){
                holder.heading.setText(context.getString(R.string.Annualcard));
            }else{
                String string = context.getString(R.string.Annualcardcards) +"("+"<font color='#F3B116'>"+data.get(position).expirationTime+"</font>"+context.getString(R.string.maturity)+")";
                holder.heading.setText(Html.fromHtml(string));
            }
            holder.content.setText(context.getString(R.string.symbols) + data.get(position).priceGbp + context.getString(R.string.years)
                    + context.getString(R.string.monthtip) + data.get(position).freeTime + context.getString(R.string.monthtips));
        }
        // The price text is the currency symbol followed by priceGbp for every row, whatever its
        // type or selection.
        holder.price.setText(context.getString(R.string.symbols) + data.get(position).priceGbp);


        // The effectively final copy lets the anonymous listener read this row's heading and price
        // views at click time.
        ViewHolder finalHolder = holder;
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra is a String, built by concatenating with "". The heading extra is
                // the plain text from toString, so the font colour from fromHtml is not carried
                // over.
                Intent intent = new Intent(context, MembershipCardDetailsActivity.class);
                intent.putExtra("cardId",""+data.get(position).id);
                intent.putExtra("type",""+type);
                intent.putExtra("heading",""+ finalHolder.heading.getText().toString());
                intent.putExtra("content",""+tips);
                intent.putExtra("price",""+ finalHolder.price.getText().toString());
                intent.putExtra("cardMoney",""+data.get(position).priceGbp);
                intent.putExtra("cardType",""+data.get(position).type);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.memberlogo)
        ImageView memberlogo;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.badge)
        ImageView badge;
        @BindView(R.id.title)
        RelativeLayout title;
        @BindView(R.id.memberline)
        ImageView memberline;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.shadow)
        ShadowLayout shadow;
        @BindView(R.id.see)
        RelativeLayout see;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read when details is clicked, so the value set most recently is the one sent for any row.
     */
    public void setType(boolean type) {
        this.type = type;
    }
}
