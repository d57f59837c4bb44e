// Stand-in for the Tasker library's task: the work that Tasker runs.
package com.mastertechsoftware.tasker;

public abstract class DefaultTask {
    public abstract Object run();
}
