/*
 * Holds one page of items together with its page number and page size. A new instance reports page
 * 0 until resetPage sets the page to 1, and setItems keeps the list it is given.
 */
package com.dorrafen.www.frameworks.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of items
 *
 */
public class PagedList<T> extends BaseEntity implements Serializable {

    private int page;
    private int pageSize;
    private List<T> items;

    public final int getPage() {
        return page;
    }


    /**
     * @param pageSize the pageSize to set
     */
    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setItems(List<T> list) {
        this.items = list;

    }

    public final void resetPage() {
        this.page = 1;

    }

    public final List<T> getItems() {
        return items;
    }
}
