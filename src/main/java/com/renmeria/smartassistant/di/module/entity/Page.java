/*
 * The no-argument constructor leaves both fields at 0, so callers must set them.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Paging of a list request: {"max": page size, "page_no": page number from 1}.
 * Also serves the old name com.renmeria.bean.Page.
 */
public class Page {

    private int max;
    private int page_no;

    public Page() {
    }

    /**
     * For example, new Page(200, 1) asks for the first page of up to 200 entries, as SceneModel
     * does.
     */
    public Page(int max, int page_no) {
        this.max = max;
        this.page_no = page_no;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }
}
