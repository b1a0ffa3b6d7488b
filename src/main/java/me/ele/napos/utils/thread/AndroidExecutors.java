/*
 * Runs background work on one shared thread pool whose queue orders tasks by priority, and runs
 * repeating delayed work on a separate single scheduler thread. Callers use the static methods,
 * which wrap each task in a pooled PriorityRunnable carrying its priority and hand it to the pool
 * owned by the lone static instance. Every method first asks AndroidInstantRuntime.support whether
 * the hook accepts its key, and if so forwards the call through ipc$dispatch instead of running
 * its own body.
 */
package me.ele.napos.utils.thread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取优先级线程池管理对象
 *
 */

public final class AndroidExecutors {

    /**
     * Hook checked at the top of every method here; when support accepts it for a method's key,
     * ipc$dispatch runs in place of that method's body.
     */
    private static transient IpChange $ipChange;
    /**
     * Because core time-out is switched on below, every idle thread, core ones included, ends
     * after one second without work.
     */
    private final static long keepAliveSeconds = 1L;

    /**
     * CPU核数
     */
    private final static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 5 core threads and a ceiling of 9.
     */
    private final static int corePoolSize = cpuCount + 1;
    /**
     * 最大线程数
     */
    private final static int maxPoolSize = cpuCount * 2 + 1;

    /**
     * 缓存的线程管理器
     */
    static ExecutorService newCachedThreadPool() {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-407954472")) {
            return (ExecutorService) ipChange.ipc$dispatch("-407954472", new Object[0]);
        }
        // A PriorityBlockingQueue needs Comparable elements, which PriorityRunnable is, and hands
        // out the highest priority first.
        return newCachedThreadPool(new PriorityBlockingQueue<Runnable>());
    }

    /**
     * 缓存的线程管理器
     */
    static ExecutorService newCachedThreadPool(BlockingQueue<Runnable> queue) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1996869331")) {
            return (ExecutorService) ipChange.ipc$dispatch("-1996869331", new Object[]{queue});
        }
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, TimeUnit.SECONDS,
                queue);
        // Lets core threads exit after the keep-alive too, so a pool with no work holds no
        // threads.
        allowCoreThreadTimeout(executor, true);
        return executor;
    }

    /**
     * 缓存的线程管理器
     */
    static ExecutorService newCachedThreadPool(ThreadFactory factory) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799896335")) {
            return (ExecutorService) ipChange.ipc$dispatch("-1799896335", new Object[]{factory});
        }
        return newCachedThreadPool(factory, new PriorityBlockingQueue<Runnable>());
    }

    /**
     * 缓存的线程管理器
     */
    static ExecutorService newCachedThreadPool(ThreadFactory factory, BlockingQueue<Runnable> queue) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1201733690")) {
            return (ExecutorService) ipChange.ipc$dispatch("-1201733690", new Object[]{factory, queue});
        }
        // Same sizes and time-out as the variant above, but threads come from the given factory.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, TimeUnit.SECONDS,
                queue, factory);
        allowCoreThreadTimeout(executor, true);
        return executor;
    }

    private static void allowCoreThreadTimeout(ThreadPoolExecutor executor, boolean value) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-819612748")) {
            ipChange.ipc$dispatch("-819612748", new Object[]{executor, value});
        } else {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    /**
     * 默认线程工厂,线程名为 pool-N-thread-M,非守护线程<br>
     *
     * @see PriorityRunnable
     */
    public static class DefaultThreadFactory implements ThreadFactory {
        private static transient IpChange $ipChange;

        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        /**
         * Each new factory takes the next pool number, so the first names threads pool-1-thread-1,
         * pool-1-thread-2, and the second starts at pool-2-thread-1.
         */
        DefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            IpChange ipChange = DefaultThreadFactory.$ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1945211503")) {
                return (Thread) ipChange.ipc$dispatch("1945211503", new Object[]{this, r});
            }
            // A stack size of 0 leaves the size to the platform default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // setPriority throws if the value lies outside MIN_PRIORITY to MAX_PRIORITY; other
            // Runnables are reset to NORM_PRIORITY because a new thread inherits its creator's
            // priority.
            if (r instanceof PriorityRunnable) {
                t.setPriority(((PriorityRunnable) r).priority);
            } else {
                if (t.getPriority() != Thread.NORM_PRIORITY) {
                    t.setPriority(Thread.NORM_PRIORITY);
                }
            }

            // A new thread also inherits daemon status from its creator, so workers are forced to
            // be ordinary threads.
            if (t.isDaemon())
                t.setDaemon(false);

            return t;
        }
    }

    private ExecutorService cachedExecutor = newCachedThreadPool(new DefaultThreadFactory());

    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Must stay below the size fields: statics initialise in text order, and creating the instance
     * earlier would read maxPoolSize as 0, making the ThreadPoolExecutor constructor throw.
     */
    private static AndroidExecutors instance = new AndroidExecutors();

    /**
     * 使用带优先级的Runnable执行任务,队列中priority更大的先执行
     *
     * @param runnable
     * @param priority 优先级
     */
    public static void execute(Runnable runnable, int priority) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "766473391")) {
            ipChange.ipc$dispatch("766473391", new Object[]{runnable, priority});
            return;
        }
        // Reuses a pooled wrapper when one is free; the wrapper clears itself and goes back to the
        // pool after running, so a queued task with priority 10 is taken before one with 5.
        PriorityRunnable priorityRunnable = PriorityRunnable.obtain();
        priorityRunnable.runnable = runnable;
        priorityRunnable.priority = priority;
        instance.cachedExecutor.execute(priorityRunnable);
    }

    //默认优先级
    public static void execute(Runnable runnable) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1825839316")) {
            ipChange.ipc$dispatch("1825839316", new Object[]{runnable});
            return;
        }
        //默认使用Thread.NORM_PRIORITY
        execute(runnable, Thread.NORM_PRIORITY);
    }

    public static void submit(Runnable runnable) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-108344027")) {
            ipChange.ipc$dispatch("-108344027", new Object[]{runnable});
            return;
        }
        // Queued at NORM_PRIORITY; the FutureTask is not returned, so an exception from the task
        // is stored inside it rather than thrown on the worker thread.
        execute(new FutureTask<Void>(runnable, null));
    }

    public static ScheduledFuture<?> scheduleWithFixedDelay(
            Runnable command,
            long initialDelay,
            long delay,
            TimeUnit unit) {
        IpChange ipChange = AndroidExecutors.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-180211354")) {
            return (ScheduledFuture) ipChange.ipc$dispatch("-180211354", new Object[]{command, initialDelay, delay, unit});
        }
        // Uses the single scheduler thread, not the priority pool, so repeating jobs run one at a
        // time and each next run starts the given delay after the previous run ends.
        return instance.scheduledExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * Private so the static instance is the only one.
     */
    private AndroidExecutors() {
    }
}
