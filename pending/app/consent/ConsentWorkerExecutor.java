/*
 * Runs consent work on at most one pooled thread, made by zzcq, and runs a task inline when the
 * caller is already the recorded worker thread.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcq;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentWorkerExecutor implements Executor {
   public final ThreadPoolExecutor threadPool;
   public final AtomicInteger threadCounter = new AtomicInteger(1);
   /**
    * Held weakly and starts empty; while get() returns null, no caller matches it, so every task
    * goes to the pool.
    */
   public WeakReference workerThread = new WeakReference(null);

   {
      zzcq threadFactory = new zzcq(this, "Google consent worker");
      // An unbounded queue means tasks wait rather than being rejected, and the core timeout lets
      // the lone thread exit after 30 idle seconds.
      threadPool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      threadPool.allowCoreThreadTimeOut(true);
   }

   @Override
   public void execute(Runnable runnable) {
      // already on the worker thread: run inline instead of queueing
      if(Thread.currentThread() == workerThread.get()) {
         runnable.run();
      } else {
         threadPool.execute(runnable);
      }
   }
}
