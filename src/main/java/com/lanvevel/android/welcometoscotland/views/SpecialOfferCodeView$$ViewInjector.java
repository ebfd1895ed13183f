/*
 * Binds the four state views of SpecialOfferCodeView: loading, code label, code text and failure
 * message. Only the code text is cast to its field's type; the other three are stored as plain
 * views. The code text gets a debouncing click listener that calls codeTextPressed. reset nulls
 * all four fields but leaves that listener on the view.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SpecialOfferCodeView$$ViewInjector<T extends SpecialOfferCodeView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_offer_code_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.wts_special_offer_detail_text_code_label, "field 'codeLabelView'");
    target.codeLabelView = view;
    view = finder.findRequiredView(source, R.id.wts_special_offer_detail_text_code, "field 'codeTextView' and method 'codeTextPressed'");
    target.codeTextView = finder.castView(view, R.id.wts_special_offer_detail_text_code, "field 'codeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.codeTextPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_text_view_code_loading_failed, "field 'loadingFailedView'");
    target.loadingFailedView = view;
  }

  @Override public void reset(T target) {
    target.loadingView = null;
    target.codeLabelView = null;
    target.codeTextView = null;
    target.loadingFailedView = null;
  }
}
