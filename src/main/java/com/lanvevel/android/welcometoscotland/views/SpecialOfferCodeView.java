/*
 * Fetches the code for a special offer from the server and shows it in one of three states:
 * loading, code shown, or failure. setup starts the request with responseCallback, and the
 * callback switches the state views on success or failure. Tapping a shown code copies it to the
 * clipboard. Until a response arrives, the views keep the visibility the layout gives them.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOfferInstanceResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple view to show the code associated with a special offer, with
 * a loading spinner while the code is loading
 */
public class SpecialOfferCodeView extends LinearLayout {

    public SpecialOfferCodeView(Context context) {
        this(context, null);
    }

    public SpecialOfferCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialOfferCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialOfferCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.wts_view_special_offer_code, this);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.wts_view_offer_code_loading)
    protected View loadingView;
    @InjectView(R.id.wts_special_offer_detail_text_code_label)
    protected View codeLabelView;
    @InjectView(R.id.wts_special_offer_detail_text_code)
    protected TextView codeTextView;
    @InjectView(R.id.wts_text_view_code_loading_failed)
    protected View loadingFailedView;

    /**
     * A single callback instance serves every setup call. Both branches set all four views, so the
     * final state does not depend on any earlier result.
     */
    private final Callback<SpecialOfferInstanceResponse> responseCallback = new Callback<SpecialOfferInstanceResponse>() {
        @Override
        public void success(SpecialOfferInstanceResponse instanceResponse, Response response) {
            // The text is set before the code views are made visible, so the code appears already
            // filled in.
            codeTextView.setText(instanceResponse.getInstance().getInstanceCode());

            loadingView.setVisibility(GONE);
            codeLabelView.setVisibility(VISIBLE);
            codeTextView.setVisibility(VISIBLE);
            loadingFailedView.setVisibility(GONE);
        }

        @Override
        public void failure(RetrofitError error) {
            loadingView.setVisibility(GONE);
            codeLabelView.setVisibility(GONE);
            codeTextView.setVisibility(GONE);
            loadingFailedView.setVisibility(VISIBLE);
        }
    };

    /**
     * Sends the request through a server object built by ServerFactory for this context. No
     * visibility is reset here, so calling setup again after a result does not show the loading
     * view again.
     */
    public void setup(long specialOfferId) {
        ServerFactory.createServer(getContext()).getSpecialOfferInstance(specialOfferId, responseCallback);
    }

    @OnClick(R.id.wts_special_offer_detail_text_code)
    protected void codeTextPressed() {
        // Empty text, as before the code has loaded, makes a tap do nothing. Otherwise the code
        // goes on the clipboard as plain text labelled with the description string, and a short
        // toast confirms the copy.
        if (!TextUtils.isEmpty(codeTextView.getText())) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getContext().getString(R.string.wts_special_offer_detail_code_description), codeTextView.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.wts_special_offer_detail_code_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
    }
}
