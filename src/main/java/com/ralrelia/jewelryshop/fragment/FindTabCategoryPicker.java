/*
 * Takes the row pair chosen in the picker that FindTabCategoryTask fills, and applies the chosen
 * SearchCondition to the find-tab fragment. row1 indexes the category names, row2 indexes the
 * conditions under that category, and row3 is ignored. When the pick differs from the current
 * condition, the style label becomes "category-style" and the size, color, inset, price, seeds and
 * shape rows are reset from the new condition's lists.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.SearchCondition;

import java.util.ArrayList;

final class FindTabCategoryPicker implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final FindTabCategoryTask task;
    final ArrayList names;
    final ArrayList styles;

    FindTabCategoryPicker(FindTabCategoryTask task, ArrayList names, ArrayList styles) {
        this.task = task;
        this.names = names;
        this.styles = styles;
    }

    @Override
    public final void a(int row1, int row2, int row3) {
        String categoryName = (String) this.names.get(row1);
        SearchCondition condition = (SearchCondition) ((ArrayList) this.styles.get(row1)).get(row2);
        // The conditions are compared by reference, so picking the same condition object again
        // leaves the label and all six filter rows untouched.
        if (this.task.fragment.condition == null || this.task.fragment.condition != condition) {
            this.task.fragment.condition = condition;
            // This sets the bare style first; inside the null check below it is replaced by the
            // category-prefixed form.
            this.task.fragment.styleText.setText(this.task.fragment.condition.style);
            if (this.task.fragment.condition != null) {
                // For example, category "X" with style "Y" displays as "X-Y".
                this.task.fragment.styleText.setText(String.format("%s-%s", categoryName, this.task.fragment.condition.style));
                // Each of the new condition's option lists is paired with its own row and text
                // view.
                FindTabFragment.resetOptionRow(this.task.fragment.condition.sizes, this.task.fragment.sizeRow, this.task.fragment.sizeText);
                FindTabFragment.resetOptionRow(this.task.fragment.condition.colors, this.task.fragment.colorRow, this.task.fragment.colorText);
                FindTabFragment.resetOptionRow(this.task.fragment.condition.inset, this.task.fragment.insetRow, this.task.fragment.insetText);
                FindTabFragment.resetOptionRow(this.task.fragment.condition.prices, this.task.fragment.priceRow, this.task.fragment.priceText);
                FindTabFragment.resetOptionRow(this.task.fragment.condition.seeds, this.task.fragment.typeRow, this.task.fragment.typeText);
                FindTabFragment.resetOptionRow(this.task.fragment.condition.shape, this.task.fragment.shapeRow, this.task.fragment.shapeText);
            }
        }
    }
}
