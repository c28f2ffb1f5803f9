/*
 * Has only getters, so the fields are filled by name from the JSON answer; courseList stays null
 * when the answer lacks that key, and a missing courseid stays 0.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * Answer of the course list request: {"courseList":[{"courseid":…,"coursename":…},…]}.
 */
public class PSlistBean {

    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {

        private int courseid;
        private String coursename;

        public int getCourseid() {
            return courseid;
        }

        public String getCoursename() {
            return coursename;
        }
    }
}
