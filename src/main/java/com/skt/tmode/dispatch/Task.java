package com.skt.tmode.dispatch;

/**
 * Represents an entry in the TaskQueue.
 */
public class Task {

    private Object lock;
    private int attempts;
    private String url;
    // state and stage: 1 initial, 2 started, 3 complete
    private int state, stage, priority;
    private Object payload;

    /**
     * Constructor
     */
    public Task() {
        this.reset();
    }

    /**
     * Resets the task to its initial values.
     */
    public void reset() {
        // Sets state and stage to 1 (initial) and priority to 3, and replaces the lock. url and
        // payload are kept.
        this.lock = new Object();
        this.attempts = 0;
        this.state = 1;
        this.stage = 1;
        this.priority = 3;
    }

    /**
     * Returns the attempt count
     */
    public int getAttempts() {
    	return this.attempts;
    }
    
    /**
     * Returns task url
     */
    public String getUrl() {
    	return this.url;
    }
    
    /**
     * Returns task stage
     */
    public int getStage() {
    	return this.stage;
    }
    
    /**
     * Returns task priority
     */
    public int getPriority() {
    	return this.priority;
    }

    /**
     * Sets task state
     */
    public void setState(int state) {
        // Only state changes here. stage keeps its reset value of 1 in this class.
        this.state = state;
    }
    
    public int getResultCode() {
    	// Always 0. No result is stored in this class.
    	return 0;
    }

    /**
     * Sets task payload.
     */

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * Gets task payload
     */
    public Object getPayload() {
        return this.payload;
    }
}
