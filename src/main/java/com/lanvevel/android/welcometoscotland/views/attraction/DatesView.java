package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.DateFormatter;

import java.util.Date;

/**
 * Shows the start and optional end dates for a date specific attraction.
 * On click, this view will prompt the user to add a calendar entry on their device with the event details.
 */
public class DatesView extends RelativeLayout {

    /**
     * Bound by ButterKnife in initView, so it is set before any setter can run; the injector's
     * reset sets it back to null.
     */
    @InjectView(R.id.wts_text_view_date_range) protected TextView dates;
    private String title;
    private String description;
    private String location;
    private Date startDate;
    private Date endDate;

    public DatesView(Context context) {
        this(context, null);
    }

    public DatesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DatesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_dates, this);
        ButterKnife.inject(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Keeps the dates for the calendar entry and shows the formatted range at once.
     */
    public final void setDates(Date start, Date end) {
        this.startDate = start;
        this.endDate = end;
        dates.setText(DateFormatter.formatDateRange(getContext(), start, end));
    }

    /**
     * Dispatches an intent to a calendar app to create an entry with the available event details.
     */
    @OnClick(R.id.wts_text_view_date_range)
    public void launchCalendarApp() {
        // ACTION_EDIT with the event item type asks a calendar app to open a new, pre-filled
        // event.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        // Null or empty strings are left out, so no blank value is written into the entry.
        if(!TextUtils.isEmpty(title)) intent.putExtra(CalendarContract.Events.TITLE, title);
        if(!TextUtils.isEmpty(description)) intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        if(!TextUtils.isEmpty(location)) intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        // Times are passed as epoch milliseconds, as Date.getTime returns them.
        if(startDate != null) intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
        if(endDate != null) intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
        // If either date is missing the entry is marked all day; for example, a start with no end
        // gives an all-day event.
        if(startDate == null || endDate == null) intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        // With no calendar app to handle the intent, the tap does nothing.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no calendar app on this device
        }
    }

}
