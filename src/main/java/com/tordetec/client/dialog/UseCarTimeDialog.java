/*
 * Shows a bottom popup with three wheels, day, hour and minute, for choosing a car-use time. Each
 * wheel's selection rebuilds the wheels after it. getDay() fills mDayLists in parallel with the
 * day labels, so a selected index maps back to a raw date string. Confirming turns the wheel texts
 * into short hour and minute values, builds the full "date H:M:00" string in mRealTime, and passes
 * all of them to the listener. getRealTime() returns that string, or the current time when the
 * immediate-use option is picked.
 */
package com.tordetec.client.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rennolix.library.util.DateUtils;
import com.tordetec.client.R;
import com.tordetec.client.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action4;

/**
 * 用车时间
 */
public class UseCarTimeDialog implements View.OnTouchListener {

    /**
     * Full-day hour labels used for any day other than today; the first two characters are the
     * digits the confirm handler extracts.
     */
    private static final String[] HOUR = new String[]{"00时", "01时", "02时", "03时", "04时",
            "05时", "06时", "07时", "08时", "09时", "10时", "11时", "12时",
            "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时",
            "21时", "22时", "23时"};

    /**
     * Quarter-hour minute labels, offered only when a concrete hour is chosen.
     */
    private static final String[] MINUTE = new String[]{"00分", "15分", "30分", "45分"};
    private final PopupWindow popupWindow;
    /**
     * Raw date strings in the same order as the day wheel labels, so mDayLists.get(selectedIndex)
     * is that day's date.
     */
    private List<String> mDayLists;
    private Context mContext;
    private final View mMenuView;
    private WheelView mWheelViewDay;
    private WheelView mWheelViewHour;
    private WheelView mWheelViewMinute;
    private Action4<String, String, String, String> mOnItemSelected;
    private String mRealTime;

    public UseCarTimeDialog(Context context) {
        mContext = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_use_car_time, null);
        mWheelViewDay = mMenuView.findViewById(R.id.wheel_view_day);
        mWheelViewHour = mMenuView.findViewById(R.id.wheel_view_hour);
        mWheelViewMinute = mMenuView.findViewById(R.id.wheel_view_minute);
        setItems();
        // The final true makes the popup focusable, so it takes input while open.
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //动画效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //点击外部消失
        mMenuView.setOnTouchListener(this);
        //按钮监听
        mMenuView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mMenuView.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String day = mWheelViewDay.getSelectedText();
                String hour = mWheelViewHour.getSelectedText();
                String minute = mWheelViewMinute.getSelectedText();
                // Hour labels are like "09时", so substring(0, 2) gives "09"; the immediate label
                // becomes "马上" instead.
                if (hour.equals("立即用车")) {
                    hour = "马上";
                } else {
                    hour = hour.substring(0, 2);
                }
                // The minute list is empty when immediate use is selected, so minute can be empty
                // here and is left as is.
                if (!TextUtils.isEmpty(minute)) {
                    minute = minute.substring(0, 2);
                }

