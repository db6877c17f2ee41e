/*
 * Specializes TaskQueueBase to hold Task2 items, adding no members of its own.
 */
package scheduler

import app.heap.TaskQueueBase

class TaskQueue : TaskQueueBase<Task2>()
