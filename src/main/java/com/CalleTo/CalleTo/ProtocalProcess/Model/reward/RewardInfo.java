package com.CalleTo.CalleTo.ProtocalProcess.Model.reward;

import java.io.Serializable;

/**
 * What an action (a comment, a share) earned: points (score), gold, and the name of the level the
 * user has just reached, empty when the level did not change.
 */
public class RewardInfo implements Serializable {

    private int score;
    private int gold;
    private String newLevelName;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getNewLevelName() {
        return newLevelName;
    }

    public void setNewLevelName(String newLevelName) {
        this.newLevelName = newLevelName;
    }
}
