/*
 * Holds one named task list as an int id and a name, in public fields with plain accessors;
 * Serializable lets it travel as one value.
 */
package app.calendar.db;

import java.io.Serializable;

public class TaskEntry implements Serializable {
    public int id;

    public String taskName;


    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

}
