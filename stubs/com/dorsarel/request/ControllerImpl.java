// Stand-in for the robot SDK's request controller of one screen, with the task manager that runs its requests.
package com.dorsarel.request;

/**
 * Controller of one owner screen, with the manager that creates and runs its tasks.
 */
public class ControllerImpl implements Controller {

    public final TaskManager manager = new TaskManager();
    public final Object owner;

    public ControllerImpl(Object owner) {
        this.owner = owner;
    }
}
