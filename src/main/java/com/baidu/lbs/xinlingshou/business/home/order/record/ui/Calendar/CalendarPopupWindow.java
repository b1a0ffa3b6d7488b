/*
 * Shows a CalendarView as a full-screen popup and relays its date choices to whoever registers
 * with the popup. Each constructor builds the calendar, wires the popup as its listener, and
 * attaches close handlers. The view reports a picked day to the popup, which forwards it to the
 * day or extension listener stored here. Those listeners are read when a selection arrives, so the
 * setters may be called after construction.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.lbs.xinlingshou.R;

public class CalendarPopupWindow extends PopupWindow implements CalendarView.OnSelectDayListener,
        CalendarView.OnSelectExtensionListener {
    private CalendarView calendarView;
    private Button button;
    /**
     * Stays null until setOnSelectDayListener is called; the popup then drops day selections
     * silently.
     */
    private OnSelectDayListener dayListener;
    private OnSelectExtensionListener extensionListener;
    private Button sureButton;
    private ImageView closeImage;

    /**
     * Builds the popup in plain day mode, where only day selections are wired and extension
     * selections are never forwarded.
     */
    public CalendarPopupWindow(Context context,
                               View.OnClickListener listener, int year, int month, boolean scalable, boolean print, int weekday) {
        super();
        calendarView = new CalendarView(context, year, month, scalable, print, weekday);
        calendarView.setOnSelectDayListener(this);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setClippingEnabled(false);
        // A drawable background is set along with outside touchability, so PopupWindow can react
        // to touches outside its content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setOutsideTouchable(true);
        this.setContentView(calendarView);
        this.setAnimationStyle(R.style.take_photo_anim);
        // Both views are looked up inside the calendar layout, so that layout must contain these
        // ids or the click setup below fails.
        sureButton = (Button) calendarView.findViewById(R.id.btn_take_sure);
        closeImage = (ImageView) calendarView.findViewById(R.id.image_close);
        // The caller's listener handles confirmation; the popup does not close itself when the
        // confirm button is pressed.
        sureButton.setOnClickListener(listener);
        closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View view) {
	            dismiss();
	        }
       });
        
        // A tap released above the confirm button closes the popup
        calendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The button's top edge splits the view: a release at y 400 with the button top at
                // 900 dismisses, while a release at 950 keeps the popup open.
                int height = calendarView.findViewById(R.id.btn_take_sure).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true also for ACTION_DOWN claims the gesture, which is what lets the
                // later ACTION_UP reach this listener.
                return true;
            }
        });
    }
    
    /**
     * Builds the extended variant: it registers for extension selections too, relabels the
     * seven-day option and shows the thirty- and ninety-day options.
     */
    public CalendarPopupWindow(Context context, boolean scalable,
                               View.OnClickListener listener, int year, int month, boolean thirty, boolean print,
                               int weekday) {
        super();
        calendarView = new CalendarView(context, year, month, thirty, print, weekday);
        calendarView.setOnSelectExtensionListener(this);
        calendarView.setOnSelectDayListener(this);
        // These fields are touched directly, so CalendarView must create them during its own
        // construction.
        calendarView.sevenDayTextView.setText("最近7天");
        calendarView.thirty_day.setVisibility(View.VISIBLE);
        calendarView.ninety_day.setVisibility(View.VISIBLE);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setOutsideTouchable(true);
        this.setContentView(calendarView);
        this.setAnimationStyle(R.style.take_photo_anim);
        sureButton = (Button) calendarView.findViewById(R.id.btn_take_sure);
        closeImage = (ImageView) calendarView.findViewById(R.id.image_close);
        sureButton.setOnClickListener(listener);
        closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View view) {
	            dismiss();
	        }
       });
        
        // A tap released above the confirm button closes the popup
        calendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = calendarView.findViewById(R.id.btn_take_sure).getTop();
                int y = (int) event.getY();
       
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener) {
        this.dayListener = onSelectDayListener;
    }

    /**
     * Called by CalendarView; the nested OnSelectDayListener declares isLocked as a primitive
     * boolean, so the Boolean received here is unboxed when passed on.
     */
    @Override
    public void onSelectDay(int year, int month, String day, String lunar, String special, Boolean isLocked, int weekday) {
        if (dayListener != null) {
            dayListener.onSelectDay(year, month, day, lunar, special, isLocked, weekday);
        }
    }

    public void setOnSelectExtensionListener(
            OnSelectExtensionListener onSelectDayListener) {
        this.extensionListener = onSelectDayListener;
    }

    /**
     * Fires only for popups built with the extended constructor, since only that one registers
     * with the view.
     */
    @Override
    public void onSelectExtensionDay(int year, int month, String day, String lunar, String special, Boolean isLocked, Boolean print, Boolean ninetyDay, int weekday) {
        if (extensionListener != null) {
            extensionListener.onSelectExtensionDay(year, month, day, lunar, special, isLocked, print, ninetyDay, weekday);
        }
    }

    /**
     * Separate from CalendarView's listener of the same name, so callers depend only on the popup
     * type.
     */
    public interface OnSelectDayListener {
        void onSelectDay(int year, int month, String day, String lunar, String special, boolean isLocked, int weekday);
    }

    /**
     * Same data as a day selection plus the print and ninety-day flags.
     */
    public interface OnSelectExtensionListener {
        void onSelectExtensionDay(int year, int month, String day, String lunar, String special, Boolean isLocked, Boolean print, Boolean ninetyDay, int weekday);
    }
}
