/*
 * Takes a three-level selection from an options picker, writes the chosen province, city and area
 * into the fragment's address, and shows them joined in the area text. The three row indexes
 * select into nested lists held on the fragment, so those lists must line up with each other.
 */
package com.ralrelia.jewelryshop.fragment;

import java.util.ArrayList;

final class AddAddressPickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final AddAddressFragment fragment;

    AddAddressPickerListener(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * row1 picks a province, row2 picks a city from that province's list, and row3 picks an area
     * from that city's list.
     */
    @Override
    public final void a(int row1, int row2, int row3) {
        this.fragment.address.province = (String) this.fragment.provinces.get(row1);
        this.fragment.address.city = (String) ((ArrayList) this.fragment.cities.get(row1)).get(row2);
        this.fragment.address.area = (String) ((ArrayList) ((ArrayList) this.fragment.districts.get(row1)).get(row2)).get(row3);
        // The parts are joined with no separator. For example, "A", "B" and "C" display as "ABC".
        this.fragment.areaText.setText(this.fragment.address.province + this.fragment.address.city + this.fragment.address.area);
    }
}
