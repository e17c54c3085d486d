/*
 * Fills the fragment's options picker with two levels: one fixed category name, and under it the
 * style of each given SearchCondition. It then attaches a FindTabCategoryPicker that turns a
 * picked row pair back into a condition.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.SearchCondition;

import java.util.ArrayList;

final class FindTabCategoryTask implements Runnable {
    final FindTabFragment fragment;
    final ArrayList categories;

    FindTabCategoryTask(FindTabFragment fragment, ArrayList categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public final void run() {
        final ArrayList names = new ArrayList(1);
        names.add("翡翠");
        // The condition list is wrapped so that index 0 of this outer list lines up with the
        // single name; the listener reads categories.get(row1).get(row2).
        ArrayList categories = new ArrayList();
        categories.add(this.categories);
        ArrayList styleGroups = new ArrayList(categories.size());
        ArrayList enums = new ArrayList();
        // Styles are added in list order, so position row2 in the picker matches position row2 in
        // the condition list.
        for (int i = 0; i < this.categories.size(); i++) {
            enums.add(((SearchCondition) this.categories.get(i)).style);
        }
        styleGroups.add(enums);
        this.fragment.pickerView.a(names, styleGroups);
        this.fragment.pickerView.a("选择类别");
        this.fragment.pickerView.c();
        this.fragment.pickerView.a();
        this.fragment.pickerView.a(new FindTabCategoryPicker(this, names, categories));
    }
}
