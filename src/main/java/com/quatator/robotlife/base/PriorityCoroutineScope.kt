/*
 * Runs one tracked coroutine at a time on the wrapped scope, where a smaller number means higher
 * priority; only a strictly smaller number replaces it, and its finally block restores the default
 * priority.
 */
package com.quatator.robotlife.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 优先级协程调度器，允许高优先级任务中断低优先级任务， 低优先级任务无法中断高优先级或同级任务
 */
class PriorityCoroutineScope(private val scope: CoroutineScope) {

    private val defaultPriority: Int = 100 // 默认优先级

    var currentJob: Job? = null
    var currentPriority: Int = defaultPriority

    /**
     * 当给定优先级数值不小于当前优先级时，取消当前任务
     */
    fun cancel(priority: Int) {
        // Example: at priority 50, cancel(80) stops the job but cancel(10) does not.
        if (priority >= currentPriority) {
            currentJob?.cancel()
        }
    }

    fun cancelAll() {
        currentJob?.cancel()
        currentPriority = defaultPriority
    }

    /**
     * 启动一个带有优先级的协程
     *
     * @param priority 协程的优先级，数字越小优先级越高
     * @param block 协程执行的代码块
     * @return 返回启动的协程的Job，如果无法启动（例如，有更高或同级优先级的协程正在运行）则返回null
     */
    fun launch(priority: Int, block: suspend CoroutineScope.() -> Unit): Job? {
        // Example: while a priority 50 job is active, launch(50) returns null and launch(10)
        // replaces it.
        if (currentJob?.isActive == true && priority >= currentPriority) {
            // 如果当前正在运行的协程的优先级高于或等于新协程，则不允许启动
            return null
        }

        // 取消当前运行的协程
        currentJob?.cancel()
        currentPriority = priority

        val newJob = scope.launch {
            try {
                block()
            } finally {
                // 任务结束或被取消后恢复默认优先级
                if (currentJob?.isCompleted == true || currentJob === coroutineContext[Job]) {
                    currentPriority = defaultPriority
                }
                if (currentJob?.isCancelled == true) {
                    currentPriority = defaultPriority
                }
            }
        }

        currentJob = newJob
        return newJob
    }
}