                // mRealTime is built only when a listener is set, so without one getRealTime()
                // sees its old value.
                if (mOnItemSelected != null) {
                    String date = mDayLists.get(mWheelViewDay.getSelected());
                    Calendar c = Calendar.getInstance();
                    String realHour = hour;
                    // For immediate use, the hour and minute come from the device default time
                    // zone and are not zero-padded; 9:05 gives "9:5:00".
                    if (hour.equals("马上")) {
                        realHour = c.get(Calendar.HOUR_OF_DAY) + "";
                    }
                    String realMinute = minute;
                    if (TextUtils.isEmpty(minute)) {
                        realMinute = c.get(Calendar.MINUTE) + "";
                    }
                    mRealTime = date + " " + realHour + ":" + realMinute + ":00";
                    mOnItemSelected.call(day, hour, minute, mRealTime);
                }
            }
        });
    }

    /**
     * Changes only the width; it assumes the wheel sits in a LinearLayout, because the cast fails
     * for any other parent.
     */
    private void setLayoutParams(WheelView wheelView, int dimensionPixelSize) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wheelView.getLayoutParams();
        layoutParams.width = dimensionPixelSize;
        wheelView.setLayoutParams(layoutParams);
    }

    /**
     * The starting lists match the first day, "今天", whose first hour entry is the immediate
     * option, so the minute wheel starts empty.
     */
    private void setItems() {
        mWheelViewDay.setData(getDay());
        mWheelViewHour.setData(getHour("今天"));
        mWheelViewMinute.setData(getMinute("立即用车"));
        mWheelViewDay.setDefault(0);
        mWheelViewHour.setDefault(0);
        mWheelViewMinute.setDefault(0);

        mWheelViewDay.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Changing the day rebuilds the hours and resets to the first entry. For today
                // that entry is the immediate option, so the minute list is emptied; other days
                // get all four quarters.
                mWheelViewHour.setData(getHour(text));
                mWheelViewHour.setDefault(0);
                if (text.equals("今天")) {
                    mWheelViewMinute.setData(getMinute("立即用车"));
                } else {
                    mWheelViewMinute.setData(getMinute(""));
                }
                mWheelViewMinute.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        mWheelViewHour.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The label text is passed straight to getMinute, so only the immediate label
                // yields no minutes.
                mWheelViewMinute.setData(getMinute(text));
                mWheelViewMinute.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    private List<String> getMinute(String s) {
        List<String> minuteList = new ArrayList<>();
        if (!s.equals("立即用车")) {
            minuteList.addAll(Arrays.asList(MINUTE));
        }
        return minuteList;
    }

    /**
     * For today, the current hour is read in GMT+8, and the list holds the immediate option plus
     * each later hour. At 21 it gives ["立即用车", "22时", "23时"]; at 23 only the immediate option
     * remains.
     */
    private List<String> getHour(String s) {
        List<String> hour = new ArrayList<>();
        if (s.equals("今天")) {
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            SimpleDateFormat sim = new SimpleDateFormat("HH");
            sim.setTimeZone(c.getTimeZone());
            String hourText = sim.format(new Date()); // 当前的系统 时
            int currentHour = Integer.parseInt(hourText);

            hour.add("立即用车");
            for (int i = currentHour + 1; i < 24; i++) {
                if (i < 10) {
                    hour.add("0" + i + "时");
                } else {
                    hour.add(i + "时");
                }
            }
        } else {
            hour.addAll(Arrays.asList(HOUR));
        }
        return hour;
    }

    /**
     * Takes the first five of the seven dates from DateUtils and clears mDayLists first so it
     * never grows across calls. From the third day on, a date split on "-" into year, month and
     * day becomes "MM月dd日".
     */
    private List<String> getDay() {
        if (mDayLists == null) {
            mDayLists = new ArrayList<>();
        }else{
            mDayLists.clear();
        }
        List<String> dates = DateUtils.get7date();

        List<String> showStr = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                showStr.add("今天");
            } else if (i == 1) {
                showStr.add("明天");
            } else {
                String s = dates.get(i);
                String[] split = s.split("-");
                showStr.add(split[1] + "月" + split[2] + "日");
            }
            mDayLists.add(dates.get(i));
        }

        return showStr;
    }


    public void show() {
        //设置layout在popupWindow中显示的位置
        ViewGroup viewGroup = ((Activity) mContext).findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = mMenuView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // On a touch release above the top of pop_layout, the popup closes; returning true
        // consumes every touch on the menu view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        return true;
    }

    /**
     * With the immediate option selected, returns the current time in GMT+8 as yyyy-MM-dd
     * HH:mm:ss. Otherwise it returns the last confirmed mRealTime, which is null until a confirm
     * with a listener set.
     */
    public String getRealTime(){
        String hour = mWheelViewHour.getSelectedText();
        String realTime = mRealTime;
        if (hour.equals("立即用车")) {
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sim.setTimeZone(c.getTimeZone());
            realTime = sim.format(new Date());
        }
        return realTime;
    }

    public void setOnItemSelected(Action4<String, String, String, String> listener) {
        mOnItemSelected = listener;
    }

}
