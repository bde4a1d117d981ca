/*
 * Shows a feedback conversation in a RecyclerView: the user's own image and text messages, and
 * replies as images or text that carry favorite and good checkboxes. getItemViewType picks one of
 * four layouts from each item's replyType and msgType, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then fills that holder from the shared list and wires its
 * clicks. Tapping a message hides the soft keyboard, and tapping an image opens
 * PreviewPictureActivity. The favorite and good clicks report a type code and the item id to the
 * OnCheckClickListener. The two reFreshData methods replace the list or append to it, and each one
 * redraws every row.
 */
package com.norvetra.charger.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.FeedbackDetailsActivity;
import com.norvetra.charger.activity.PreviewPictureActivity;
import com.norvetra.charger.bean.FeedbackReplyBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: 0 inflates the own-image layout and 1 inflates
     * the own-text layout.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private Context context;
    private OnItemAdapterClickListener onItemAdapterClickListener;
    private List<FeedbackReplyBean> list;
    private String newData = "";
    private String dataTime = "";
    /**
     * TYPE_Reply (2) and TYPE_Reply_Image (3) are also the values getItemViewType returns for
     * replies. TYPE_TITLE and TYPE_COMPANY share the values 0 and 1 with TYPE_ONE and TYPE_TWO.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COMPANY = 1;
    public static final int TYPE_Reply = 2;
    public static final int TYPE_Reply_Image = 3;
    /**
     * Scratch field written on every getItemViewType call; it holds only the last computed type
     * and carries nothing from one call to the next.
     */
    private int imageType;
    /**
     * Each SelectAdapter instance holds its own listener, referenced only as long as the adapter is.
     */
    private OnCheckClickListener onCheckClickListener;

    /**
     * Stores the listener that the favorite and good clicks report to. It may stay null, in which
     * case those clicks still toggle the checkboxes but report nothing.
     */
    public void setOnButtonClickListener(OnCheckClickListener onButtonClickListener) {

        this.onCheckClickListener = onButtonClickListener;
    }

    /**
     * Receives 1 when the tapped checkbox was already checked, 2 when favorite is being set and 3
     * when good is being set, each with the item's id. These codes match the isLike values used to
     * restore the checkboxes.
     */
    public interface OnCheckClickListener {
        void onCheckClick(int type, int id);
    }


    public interface OnItemAdapterClickListener {
        void onItemClickEvent(View view, int position);
    }


    /**
     * The list is kept by reference, so reFreshData(FeedbackReplyBean) appends into the caller's
     * own list, which must then support add.
     */
    public SelectAdapter(Context context, OnItemAdapterClickListener listener, List<FeedbackReplyBean> list) {
        this.context = context;
        this.onItemAdapterClickListener = listener;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_me_image, null);
            return new TitleViewHolder(view);
        }
        if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_me_text, null);
            return new ComViewHolder(view);
        }
        if (viewType == TYPE_Reply_Image) {
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_reply_image, null);
            return new ReplyHolder(view);
        }
        if (viewType == TYPE_Reply) {
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_reply_text, null);
            return new ReplyHolderText(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof TitleViewHolder) {
            if (list.get(position).getReplyType() == 1) {
                TitleViewHolder holder1 = (TitleViewHolder) holder;
                // 点击条目时隐藏软键盘
                holder1.meImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cast requires the adapter's context to be a FeedbackDetailsActivity;
                        // any other context makes this click throw ClassCastException.
                        hideSoftKeyboard((FeedbackDetailsActivity) context);
                    }
                });
                if (list.get(position).getMsgType() == 2) {
                    // getAddTime must not be null here. An empty time hides the label instead of
                    // showing a blank one, which also clears a time left over on a recycled row.
                    if (list.get(position).getAddTime().equals("")) {
                        holder1.meImageTime.setVisibility(View.GONE);
                    } else {
                        holder1.meImageTime.setVisibility(View.VISIBLE);
                        holder1.meImageTime.setText("" + list.get(position).getAddTime());
                    }
                    // Content containing "http" is treated as a remote URL and anything else as a
                    // local file path. The intent's "type" extra tells PreviewPictureActivity
                    // which of the two it receives.
                    if (list.get(position).getContent().contains("http")) {
                        holder1.meImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PreviewPictureActivity.class);
                                intent.putExtra("type", "http");
                                intent.putExtra("content", list.get(position).getContent());
                                context.startActivity(intent);
                            }
                        });
                        // isNull swaps an empty content for a fixed non-empty URL before loading;
                        // the shoplogo mipmap shows while loading and on failure.
                        Picasso.with(context).load(isNull(list.get(position).getContent())).error(R.mipmap.shoplogo).placeholder(R.mipmap.shoplogo).into(holder1.meImage);
                    } else {
                        holder1.meImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PreviewPictureActivity.class);
                                intent.putExtra("type", "file");
                                intent.putExtra("content", list.get(position).getContent());
                                context.startActivity(intent);
                            }
                        });
                        File file = new File(list.get(position).getContent());
                        Picasso.with(context).load(file).error(R.mipmap.shoplogo).placeholder(R.mipmap.shoplogo).into(holder1.meImage);
                    }
                    if (list.get(position).getStatus() == 1) {
                        holder1.colorpg.setVisibility(View.GONE);
                    } else {
                        holder1.colorpg.setVisibility(View.GONE);
                    }
                    // Loads the sender's avatar into the drawee view from the item's user picture
                    // URI.
                    holder1.meImageSv.setImageURI(list.get(position).getUserPic());
                }
            }
        } else if (holder instanceof ComViewHolder) {
            if (list.get(position).getReplyType() == 1) {
                ComViewHolder holder2 = (ComViewHolder) holder;
                // 点击条目时隐藏软键盘
                holder2.meTexts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyboard((FeedbackDetailsActivity) context);
                    }
                });
                // The text bubble is filled only for own items whose msgType is not 2.
                if (list.get(position).getMsgType() != 2) {
                    if (list.get(position).getStatus() == 1) {
                        holder2.colorpg.setVisibility(View.GONE);
                    } else {
                        holder2.colorpg.setVisibility(View.GONE);
                    }

                    // Own text is parsed as HTML, so markup in the content is rendered; reply text
                    // further down is set as plain text.
                    holder2.meTextContent.setText(Html.fromHtml(list.get(position).getContent()));
                    if (list.get(position).getAddTime().equals("")) {
                        holder2.meTextTime.setVisibility(View.GONE);
                    } else {
                        holder2.meTextTime.setVisibility(View.VISIBLE);
                        holder2.meTextTime.setText("" + list.get(position).getAddTime());
                    }
                    holder2.meTextSv.setImageURI(list.get(position).getUserPic());
                }
            }

        } else if (holder instanceof ReplyHolder) {
            // Reply images are bound only for items that are not own messages and whose msgType is
            // 2.
            if (list.get(position).getReplyType() != 1) {
                if (list.get(position).getMsgType() == 2) {
                    // isLike restores the checkboxes: 1 clears both, 2 checks favorite and 3
                    // checks good. Any other value leaves the states from the holder's previous
                    // row.
                    if (list.get(position).getIsLike() == 1) {
                        ((ReplyHolder) holder).good.setChecked(false);
                        ((ReplyHolder) holder).favorite.setChecked(false);
                    } else if (list.get(position).getIsLike() == 2) {

                        ((ReplyHolder) holder).good.setChecked(false);
                        ((ReplyHolder) holder).favorite.setChecked(true);

                    } else if (list.get(position).getIsLike() == 3) {

                        ((ReplyHolder) holder).good.setChecked(true);
                        ((ReplyHolder) holder).favorite.setChecked(false);
                    }
                    ReplyHolder holder3 = (ReplyHolder) holder;
                    holder3.replyImages.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideSoftKeyboard((FeedbackDetailsActivity) context);
                        }
                    });
                    if (list.get(position).getAddTime().equals("")) {
                        holder3.ReplyImageTime.setVisibility(View.GONE);
                    } else {
                        holder3.ReplyImageTime.setVisibility(View.VISIBLE);
                        holder3.ReplyImageTime.setText("" + list.get(position).getAddTime());
                    }
                    holder3.Replyimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PreviewPictureActivity.class);
                            intent.putExtra("type", "http");
                            intent.putExtra("content", list.get(position).getContent());
                            context.startActivity(intent);
                        }
                    });
                    Picasso.with(context).load(isNull(list.get(position).getContent())).error(R.mipmap.shoplogo).placeholder(R.mipmap.shoplogo).into(holder3.Replyimage);

                    // Favorite and good are exclusive: each tap flips favorite and always clears
                    // good, whether or not a listener is set.
                    holder3.favorites.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read before toggling, so the code describes the action:
                            // already checked sends 1, unchecked sends 2. Example: with isLike 3
                            // (good checked), a tap sends 2, checks favorite and unchecks good.
                            boolean value = ((ReplyHolder) holder).favorite.isChecked();
                            if (onCheckClickListener != null) {  //传入接口自定作用

                                if (value) {
                                    onCheckClickListener.onCheckClick(1, list.get(position).getId());
                                } else {
                                    onCheckClickListener.onCheckClick(2, list.get(position).getId());
                                }

                            }

                            ((ReplyHolder) holder).favorite.setChecked(!((ReplyHolder) holder).favorite.isChecked());
                            ((ReplyHolder) holder).good.setChecked(false);
                        }
                    });
                    holder3.goods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for good: already checked sends 1 and unchecked sends 3,
                            // then good flips and favorite is cleared.
                            boolean value = ((ReplyHolder) holder).good.isChecked();
                            Log.e("holder4.good", value + "vv" + "holder4.good");
                            if (onCheckClickListener != null) {  //传入接口自定作用
                                if (value) {
                                    onCheckClickListener.onCheckClick(1, list.get(position).getId());
                                } else {
                                    onCheckClickListener.onCheckClick(3, list.get(position).getId());
                                }
                            }
                            ((ReplyHolder) holder).favorite.setChecked(false);
                            ((ReplyHolder) holder).good.setChecked(!((ReplyHolder) holder).good.isChecked());
                        }
                    });
                }
            }

        } else if (holder instanceof ReplyHolderText) {
            // Text replies are bound without a replyType or msgType check, so only getItemViewType
            // decides which items reach this holder; isLike is mapped as in the image reply.
            if (list.get(position).getIsLike() == 1) {
                ((ReplyHolderText) holder).good.setChecked(false);
                ((ReplyHolderText) holder).favorite.setChecked(false);
            } else if (list.get(position).getIsLike() == 2) {

                ((ReplyHolderText) holder).good.setChecked(false);
                ((ReplyHolderText) holder).favorite.setChecked(true);

            } else if (list.get(position).getIsLike() == 3) {

                ((ReplyHolderText) holder).good.setChecked(true);
                ((ReplyHolderText) holder).favorite.setChecked(false);
            }

            if (list.get(position).getAddTime().equals("")) {
                ((ReplyHolderText) holder).ReplyTextTime.setVisibility(View.GONE);
            } else {
                ((ReplyHolderText) holder).ReplyTextTime.setVisibility(View.VISIBLE);
                ((ReplyHolderText) holder).ReplyTextTime.setText("" + list.get(position).getAddTime());
            }
            ((ReplyHolderText) holder).ReplytextContent.setText(list.get(position).getContent());
            ((ReplyHolderText) holder).replyTexts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard((FeedbackDetailsActivity) context);
                }
            });
            ((ReplyHolderText) holder).favorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before toggling: 1 if favorite was already checked, otherwise 2.
                    boolean value = ((ReplyHolderText) holder).favorite.isChecked();
                    if (onCheckClickListener != null) {  //传入接口自定作用
                        if (value) {
                            onCheckClickListener.onCheckClick(1, list.get(position).getId());
                        } else {
                            onCheckClickListener.onCheckClick(2, list.get(position).getId());
                        }
                    }
                    ((ReplyHolderText) holder).favorite.setChecked(!((ReplyHolderText) holder).favorite.isChecked());
                    ((ReplyHolderText) holder).good.setChecked(false);
                }
            });
            ((ReplyHolderText) holder).goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 if good was already checked, otherwise 3; favorite is cleared afterwards.
                    boolean value = ((ReplyHolderText) holder).good.isChecked();
                    Log.e("holder4.good", value + "vv" + "holder4.good");
                    if (onCheckClickListener != null) {  //传入接口自定作用

                        if (value) {
                            onCheckClickListener.onCheckClick(1, list.get(position).getId());
                        } else {
                            onCheckClickListener.onCheckClick(3, list.get(position).getId());
                        }
                    }
                    ((ReplyHolderText) holder).favorite.setChecked(false);
                    ((ReplyHolderText) holder).good.setChecked(!((ReplyHolderText) holder).good.isChecked());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested until a list is set.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        imageType = 0;
        if (list.get(position).getReplyType() == 1) {
            if (list.get(position).getMsgType() == 1) {
                imageType = 1;

            } else {
                imageType = 0;
            }
        } else if (list.get(position).getReplyType() == 2) {
            if (list.get(position).getMsgType() == 1) {
                imageType = 2;

            } else {
                imageType = 3;
            }
        }
        return imageType;
    }


    /**
     * Replaces the list reference and redraws every row; later single-item appends go into this
     * new list.
     */
    public void reFreshData(List<FeedbackReplyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends one item to the current list, which must be non-null and support add, then redraws
     * all rows rather than only the new one.
     */
    public void reFreshData(FeedbackReplyBean replyBean) {

        list.add(replyBean);
        notifyDataSetChanged();
    }

    /**
     * Views of the user's own image message: picture, time, avatar, progress bar and the container
     * that takes the keyboard-hiding click.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {


        public     ImageView meImage;
        public TextView  meImageTime;
        public SimpleDraweeView meImageSv;
        public ProgressBar colorpg;
        public RelativeLayout meImages;

        public TitleViewHolder(View item) {
            super(item);
            meImage=item.findViewById(R.id.meImage);
            meImageTime=item.findViewById(R.id.meImageTime);
            meImageSv=item.findViewById(R.id.meImageSv);
            colorpg=item.findViewById(R.id.colorpg);
            meImages=item.findViewById(R.id.meImages);

        }
    }
    /**
     * Views of a text reply: time, content, the favorite and good checkboxes, and the containers
     * that take their clicks and the keyboard-hiding click.
     */
    class ReplyHolderText extends RecyclerView.ViewHolder{

        public TextView ReplyTextTime;
        public TextView ReplytextContent;
        public CheckBox favorite;
        public CheckBox good;
        public RelativeLayout favorites;
        public RelativeLayout goods;
        public RelativeLayout replyTexts;

        public ReplyHolderText(@NonNull View itemView) {
            super(itemView);
            ReplyTextTime = (TextView) itemView.findViewById(R.id.ReplyTextTime);
            ReplytextContent = (TextView) itemView.findViewById(R.id.ReplytextContent);
            favorite = (CheckBox) itemView.findViewById(R.id.favorite);
            good = (CheckBox) itemView.findViewById(R.id.good);
            favorites = (RelativeLayout) itemView.findViewById(R.id.favorites);
            goods = (RelativeLayout) itemView.findViewById(R.id.goods);
            replyTexts = (RelativeLayout) itemView.findViewById(R.id.replyTexts);
        }
    }

    /**
     * Views of an image reply, with the same checkbox and click-container layout as the text
     * reply.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        public TextView ReplyImageTime;
        public ImageView Replyimage;
        public CheckBox favorite;
        public CheckBox good;
        public RelativeLayout favorites;

        public RelativeLayout goods;
        public RelativeLayout replyImages;

        public ReplyHolder(View item) {
            super(item);
            ReplyImageTime = (TextView) item.findViewById(R.id.ReplyImageTime);
            Replyimage = (ImageView) item.findViewById(R.id.Replyimage);
            replyImages = (RelativeLayout) item.findViewById(R.id.replyImages);
            favorite = (CheckBox) item.findViewById(R.id.favorite);
            good = (CheckBox) item.findViewById(R.id.good);
            favorites = (RelativeLayout) item.findViewById(R.id.favorites);
            goods = (RelativeLayout) item.findViewById(R.id.goods);

        }
    }

    /**
     * Views of the user's own text message; the private constructor is still reachable from the
     * enclosing adapter.
     */
    class ComViewHolder extends RecyclerView.ViewHolder {

        public TextView meTextContent;
        public TextView  meTextTime ;
        public SimpleDraweeView meTextSv;
        public ProgressBar colorpg;
        public RelativeLayout meTexts;

        private ComViewHolder(View item) {
            super(item);
            meTextContent=item.findViewById(R.id.meTextContent);
            meTextTime=item.findViewById(R.id.meTextTime);
            meTextSv=item.findViewById(R.id.meTextSv);
            colorpg=item.findViewById(R.id.colorpg);
            meTexts=item.findViewById(R.id.meTexts);

        }
    }
    /**
     * Acts only when some view in the activity has focus and uses that view's window token.
     * HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
     */
    public void hideSoftKeyboard(Activity activityToHideKeyboard) {
        View focusView = activityToHideKeyboard.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activityToHideKeyboard.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Replaces an empty content with a fixed non-empty URL so Picasso gets a loadable path; a null
     * string throws NullPointerException here.
     */
    private String isNull(String string) {
        if (string.equals("")) {

            return "https://www.baidu.com/";
        }

        return string;
    }

}
