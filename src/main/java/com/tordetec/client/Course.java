/*
 * Plain holder that pairs a course id with a name, both read and replaced through getters and
 * setters; mCourseid is package-private, so other classes in this package can also use it
 * directly.
 */
package com.tordetec.client;

public class Course {
    String mCourseid;
    private String name;

    public Course(String courseid, String name) {
        mCourseid = courseid;
        this.name = name;
    }

    public String getCourseid() {
        return mCourseid;
    }

    public void setCourseid(String courseid) {
        mCourseid = courseid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
