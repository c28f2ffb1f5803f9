package com.dalvitor.common.bean;

/**
 * Search result of the course catalogue; the screens hold its entries only as a field type.
 */
public class PPT_Rmjc_bean {

    public static class DataBean {

        public static class SearchListsBean {
        }
    }
}
