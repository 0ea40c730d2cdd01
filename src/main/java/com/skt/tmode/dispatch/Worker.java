/*
 * Runs on its own thread and drains the shared TaskQueue. On each pass it takes the next task
 * while holding the queue's monitor and records it as running. It then sets the task's state to
 * started and then complete under the task's own monitor, and records it as done under the queue's
 * monitor. When the queue is empty it gives back its slot and leaves the loop.
 */
package com.skt.tmode.dispatch;

public class Worker extends Thread {

    private TaskQueue queue;

    public Worker(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {

        while(true) {
            Task task = null;
            synchronized(queue) {
                task = queue.next();
                if(task == null) {
                	// This is the only way out of the loop, so each worker returns the one slot
                	// that tryStart reserved for it in WorkerPool.execute.
                	queue.release();
                    break;
                }
                queue.markRunning(task);
            }
            String url;
            synchronized(task) {
                task.getAttempts();
                url = task.getUrl();
            }
            if(url != null)
                url.length();
            synchronized(task) {
                // started
                task.setState(2);
            }
            task.getResultCode();
            if(url != null)
                url.length();
            synchronized(task) {
                // complete
                task.setState(3);
            }
            synchronized(queue) {
                queue.markDone(task);
            }
        }
        super.run();
    }
}
