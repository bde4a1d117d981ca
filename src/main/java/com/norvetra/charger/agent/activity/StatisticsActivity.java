/*
 * Shows an agent's earnings screen: summary amounts, a date-range overview, a breakdown of up to
 * six entries with a ring chart, and a monthly histogram. The data comes from StatisticsPresenter,
 * which calls back into this activity through the IStatistics methods. initView asks for the
 * summary using today's date. The first non-null summary fills in the range labels and, only that
 * one time, asks for the breakdown and monthly data. A date-range picker opened from the balance
 * row puts the two chosen dates in order and asks for the summary again. A stored currency code
 * picks the symbol, the amount label and which total getter is shown. An error posts a delayed
 * handler message that clears the token, opens LoginActivity and sends a finish event that this
 * activity also receives.
 */
package com.norvetra.charger.agent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.bean.AgentStatisticsBean;
import com.norvetra.charger.agent.bean.HistogramBean;
import com.norvetra.charger.agent.bean.MonthlyIncomeBean;
import com.norvetra.charger.agent.bean.ProportionScenesBean;
import com.norvetra.charger.agent.inter.IStatistics;
import com.norvetra.charger.agent.presenter.StatisticsPresenter;
import com.norvetra.charger.agent.view.HistogramChart;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.RingView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsActivity extends BaseActivity implements IStatistics {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.moneys)
    TextView moneys;
    @BindView(R.id.amounts)
    TextView amounts;
    @BindView(R.id.queryTimes)
    RelativeLayout queryTimes;
    @BindView(R.id.queryTime)
    MicrosoftTextViewBold queryTime;
    @BindView(R.id.endTime)
    MicrosoftTextViewBold endTimes;
    @BindView(R.id.userDepositAmount)
    MicrosoftTextViewBold userDepositAmount;
    @BindView(R.id.agentTotalAmount)
    MicrosoftTextViewBold agentTotalAmount;
    @BindView(R.id.histogram)
    HistogramChart histogram;
    @BindView(R.id.platformTurnover)
    TextView platformTurnover;
    @BindView(R.id.platformProfit)
    TextView platformProfit;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.rvRingView)
    RingView mRvRingView;
    @BindView(R.id.industryName1)
    TextView industryName1;
    @BindView(R.id.proportion1)
    TextView proportion1;
    @BindView(R.id.amount1)
    TextView amount1;
    @BindView(R.id.industryName2)
    TextView industryName2;
    @BindView(R.id.proportion2)
    TextView proportion2;
    @BindView(R.id.amount2)
    TextView amount2;
    @BindView(R.id.industryName3)
    TextView industryName3;
    @BindView(R.id.proportion3)
    TextView proportion3;
    @BindView(R.id.amount3)
    TextView amount3;
    @BindView(R.id.industryName4)
    TextView industryName4;
    @BindView(R.id.proportion4)
    TextView proportion4;
    @BindView(R.id.amount4)
    TextView amount4;
    @BindView(R.id.industryName5)
    TextView industryName5;
    @BindView(R.id.proportion5)
    TextView proportion5;
    @BindView(R.id.amount5)
    TextView amount5;
    @BindView(R.id.industryName6)
    TextView industryName6;
    @BindView(R.id.proportion6)
    TextView proportion6;
    @BindView(R.id.amount6)
    TextView amount6;
    @BindView(R.id.costDeduction)
    MicrosoftTextViewBold costDeduction;
    @BindView(R.id.one1)
    LinearLayout one1;
    @BindView(R.id.two1)
    LinearLayout two1;
    @BindView(R.id.three1)
    LinearLayout three1;
    @BindView(R.id.four1)
    LinearLayout four1;
    @BindView(R.id.fives1)
    LinearLayout fives1;
    @BindView(R.id.six1)
    LinearLayout six1;
    /**
     * Built once in showTimeSelection during initView, so onViewClicked can show it without a null
     * check once onCreate has run.
     */
    private TimePickerView pvTime;
    /**
     * Range end as yyyy-MM-dd; it holds today's date from initView until the picker delivers a
     * selection, and the first summary callback shows it as the end label.
     */
    private String endTime;
    /**
     * Stays null until the picker delivers a selection; nothing reads it before then.
     */
    private String startTime;
    /**
     * Filled by monthlyIncome and never cleared, so it holds every entry appended so far;
     * monthlyIncome is requested only once per instance.
     */
    private List<HistogramBean> beanList = new ArrayList<>();
    /**
     * Created lazily by showDialog and set back to null when handler message 1 or onDestroy
     * dismisses it, so a later showDialog builds a fresh dialog.
     */
    private PromptDialog promptDialog;
    /**
     * Turns true on the first non-null summary response; it gates the one-time range labels and
     * the breakdown and monthly requests.
     */
    private boolean age;
    private StatisticsPresenter presenter;
    /**
     * Reset and then written by getTime, which also returns it.
     */
    private boolean time;
    /**
     * Currency code: 7 is the default both here and as the SPUtils fallback. Code 7 picks the
     * symbols string and getAgentTotalAmountGBP, code 6 picks the Amounts label, and it is sent to
     * the presenter as a decimal string such as "7".
     */
    private int userCurrency1 = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // Binding has to come before initView, because initView and showTimeSelection touch the
        // bound views (back, amounts, queryTime).
        ButterKnife.bind(this);
        initData();
        initView();

    }


    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        //设置状态栏深色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        //注册event事件，接受传递的数据
        EventBus.getDefault().register(StatisticsActivity.this);
        presenter = new StatisticsPresenter();
        // The view is attached before the first request so the presenter's callbacks have a
        // target.
        presenter.attachView(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前系统时间
        endTime = sdf.format(new Date());

        back.setOnClickListener(v -> finish());
        // Read before the request because its string form is sent with it; the key and the default
        // of 7 must match what other screens store.
        userCurrency1 = SPUtils.getInt(StatisticsActivity.this, "userCurrency1", 7);
        // This first call passes null in the second position and today's date in the fourth; the
        // picker's call passes the later date second and the earlier date fourth.
        presenter.agentStatistics(StatisticsActivity.this, null, getType(), endTime, userCurrency1 + "");
        // Only code 6 gets the Amounts label; every other code, the default 7 included, gets
        // Amount.
        if (userCurrency1 == 6) {
            amounts.setText(getString(R.string.Amounts));
        } else {
            amounts.setText(getString(R.string.Amount));
        }
        // The six-months-back string is only logged; no request uses it.
        Log.e("新的时间", getinitStatisticsTime() + "vvv");

        // The picker is built last, because its listener uses presenter and userCurrency1, which
        // are set above.
        showTimeSelection();
    }

    //对话框
    private void showTimeSelection() {
        //单独设置时间选择框显示的类型 年月日 时分秒对应true
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String date1, View v) {
                // The two chosen strings can arrive in either order. Comparing their parsed millis
                // puts the later one in endTime. Equal dates take the else branch, which stores
                // the same values. If a parse fails, the current time takes its place in the
                // comparison.
                long endDate = getStringToDate(date, "yyyy-MM-dd");//转时间戳
                long startDate = getStringToDate(date1, "yyyy-MM-dd");//转时间戳
                if (endDate > startDate) {
                    endTime = date;
                    startTime = date1;
                } else {
                    endTime = date1;
                    startTime = date;
                }
                Log.e("endTime", "startTime=" + startTime + ",endTime=" + endTime);
                // ss only feeds the log line; reading ss[1] relies on startTime having the
                // yyyy-MM-dd shape the picker delivers.
                String[] ss = startTime.split("-");
                Log.e("我要的时间ss", ss[0] + getString(R.string.year) + ss[1] + getString(R.string.month));
                //交易概览查询日期
                queryTime.setText(startTime.replaceAll("-", "."));
                //交易概览截止日期
                endTimes.setText(endTime.replaceAll("-", "."));
                // The labels are set just above because agentStatistics sets them only on its
                // first call, as age is already true by then.
                presenter.agentStatistics(StatisticsActivity.this, endTime, getType(), startTime, userCurrency1 + "");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})

                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .setRangDate(getEndTime(), getStartTime())
                .isAlphaGradient(true)
                .setTextColorOut(Color.parseColor("#CACACA"))//年月日时分秒的非当前选中项的字体颜色
                .setTextColorCenter(Color.parseColor("#747474"))
                .build();

        // getDialog gives a dialog here because the picker is built with isDialog(true); its
        // container is then stretched to full width and anchored to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // New params with zero side margins replace the container's own, so the picker spans
            // the screen width.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim of 0.3 darkens the screen behind the picker only lightly.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private Calendar getEndTime() {
        // Parses a constant literal into a Calendar at the start of that day in the default time
        // zone; d stays null only if the parse throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse("2000-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        //起始时间
        endDate.setTime(d);
        return endDate;
    }

    private Calendar getStartTime() {

        // The current moment becomes the upper bound of the picker's range.
        Calendar startDate = Calendar.getInstance();
        //结束时间
        startDate.setTime(new Date());
        return startDate;
    }

    //日期字符串转时间戳
    public static long getStringToDate(String dateStr, String formatStr) {
        // Parses with the given pattern. On ParseException, date keeps its new Date() value, so a
        // bad string returns the current time in millis and does not throw.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = new Date();
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = date.getTime();
        return timestamp;
    }

    //自定义获取当前系统时间
    private String getCurrentTime() {
        // Uses the same yyyy-MM-dd HH:mm:ss pattern that getTime parses, so the two can be used
        // together.
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ymdhms = format.format(time);
        return ymdhms;
    }

    /**
     * All three fields are overwritten on each call to getinitStatisticsTime and read nowhere
     * else.
     */
    private int newMonth;
    private String newyear;
    private String newMonths;

    //初始化时间
    private String getinitStatisticsTime() {
        // Builds a timestamp six months before now by adjusting only the year and month text.
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ymdhms = format.format(time);
        // Splitting on '-' gives three pieces, and the third is "dd HH:mm:ss", so the day carries
        // the time with it and the result takes the form yyyy-MM-dd HH:mm:ss.
        String[] date = ymdhms.split("-");
        String Year = date[0];
        String Month = date[1];
        String day = date[2];
        String[] timeData = ymdhms.split(" ");
        String times = timeData[1];

        //当前月份大于6
        if (Integer.parseInt(Month) > 6) {
            newyear = Year;
            //变化的月份
            newMonth = Integer.parseInt(Month) - 6;
        } else {
            newyear = (Integer.parseInt(Year) - 1) + "";
            //变化的月份
            newMonth = ((Integer.parseInt(Month) + 12) - 6);
        }

        //处理月份不足2位的时候
        //变化后的月份大于等于10
        if (newMonth >= 10) {
            newMonths = newMonth + "";
        } else {//变化后的月份小于10
            newMonths = "0" + newMonth;
        }
        //返回6个月前的日期
        return newyear + "-" + newMonths + "-" + day;
    }

    @Override
    public void showDialog(String desc, boolean isEnable) {
        // Nothing is shown when isLiving reports false, so no dialog is created or scheduled for
        // that screen.
        if (!isLiving(StatisticsActivity.this)) return;
        // One dialog instance is reused. Each call replaces any pending message 1 with its own, so
        // the dialog closes 2000 ms after the latest call.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(StatisticsActivity.this);
        }
        // Appending "" turns a null desc into the text "null" and does not throw.
        promptDialog.setTvTip(desc + "", isEnable);
        promptDialog.show();
        //两秒后关闭提示框
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so
     * handleMessage runs there. Message 1 closes the prompt dialog and message 2 runs the logout
     * flow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Setting the field to null after dismiss makes the next showDialog create a new
            // dialog.
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                //清空登录
                setToken("");
                // The token is cleared first and login is started next; then the finish event is
                // posted, which this activity's handleEvents receives, as does any other
                // subscriber that checks getFinishs.
                Intent intent=new Intent(StatisticsActivity.this, LoginActivity.class);
                startActivity(intent);
                EventMeager eventMeagers=new EventMeager();
                eventMeagers.setFinishs("finish");
                EventBus.getDefault().post(eventMeagers);
            }
        }
    };

    @OnClick(R.id.balance)
    public void onViewClicked() {
        // pvTime was built in initView, so the range picker opens directly.
        pvTime.show();

    }


    @Override
    public void agentStatistics(AgentStatisticsBean agentStatisticsBean) {
        // A null response changes nothing and leaves age false, so the next non-null response
        // still runs the first-time block.
        if (agentStatisticsBean != null) {
            String STime = agentStatisticsBean.getStartTime();
            //平台营业额
            platformTurnover.setText(agentStatisticsBean.getPlatformTurnover() + "");
            //平台利润
            platformProfit.setText(agentStatisticsBean.getPlatformProfit() + "");

            //收益金额
            if (userCurrency1 == 7) {
                // Code 7 shows the symbols string and the GBP total getter; this choice must match
                // the one in monthlyIncome.
                money.setText(getString(R.string.symbols));
                moneys.setText(getString(R.string.symbols));
                //用户存款金额
                userDepositAmount.setText(getString(R.string.symbols) + " " + agentStatisticsBean.getUserDepositAmount());
                //达成成本扣除
                costDeduction.setText(getString(R.string.symbols) + " " + agentStatisticsBean.getCostDeduction());
                //代理商总金额
                agentTotalAmount.setText(getString(R.string.symbols) + " " + agentStatisticsBean.getAgentTotalAmountGBP());
            } else {
                // Every code other than 7 uses rmbmbols and getAgentTotalAmount.
                money.setText(getString(R.string.rmbmbols));
                moneys.setText(getString(R.string.rmbmbols));
                //用户存款金额
                userDepositAmount.setText(getString(R.string.rmbmbols) + " " + agentStatisticsBean.getUserDepositAmount());
                //达成成本扣除
                costDeduction.setText(getString(R.string.rmbmbols) + " " + agentStatisticsBean.getCostDeduction());
                //代理商总金额
                agentTotalAmount.setText(getString(R.string.rmbmbols) + " " + agentStatisticsBean.getAgentTotalAmount());
            }

            //交易概览------------拿一次
            if (!age) {

                // The start label comes from the server's start time and the end label from the
                // endTime field, which is today's date unless the picker has changed it.
                String replace = STime.replaceAll("-", ".");
                //交易概览查询日期
                queryTime.setText(replace);
                //交易概览截止日期
                endTimes.setText(endTime.replaceAll("-", "."));

                // Because the flag is set here, the breakdown and monthly requests below are sent
                // at most once per activity instance; later summaries only refresh the amounts.
                age = true;
                //圆饼图数据
                presenter.proportionScenes(StatisticsActivity.this, getType(), userCurrency1 + "");
                //月收益柱状图
                presenter.monthlyIncome(StatisticsActivity.this, getType(), userCurrency1 + "");
            }
        }
    }


    /**
     * Both strings must use the yyyy-MM-dd HH:mm:ss pattern that getCurrentTime produces. It
     * returns true when the start is not later than the end, and false when the start is later or
     * either parse fails, since time is reset to false first.
     */
    private boolean getTime(String stratTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = false;
        try {
            if (df.parse(stratTime).getTime() > df.parse(endTime).getTime()) {
                System.out.println("当前时间大于到期时间");
                time = false;
            } else if (df.parse(stratTime).getTime() <= df.parse(endTime).getTime()) {
                System.out.println("当前时间小于等于到期时间");
                time = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Any presenter error schedules message 2, the logout flow, two seconds later. Unlike
     * showDialog, this does not remove a pending message, so each error queues its own.
     */
    @Override
    public void onErr() {
        //请求出错，调回登录界面
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void proportionScenes(List<ProportionScenesBean> proportionScenesBeans) {
        // An empty list changes nothing, and the rows and ring keep their layout state. For sizes
        // 1 to 6, the rows past the size are hidden and the ring gets the raw proportions as
        // strings, the first n colours of one fixed palette, a stroke of 30 and a 2000 ms
        // animation.
        if (proportionScenesBeans.size() != 0) {

            // Index j fills row j+1; indexes of 6 and above match no branch, so they appear in no
            // row.
            for (int j = 0; j < proportionScenesBeans.size(); j++) {
                if (j == 0) {
                    industryName1.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    // The proportion is cut to two decimals toward zero, so 12.349 shows as
                    // "12.34%"; the amount is shown as it is, by string concatenation.
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion1.setText(setScale.toString() + "%");
                    amount1.setText(proportionScenesBeans.get(j).getAmount() + "");
                } else if (j == 1) {
                    industryName2.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion2.setText(setScale.toString() + "%");
                    amount2.setText(proportionScenesBeans.get(j).getAmount() + "");
                } else if (j == 2) {
                    industryName3.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion3.setText(setScale.toString() + "%");
                    amount3.setText(proportionScenesBeans.get(j).getAmount() + "");
                } else if (j == 3) {
                    industryName4.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion4.setText(setScale.toString() + "%");
                    amount4.setText(proportionScenesBeans.get(j).getAmount() + "");
                } else if (j == 4) {
                    industryName5.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion5.setText(setScale.toString() + "%");
                    amount5.setText(proportionScenesBeans.get(j).getAmount() + "");
                } else if (j == 5) {
                    industryName6.setText(isNull(proportionScenesBeans.get(j).getIndustryName()));
                    BigDecimal c = new BigDecimal(proportionScenesBeans.get(j).getProportion());
                    BigDecimal setScale = c.setScale(2, BigDecimal.ROUND_DOWN);
                    proportion6.setText(setScale.toString() + "%");
                    amount6.setText(proportionScenesBeans.get(j).getAmount() + "");
                }

            }

            //设置总视角属性
            if (proportionScenesBeans.size() == 6) {
                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + "",
                        proportionScenesBeans.get(1).getProportion() + "",
                        proportionScenesBeans.get(2).getProportion() + "",
                        proportionScenesBeans.get(3).getProportion() + "",
                        proportionScenesBeans.get(4).getProportion() + "",
                        proportionScenesBeans.get(5).getProportion() + ""
                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC", "#4BB9EC", "#00C176", "#EB5A57", "#F08B57", "#FEC142"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else if (proportionScenesBeans.size() == 5) {
                // With five entries, only the sixth row is hidden; rows hidden here are never
                // shown again in this code.
                six1.setVisibility(View.GONE);
                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + "",
                        proportionScenesBeans.get(1).getProportion() + "",
                        proportionScenesBeans.get(2).getProportion() + "",
                        proportionScenesBeans.get(3).getProportion() + "",
                        proportionScenesBeans.get(4).getProportion() + ""
                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC", "#4BB9EC", "#00C176", "#EB5A57", "#F08B57"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else if (proportionScenesBeans.size() == 4) {
                six1.setVisibility(View.GONE);
                fives1.setVisibility(View.GONE);
                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + "",
                        proportionScenesBeans.get(1).getProportion() + "",
                        proportionScenesBeans.get(2).getProportion() + "",
                        proportionScenesBeans.get(3).getProportion() + ""

                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC", "#4BB9EC", "#00C176", "#EB5A57"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else if (proportionScenesBeans.size() == 3) {
                six1.setVisibility(View.GONE);
                fives1.setVisibility(View.GONE);
                four1.setVisibility(View.GONE);

                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + "",
                        proportionScenesBeans.get(1).getProportion() + "",
                        proportionScenesBeans.get(2).getProportion() + ""

                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC", "#4BB9EC", "#00C176"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else if (proportionScenesBeans.size() == 2) {
                six1.setVisibility(View.GONE);
                fives1.setVisibility(View.GONE);
                four1.setVisibility(View.GONE);
                three1.setVisibility(View.GONE);

                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + "",
                        proportionScenesBeans.get(1).getProportion() + ""

                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC", "#4BB9EC"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else if (proportionScenesBeans.size() == 1) {
                six1.setVisibility(View.GONE);
                fives1.setVisibility(View.GONE);
                four1.setVisibility(View.GONE);
                three1.setVisibility(View.GONE);
                two1.setVisibility(View.GONE);


                //设置每个角的角度数值
                mRvRingView.setAnglesData(new String[]{
                        proportionScenesBeans.get(0).getProportion() + ""

                });
                //设置每个角的颜色
                mRvRingView.initPaint(new String[]{"#8385FC"});
                //圆环的宽度
                mRvRingView.setRingStrokeWidth(30);
                //展示
                mRvRingView.showViewWithAnimation(2000);
            } else {
                // Reached only for more than six entries, since an empty list is stopped by the
                // outer check; every row and the ring are hidden.
                six1.setVisibility(View.GONE);
                fives1.setVisibility(View.GONE);
                four1.setVisibility(View.GONE);
                three1.setVisibility(View.GONE);
                two1.setVisibility(View.GONE);
                one1.setVisibility(View.GONE);
                mRvRingView.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void monthlyIncome(List<MonthlyIncomeBean> monthlyIncomeBeans) {

        // An empty list leaves the chart untouched.
        if (monthlyIncomeBeans.size() != 0) {
            for (int i = 0; i < monthlyIncomeBeans.size(); i++) {
                // The month string needs at least one '-'; parsing the second piece as an int
                // drops its leading zero, so "07" gives 7 followed by the month string.
                String[] time = monthlyIncomeBeans.get(i).getMonth().split("-");
                HistogramBean histogramBean = new HistogramBean();
                histogramBean.setIntro(Integer.parseInt(time[1]) + getString(R.string.month));
                BigDecimal c = new BigDecimal(monthlyIncomeBeans.get(i).getMonthMoney());
                // The amount is cut to one decimal toward zero, so 1234.56 becomes 1234.5. The
                // chart gets that as a float, and the title adds the currency symbol by the same
                // code-7 rule as the summary.
                BigDecimal setScale = c.setScale(1, BigDecimal.ROUND_DOWN);
                histogramBean.setNum(Float.parseFloat(setScale.toString()));
                if (userCurrency1 == 7) {
                    histogramBean.setTitle(getString(R.string.symbols) + setScale.toString());
                } else {
                    histogramBean.setTitle(getString(R.string.rmbmbols) + setScale.toString());
                }
                // Entries are appended to the field list without clearing it first.
                beanList.add(histogramBean);
            }

            // The chart gets the list only when the response has at least one entry.
            histogram.setBeanList(beanList);
        }


    }


    //全局事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        // Any EventMeager with a non-null finishs closes this screen, including the one this
        // activity posts itself from handler message 2.
        if (eventMeager != null) {
            if (eventMeager.getFinishs() != null) {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering releases EventBus's reference to this activity, which initView registered.
        EventBus.getDefault().unregister(StatisticsActivity.this);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        super.onDestroy();
        // Clearing all messages stops a queued message 1 or 2 from running after destroy, so a
        // pending logout from onErr is dropped if the screen is destroyed first.
        handler.removeCallbacksAndMessages(null);
    }
}
