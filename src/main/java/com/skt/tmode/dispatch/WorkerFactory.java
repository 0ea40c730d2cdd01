/*
 * Builds Worker threads bound to the queue last passed to setQueue, so setQueue must come before
 * newWorker.
 */
package com.skt.tmode.dispatch;

public class WorkerFactory {

    private TaskQueue queue;

    public WorkerFactory() { }

    public Object newWorker() {
        return (Object)(new Worker(queue));
    }

    public void setQueue(TaskQueue queue) {
        this.queue = queue;
    }
}
