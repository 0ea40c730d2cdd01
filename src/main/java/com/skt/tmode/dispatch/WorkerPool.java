/*
 * Owns a TaskQueue and starts Worker threads that drain it. submit inserts tasks by priority under
 * the queue's monitor. execute reserves slots with tryStart while hasCapacity holds and starts one
 * worker per reserved slot. With the queue's maxActive of 1, execute reserves nothing while a slot
 * is still held.
 */
package com.skt.tmode.dispatch;

public class WorkerPool {

    private WorkerFactory factory;
    private TaskQueue queue;

    public void initialize(WorkerFactory factory) {
    	this.queue = new TaskQueue();
    	this.factory = factory;
    }
    
    public void submit(Task task) {
    	synchronized(queue) {
    		queue.insertByPriority(task);
    	}
    }

    public boolean hasActiveWorkers() {
    	return queue.hasActive();
    }

    public WorkerPool(WorkerFactory workerFactory) {
        this.initialize(workerFactory);
    }

    /**
     * Process requests while there is capacity in the
     * pool.
     */
    public void execute() {
        if(factory == null) factory = new WorkerFactory();
        factory.setQueue(queue);
        synchronized(queue) {
            while(queue.hasCapacity()) {
                // tryStart reserves a slot only when a task is queued; when nothing is queued it
                // returns false and the loop stops.
                if(queue.tryStart()) {
                    Thread worker = (Thread)factory.newWorker();
                    if(worker != null) worker.start();
                } else
                    break;
            }
        }
    }
}
