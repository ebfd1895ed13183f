/*
 * Lets the user edit a search filter and returns the result to the caller. createIntent packs
 * which sections are allowed (categories, rating, price range, guests, options) and the current
 * FilterSpecification into an Intent. onCreate reads these back, shows only the allowed sections,
 * preloads them with the current values and sets the dividers. Price, guests and options also need
 * ConnectivityChecker to report a network. Edits live in the injected views, selectedCategoryIndex
 * and optionSelections, and onAcceptClicked gathers them into a new FilterSpecification returned
 * under "filter_spec" with RESULT_OK.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.list.OptionSelectionAdapter;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.models.FilterCategory;
import com.lanvevel.android.welcometoscotland.models.FilterRequirements;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.viewholders.OptionSelectionViewHolder;
import com.lanvevel.android.welcometoscotland.views.filter.GuestNumberView;
import com.lanvevel.android.welcometoscotland.views.filter.PriceRangeView;
import com.lanvevel.android.welcometoscotland.views.filter.SelectableRatingView;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseDownloadActivity {

	@InjectView(R.id.wts_toolbar) protected Toolbar toolbar;

	@InjectView(R.id.wts_text_view_category) protected View categoryTextView;
	@InjectView(R.id.wts_spinner_category) protected Spinner categorySpinner;
	@InjectView(R.id.wts_divider_one) protected View dividerOne;

	@InjectView(R.id.wts_text_view_rating) protected View ratingTextView;
	@InjectView(R.id.wts_view_select_rating) protected SelectableRatingView ratingView;
	@InjectView(R.id.wts_divider_two) protected View dividerTwo;

	@InjectView(R.id.wts_text_view_price) protected View priceTextView;
	@InjectView(R.id.wts_view_price_range) protected PriceRangeView priceRangeView;
	@InjectView(R.id.wts_divider_three) protected View dividerThree;

	@InjectView(R.id.wts_text_view_guests) protected View guestsTextView;
	@InjectView(R.id.wts_view_guest_number) protected GuestNumberView guestNumberView;
	@InjectView(R.id.wts_divider_four) protected View dividerFour;

	@InjectView(R.id.wts_text_view_options) protected View optionsTextView;
	@InjectView(R.id.wts_list_view_options) protected ListView optionListView;

	/**
	 * Holds one flag per option, at the same index as the ids in "filter_options". It is set by
	 * setupOptions, changed by the row listener, and sent back on accept.
	 */
	private boolean[] optionSelections;

	private ArrayList<FilterCategory> categories;
	/**
	 * Written only by categorySelected and used as an index into categories when the filter is
	 * accepted.
	 */
	private int selectedCategoryIndex;

	/**
	 * Rows report their own position, and the adapter is built with optionSelections itself, so
	 * positions stay within its length.
	 */
	private OptionSelectionViewHolder.OptionCheckedListener optionSelectionListener = new OptionSelectionViewHolder.OptionCheckedListener() {
		@Override
		public void onOptionChecked(int position, boolean checked) {
			optionSelections[position] = checked;
		}
	};

	/**
	 * Either argument may be null. With null requirements no section extras are written, so
	 * onCreate reads false flags and null arrays and hides every section.
	 */
	public static Intent createIntent(Context context, FilterRequirements filterRequirements, FilterSpecification currentSpecification) {
		final Intent intent = new Intent(context, FilterActivity.class);

		// Pass the requirements by extras (Bundle is used as an object container):
		if (filterRequirements != null) {
			// The categories list goes through a Bundle and is read back in onCreate with
			// getParcelableArrayListExtra under the same key.
			Bundle extras = new Bundle();
			extras.putParcelableArrayList("categories", filterRequirements.filterByCategories());
			intent.putExtras(extras);

			intent.putExtra("filter_rating", filterRequirements.filterByRating());
			intent.putExtra("filter_price", filterRequirements.filterByPrice());
			intent.putExtra("filter_price_min", filterRequirements.getMinPrice());
			intent.putExtra("filter_price_max", filterRequirements.getMaxPrice());
			intent.putExtra("filter_sleeps", filterRequirements.filterByGuests());
			intent.putExtra("filter_options", filterRequirements.filterByOptions());
		}

		// Pass the current specification:
		if (currentSpecification != null) {
			// onCreate reads this back with getSerializableExtra, so the specification travels as
			// a Serializable.
			intent.putExtra("current_filter", currentSpecification);
		}

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wts_activity_filter);
		setSupportActionBar(toolbar);
		getDelegate().getSupportActionBar()
				.setTitle(R.string.wts_title_filter_results);

		// Retrieve current specification from intent:
		FilterSpecification currentSpecification = (FilterSpecification) getIntent().getSerializableExtra("current_filter");
		if (currentSpecification == null) {
			// Without a current specification the screen opens as for a category-only filter.
			currentSpecification = new FilterSpecification(FilterSpecification.NO_CATEGORY);
		}

		// Retrieve categories from intent:
		categories = getIntent().getParcelableArrayListExtra("categories");

		// Retrieve the currently set category from specification:
		String currentCategory = currentSpecification.getCategoryKey();

		String[] categoryNames = {};
		boolean hasCategories = false;
		// Stays 0 when no category key matches the current one, so the spinner then starts on the
		// first category.
		int currentCategoryIndex = 0;

		// Add the categories names to an array:
		if (categories != null) {
			hasCategories = categories.size() > 0;
			categoryNames = new String[categories.size()];

			for (int i = 0; i < categories.size(); i++) {
				categoryNames[i] = categories.get(i).getName();

				// For example, keys [a, b, c] with a current key of b give index 1. If keys
				// repeat, the last match wins.
				if (categories.get(i).getKey()
						.equals(currentCategory)) {
					currentCategoryIndex = i;
				}
			}
		}

		// Apply categories to spinner:
		categoryTextView.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
		categorySpinner.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
		if (hasCategories) {
			final ArrayAdapter<CharSequence> categoryAdapter = new ArrayAdapter<>(this,
					R.layout.wts_spinner_item_category, categoryNames);
			categoryAdapter.setDropDownViewResource(R.layout.wts_spinner_dropdown_category);
			categorySpinner.setAdapter(categoryAdapter);
			categorySpinner.setSelection(currentCategoryIndex);
		}

		// Retrieve current rating from specification and the filter and apply: 
		int currentRating = currentSpecification.getRating();
		boolean filterByRating = getIntent().getBooleanExtra("filter_rating", false);
		ratingTextView.setVisibility(filterByRating ? View.VISIBLE : View.GONE);
		ratingView.setVisibility(filterByRating ? View.VISIBLE : View.GONE);
		if (filterByRating) {
			ratingView.setSelection(currentRating);
		}

		// Retrieve current prices from specification and the filter and apply:
		int currentPriceMin = currentSpecification.getMinPrice();
		int currentPriceMax = currentSpecification.getMaxPrice();
		final ConnectivityChecker priceChecker = new ConnectivityChecker(this);
		boolean filterByPriceInConfigFile = getIntent().getBooleanExtra("filter_price", false);
		// The section shows only when the requirements allow it and a network is available at the
		// moment the screen opens.
		boolean filterByPrice = (filterByPriceInConfigFile && priceChecker.isNetworkAvailable());
		priceTextView.setVisibility(filterByPrice ? View.VISIBLE : View.GONE);
		priceRangeView.setVisibility(filterByPrice ? View.VISIBLE : View.GONE);
		if (filterByPrice) {
			// Missing bounds default to 0. A current value of -1 means no bound was chosen, so the
			// slider keeps the range end for that side.
			int priceMin = getIntent().getIntExtra("filter_price_min", 0);
			int priceMax = getIntent().getIntExtra("filter_price_max", 0);
			priceRangeView.setRange(priceMin, priceMax);
			if (currentPriceMin != -1) {
				priceRangeView.setSelectedMin(currentPriceMin);
			}
			if (currentPriceMax != -1) {
				priceRangeView.setSelectedMax(currentPriceMax);
			}
		}

		// Retrieve current guest number from specification and the filter and apply:
		int currentGuestNumber = currentSpecification.getGuestNumber();
		final ConnectivityChecker guestsChecker = new ConnectivityChecker(this);
		boolean filterByGuestsInConfigFile = getIntent().getBooleanExtra("filter_sleeps", false);
		boolean filterByGuests = (filterByGuestsInConfigFile && guestsChecker.isNetworkAvailable());
		guestsTextView.setVisibility(filterByGuests ? View.VISIBLE : View.GONE);
		guestNumberView.setVisibility(filterByGuests ? View.VISIBLE : View.GONE);
		if (filterByGuests) {
			guestNumberView.setSelectedValue(currentGuestNumber);
		}

		// Retrieve current options from specification and the filter and apply:
		boolean[] currentOptions = currentSpecification.getOptions();
		// setupOptions sets the options list's visibility, and the divider logic below reads it,
		// so this call must come first.
		setupOptions(currentOptions);

		// Display the dividers between sections where appropriate:
		boolean categoriesOn = (categorySpinner.getVisibility() == View.VISIBLE);
		boolean ratingOn = (ratingView.getVisibility() == View.VISIBLE);
		boolean priceOn = (priceRangeView.getVisibility() == View.VISIBLE);
		boolean guestsOn = (guestNumberView.getVisibility() == View.VISIBLE);
		boolean optionsOn = (optionListView.getVisibility() == View.VISIBLE);

		// A divider shows only when the section after it is visible and at least one earlier
		// section is visible. For example, with only rating and guests shown, dividerOne,
		// dividerTwo and dividerFour stay hidden and dividerThree shows.
		dividerOne.setVisibility(categoriesOn && ratingOn ? View.VISIBLE : View.GONE);
		dividerTwo.setVisibility(priceOn && (categoriesOn || ratingOn) ? View.VISIBLE : View.GONE);
		dividerThree.setVisibility(guestsOn && (categoriesOn || ratingOn || priceOn) ? View.VISIBLE : View.GONE);
		dividerFour.setVisibility(optionsOn && (categoriesOn || ratingOn || priceOn || guestsOn) ? View.VISIBLE : View.GONE);
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.wts_image_view_accept) public void onAcceptClicked() {
		final Intent data = new Intent();

		// Read the full price range from the intent:
		int priceMin = getIntent().getIntExtra("filter_price_min", 0);
		int priceMax = getIntent().getIntExtra("filter_price_max", 0);

		int newMin = priceRangeView.getMin();
		int newMax = priceRangeView.getMax();

		// Prices equal to the range bounds are sent as -1:
		if (newMin == priceMin) {
			newMin = -1;
		}
		if (newMax == priceMax) {
			newMax = -1;
		}

		// A filter specification is sent back with all the current data:
		data.putExtra(
				"filter_spec",
				new FilterSpecification(
						categories != null && categories.size() > 0 ? categories.get(selectedCategoryIndex)
								.getKey() : "",
						ratingView.getSelectedRating(),
						newMin,
						newMax,
						guestNumberView.getValue(),
						optionSelections));

		// We send back the data and finish the activity:
		setResult(RESULT_OK, data);
		finish();
	}

	@SuppressWarnings("unused")
	@OnItemSelected(R.id.wts_spinner_category) public void categorySelected(final int position) {
		// Called through the spinner's item-selected listener, with position indexing the
		// categories array that was used to fill the spinner.
		selectedCategoryIndex = position;
	}

	private void setupOptions(boolean[] currentOptions) {
		final ConnectivityChecker connectivityChecker = new ConnectivityChecker(this);
		int[] stringIds = getIntent().getIntArrayExtra("filter_options");
		// Options need a non-empty id array and an available network. Otherwise the section is
		// hidden.
		boolean hasOptions = stringIds != null && stringIds.length > 0 && connectivityChecker.isNetworkAvailable();
		optionsTextView.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
		optionListView.setVisibility(hasOptions ? View.VISIBLE : View.GONE);

		if (hasOptions) {

			// Convert ints to strings:
			final List<String> strings = new ArrayList<>(stringIds.length);
			for (int optionId : stringIds) {
				// Each int in the extra is used as a string resource id for the row label.
				final String string = getResources().getString(optionId);
				strings.add(string);
			}

			// Apply option switches according to specification.
			// If the lengths don't match, all switches start off.
			if (currentOptions.length == stringIds.length) {
				// The specification's own array is used, so toggling a row writes into it. For
				// example, 3 saved flags with 4 options do not match, so a new array of 4 false
				// flags is made instead.
				optionSelections = currentOptions;
			} else {
				optionSelections = new boolean[stringIds.length];
			}

			// Apply options to the list view:
			optionListView.setAdapter(new OptionSelectionAdapter(this, strings, optionSelectionListener, optionSelections));

		} else {

			// There are no options to display.
			optionSelections = new boolean[0];
		}

	}
}
