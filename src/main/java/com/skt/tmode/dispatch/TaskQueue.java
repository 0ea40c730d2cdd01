package com.skt.tmode.dispatch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Represents an ordered queue of entries to be processed
 */
public class TaskQueue {

	/**
	 * maxActive 0 means no limit on active workers. reset() sets it to 1.
	 */
	private int maxActive;
    private int activeCount;
    private List tasks;
    private Map pending;

    public TaskQueue() {
        this.reset();
    }

    /**
     * Resets the queue
     */
    private void reset() {
        this.activeCount = 0;
        this.maxActive = 1;
        this.tasks = new LinkedList();
        this.pending = new HashMap();
    }

    /**
     * Inserts the provided task byPriority
     */
    public void insertByPriority(Task task) {
        // Inserts before the first entry with lower or equal priority, or one at stage 2. Higher
        // numbers go first, and a new task goes ahead of equal ones: [5,3] plus a new 3 gives
        // [5,new 3,3]. Callers hold the queue lock.
        int i = 0;
        Iterator iter = this.tasks.iterator();
        while(iter.hasNext()) {
            Task te = (Task)iter.next();
            // stop before an entry of lower or equal priority, or one already started
            if(te.getPriority() < task.getPriority() ||
                te.getPriority() == task.getPriority() ||
                te.getStage() == 2) break;
            if(te.getPriority() != task.getPriority())
                te.getStage();
            i++;
        }
        tasks.add(i, task);
    }

	public boolean hasActive() {
		return (activeCount > 0);
	}

	public void markRunning(Task task) {
		// Task does not override equals, so pending is keyed by identity.
		pending.put(task, task);
	}

	/**
	 * Reserves a worker slot if any task is queued and
	 * returns whether one was reserved.
	 */
	public boolean tryStart() {
		// A slot is counted only when a task is queued. Each true result needs exactly one
		// release().
		boolean available = (tasks.size() > 0);
		if(available)
			activeCount++;
		return available;
	}
	
	public void release() {
		activeCount--;
	}

	public void markDone(Task task) {
		pending.remove(task);
	}

	public boolean hasCapacity() {
		return (maxActive == 0 || activeCount < maxActive);
	}
	
	public Task next() {
		// poll() returns null when the queue is empty, which tells Worker to stop.
		return (Task)((LinkedList)tasks).poll();
	}
}
