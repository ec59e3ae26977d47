package com.evtatra.mobileteacher.bean;

/**
 * EventBus event aimed at one screen: className is the receiver's simple class name and type the
 * action. count carries a number (a tab count or a row position) and score a rating.
 */
public class FirstEvent {

    private String className;
    private String type;
    private int count;
    private float score;

    public FirstEvent(String className, String type) {
        this.className = className;
        this.type = type;
    }

    public FirstEvent(String className, String type, int count) {
        this.className = className;
        this.type = type;
        this.count = count;
    }

    /**
     * No receiver class: the type alone names the action, count is the row position and score
     * the rating given.
     */
    public FirstEvent(String type, int count, float score) {
        this.type = type;
        this.count = count;
        this.score = score;
    }

    public String getClassName() {
        return className;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }
}
