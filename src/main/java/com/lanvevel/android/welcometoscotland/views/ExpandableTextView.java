package com.lanvevel.android.welcometoscotland.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geoguides.scotland.R;

/**
 * A text that shows its first lines only, with a "more" / "less" toggle below it when it is
 * longer. collapsedStatus (if set) keeps each position's state, so a reused view can restore it.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    public final TextView textView;
    public final TextView toggleButton;

    public boolean collapsed = true;
    public SparseBooleanArray collapsedStatus;
    public int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        textView = new TextView(context);
        textView.setTextColor(0xFF212121);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleButton = new TextView(context);
        toggleButton.setTextColor(0xFF1565C0);
        toggleButton.setText(R.string.wts_more_button);
        toggleButton.setOnClickListener(this);
        addView(toggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setText(CharSequence text) {
        textView.setText(text);
        requestLayout();
    }

    public final CharSequence getText() {
        return textView.getText();
    }

    @Override
    public void onClick(View view) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        toggleButton.setText(collapsed ? R.string.wts_more_button : R.string.wts_less_button);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured at full length first; the toggle is only shown when the text is longer than
        // the collapsed lines.
        toggleButton.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
