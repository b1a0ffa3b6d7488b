/*
 * Holds three static ExecutorService references for io, work and ui, all starting null, behind
 * native static entry points. Two of these take no arguments and three accept a Runnable task.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.concurrent.ExecutorService;

public class ThreadPools {

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	private static ExecutorService ioExecutor = null;
	private static ExecutorService workExecutor = null;
	private static ExecutorService uiExecutor = null;

	public native static void a();

	public native static void b();

	public native static void a(Runnable task);

	public native static void b(Runnable task);

	public native static void c(Runnable task);
}
