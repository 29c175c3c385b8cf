/*
 * Walks the tree on the calling thread but puts each file on a bounded queue, where worker
 * threads, one per available processor, run the before, work and after hooks. executeStart creates
 * the queue, the latch and the workers before execute begins the walk. executeAfter then sets
 * finish and waits on the latch until each worker has exited, and only then calls executeEnd.
 */
package org.solvevik.easy.struct.file;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileAsyncRecursiveStruct extends FileRecursiveExStruct {

	private static final Logger log = LoggerFactory.getLogger(FileAsyncRecursiveStruct.class);

	private BlockingQueue<File> queue;
	private CountDownLatch latch;
	// 默认：1秒
	private long timeout = 1L;

	/**
	 * Volatile because the walking thread sets it and the workers read it in their loop condition.
	 */
	private volatile boolean finish;

	@Override
	protected final void executeStart() throws Exception {
		int thread_num_run = Runtime.getRuntime().availableProcessors();
		latch = new CountDownLatch(thread_num_run);

		// Capacity is twice the thread count, e.g. 4 processors give 4 workers and 8 slots;
		// doWorkFile blocks while all slots are full.
		queue = new LinkedBlockingQueue<File>(getQueueCapacity(thread_num_run));

		startFileRecipient(thread_num_run);
	}

	@Override
	protected final void executeAfter() throws Exception {
		log.debug("主线程已经遍历完所有文件，现等待子线程处理完毕...");
		finish = true;
		latch.await();
		executeEnd();
	}

	protected void executeEnd() throws Exception {
	}

	@Override
	protected void doWorkFile(File f) throws InterruptedException {
		queue.put(f);
	}

	@Override
	@Deprecated
	final protected void doWorkFileBefore(File file) {
	}

	@Override
	@Deprecated
	final protected void doWorkFileAfter(File file) {
	}

	protected void doAsyncWorkFileBefore(File file) {
		super.doWorkFileBefore(file);
	};

	/**
	 * Synchronized so workers do not interleave the counter updates in the inherited after hook.
	 */
	protected synchronized void doAsyncWorkFileAfter(File file) {
		super.doWorkFileAfter(file);
	};

	protected abstract void doAsyncWorkFile(File file) throws Exception;

	private void startFileRecipient(int num) {
		for (int i = 0; i < num; i++) {
			new Thread(new FileRecipient()).start();
		}
		log.debug("{}个文件接收者生成完毕！", num);
	}

	private int getQueueCapacity(int thread_num_run) {
		return thread_num_run * 2;
	}

	class FileRecipient implements Runnable {

		@Override
		public void run() {
			// Keeps looping until finish is set and the queue is empty; the one-second poll lets
			// an idle worker recheck finish.
			while (!finish || queue.size() > 0) {
				File file = null;
				try {
					file = queue.poll(timeout, TimeUnit.SECONDS);
					if (file == null) {
						continue;
					}
					doAsyncWorkFileBefore(file);
					doAsyncWorkFile(file);
					doAsyncWorkFileAfter(file);
				} catch (InterruptedException e) {
					log.error("等待超时！", e);
				} catch (Exception e) {
					log.error("处理文件：" + file + "发生异常！", e);
					doWorkFileExceptionHandle(file);
				}
			}
			latch.countDown();
			log.debug("线程【{}】执行完毕！", Thread.currentThread().getId());
		}
	}

}
