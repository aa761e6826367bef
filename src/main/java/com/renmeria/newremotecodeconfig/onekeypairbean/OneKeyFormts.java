/*
 * Plain data holder with an int fid and two string fields, matchs and scores, each read and
 * written only through its own getter and setter.
 */
package com.renmeria.newremotecodeconfig.onekeypairbean;

public class OneKeyFormts {
    int fid;

    String matchs;
    String scores;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getMatchs() {
        return matchs;
    }

    public void setMatchs(String matchs) {
        this.matchs = matchs;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }


}
