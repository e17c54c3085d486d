package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.SearchCondition;

import java.util.ArrayList;

/**
 * Applies a category picked in the FindTab picker.
 */
final class FindTabCategoryPicker implements com.bigkoo.pickerview.a_2.a_3 {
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
        // row1 indexes names, and row2 indexes the inner list at the same position. row3 is not
        // used.
        String categoryName = (String) this.names.get(row1);
        SearchCondition condition = (SearchCondition) ((ArrayList) this.styles.get(row1)).get(row2);
        // Picking the condition that is already selected changes nothing, so the other fields keep
        // their values.
        if (this.task.fragment.selectedCondition == null || this.task.fragment.selectedCondition != condition) {
            this.task.fragment.selectedCondition = condition;
            this.task.fragment.categoryText.setText(this.task.fragment.selectedCondition.style);
            if (this.task.fragment.selectedCondition != null) {
                // The label joins both columns with a dash, for example "name-style".
                this.task.fragment.categoryText.setText(String.format("%s-%s", new Object[]{categoryName, this.task.fragment.selectedCondition.style}));
                // Every filter row is rebuilt from the newly chosen condition.
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.sizes, this.task.fragment.sizeRow, this.task.fragment.sizeText);
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.colors, this.task.fragment.colorRow, this.task.fragment.colorText);
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.inset, this.task.fragment.insetRow, this.task.fragment.insetText);
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.prices, this.task.fragment.priceRow, this.task.fragment.priceText);
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.seeds, this.task.fragment.typeRow, this.task.fragment.typeText);
                FindTabFragment.access$4000(this.task.fragment.selectedCondition.shape, this.task.fragment.shapeRow, this.task.fragment.shapeText);
            }
        }
    }
}
