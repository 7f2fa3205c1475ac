/*
 * Groups the string entries of an invite result into four lists: fail, not-at-class, repeated and
 * success. Each has a getter and setter that store and return the list reference exactly as given,
 * with no copying or checks.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.util.List;

public class InviteMemberBean {
    /**
     * No field is initialised, so each list is null until its setter runs, and callers must check
     * before iterating.
     */
    private List<String> failMembers;
    private List<String> notAtClassMembers;
    private List<String> repeatedMembers;
    private List<String> successMembers;

    public List<String> getFailMembers() {
        return failMembers;
    }

    public void setFailMembers(List<String> failMembers) {
        this.failMembers = failMembers;
    }

    public List<String> getNotAtClassMembers() {
        return notAtClassMembers;
    }

    public void setNotAtClassMembers(List<String> notAtClassMembers) {
        this.notAtClassMembers = notAtClassMembers;
    }

    public List<String> getRepeatedMembers() {
        return repeatedMembers;
    }

    public void setRepeatedMembers(List<String> repeatedMembers) {
        this.repeatedMembers = repeatedMembers;
    }

    public List<String> getSuccessMembers() {
        return successMembers;
    }

    public void setSuccessMembers(List<String> successMembers) {
        this.successMembers = successMembers;
    }
}
