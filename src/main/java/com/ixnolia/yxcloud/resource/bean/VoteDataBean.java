/*
 * Holds a vote status code and vote count as ints, both 0 until set; the class puts no limits on
 * their values.
 */
package com.ixnolia.yxcloud.resource.bean;

public class VoteDataBean {

    private int status;
    private int voteNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
