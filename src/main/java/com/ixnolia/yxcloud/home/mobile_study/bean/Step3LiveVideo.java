/*
 * Carries the ids, tokens and join addresses of one live video setup as strings, kept separately
 * for organizer, panelist and attendee roles. Every setter stores its argument unchanged and every
 * getter returns it, so nothing here checks formats, pairs a token with its address or fills one
 * value from another.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class Step3LiveVideo {

    private String organizerJoinUrl;
    /**
     * Kept apart from tableId; no method here relates the two.
     */
    private String id;
    private String tableId;
    private String organizerToken;
    private String attendeeJoinUrl;
    /**
     * A second attendee address beside attendeeJoinUrl; the two are set independently, so one may
     * be null while the other is filled.
     */
    private String attendeeAShortJoinUrl;
    private String panelistToken;
    private String panelistJoinUrl;
    private String attendeeToken;
    /**
     * Number and code are plain strings, so leading zeros or letters survive unchanged.
     */
    private String number;
    private String code;

    public String getOrganizerJoinUrl() {
        return organizerJoinUrl;
    }

    public void setOrganizerJoinUrl(String organizerJoinUrl) {
        this.organizerJoinUrl = organizerJoinUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getAttendeeJoinUrl() {
        return attendeeJoinUrl;
    }

    public void setAttendeeJoinUrl(String attendeeJoinUrl) {
        this.attendeeJoinUrl = attendeeJoinUrl;
    }

    public String getAttendeeAShortJoinUrl() {
        return attendeeAShortJoinUrl;
    }

    public void setAttendeeAShortJoinUrl(String attendeeAShortJoinUrl) {
        this.attendeeAShortJoinUrl = attendeeAShortJoinUrl;
    }

    public String getPanelistToken() {
        return panelistToken;
    }

    public void setPanelistToken(String panelistToken) {
        this.panelistToken = panelistToken;
    }

    public String getPanelistJoinUrl() {
        return panelistJoinUrl;
    }

    public void setPanelistJoinUrl(String panelistJoinUrl) {
        this.panelistJoinUrl = panelistJoinUrl;
    }

    public String getAttendeeToken() {
        return attendeeToken;
    }

    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Accessors for organizerToken come last though the field is declared fourth; member order has
     * no effect.
     */
    public String getOrganizerToken() {
        return organizerToken;
    }

    public void setOrganizerToken(String organizerToken) {
        this.organizerToken = organizerToken;
    }
}
