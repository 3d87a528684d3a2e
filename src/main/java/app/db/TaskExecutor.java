/*
 * Shares one lazily built thread pool with no core threads and up to 200 threads, each task handed
 * straight to a thread, idle threads ending after 30 ms.
 */
package app.db;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description: 线程池
 */
public final class TaskExecutor extends ThreadPoolExecutor {

    private volatile static TaskExecutor instance;

    public TaskExecutor() {
        // A SynchronousQueue holds nothing, so once 200 threads are busy the default abort policy
        // rejects the next task.
        super(
                0, // 核心线程数
                200, // 最大线程数
                30L, // 空闲线程生存时间
                TimeUnit.MILLISECONDS, // 空闲线程生存时间单位 ,毫秒
                new SynchronousQueue<>()// 线程队列
        );
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }
}
