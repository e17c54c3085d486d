/*
 * Turns the seek bar's price range into the price filter: it sets the displayed bounds, stores the
 * numeric range and saves a label under the key price.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.RangeSeekBar;

final class SearchConditionPriceRangeListener implements RangeSeekBar.b_2 {
  final SearchConditionFragment fragment;

  SearchConditionPriceRangeListener(SearchConditionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object min, Object max) {
    String paramValue;
    int minValue = ((Integer) min).intValue();
    int maxValue = ((Integer) max).intValue();
    // Equal thumbs widen the range by 1000, so 3000 and 3000 become 3000 to 4000, labelled
    // 3000-4000.
    if (minValue == maxValue) {
      maxValue += 1000;
    }
    // From 50000 upwards the range is open-ended
    if (minValue >= 50000) {
      this.fragment.putPriceRange(minValue, Double.MAX_VALUE);
      paramValue = SearchConditionFragment.getMaxPriceLabel();
      SearchConditionFragment.setPriceText(this.fragment.minPriceText, "50000");
    } else {
      SearchConditionFragment.setPriceText(this.fragment.minPriceText, String.valueOf(minValue));
      // A maximum of 52000 or more means no upper bound: 20000 and 52000 give the label 20000- and
      // a range up to Double.MAX_VALUE.
      if (maxValue >= 52000) {
        SearchConditionFragment.setPriceText(this.fragment.maxPriceText, SearchConditionFragment.getMaxPriceLabel());
        paramValue = String.format("%s-", Integer.valueOf(minValue));
        this.fragment.putPriceRange(minValue, Double.MAX_VALUE);
      } else if (maxValue < 50000) {
        SearchConditionFragment.setPriceText(this.fragment.maxPriceText, String.valueOf(maxValue));
        paramValue = String.format("%s-%s", Integer.valueOf(minValue), Integer.valueOf(maxValue));
        this.fragment.putPriceRange(minValue, maxValue);
      } else {
        // A maximum from 50000 to 51999 shows 50000 but keeps the real value, so 20000 and 51000
        // give 20000-51000.
        SearchConditionFragment.setPriceText(this.fragment.maxPriceText, "50000");
        paramValue = String.format("%s-%s", Integer.valueOf(minValue), Integer.valueOf(maxValue));
        this.fragment.putPriceRange(minValue, maxValue);
      }
    }
      fragment.filterValues.put("price", paramValue);
  }
}
